/*
 * Exposes one layout resource id through an object so callers share it.
 */
package app.res

import com.cylenor.yunhan.R

object ItemLayoutIds {
    val itemLayout = R.layout.layout_lablebar
}
