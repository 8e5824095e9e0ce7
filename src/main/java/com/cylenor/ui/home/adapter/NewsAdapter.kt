/*
 * Binds each NewsBean into a list row through view binding: onCreateDefViewHolder inflates a
 * RowNewsBinding for each holder, and convert copies the item's title, remark and creation date
 * string into that row's three text views.
 */
package com.cylenor.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BindingViewHolder
import com.cylenor.data.model.NewsBean
import app.databinding.RowNewsBinding
import com.cylenor.yunhan.R

class NewsAdapter : BaseQuickAdapter<NewsBean, BindingViewHolder<RowNewsBinding>>(R.layout.row_news) {

    override fun convert(holder: BindingViewHolder<RowNewsBinding>, item: NewsBean) {
        holder.binding.apply {
            this.titleText.text = item.title
            this.remarkText.text = item.remark
            this.timeText.text = item.createDateStr
        }
    }

    /**
     * The row is inflated with attachToParent false because the RecyclerView attaches the row
     * itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(
        RowNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

}
