/*
 * Shows the DuitNow reload screen. It fills its labels from DuitNowReloadI18n, lists four guide
 * steps in a RecyclerView, and loads the account ID through SelectViewModel, enabling the copy and
 * reload buttons once an ID is observed. Tapping reload opens a bank-list bottom sheet. If that
 * sheet returns a result with "btnClicked" set, a flag is raised and the confirmation dialog is
 * opened on the next onResume. Flags from FundingAmcsCenter hide the banner or reload button and
 * choose the banner icon, and each click handler calls the tracker before acting.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.databinding.FundFragmentDuitnowReloadBinding
import my.com.dorrevia.funding.balances.SelectViewModel
import my.com.dorrevia.funding.reload.homeentry.bank.adapter.DuitNowReloadAdapter
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.DuitNowReloadI18n
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.DuitNowReloadFragmentTracker

class DuitNowReloadFragment : BaseFragment(R.layout.fund_fragment_duitnow_reload) {

    private val binding: FundFragmentDuitnowReloadBinding by viewBinding(
        FundFragmentDuitnowReloadBinding::bind
    )

    /**
     * Raised only by the bank-list result listener and cleared in showConfirmationDialog, so each
     * raise yields at most one dialog on a later onResume.
     */
    private var isShowConfirmationDialog = false

    private val viewModel: SelectViewModel by viewModels()

    private val duitNowReloadI18n: DuitNowReloadI18n = DuitNowReloadI18n()

    private val duitNowReloadAdapter = DuitNowReloadAdapter()

    private val tracker = DuitNowReloadFragmentTracker(this)

    private val dialogTag = DuitNowReloadFragment::class.simpleName

    /**
     * Copies whatever the account text view holds at call time, which before the view model
     * delivers an ID is the layout's own text. It returns the helper's success flag.
     */
    private fun checkCopyDuitNowId(): Boolean {
        return copyToClipboard(context,
            "Copy Duitnow Account",
            binding.tvDuitnowAccount.text.toString()
        )
    }

    private fun copyDuitNowId() {
        // The "copied" toast appears only when the clipboard helper reports success.
        if (checkCopyDuitNowId()) {
            Toast.makeText(context, duitNowReloadI18n.getCopied(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun initDuitNowNum() {
        viewModel.loadAccountIdPullUp()
        // Each observed ID overwrites the shown text and enables both buttons.
        viewModel.duitnowAccountId.observe(viewLifecycleOwner) {
            binding.tvDuitnowAccount.text = it
            binding.btnCopy.setCanClick(true)
            binding.btnReloadNow.isEnabled = true
        }

        viewModel.toastErrorEvent.observe(
            viewLifecycleOwner
        ) { event ->
            if (event != null && !event.hasBeenHandled) {
                Toast.makeText(
                    context,
                    event.getContentIfNotHandled() as CharSequence?,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun initRecyclerView() {
        binding.rvInfo.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = duitNowReloadAdapter
        }
        // The guide list is fixed at four localized steps, submitted once per view creation.
        duitNowReloadAdapter.submitList(
            listOf(
                duitNowReloadI18n.getStep1(),
                duitNowReloadI18n.getStep2(),
                duitNowReloadI18n.getStep3(),
                duitNowReloadI18n.getStep4()
            )
        )
    }

    private fun setToShowConfirmationDialog() {
        isShowConfirmationDialog = true
    }

    private fun showConfirmationDialog() {
        // The flag is cleared before showing so that a later resume does not open a second dialog.
        isShowConfirmationDialog = false
        DuitNowReloadConfirmationDialog.newInstance().showWithLifecycle(requireActivity())
    }

    private fun toggleBottomView() {
        // Registering again for the same key on every reload tap replaces the previous listener
        // rather than adding another.
        childFragmentManager.setFragmentResultListener(
            "DUITNOW_BANKLIST_RESULT_REQUEST_KEY",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("btnClicked", false)) {
                setToShowConfirmationDialog()
            }
        }
        // Building the sheet calls checkCopyDuitNowId, so opening it also copies the account ID,
        // and the copy result is passed to the sheet.
        DuitNowBankListBottomSheetFragment
            .newInstance(checkCopyDuitNowId())
            .show(childFragmentManager, dialogTag)
    }

    override fun onResume() {
        super.onResume()
        // The deferred confirmation dialog is opened from here, not from inside the result
        // listener.
        if (isShowConfirmationDialog) showConfirmationDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTopBannerDesc.text = duitNowReloadI18n.getTopBannerDesc()
        binding.tvSubtitle.text = duitNowReloadI18n.getSubTitle()
        binding.tvGuideTitle.text = duitNowReloadI18n.getGuide()
        with(binding.btnCopy) {
            text = duitNowReloadI18n.getCopy()
            onThrottleClick {
                tracker.onCopyClicked()
                copyDuitNowId()
            }
        }
        with(binding.btnReloadNow) {
            text = duitNowReloadI18n.getCta()
            onThrottleClick {
                tracker.onReloadNowClicked()
                toggleBottomView()
            }
        }

        with(binding.viewGuideHelp) {
            onThrottleClick {
                tracker.onGuideClicked()
                WebViewMicroApp.splicingContainerTitleColorParameters(
                    activity,
                    FundingAmcsCenter.youtubeUrl
                )
            }
        }

        // These flags only hide views, and nothing in this fragment shows them again.
        if (FundingAmcsCenter.isDuitNowReloadBannerDisable) {
            binding.topBanner.visibility = View.GONE
        }

        if (FundingAmcsCenter.isDuitNowReloadCtaDisable) {
            binding.btnReloadNow.visibility = View.GONE
        }

        initRecyclerView()
        initDuitNowNum()
        // Only the banner icon depends on reloadSuspensionCcEnable. The banner text stays the same
        // either way.
        if (FundingAmcsCenter.reloadSuspensionCcEnable()) {
            binding.topBannerIcon.setImageResource(R.drawable.fund_duitnow_transfer_icon)
        } else {
            binding.topBannerIcon.setImageResource(R.drawable.ic_banner_duitnow_reload)
        }
    }
}
