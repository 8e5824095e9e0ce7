package com.cylenor.ui.news

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BindingViewHolder
import com.cylenor.data.model.NewsBean
import app.databinding.RowNewsBinding
import com.cylenor.yunhan.R
import com.chad.library.adapter.base.module.LoadMoreModule

class NewsAdapter : BaseQuickAdapter<NewsBean, BindingViewHolder<RowNewsBinding>>(R.layout.row_news), LoadMoreModule {
    /**
     * Inflates through RowNewsBinding so each holder carries its binding, not a plain view from
     * the layout id.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RowNewsBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowNewsBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun convert(holder: BindingViewHolder<RowNewsBinding>, item: NewsBean) {
        val binding = holder.binding
        binding.titleText.text = item.title
        binding.remarkText.text = item.remark
        binding.timeText.text = item.createDateStr
        // Rebound on every bind; forwards to the item listener with the item's position (the
        // layoutPosition less the header row), which NewsActivity uses to fetch the item.
        holder.binding.root.setOnClickListener {
            getOnItemClickListener()?.onItemClick(this, it, holder.layoutPosition - headerLayoutCount)
        }
    }
}
