/*
 * Binds the list and placeholder texts, then drives the page from secureTapAuthState. onResume
 * asks the view model, which also serves the first load, since onCreate itself asks for nothing;
 * the swipe gesture asks again. Each answer replaces the adapter's data and switches between the
 * list and the placeholder, and a tap on a request logs it and opens its approval page.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.user.adapter.SecureTapRequestListAdapter
import my.com.dorrevia.user.config.SecureTapAuthTracker
import my.com.dorrevia.user.databinding.UserActivitySecureTapAuthBinding
import my.com.dorrevia.user.multilang.SecureTapAuthI18n
import my.com.dorrevia.user.router.SecureTapApprovalNavigator
import my.com.dorrevia.user.viewmodel.UserSecureTapAuthViewModel

/**
 * The Secure Tap page: the requests other devices made that wait for this phone's decision
 * (UserSecureTapAuthViewModel.queryRequestList), each opening its approval page; pulled down, or
 * back from a decision, the list is asked again. With none waiting it shows its placeholder.
 */
@AndroidEntryPoint
class UserSecureTapAuthActivity : Hilt_UserSecureTapAuthActivity() {

    private val binding by lazy { UserActivitySecureTapAuthBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<UserSecureTapAuthViewModel>()
    private val i18n = SecureTapAuthI18n()
    private val tracker = SecureTapAuthTracker(this)

    private val requestAdapter by lazy {
        // The third argument receives a list, and the placeholder follows whether that list is
        // empty, on top of the check made after each submitted answer.
        SecureTapRequestListAdapter(i18n, { item ->
            tracker.requestClick(item.txnType.orEmpty())
            SecureTapApprovalNavigator().navigateSecureTapApproval(this, false, item.mfaReqId, null)
        }, { showPlaceholder(it.isEmpty()) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)
        binding.commonTitleView.setTitleVisible(i18n.title)
        binding.titleTextView.text = i18n.placeHolderTitle
        binding.descTextView.text = i18n.placeHolderDesc
        binding.authenticationRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.authenticationRecyclerView.adapter = requestAdapter
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.queryRequestList() }
        viewModel.secureTapAuthState.observe(this) { state ->
            if (state is CommonState.Loading) {
                // A pull-to-refresh already shows its own spinner, so the loading dialog appears
                // only for loads started elsewhere, such as from onResume.
                if (!binding.swipeRefreshLayout.isRefreshing) showLoading()
                return@observe
            }
            // Any settled state, success or failure, clears both the loading dialog and the pull
            // spinner.
            hideLoading()
            binding.swipeRefreshLayout.isRefreshing = false
            when (state) {
                is CommonState.Success -> {
                    // A missing list counts as empty and shows the placeholder.
                    val list = state.data.mfaRequestDTOList.orEmpty()
                    requestAdapter.submitData(list)
                    showPlaceholder(list.isEmpty())
                }
                is CommonState.Failure -> showToast(state.throwable.message)
                else -> {}
            }
        }
    }

    /** Asked on each return, so a request decided on its page leaves the list. */
    override fun onResume() {
        super.onResume()
        viewModel.queryRequestList()
    }

    private fun showPlaceholder(empty: Boolean) {
        // The list and the three placeholder views are always set to opposite visibility.
        binding.authenticationRecyclerView.isVisible = !empty
        binding.statusImageView.isVisible = empty
        binding.titleTextView.isVisible = empty
        binding.descTextView.isVisible = empty
    }
}
