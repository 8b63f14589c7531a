/*
 * Shows a bottom sheet listing banks from the activity-scoped InternationalViewModel and reports a
 * choice back through the parent fragment manager. onStart sizes the dialog window to 88% of the
 * screen height at the bottom. onViewCreated registers a show listener that expands the sheet,
 * then calls initView. initView wires the list, the optional view-all link and the view-model
 * observer, then logs page exposure. Choosing a bank sets a fragment result and dismisses; the
 * view-all link opens an external URL, dismisses and logs a click event.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.internationalReloadBottomLink
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.InAppWebUrlAmcsCenter
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.databinding.FragmentCrossBorderBankListBinding
import my.com.dorrevia.funding.reload.homeentry.InternationalViewModel
import my.com.dorrevia.funding.reload.homeentry.bank.adapter.CrossBorderBankListAdapter

class CrossBorderBankListBottomSheetFragment : BaseMvpBottomSheetDialogFragment() {

    /**
     * Passed as the fragment tag when show(manager) adds the sheet.
     */
    private val tag: String = CrossBorderBankListBottomSheetFragment::class.java.simpleName
    private lateinit var binding: FragmentCrossBorderBankListBinding
    /**
     * Shared with the host activity, so the bank list loaded there is the one observed here.
     */
    private val viewModel: InternationalViewModel by activityViewModels()
    private val commonProvider = CommonMultiLangProvider()
    /**
     * Read once when the fragment is constructed; a null or empty value hides the view-all link in
     * initView.
     */
    private val bottomLinkUrl = internationalReloadBottomLink
    private val i18n: CrossBorderBankListBottomSheetI18n = CrossBorderBankListBottomSheetI18n()

    /**
     * Every item choice from the adapter ends in dismissAfterChooseBank, so the sheet closes on
     * the first selection.
     */
    private val duitNowReloadBankListAdapter: CrossBorderBankListAdapter =
        CrossBorderBankListAdapter(onChooseItemCallback = {
            dismissAfterChooseBank()
        })


    companion object {
        const val EXTRA_BTN_CLICKED = "btnClicked"

        fun newInstance(): CrossBorderBankListBottomSheetFragment =
            CrossBorderBankListBottomSheetFragment()

        const val DUITNOW_BANKLIST_RESULT_REQUEST_KEY = "DUITNOW_BANKLIST_RESULT_REQUEST_KEY"
    }

    /**
     * The bundle carries only EXTRA_BTN_CLICKED = true, received by a listener registered on the
     * parent fragment manager for DUITNOW_BANKLIST_RESULT_REQUEST_KEY. The result is set before
     * dismiss, while parentFragmentManager is still reachable.
     */
    private fun dismissAfterChooseBank() {
        val appCompatActivity = parentFragmentManager
        appCompatActivity.setFragmentResult(
            DUITNOW_BANKLIST_RESULT_REQUEST_KEY,
            Bundle().also { it.putBoolean(EXTRA_BTN_CLICKED, true) })
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so initView and the click handlers depend on this having run first.
        binding = FragmentCrossBorderBankListBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.let { w ->
                val bottomSheetHeight = (TngDensityUtil.getScreenHeight() * 0.88).toInt()
                // The edited attributes are assigned back to the window, because changes to the
                // returned object only take effect through that setter.
                w.getAttributes()?.apply {
                    gravity = Gravity.BOTTOM
                    height = bottomSheetHeight
                }?.also { p ->
                    w.attributes = p
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The behavior is configured on show because the design_bottom_sheet container is looked
        // up from the shown dialog. STATE_EXPANDED with skipCollapsed means dragging down hides
        // the sheet instead of stopping at a peek height.
        dialog?.setOnShowListener {
            dialog?.let {
                val sheet = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                sheet.let { sl ->
                    BottomSheetBehavior.from(sl).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        skipCollapsed = true
                    }
                }
            }
        }
        initView()
    }

    fun show(manager: FragmentManager) {
        LogUtils.d("CrossBorderBankListBottomSheetFragment show")
        show(manager, tag, true)
    }

    /**
     * Runs once per initView call, so each view creation logs one exposure to both trackers.
     */
    private fun onPageExposure() {
        EventTrack.pageOnStart(
            this,
            "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER_PARTNER_DRAWER"
        )
        CleverTapTracker.push(
            "exposure",
            hashMapOf(
                "appModule" to "reloadEwallet",
                "pageView" to "internationalReloadMobileNoPartnersDrawer"
            ),
        )
    }

    private fun onViewAllClick() {
        EventTrack.pageOnStart(
            this,
            "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER_PARTNER_DRAWER.OVERSEA_PARTNERS_VIEW_ALL"
        )
        CleverTapTracker.push(
            "click",
            hashMapOf(
                "appModule" to "reloadEwallet",
                "pageView" to "internationalReloadMobileNoPartnersDrawer",
                "clickType" to "button",
                "clickName" to "showPrefferedBank",
                "internationalPartners" to "viewAll"
            ),
        )

    }

    /**
     * The fragment, not its view, is the lifecycle owner here. Loading shows the spinner. Success
     * hides it and replaces the adapter list. Failure only hides it, so any list already shown
     * stays.
     */
    private fun observeViewModel() {
        viewModel.cdpBankListDataEvent.observe(this) {
            when (it) {
                is CommonState.Loading -> {
                    showLoading()
                }
                is CommonState.Success -> {
                    hideLoading()
                    duitNowReloadBankListAdapter.submitList(it.data)
                }
                is CommonState.Failure -> {
                    hideLoading()
                }
            }
        }

    }

    fun initView() {

        binding.tvTitle.text = i18n.getTitle()

        with(binding.rvBank) {
            layoutManager = LinearLayoutManager(activity)
            adapter = duitNowReloadBankListAdapter
            // Adds a 1 dp divider between rows, inset 16 dp on both sides.
            addItemDecoration(
                LineDividerItemDecoration.Builder.newBuilder()
                    .setColor(my.com.dorrevia.common.R.color.tngd_F5F5F5)
                    .setDividerHeight(TngDensityUtil.dp2px(1f))
                    .setPositionOffset(end = 0)
                    .setMarginStart(TngDensityUtil.dp2px(16))
                    .setMarginEnd(TngDensityUtil.dp2px(16))
                    .build(context)
            )
        }

        // The link row appears only when a URL is configured. Otherwise it is hidden and no click
        // handler is attached.
        if (!bottomLinkUrl.isNullOrEmpty()) {
            binding.tvViewAllBanks.visibility = View.VISIBLE

            // Uses the app client's context, not the fragment's, to build the language span text.
            binding.tvViewAllBanks.text = TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.getClient().context,
                i18n.getViewAllBanksDesc()
            )
            ViewUtils
                .onThrottleClick(binding.tvViewAllBanks) {
                    // Use the in-app external browser when enabled, otherwise fire an ACTION_VIEW intent
                    val isExternalBrowserOpen = InAppWebUrlAmcsCenter.isInAppExternalBrowserOn()
                    if (isExternalBrowserOpen) {
                        InAppWebUrlRedirectorImpl.openWebUrl(
                            binding.root.context,
                            url = bottomLinkUrl,
                            forceType = InAppWebUrlForceType.EXTERNAL
                        )
                    } else {
                        // startActivity throws when no app can handle the URL. The catch shows the
                        // browserNotFound toast instead of letting the tap crash the screen.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bottomLinkUrl))
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            Toast.makeText(
                                binding.root.context,
                                commonProvider.browserNotFound,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // The sheet is dismissed and the click logged whichever branch ran, including
                    // after the toast.
                    dismiss()
                    onViewAllClick()
                }
        } else {
            binding.tvViewAllBanks.visibility = View.GONE
        }
        // The observer and exposure logging run last, after the views they update are set up.
        observeViewModel()
        onPageExposure()
    }

    /**
     * Each getter resolves its text through translate by key, falling back to the given string
     * resource.
     */
    class CrossBorderBankListBottomSheetI18n {
        fun getTitle(): String = translate(
            key = "internationa.new.flow.your_mobile_number_has_been_copied",
            default = my.com.dorrevia.funding.R.string.fund_your_mobile_number_has_been_copied_select_a_singaporean_bank_to_proceed
        )

        fun getViewAllBanksDesc(): String = translate(
            key = "internationa.new.flow.tap_to_view_all_bankoptions",
            default = my.com.dorrevia.funding.R.string.fund_tap_to_view_all_bank_options
        )

    }
}
