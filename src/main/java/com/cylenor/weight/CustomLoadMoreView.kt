package com.cylenor.weight

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cylenor.yunhan.R
import app.ui.adapter.b_2

class CustomLoadMoreView : b_2() {
     /**
      * The inflated layout must contain the three view ids looked up below.
      */
     override  fun f(parent: ViewGroup): View =
        d.a.a.c.a.h.a.a(parent, R.layout.brvah_quick_view_load_more)

    // 加载中
    override fun e(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    // 加载完成
    override fun b(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    // 加载失败
    override fun d(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)

    // 已经全部加载结束
    override fun c(holder: BaseViewHolder): View = Space(holder.itemView.context)

}
