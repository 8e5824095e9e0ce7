/*
 * Binds each WorkOrderBean's content and creation date into a row of the list, and includes the
 * adapter library's load-more support. A click on a row goes through the adapter's own item click
 * listener, so screens that use it register their handler there.
 */
package com.cylenor.ui.consult

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.cylenor.base.BindingViewHolder
import com.cylenor.data.model.WorkOrderBean
import app.databinding.RowConsultBinding
import com.cylenor.yunhan.R

// 咨询adapter
class ConsultAdapter :
    BaseQuickAdapter<WorkOrderBean, BindingViewHolder<RowConsultBinding>>(R.layout.row_consult),
    LoadMoreModule {

    override fun convert(holder: BindingViewHolder<RowConsultBinding>, item: WorkOrderBean) {
        holder.binding.consultLab.titleStr = item.content
        holder.binding.consultLab.contentStr = item.createDateStr
        holder.binding.root.setOnClickListener {
            // Reads layoutPosition when the click happens, so the position is correct even if rows
            // have moved since binding.
            getOnItemClickListener()?.onItemClick(this, it, holder.layoutPosition)
        }
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<RowConsultBinding> {
        // Uses attachToRoot false so the parent only supplies layout params, because the list adds
        // the row itself.
        val binding = RowConsultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

}
