/*
 * Base for fragments that show a paged list in a swipe-to-refresh RecyclerView with progress and
 * error views. Subclasses supply the adapter, the RecyclerView setup and loadData, which fetches
 * the page held in page and reports it through setListData, setListDataWithMore or applyData.
 * Refresh resets page to 1 and load-more increments it before calling loadData; applyData then
 * replaces the list on page 1 and appends on later pages. The first load runs from onStart once
 * per view, guarded by hasRequested.
 */
package com.cylenor.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.databinding.FragmentListBinding
import com.cylenor.weight.CustomLoadMoreView
import com.cylenor.yunhan.R
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

abstract class BaseListFragment<T> : BaseFragment<FragmentListBinding>(ListBindingInflater),
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private val errorView: View by lazy {
        layoutInflater.inflate(R.layout.view_error, binding.recyclerView, false).also { view ->
            binding.errorView.retryButton.setOnClickListener {
                binding.progressBar.visibility = View.VISIBLE
                view.visibility = View.INVISIBLE
                loadData()
            }
        }
    }

    /**
     * Open and nullable, so a subclass that returns null makes applyData never install an empty
     * view.
     */
    protected open val emptyView: View? by lazy {
        layoutInflater.inflate(R.layout.view_empty, binding.recyclerView, false)
    }

    protected val adapter: BaseQuickAdapter<T, out BaseViewHolder> by lazy { createAdapter() }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
    }

    /**
     * setListData treats a shorter page as the last one: with 10, a page of 7 items gives hasMore
     * false.
     */
    protected open val pageSize: Int = 10

    /**
     * Page that loadData should fetch, starting at 1; only onRefresh and onLoadMore change it.
     */
    protected var page: Int = 1
        private set

    private var hasRequested: Boolean = false

    override fun onStart() {
        super.onStart()
        // A hidden fragment skips the load here and gets it at a later onStart while visible.
        if (!hasRequested && !isHidden) {
            hasRequested = true
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        initRecyclerView(binding.recyclerView)
        binding.errorView.run {
            retryButton.setOnClickListener { showErrorRetry(binding, this@BaseListFragment, it) }
        }
        if (adapter is LoadMoreModule) {
            adapter.loadMoreModule.setOnLoadMoreListener(this)
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Runs after layout and checks whether the whole list fits on screen: the last visible
     * position plus one equals itemCount and position 0 is fully visible. For example, with 5
     * items all shown, 4 + 1 == 5 and the first is 0, so CustomLoadMoreView is used.
     */
    private fun updateLoadMoreState(
        binding: FragmentListBinding,
        fragment: BaseListFragment<T>,
        loadMoreModule: BaseLoadMoreModule
    ) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val isLastItem =
            layoutManager.findLastVisibleItemPosition() + 1 == fragment.adapter.itemCount
        val isFirstItem = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        // The custom end view is only used when every item fits on screen
        if (isLastItem && isFirstItem) {
            loadMoreModule.loadMoreView = CustomLoadMoreView()
        } else {
            loadMoreModule.loadMoreView = SimpleLoadMoreView()
        }
        loadMoreModule.loadMoreEnd(false)
    }

    private fun showErrorRetry(
        binding: FragmentListBinding,
        fragment: BaseListFragment<T>,
        it: View
    ) {
        binding.progressBar.visibility = View.VISIBLE
        binding.errorView.root.visibility = View.GONE
        fragment.loadData()
    }

    abstract fun createAdapter(): BaseQuickAdapter<T, out BaseViewHolder>

    abstract fun initRecyclerView(recyclerView: RecyclerView)

    /**
     * Called from onStart, onRefresh, onLoadMore and the retry button; page already holds the page
     * to fetch.
     */
    protected abstract fun loadData()

    protected fun setListData(data: List<T>?) {
        // hasMore is true when the adapter has no load-more support or a full page arrived: with
        // pageSize 10, 10 items give true, while 3 items or null give false.
        setListDataWithMore(data, adapter !is LoadMoreModule || (data?.size ?: 0) >= pageSize)
    }

    protected fun setListDataWithMore(data: List<T>?, hasMore: Boolean) {
        applyData(data?.toMutableList(), hasMore, false)
    }

    /**
     * Clears the progress, error and refresh indicators, then updates the adapter for the current
     * page. With useDiff, data goes to setDiffNewData on every page, so it stands for the whole
     * list.
     */
    protected fun applyData(data: MutableList<T>?, hasMore: Boolean, useDiff: Boolean) {
        binding.recyclerView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.errorView.root.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
        when (page) {
            1 -> {
                if (useDiff) {
                    adapter.setDiffNewData(data)
                } else {
                    adapter.setList(data)
                }
                val view = emptyView
                // Installs the empty view only for empty data, and only when it is not already the
                // empty layout's first child.
                if (view != null && (data?.size ?: 0) == 0 && adapter.emptyLayout?.getChildAt(0) != view) {
                    adapter.setEmptyView(view)
                }
            }
            else -> {
                if (!data.isNullOrEmpty()) {
                    if (useDiff) {
                        adapter.setDiffNewData(data)
                    } else {
                        adapter.addData(data!!)
                    }
                }
            }
        }
        if (adapter !is LoadMoreModule) return
        val loadMoreModule: BaseLoadMoreModule = adapter.loadMoreModule
        loadMoreModule.loadMoreComplete()
        if (!hasMore) {
            // Linear layouts show the custom footer at once, then re-check after the new items are
            // laid out; other layout managers skip the re-check and call loadMoreEnd(true).
            if (binding.recyclerView.layoutManager is LinearLayoutManager) {
                loadMoreModule.loadMoreView = CustomLoadMoreView()
                loadMoreModule.loadMoreEnd(false)
                binding.recyclerView.post { updateLoadMoreState(binding, this, loadMoreModule) }
            } else {
                loadMoreModule.loadMoreEnd(true)
            }
        }
    }

    override fun onRefresh() {
        page = 1
        loadData()
    }

    // Load-more callback: requests the next page
    override fun onLoadMore() {
        // For example, after page 1 this makes loadData fetch page 2, whose items applyData
        // appends.
        page++
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hasRequested = false
    }
}
