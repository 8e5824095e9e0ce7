/*
 * Supplies the views for BRVAH's load-more footer. The root is inflated from
 * brvah_quick_view_load_more, and the loading, complete and fail views are found in that root by
 * id.
 */
package com.cylenor.weight

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cylenor.yunhan.R
import app.ui.inflate.ViewInflater
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

class CustomLoadMoreView : BaseLoadMoreView() {
     override  fun getRootView(parent: ViewGroup): View =
        ViewInflater.inflateItemView(parent, R.layout.brvah_quick_view_load_more)

    // 加载中
    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    // 加载完成
    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    // 加载失败
    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)

    // 已经全部加载结束
    override fun getLoadEndView(holder: BaseViewHolder): View = Space(holder.itemView.context)

}
