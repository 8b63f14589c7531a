/*
 * Shows auto reload once it is set up and toggles it. Data comes from the shared view model's
 * LoadInfo state. showAutoReloadData copies data.enabled into both autoReloadEnabled and the
 * switch. A tap either opens a confirm dialog (when on) or calls presenter.clickedToggleButton
 * straight away (when off). The presenter then calls one View method: on success,
 * displayAutoReloadActivationStatus stores the new data in the view model and redraws; each
 * failure callback resets the switch to autoReloadEnabled. Edit passes the current amounts to the
 * view model's onInfoEnterSetting.
 */
package my.com.dorrevia.funding.reload.autoreload.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.StandardizeDialogHelper.DialogFragmentOnClickListener
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentAutoReloadInfoBinding
import my.com.dorrevia.funding.model.getCardIconRes
import my.com.dorrevia.funding.model.getMaskCardNum
import my.com.dorrevia.funding.reload.autoreload.contract.IAutoReloadInfoFragment
import my.com.dorrevia.funding.reload.autoreload.model.AutoReloadData
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadInfoPresenter
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadState
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel
import my.com.dorrevia.funding.reload.autoreload.rpc.IAutoReloadService
import my.com.dorrevia.funding.reload.autoreload.tracker.InfoFragmentMultiLanguageProvider
import my.com.dorrevia.funding.reload.autoreload.tracker.InfoPageTracker
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.ui.BaseReloadResultActivity
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import javax.inject.Inject

/**
 * The auto reload page when auto reload is set up: shows the threshold, the reload amount and the
 * card from the shared AutoReloadViewModel's LoadInfo state, switches auto reload on and off
 * through [AutoReloadInfoPresenter], and opens the setting form from Edit.
 */
@AndroidEntryPoint
class AutoReloadInfoFragment : Hilt_AutoReloadInfoFragment(R.layout.fund_fragment_auto_reload_info),
    IAutoReloadInfoFragment.View {

    /**
     * Hilt sets this before the presenter is first built, which happens on the first switch
     * action.
     */
    @Inject
    lateinit var autoReloadService: IAutoReloadService

    /**
     * Built on first use. NONE skips locking, which holds while only the main thread touches it.
     */
    private val presenter: IAutoReloadInfoFragment.Presenter by lazy(LazyThreadSafetyMode.NONE) {
        providePresenter(AutoReloadInfoPresenter(autoReloadService))
    }
    private val binding: FundFragmentAutoReloadInfoBinding by viewBinding(
        FundFragmentAutoReloadInfoBinding::bind
    )
    /**
     * Scoped to the host activity, so this is the same instance the activity observes, and its
     * data field is shared with it.
     */
    private val sharedViewModel: AutoReloadViewModel by activityViewModels()
    private val pageTracker = InfoPageTracker(this)
    private val multiLangProvider = InfoFragmentMultiLanguageProvider()

    /** What the server last said; the switch is put back to it when a toggle is not carried out. */
    private var autoReloadEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTrackerObserver.add(pageTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each setter writes its text into the given view and returns the provider, so the calls
        // chain.
        multiLangProvider
            .setAmountUsingText(binding.reloadUsingText)
            .setAutoReloadAmountText(binding.reloadText)
            .setBalanceLowText(binding.thresholdText)
            .setSwitchTitle(binding.infoTitle)
            .setSwitchDescription(binding.infoDescription)
        initEditButton()
        binding.switchToggle.onThrottleClick { onSwitchClicked() }
        // Only LoadInfo states are used here. Other states are left to the activity's own
        // observer. viewLifecycleOwner stops delivery once this view is destroyed.
        sharedViewModel.getAutoReloadState(false).observe(viewLifecycleOwner) { state ->
            if (state is AutoReloadState.LoadInfo) showAutoReloadData(state.data)
        }
        // True calls the banner's setup. False hides the banner.
        sharedViewModel.tntBannerState.observe(viewLifecycleOwner) { show ->
            if (show) binding.tntBanner.setup() else binding.tntBanner.visibility = View.GONE
        }
    }

    private fun initEditButton() {
        val editText = multiLangProvider.getEditButtonText()
        // The Edit button is a Compose CButton placed inside a view, and its click goes to
        // onEditClicked.
        binding.editButton.setContent {
            TngdTheme(TextStyleVersion.VERSION_1) {
                CButton.Secondary.Large(
                    attr = ComponentAttr(size = ComponentSize.MatchParent),
                    text = editText,
                    onClick = { onEditClicked() }
                )
            }
        }
    }

    private fun onEditClicked() {
        pageTracker.editButtonClicked()
        // Before any data is loaded this is null, and both amounts are then passed as null.
        val data = sharedViewModel.data
        sharedViewModel.onInfoEnterSetting(data?.thresholdAmount, data?.reloadAmount)
    }

    /**
     * The switch flips as it is tapped; switching off asks first, switching on goes straight to the
     * request. Until the server answers the flag keeps the old value.
     */
    private fun onSwitchClicked() {
        // The tracker receives the state being switched to: "Off" while auto reload is on.
        pageTracker.switchClicked(if (autoReloadEnabled) "Off" else "On")
        if (autoReloadEnabled) {
            showDeactivateDialog()
        } else {
            presenter.clickedToggleButton()
        }
    }

    private fun showDeactivateDialog() {
        val activity = activity ?: return
        // The positive button sends the toggle request, and the negative button puts the switch
        // back.
        val dialog = StandardizeDialogHelper.showStandardizeDialog(
            activity,
            titleOf { multiLangProvider.setDialogTitle(it) },
            titleOf { multiLangProvider.setDialogContent(it) },
            titleOf { multiLangProvider.setDialogDeactivateBtn(it) },
            titleOf { multiLangProvider.setDialogKeepItBtn(it) },
            DialogFragmentOnClickListener { presenter.clickedToggleButton() },
            DialogFragmentOnClickListener { binding.switchToggle.isChecked = autoReloadEnabled }
        )
        // A null dialog means nothing was shown, so the switch goes back to its old state right
        // away.
        if (dialog == null) binding.switchToggle.isChecked = autoReloadEnabled
    }

    /** The provider writes its dialog texts into views; this reads one back as a string. */
    private fun titleOf(set: (View) -> Unit): String {
        // A throwaway TextView that only carries the provider's text back out.
        val view = android.widget.TextView(requireContext())
        set(view)
        return view.text.toString()
    }

    private fun showAutoReloadData(data: AutoReloadData) {
        // This is the only place the cached flag changes, so it always follows the last data
        // shown.
        autoReloadEnabled = data.enabled
        binding.switchToggle.isChecked = data.enabled
        // Off keeps the details on screen, dimmed.
        binding.linearLayout.alpha = if (data.enabled) 1f else 0.4f
        // Amounts are stored in cents. exceptOneHundred turns them into RM after the prefix, so
        // 1000 shows as RM 10.
        binding.thresholdAmount.text =
            "RM " + TngMoneyUtils.exceptOneHundred(data.thresholdAmount.toString())
        binding.reloadAmount.text =
            "RM " + TngMoneyUtils.exceptOneHundred(data.reloadAmount.toString())
        // Without a payment token, the card number and icon keep whatever they showed before.
        data.paymentToken?.let {
            binding.cardCcNo.text = it.getMaskCardNum()
            binding.cardType.setImageResource(it.getCardIconRes())
        }
    }

    override fun displayAutoReloadActivationStatus(data: AutoReloadData) {
        // Stored before redrawing, so a later Edit sends the amounts the server just returned.
        sharedViewModel.data = data
        showAutoReloadData(data)
        showToast(if (data.enabled) multiLangProvider.getActivate() else multiLangProvider.getDeactivate())
    }

    /**
     * The switch goes back to what it was. A failed activation offers to change the settings now;
     * a failed deactivation only says so.
     */
    override fun displayActivationFailurePage() {
        // autoReloadEnabled still holds the state before the tap, so true below means a
        // deactivation failed.
        binding.switchToggle.isChecked = autoReloadEnabled
        val activity = activity ?: return
        if (autoReloadEnabled) {
            StandardizeDialogHelper.showStandardizeDialog(
                activity,
                multiLangProvider.getDeactivationUnsuccessfulTitle(),
                multiLangProvider.getDeactivationUnsuccessfulContent(),
                multiLangProvider.getOkText(),
                null, null, null
            )
        } else {
            StandardizeDialogHelper.showStandardizeDialog(
                activity,
                multiLangProvider.getActivationUnsuccessfulTitle(),
                multiLangProvider.getActivationUnsuccessfulContent(),
                multiLangProvider.getChangeNowText(),
                multiLangProvider.getLaterText(),
                DialogFragmentOnClickListener { onEditClicked() },
                null
            )
        }
    }

    /**
     * Any error reverts the switch, then shows the message.
     */
    override fun displayErrorMessage(error: String) {
        binding.switchToggle.isChecked = autoReloadEnabled
        showToast(error)
    }

    /**
     * The switch reverts, then the shared reload result page opens with the risk-reject model
     * tagged "auto_reload".
     */
    override fun onDisplayRiskRejectResult() {
        binding.switchToggle.isChecked = autoReloadEnabled
        activity?.run {
            BaseReloadResultActivity.launch(this, AbsResultModel.RiskRejectModel("auto_reload", false))
        }
    }

    /**
     * When isClosePage is true, the limit dialog cannot be cancelled and closes the host activity.
     * Otherwise it can be dismissed.
     */
    override fun onLimit(isClosePage: Boolean) {
        binding.switchToggle.isChecked = autoReloadEnabled
        val activity = activity ?: return
        LimitDialogProvider.showLimit(activity, cancelable = !isClosePage, listener = {
            if (isClosePage) activity.finish()
        })
    }
}
