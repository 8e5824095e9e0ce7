package com.cylenor.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import com.cylenor.base.CyleNorApplication

object ScreenSize {
    @JvmStatic
    val screenSize by lazy(ScreenSizeInitializer.instance)
    private class ScreenSizeInitializer : () -> Size {
        override fun invoke(): Size {
            val windowManager = CyleNorApplication.instance.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            // getRealMetrics gives the full display size, including system bars. For example,
            // landscape metrics of 2400x1080 come back as Size(1080, 2400).
            windowManager.defaultDisplay.getRealMetrics(dm)
            //按竖屏返回：宽取较小边，高取较大边
            return Size(dm.widthPixels.coerceAtMost(dm.heightPixels),
                    dm.heightPixels.coerceAtLeast(dm.widthPixels))
        }

        companion object {
            val instance = ScreenSizeInitializer()
        }
    }
}
