package app.util

import android.content.Context

object DimenUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** Converts pixels to scaled pixels, the unit TextView.setTextSize takes. */
    @JvmStatic
    fun pxToSp(context: Context, px: Int): Float = px / context.resources.displayMetrics.scaledDensity
}
