/*
 * Shows a list of news items and opens the detail screen for the one tapped. initActivity places a
 * header layout and an orange-gradient toolbar above the list. createAdapter supplies a
 * NewsAdapter whose item click starts NewsDataActivity with the tapped NewsBean. loadData collects
 * ConsultViewModel.getAppNotice and passes only successful data to setData.
 */
package com.cylenor.ui.news

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cylenor.base.BaseListActivity
import com.cylenor.data.Resource
import com.cylenor.data.model.NewsBean
import app.databinding.EmptyBinding
import app.databinding.ToolbarBinding
import com.cylenor.ui.consult.viewmodel.ConsultViewModel
import app.ui.setGradientBackground
import app.util.DimenUtils
import com.cylenor.yunhan.R
import kotlinx.coroutines.flow.collect

class NewsActivity : BaseListActivity<NewsBean>() {
    val viewModel by viewModels<ConsultViewModel>()

    override fun initActivity(savedInstanceState: Bundle?) {
        addHeaderView(createHeader())
        addHeaderView(createToolbar())
    }

    override fun createAdapter(): BaseQuickAdapter<NewsBean, out BaseViewHolder> {
        val adapter = NewsAdapter()
        // NewsAdapter reports positions with the header rows already subtracted, so
        // getItem(position) indexes the data list directly.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this@NewsActivity, NewsDataActivity::class.java).putExtra("bean", adapter.getItem(position)))
        }
        return adapter
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setBackgroundColor(Color.WHITE)
    }

    override fun loadData() {
        // launchWhenStarted pauses the collection while the activity is below STARTED and cancels
        // it when the lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
           viewModel.getAppNotice().collect {
                result ->
                when(result){
                    is Resource.Success ->{
                        // Loading and error results fall to the empty branch, so the list keeps
                        // whatever it showed before.
                        setData(result.data)
                    }
                    else -> {}

                }
            }
        }
    }

    private fun createToolbar(): View {
        // Inflated with a null parent because the view is handed to addHeaderView rather than
        // attached here.
        val toolbarBinding = ToolbarBinding.bind(layoutInflater.inflate(R.layout.layout_toolbar, null, false))
        toolbarBinding.toolbar.setPadding(0, DimenUtils.dpToPx(this, 10),0,0)

        // Gradient runs across the two theme colours given in this order; NewsDataActivity uses
        // the same pair.
        toolbarBinding.toolbar.setGradientBackground(intArrayOf(//ToolBar的背景色
            ContextCompat.getColor(this, R.color.color_ff5100), ContextCompat.getColor(this, R.color.color_ffb15c)))
        toolbarBinding.toolbarTitle.text = "热点资讯"
        // Back button is hidden, so this toolbar shows only the title.
        toolbarBinding.back.visibility = View.GONE
        return toolbarBinding.root
    }

    private fun createHeader(): View {
        // Only the root view of the inflated header layout is used.
        return EmptyBinding.bind(layoutInflater.inflate(R.layout.layout_news_header, null, false)).root
    }
}
