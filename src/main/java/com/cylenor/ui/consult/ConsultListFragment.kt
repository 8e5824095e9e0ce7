/*
 * Shows a list of work orders, optionally filtered by status, and opens a detail screen when an
 * item is tapped. newInstance turns a WorkStatus into an integer argument, initView reads it back
 * into wstatus, and loadData sends that value to ConsultViewModel. Successful results go to
 * setListData. The filter only applies if initView has run before loadData.
 */
package com.cylenor.ui.consult

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cylenor.base.BaseListFragment
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import com.cylenor.data.model.WorkOrderBean
import com.cylenor.ui.consult.viewmodel.ConsultViewModel
import com.cylenor.yunhan.R
import kotlinx.coroutines.launch

class ConsultListFragment : BaseListFragment<WorkOrderBean>() {

    companion object {
        fun newInstance(wstatus: ConsultActivity.WorkStatus?): ConsultListFragment {
            val consultListFragment = ConsultListFragment()
            val bundle = Bundle()
            // Waiting maps to 1 and already handled maps to 2. Any other value, null included,
            // leaves the key out of the bundle, so no status filter is sent.
            val wst = when (wstatus) {
                ConsultActivity.WorkStatus.WaitWstatus -> {
                    1
                }

                ConsultActivity.WorkStatus.AlreadyWstatus -> {
                    2
                }

                else -> {
                    null
                }
            }

            if (wst != null) {
                bundle.putInt("wstatus", wst);
            }
            consultListFragment.arguments = bundle;
            return consultListFragment;
        }
    }

    val viewModel by viewModels<ConsultViewModel>()

    var wstatus:Int? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The containsKey check keeps a missing key as null, because getInt would otherwise return
        // 0 and send that as a status.
        wstatus = arguments?.takeIf { it.containsKey("wstatus") }?.getInt("wstatus")
        binding.recyclerView.setBackgroundResource(R.drawable.shape_radius10_ffffff)
    }

    override fun initRecyclerView(recyclerView: RecyclerView) {
    }

    override fun createAdapter(): BaseQuickAdapter<WorkOrderBean, out BaseViewHolder> {
        val workAdapter = ConsultAdapter()

        // Every row click goes to onItemClick with this adapter, so the item is looked up by
        // position there.
        workAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(workAdapter, adapter, view, position)
        }

        return workAdapter

    }

    private fun onItemClick(
        consultAdapter: ConsultAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The detail screen receives both the order id and the whole item under "bean".
        startActivity(
            Intent(requireContext(), ConsultDataActivity::class.java).putExtra(
                "id", consultAdapter.getItem(position).id
            ).putExtra("bean",consultAdapter.getItem(position))
        )
    }

    override fun loadData() {
        // 请求数据
        lifecycleScope.launch {
            // The flow is collected in lifecycleScope. Non-success results are ignored, so the
            // list keeps whatever it showed before.
            viewModel.getAppWorkerOrder(userPhone = AccountManager.userPhone.toString(), wstatus = wstatus).collect {
                when (it) {
                    is Resource.Success -> {
                        applyList(it.data)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun applyList(list: List<WorkOrderBean>) {
        setListData(list)
    }

}
