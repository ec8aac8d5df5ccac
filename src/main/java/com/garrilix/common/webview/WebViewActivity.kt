/*
 * Shows one URL in a WebView. start packs the url, the title and the title bar flag into the
 * intent, and onCreate reads them back, hides the bar when the flag is false, and finishes on a
 * tap of the back view.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.R

/** A web page in Android's WebView, under a title bar with the page's title. */
class WebViewActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // An intent without the flag keeps the bar shown.
        findViewById<View>(R.id.titleBar).visibility =
            if (intent.getBooleanExtra(KEY_SHOW_TITLE, true)) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra(KEY_TITLE)
        findViewById<View>(R.id.tvBack).setOnClickListener { finish() }
        findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps links the page follows inside this WebView instead of
            // handing them to another app.
            webViewClient = WebViewClient()
            // A missing url loads a blank page instead of failing.
            loadUrl(intent.getStringExtra(KEY_URL) ?: "about:blank")
        }
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_SHOW_TITLE = "showTitle"

        @JvmStatic
        fun start(context: Context, url: String?, title: String?, showTitle: Boolean) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(KEY_URL, url).putExtra(KEY_TITLE, title).putExtra(KEY_SHOW_TITLE, showTitle)
            // Outside an activity, startActivity needs FLAG_ACTIVITY_NEW_TASK or it throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
