/*
 * A text span that, when tapped, starts BrowserActivity with the url under the "url" extra. It
 * draws in the paint's link color without an underline. The class is open for subclasses.
 */
package com.cylenor.weight

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cylenor.ui.web.BrowserActivity

open class UrlClickableSpan(private var url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        widget.context.startActivity(Intent(widget.context, BrowserActivity::class.java)
                .putExtra("url", url))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }

}
