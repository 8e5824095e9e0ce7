/*
 * Small View and TextView helpers for switching visibility, putting an icon left of the text,
 * painting a linear gradient background, and coloring a character range.
 */
package app.ui

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

fun View.hide() {
    visibility = View.GONE
}


fun View.show() {
    visibility = View.VISIBLE
}

/**
 * 给TextView设置小图标
 */
fun TextView.setCompoundDrawable(icon: Drawable?, iconPadding: Int) {
    // The bounds come from the drawable's minimum size; setCompoundDrawables draws nothing for a
    // drawable without bounds.
    icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
    compoundDrawablePadding = iconPadding
    setCompoundDrawables(icon, null, null, null)
}

/**
 * 设置渐变背景
 */
@SuppressLint("WrongConstant")
fun View.setGradientBackground(
    colors: IntArray, radius: Float = 0f,
    orientation: GradientDrawable.Orientation? = null
) {
    background = GradientDrawable().apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        setColors(colors)
        // A radius of zero or less leaves square corners, and a null orientation keeps
        // GradientDrawable's default.
        if (radius > 0) {
            cornerRadius = radius
        }
        if (orientation != null) {
            setOrientation(orientation)
        }
    }
}

/**
 * 将文本设置某部分文字颜色
 */
fun View.applyColorSpan(source: CharSequence, start: Int, end: Int, color: Int): SpannableString {
    val spannable = SpannableString(source)
    val span = ForegroundColorSpan(color)
    // The range is start-inclusive and end-exclusive, so start 0 and end 3 color the first three
    // characters; both must lie within source.
    spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    return spannable
}
