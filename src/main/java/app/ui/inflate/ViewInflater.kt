/*
 * Inflates an item layout with the parent's context and layout params, and leaves attaching it to
 * the caller.
 */
package app.ui.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflater {

    @JvmStatic
    fun inflateItemView(parent: ViewGroup, layoutResId: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
    }
}
