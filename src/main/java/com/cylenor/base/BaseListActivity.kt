/*
 * Drives a paged list screen. onCreate wires swipe refresh, retry and load-more to the subclass's
 * loadData, and onStart requests the first page once. Subclasses report each result through
 * setData. page is the shared state: refresh resets it to 1 and load-more increments it, while
 * setData reads it to decide between replacing and appending. A result shorter than pageSize is
 * taken as the last page.
 */
package com.cylenor.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.FragmentListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cylenor.weight.CustomLoadMoreView
import com.cylenor.yunhan.R

/**
 * The activity twin of BaseListFragment: the same list layout, paging, empty view and error retry,
 * with header views above the list.
 */
abstract class BaseListActivity<T> : BaseActivity<FragmentListBinding>(FragmentListBinding::inflate),
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    protected val adapter: BaseQuickAdapter<T, out BaseViewHolder> by lazy { createAdapter() }

    protected open val pageSize: Int = 10

    protected var page: Int = 1
        private set

    /**
     * Keeps onStart from reloading when the screen returns to the foreground, but a new activity
     * instance starts false again.
     */
    private var hasRequested: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        setupRecyclerView(binding.recyclerView)
        // Retry leaves page unchanged, so the same page that failed is requested again.
        binding.errorView.retryButton.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            binding.errorView.root.visibility = View.GONE
            loadData()
        }
        // Without LoadMoreModule, onLoadMore is never wired, so page stays 1 and setData only ever
        // replaces the list.
        if (adapter is LoadMoreModule) {
            adapter.loadMoreModule.setOnLoadMoreListener(this)
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        if (!hasRequested) {
            hasRequested = true
            loadData()
        }
    }

    abstract fun createAdapter(): BaseQuickAdapter<T, out BaseViewHolder>

    abstract fun setupRecyclerView(recyclerView: RecyclerView)

    protected abstract fun loadData()

    fun addHeaderView(view: View) {
        adapter.addHeaderView(view)
    }

    /** Shows one page: the first replaces the list, later ones are appended. */
    protected fun setData(data: List<T>?) {
        // With pageSize 10, a result of 7 items gives hasMore false, and a null result counts as
        // 0. A result of exactly 10 still counts as more, so the next load may come back empty.
        val hasMore = adapter !is LoadMoreModule || (data?.size ?: 0) >= pageSize
        binding.recyclerView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.errorView.root.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
        if (page == 1) {
            adapter.setList(data)
            if (data.isNullOrEmpty()) {
                adapter.setEmptyView(R.layout.view_empty)
            }
        } else if (!data.isNullOrEmpty()) {
            adapter.addData(data)
        }
        if (adapter !is LoadMoreModule) return
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreComplete()
        if (!hasMore) {
            // The custom end view is only used when every item fits on screen
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            loadMoreModule.loadMoreEnd(false)
            // The final choice waits until after layout, when visible positions are known. If the
            // first row is fully visible and the last row is visible, the custom end view stays;
            // otherwise the default view is set and the end state is applied again.
            binding.recyclerView.post {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val fitsOnScreen = layoutManager.findLastVisibleItemPosition() + 1 == adapter.itemCount &&
                        layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                loadMoreModule.loadMoreView = if (fitsOnScreen) CustomLoadMoreView() else SimpleLoadMoreView()
                loadMoreModule.loadMoreEnd(false)
            }
        }
    }

    override fun onRefresh() {
        page = 1
        loadData()
    }

    override fun onLoadMore() {
        page++
        loadData()
    }
}
