/*
 * Shows the details of one consult: its content, its time and, depending on its status, the reply.
 * If a WorkOrderBean arrives in the intent it is shown straight away. A request by the "id" extra
 * and the user's phone then runs, and each successful result replaces workOrder and redraws the
 * screen. Both paths share bindDetail, which reads workOrder.
 */
package com.cylenor.ui.consult

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cylenor.base.BaseActivity
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import com.cylenor.data.model.WorkOrderBean
import app.databinding.ConsultDataBinding
import app.ui.hide
import app.ui.setGradientBackground
import app.ui.show
import com.cylenor.ui.consult.viewmodel.ConsultViewModel
import com.cylenor.yunhan.R

/**
 * 咨询Activity --(问题的详情)
 */
class ConsultDataActivity :
    BaseActivity<ConsultDataBinding>(ConsultDataBinding::inflate) {

    val viewModel: ConsultViewModel by viewModels()
    var workOrder: WorkOrderBean? = null
    var consultId: String? = null

    override fun initActivity(savedInstanceState: Bundle?) {
        binding.consultBg.setGradientBackground(
            colors = intArrayOf(
                ContextCompat.getColor(this, R.color.color_ff5100),
                ContextCompat.getColor(this, R.color.color_ffb15c)
            )
        )
        binding.toolbar.back.setOnClickListener { onBackClick(it) }
        binding.toolbar.toolbarTitle.text = "咨询详情"
        // The "bean" extra is optional. The "id" extra drives the fetch below.
        workOrder = intent.getParcelableExtra("bean")
        consultId = intent.getStringExtra("id")
        //如果详情数据不为空(此时已经被赋值)
        if (workOrder != null) bindDetail()

        // With launchWhenStarted, collecting pauses while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.getAppWorkerOrder(
                id = consultId,
                userPhone = AccountManager.userPhone.toString()
            ).collect {
                if (it is Resource.Success) {
                    // The first element of the returned list replaces any bean that came from the
                    // intent.
                    workOrder = it.data[0]
                    bindDetail()
                }
            }
        }
    }

    /**
     * Does nothing while workOrder is null. A wstatus of 1 hides the reply section, and any other
     * value fills in the reply text and shows it.
     */
    private fun bindDetail() {
        workOrder?.let {
            binding.consultData.apply {
                consultContent.text = it.content
                consultTime.text = it.createDateStr
                if (it.wstatus == 1) {
                    replyLayout.hide()
                } else {
                    replyContent.text = it.reply
                    replyLayout.show()
                }
            }
        }

    }

    private fun onBackClick(view: View) {
        finish()
    }
}
