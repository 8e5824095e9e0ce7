package com.cylenor.ui.consult

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cylenor.base.BindingViewHolder
import com.cylenor.data.model.WorkOrderBean
import app.databinding.RowConsultBinding
import com.cylenor.yunhan.R

// 咨询adapter
class ConsultAdapter :
    d.a.a.c.a.a<WorkOrderBean, BindingViewHolder<RowConsultBinding>>(R.layout.row_consult),
    d.a.a.c.a.g.d {

    override fun H(holder: BindingViewHolder<RowConsultBinding>, item: WorkOrderBean) {
        holder.binding.consultLab.setTitleStr(item.content)
        holder.binding.consultLab.setContentStr(item.createDateStr)
        // The position is read at click time, not bind time, so it stays correct after items move.
        holder.binding.root.setOnClickListener {
            a0()?.a(this, it, holder.layoutPosition)
        }
    }

    override fun h0(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<RowConsultBinding> {
        // attachToParent is false because the RecyclerView adds the row itself.
        val binding = RowConsultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

}
