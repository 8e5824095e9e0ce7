package com.cylenor.utils

import android.app.Activity

/**
 * [DimenResNames] contains the names of dimension resources that may be present on device.
 */
class DimenResNames(activity: Activity) {
    /**
     * Resource names for lookup by name, not resource ids.
     */
    private val statusBarHeightKey = "status_bar_height"
    private val navigationBarHeightKey = "navigation_bar_height"
    private val navigationBarWidthKey = "navigation_bar_width"
}
