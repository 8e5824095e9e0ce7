/*
 * Maps four role names to view ids, with left and right being ico and arrows.
 */
package app.res

import com.cylenor.yunhan.R

/** The views of ItemLayoutIds.itemLayout. */
object ViewIds {
    val titleId = R.id.title
    val contentId = R.id.content
    val leftId = R.id.ico
    val rightId = R.id.arrows
}
