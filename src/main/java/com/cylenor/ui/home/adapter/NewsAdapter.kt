package com.cylenor.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BindingViewHolder
import com.cylenor.data.model.NewsBean
import com.cylenor.databinding.RowHomeBinding
import com.cylenor.yunhan.R

/**
 * Each row shows a NewsBean's title, remark and formatted creation date.
 */
class NewsAdapter : BaseQuickAdapter<NewsBean, BindingViewHolder<RowHomeBinding>>(R.layout.row_home) {

    override fun convert(holder: BindingViewHolder<RowHomeBinding>, item: NewsBean) {
        holder.binding.apply {
            this.title.text = item.title
            this.remark.text = item.remark
            this.date.text = item.createDateStr
        }
    }

    /**
     * Inflates against the parent without attaching it, so the row gets RecyclerView layout
     * params. The adapter attaches the view itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(
        RowHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

}
