/*
 * Supplies default item views: the title, content, left and right child views are found in a
 * BaseViewHolder by fixed ViewIds. New item views are inflated from ItemLayoutIds.itemLayout.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ui.inflate.ViewInflater
import app.res.ItemLayoutIds
import app.res.ViewIds

class DefaultItemViewSource: ItemViewSource(){
    override fun getTitleView(holder: BaseViewHolder) = holder.getView<View>(ViewIds.titleId)

    override fun getContentView(holder: BaseViewHolder) = holder.getView<View>(ViewIds.contentId)

    override fun getLeftView(holder: BaseViewHolder) = holder.getView<View>(ViewIds.leftId)

    override fun getRightView(holder: BaseViewHolder) = holder.getView<View>(ViewIds.rightId)

    override fun createItemView(parent: ViewGroup) = ViewInflater.inflateItemView(parent, ItemLayoutIds.itemLayout)
}
