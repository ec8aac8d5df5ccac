/*
 * Shows a titled WebView page with a back button that finishes the activity, loading the report
 * address built from the intent's extras.
 */
package com.garrilix.walk.home.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R

/** The report page of one wallpaper: the extra "url" with the extra "id" as its id parameter. */
class WebReportActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tvTitle).setText(R.string.wallpaper_report)
        findViewById<View>(R.id.tvBack).setOnClickListener { finish() }
        // Uri.Builder encodes the id and adds it after any query the url already has.
        val url = Uri.parse(intent.getStringExtra("url").orEmpty()).buildUpon()
            .appendQueryParameter("id", intent.getStringExtra("id")).build()
        findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            // With a WebViewClient set, links the page follows open inside this WebView instead of
            // an outside browser.
            webViewClient = WebViewClient()
            loadUrl(url.toString())
        }
    }
}
