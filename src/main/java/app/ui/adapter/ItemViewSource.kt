/*
 * Declares how an item view is created and how its title, content, left and right parts are
 * reached from a BaseViewHolder, leaving both to subclasses.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ItemViewSource {
    abstract fun getTitleView(holder: BaseViewHolder): View

    abstract fun getContentView(holder: BaseViewHolder): View

    abstract fun getLeftView(holder: BaseViewHolder): View

    abstract fun getRightView(holder: BaseViewHolder): View

    abstract fun createItemView(parent: ViewGroup): View
}
