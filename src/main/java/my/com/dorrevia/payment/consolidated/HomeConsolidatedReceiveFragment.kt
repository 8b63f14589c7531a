/*
 * Runs the receive page of the consolidated home. It shows a Compose QR view and an
 * announcement/banner wrapper, and turns user actions into saving the QR, sharing text, or
 * entering an amount for a dynamic QR. The QR is loaded through the activity-scoped view model in
 * onStart. Compose clicks come back through onButtonClick. Results from the share bottom sheet and
 * the error dialog come back through fragment-result listeners on the activity's fragment manager,
 * matched by string keys. Loading and toast state are not drawn here; they are sent as actions to
 * the activity-level model from getActVm, and tracker calls follow the lifecycle callbacks.
 */
package my.com.dorrevia.payment.consolidated

import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorEvent
import my.com.dorrevia.common.dialogs.showAccessPhotoLibraryDialog
import my.com.dorrevia.common.internal.isAtLeastAndroid10
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.PermissionResult
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.transfer.FundReceiveI18n
import my.com.dorrevia.common.dialogs.showAccessPhotoLibraryDialog
import my.com.dorrevia.funding.transfer.ITransferNavigator
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateReceiveViewModel
import my.com.dorrevia.payment.databinding.FragmentHomeConsolidateReceiveBinding
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.toast.model.CToastState

@AndroidEntryPoint
class HomeConsolidatedReceiveFragment :
    Hilt_HomeConsolidatedReceiveFragment() {

    @Inject
    lateinit var i18n: FundReceiveI18n

    @Inject
    lateinit var tracker: ConsolidateReceiveTracker

    /**
     * Scoped to the activity, so this instance is shared with any other fragment of the same
     * activity and outlives this fragment's view.
     */
    val viewModel: ConsolidateReceiveViewModel by activityViewModels()
    /**
     * Resolved on first use only, through provider, and then reused.
     */
    private val fundNavigator: ITransferNavigator by lazy {
        provider(ITransferNavigator::class.java)
    }

    /**
     * Only the banner action opens the share sheet; every other event is ignored.
     */
    override fun handleFragmentEvent(event: HomeConsolidatedFragmentEvent) {
        when (event) {
            is HomeConsolidatedFragmentBannerAction -> showBottomSheet()
            else -> Unit
        }
    }

    /**
     * The sheet is shown on the activity's fragment manager, the same manager on which
     * onViewCreated registers the share-result listener.
     */
    private fun showBottomSheet() {
        tracker.onAccountClick()
        HomeConsolidateBottomSheet()
            .showByReceiveShare(requireActivity().supportFragmentManager)
    }

    override fun getViewForTopPadding(): View? = binding.root

    override fun getType(): String = "RECEIVE"

    override fun afterOnResume() {
        LogUtils.d("HomeConsolidatedReceiveFragment show")
        getActVm().addAction(ActionReceiveBannerShow)

        tracker.onPageStart()
    }

    override fun onStart() {
        super.onStart()
        // The 160dp size is turned into pixels for the current density, and the QR is requested
        // again on every start.
        val size = TngDensityUtil.dp2px(160)
        viewModel.loadQrImage(size)

        tracker.onPageExpose()
    }

    override fun onPause() {
        super.onPause()
        tracker.onPageEnd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tracker.onPageDestory()
    }

    /**
     * Assigned in onCreateView; reading it earlier, for example through getViewForTopPadding,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeConsolidateReceiveBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeConsolidateReceiveBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this fragment as lifecycle owner, results reach the listener only while it is at
        // least STARTED, and the listener is removed when the fragment is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "HOME_CONSOLIDATE_RECEIVE_SHARE_KEY",
            this
        ) { requestKey, result -> onBottomSheetAction(requestKey, result) }
        // The Compose tree gets the shared view model, the strings and a function reference, so
        // its clicks return to onButtonClick.
        binding.compseContainerReceive.setContent {
            TngdAppTheme {
                val action = ::onButtonClick
                HomeConsolidateReceive(viewModel, i18n, action)
            }
        }

        binding.cdpwrapTransferReceive.initWithAnnouncementAndBannerView(
            "TRANSFER_PAGE_RECEIVE_STRIPE_ANNOUNCEMENT",
            "TRANSFER_PAGE_RECEIVE_BANNER_VIEW"
        )
    }

    private fun onBottomSheetAction(requestKey: String, result: Bundle) {
        when (requestKey) {
            "HOME_CONSOLIDATE_RECEIVE_SHARE_KEY" -> {
                // A missing "data" entry yields an empty string, so nothing is tracked or shared.
                val type = result.getString("data", "").toValidString()
                if (type.isNotEmpty()) {
                    tracker.onShareClick()
                    val text = viewModel.getShareText(type)
                    ShareUtils.shareText(requireContext(), text)
                }
            }
        }
    }

    private fun onButtonClick(action: HomeConsolidateReceiveClick) {
        log("onButtonClick $action")
        when(action) {
            HomeConsolidateReceiveClick.DownloadQR -> downloadQR()
            HomeConsolidateReceiveClick.EnterAmount -> showAmoutBottomSheet()
        }
    }

    private fun downloadQR() {
        tracker.onDownloadClick()
        // If the fragment is detached, activity is null and nothing runs beyond the tracking call.
        activity?.run {
            // Storage permission is only requested below Android 10
            if (!isAtLeastAndroid10()) {
                // Granted saves the QR, Fobiden shows the photo-library access dialog, and Denied
                // does nothing, so a later tap asks again.
                RuntimePermissions.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    when (it) {
                        PermissionResult.Granted -> downloadQr()
                        PermissionResult.Fobiden -> showAccessPhotoLibraryDialog(activity)
                        PermissionResult.Denied -> {
                        }
                    }
                }
            } else {
                downloadQr()
            }
        }
    }

    private fun downloadQr() {
        val duitnowId = viewModel.duitnowSeed
        // An empty seed gives the failure toast at once, with no loading state shown.
        if (duitnowId.isEmpty()) {
            getActVm().addAction(HomeConsolidatedPageShowToast(i18n.downloadQrFail(), CToastState.Error))
            return
        }
        getActVm().addAction(HomeConsolidatedPageLoading(true))
        // Tied to the view lifecycle, so the coroutine is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val isSaveSuccess = viewModel.createShareQR(requireContext(), duitnowId)
            getActVm().addAction(HomeConsolidatedPageLoading(false))
            // Text and toast state come from the same boolean: true gives downloadQrSuccess with
            // Success, false gives downloadQrFail with Error.
            val text = if (isSaveSuccess) i18n.downloadQrSuccess() else i18n.downloadQrFail()
            val state = if (isSaveSuccess) CToastState.Success else CToastState.Error
            getActVm().addAction(HomeConsolidatedPageShowToast(text, state))
        }
    }

    fun log(msg: String) = LogUtils.d("HomeConsolidatedReceiveFragment $msg")

    private fun showAmoutBottomSheet() {
        log("showAmoutBottomSheet")
        tracker.enterSpecialAmount()
        requireActivity().supportFragmentManager.run {
            // The bottom sheet hands back the entered amount as a string, which goes to
            // onAmountInput.
            fundNavigator.showInputMoneyBottomSheet(this, this@HomeConsolidatedReceiveFragment) {
                onAmountInput(it)
            }
        }
    }

    private fun onAmountInput(amount: String) {
        log("onAmountInput start")
        // Runs in the fragment's own scope, not the view's. withResumed suspends until the
        // fragment is RESUMED, so navigation and the error dialog happen only while the page is in
        // front.
        lifecycleScope.launch {
            try {
                log("onAmountInput scope start")
                getActVm().addAction(HomeConsolidatedPageLoading(true))
                // Any Throwable from the seed query lands in the catch block below, which clears
                // loading and shows the error dialog.
                val seed = viewModel.querySeedByAmount(amount)
                withResumed {
                    fundNavigator.navigateToDynamicDetailActivity(
                        requireActivity(),
                        amount,
                        viewModel.name,
                        seed
                    )
                    getActVm().addAction(HomeConsolidatedPageLoading(false))
                }
            } catch (e: Throwable) {
                log("onAmountInput error")
                withResumed {
                    getActVm().addAction(HomeConsolidatedPageLoading(false))
                    handleCreateSeedError(amount, e)
                }
            }
        }
    }

    /**
     * The listener is registered before the dialog is shown, so the dialog's "EVENT" result is not
     * missed.
     */
    private fun handleCreateSeedError(amount: String, e: Throwable) {
        val tag = HomeConsolidatedReceiveFragment::class.java.simpleName
        val fm = requireActivity().supportFragmentManager
        fm.setFragmentResultListener(
            "REQUEST_KEY",
            this@HomeConsolidatedReceiveFragment
        ) { _, result ->
            log("handleCreateSeedError result $result")
            // From API 33 the typed getParcelable is used; older versions read an untyped
            // Parcelable and a safe cast gives null for any other type.
            val event = if (isAtLeastTiramisu()) {
                result.getParcelable("EVENT", GeneralErrorEvent::class.java)
            } else {
                result.getParcelable<Parcelable>("EVENT") as? GeneralErrorEvent
            }
            if (event != null) {
                requireActivity().supportFragmentManager.run {
                    // The listener is cleared so the next failure registers a fresh one, and the
                    // dialog is found through the same tag passed to handleBaseError.
                    clearFragmentResultListener("REQUEST_KEY")
                    findFragmentByTag(tag)?.run { (this as DialogFragment).dismiss() }
                }
                if (event == GeneralErrorEvent.Retry) {
                    log("handleCreateSeedError retry")
                    // A retry reruns the whole request with the same amount; another failure leads
                    // back here and shows a new dialog.
                    onAmountInput(amount)
                }
            }
        }
        log("handleCreateSeedError show error")
        CommonErrorDialog.handleBaseError(tag, CommonState.Failure(e), fm, true)
    }

}
