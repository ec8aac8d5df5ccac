package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.garrilix.common.utils.ClickUtils

/** Inflates a layout for this parent without attaching it, as list item views are. */
fun ViewGroup.inflate(@LayoutRes layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

/** A click listener that lets a tap through only when the last one is long enough ago. */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) =
    setOnClickListener { if (ClickUtils.isClickAllowed()) onClick(it) }
