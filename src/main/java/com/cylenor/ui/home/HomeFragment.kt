/*
 * Runs the home screen: it styles the header and search box, wires four entry buttons, shows a
 * list of notices and keeps AppConfig.payUrl set from a fetched query link. onViewCreated does all
 * setup once and then calls onRefresh, the same method that swipe-to-refresh calls. Each onRefresh
 * reloads the notice list and re-registers the observer on the application-wide link bus, whose
 * signals start the link fetch. Both fetches clear the refresh spinner on any result. The search
 * button reads payUrl when clicked, so it uses whatever link the last successful fetch stored.
 */
package com.cylenor.ui.home

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppConfig
import app.ui.setGradientBackground
import app.util.DimenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cylenor.base.BaseFragment
import com.cylenor.base.CyleNorApplication
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import app.databinding.FragmentHomeBinding
import com.cylenor.ui.consult.ConsultActivity
import com.cylenor.ui.consult.viewmodel.ConsultViewModel
import com.cylenor.ui.home.adapter.NewsAdapter
import com.cylenor.ui.home.viewmodel.HomeViewModel
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.news.NewsActivity
import com.cylenor.ui.news.NewsDataActivity
import com.cylenor.ui.web.BrowserActivity
import com.cylenor.yunhan.R
import kotlinx.coroutines.flow.collect

class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Scoped to the host activity, so the page index set here is shared with anything else in that
     * activity that reads this model.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Scoped to this fragment and supplies the notice list.
     */
    private val consultViewModel: ConsultViewModel by viewModels()
    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reattaches
     * this same adapter along with its last list.
     */
    private val newsAdapter: NewsAdapter by lazy { NewsAdapter() }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireActivity(), R.color.color_ff5100)
        )

        binding.homeTitleLayout.setGradientBackground(
            intArrayOf(
                ContextCompat.getColor(requireActivity(), R.color.color_ff5403),
                ContextCompat.getColor(requireActivity(), R.color.color_ffb15c)
            )
        )

        // Both gradient stops are the same color, unlike the title bar's two; the extra argument
        // is 11dp converted to pixels.
        val colors = intArrayOf(
            ContextCompat.getColor(requireActivity(), R.color.color_ffecdd),
            ContextCompat.getColor(requireActivity(), R.color.color_ffecdd)
        )
        binding.homeSearch.setGradientBackground(
            colors, DimenUtils.dpToPx(requireActivity(), 11).toFloat()
        )

        binding.search.setOnClickListener {
            openBrowser()
        }

        binding.consult.setOnClickListener {
            onConsultClick()
        }

        binding.news.setOnClickListener {
            onNewsClick()
        }

        binding.complaint.setOnClickListener {
            onComplaintClick()
        }

        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // 1dp gap above the first item and below every item
        binding.recyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                // Only adapter position 0 gets a top offset, so neighbouring items are 1dp apart
                // rather than 2dp. With three items, that makes four 1dp gaps in total.
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    // A view that is being removed can report NO_POSITION (-1), and in that case
                    // only the bottom offset is set.
                    val childPosition = parent.getChildAdapterPosition(view)
                    if (childPosition == 0) {
                        outRect.top = DimenUtils.dpToPx(view.context, 1)
                    }
                    outRect.bottom = DimenUtils.dpToPx(view.context, 1)
                }
            })

        newsAdapter.setOnItemClickListener { adapter, view, position ->
            onNewsItemClick(
                newsAdapter, adapter, view, position
            )
        }

        binding.recyclerView.adapter = newsAdapter

        // The first load goes through the same path as a swipe, which also registers the bus
        // observer for the first time.
        onRefresh()
    }

    override fun onRefresh() {
        // Each signal from the bus starts a query-link fetch, bound to the view's lifecycle. The
        // observer of the last refresh is replaced, so a signal starts one fetch.
        CyleNorApplication.linkLiveData.removeObservers(viewLifecycleOwner)
        CyleNorApplication.linkLiveData.observe(viewLifecycleOwner) { onRefreshSignal(it) }

        // The spinner is cleared on every emission before its type is checked, so loading and
        // error results stop it too, and the list is left unchanged.
        lifecycleScope.launchWhenCreated {
            consultViewModel.getAppNotice().collect {
                binding.swipeRefreshLayout.isRefreshing = false
                when (it) {
                    is Resource.Success -> {
                        // The new data replaces the whole list instead of being appended to it.
                        newsAdapter.setList(it.data)
                        newsAdapter.notifyDataSetChanged()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Fetches the query link and stores it in the global AppConfig.payUrl. An error leaves the
     * earlier value in place.
     */
    private fun onRefreshSignal(s: String) {
        lifecycleScope.launchWhenCreated {
            homeViewModel.getAppQueryLink().collect {
                // This flow also clears the spinner, so it can end a pull-to-refresh before the
                // notice load has returned.
                binding.swipeRefreshLayout.isRefreshing = false
                when (it) {
                    is Resource.Success -> AppConfig.payUrl = it.data.link
                    is Resource.Error -> {}
                    else -> {}
                }
            }
        }
    }

    /**
     * The URL is read when the button is clicked, not when the fragment is set up.
     */
    private fun openBrowser() {
        startActivity(
            Intent(
                requireActivity(), BrowserActivity::class.java
            ).putExtra("url", AppConfig.payUrl)
        )
    }

    /**
     * Logged-out users are sent to login instead, and nothing here opens the consult screen after
     * login succeeds.
     */
    private fun onConsultClick() {
        if (AccountManager.isLogin) {
            startActivity(
                Intent(
                    requireActivity(), ConsultActivity::class.java
                )
            )
        } else {
            startActivity(
                Intent(
                    requireActivity(), LoginActivity::class.java
                )
            )
        }
    }

    /**
     * Uses the same login gate as onConsultClick.
     */
    private fun onNewsClick() {
        if (AccountManager.isLogin) {
            startActivity(
                Intent(
                    requireActivity(), NewsActivity::class.java
                )
            )
        } else {
            startActivity(
                Intent(
                    requireActivity(), LoginActivity::class.java
                )
            )
        }
    }

    private fun onComplaintClick() {
        // Opens no screen itself; it only stores page index 2 on the activity-scoped model.
        homeViewModel.setPageIndex(2)
    }

    /**
     * The intent carries both the whole item under "bean" and its id under "id", and getItem is
     * called twice for the clicked position.
     */
    private fun onNewsItemClick(adapter: NewsAdapter, baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivity(
            Intent(
                requireActivity(), NewsDataActivity::class.java
            ).putExtra("bean", adapter.getItem(position)).putExtra("id", adapter.getItem(position).id)
        )
    }
}
