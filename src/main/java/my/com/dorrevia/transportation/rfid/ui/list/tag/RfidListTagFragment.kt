/*
 * Shows the signed-in user's RFID tag list and the TNG Plus consent prompt tied to it. onCreate
 * registers lifecycle observers and reads login values; onViewCreated builds the list and asks the
 * presenter for tags. The presenter answers through the View callbacks: tag results, failures,
 * consent popup requests and consent update results. The host activity must implement
 * RfidListListener, which receives clicks, tracking and content visibility changes. Consent is
 * either collected in a legacy DialogHandle or in a ConsentDialogFragment, chosen by
 * tngConsentCommonDialogContingency, and both routes send the choice back through
 * presenter.updateTngPlusConsent.
 */
package my.com.dorrevia.transportation.rfid.ui.list.tag

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DialogHandle
import my.com.dorrevia.common.aliservice.amcs.tngConsentCommonDialogContingency
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration.LineDividerItemDecoration
import my.com.dorrevia.ewallet.event.LiveDataEventBus
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.card.ui.list.ConsentDialogFlow
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.ui.dialog.ConsentDialogFragment
import my.com.dorrevia.transportation.databinding.TransportationDialogRfidMytukarDisclaimerBinding
import my.com.dorrevia.transportation.databinding.TransportationFragmentRfidListBinding
import my.com.dorrevia.transportation.rfid.data.model.RfidTagItem
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity
import my.com.dorrevia.transportation.rfid.ui.list.RfidListListener
import my.com.dorrevia.transportation.rfid.ui.list.RfidMyTukarDisclaimerBottomSheetDialogFragment
import my.com.dorrevia.transportation.rfid.ui.list.onClickMgmLinkWithDefaults

class RfidListTagFragment : BaseFragment(), RfidListTagContract.View {

    companion object {
        /**
         * Argument key for the one-shot consent flag, read back in initExtra.
         */
        const val EXTRA_SHOW_CONSENT = "show_consent"

        /**
         * With the default of false, openConsentPopup returns early, so the consent prompt only
         * appears when a caller passes true.
         */
        fun newInstance(showConsent: Boolean = false): Fragment {
            return RfidListTagFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_SHOW_CONSENT, showConsent)
                }
            }
        }
    }

    private var _binding: TransportationFragmentRfidListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * These three values are filled in initExtra during onCreate and passed to every presenter
     * request, so they must be set before initData or the refresh observer runs.
     */
    private lateinit var sessionId: String
    private lateinit var loginId: String
    private lateinit var programCode: String

    /**
     * Lazy, so the presenter is built on first use, which is the storageGetTngPlusConsent call in
     * initExtra.
     */
    private val presenter: RfidListTagContract.Presenter by lazy {
        providePresenter(RfidListTagPresenter())
    }

    /**
     * Legacy consent dialog, built once by createDialog and reused on later shows.
     */
    private var consentDialog: DialogHandle? = null
    /**
     * Assigned in createDialog; the positive button reads its checked state to choose "1" or "0".
     */
    private lateinit var consentCb: CheckBox

    private lateinit var adapter: RfidListTagAdapter
    /**
     * Stored consent value; an empty value means no consent is recorded, which is the only case
     * where openConsentPopup shows a dialog.
     */
    private lateinit var tngPlusConsent: String
    /**
     * Set from arguments and cleared after the popup is shown once.
     */
    private var showConsent: Boolean = false
    private lateinit var listener: RfidListListener
    private val i18n: RfidListTagI18n by lazy { RfidListTagI18n() }
    /**
     * Evaluated once when the fragment is constructed, so a later change to the MyTukar setting
     * does not affect requests from this instance.
     */
    private val fetchCarVal = !TransportationAmcsCenter.isMyTukarDisabled()
    /**
     * Only the exact value "refresh" triggers a new tag fetch; any other event on the channel is
     * ignored.
     */
    private val observer = Observer<String> { value ->
        if (value == "refresh")
            presenter.getTagList(sessionId, loginId, programCode, fetchCarVal)
    }

    private fun initLifecycleObserver() {
        lifecycle.addObserver(i18n)
        // The returned object is added to this fragment's lifecycle so the event subscription
        // follows the fragment's lifecycle.
        LiveDataEventBus.instance
            .getLiveData("transportation", String::class.java, observer)
            .also {
                lifecycle.addObserver(it)
            }
    }

    private fun initExtra() {
        context?.let {
            val loginStorage = Hummingbird.provide(ILoginStorage::class.java)
            sessionId = loginStorage.getSessionId()
            loginId = loginStorage.getLoginId()
            programCode = loginStorage.getProgramCode()
            tngPlusConsent = presenter.storageGetTngPlusConsent()
            // Missing arguments or a missing key leave showConsent false.
            arguments?.let { showConsent = it.getBoolean(EXTRA_SHOW_CONSENT, false) }
        }
    }

    private fun initView() {
        context ?: return

        // The first callback handles row clicks by position; the second opens the MyTukar
        // disclaimer.
        adapter = RfidListTagAdapter(requireContext(), i18n).apply {
            setOnItemClickListener({ position ->
                onRfidTagItemClick(position)
            }, {
                showMyTukarDisclaimer()
            })
        }
        binding.lvContent.adapter = adapter
        binding.lvContent.layoutManager = LinearLayoutManager(context)
        // Pull-to-refresh is switched off; reloads come only from the "refresh" event.
        binding.swipeRefreshLayout.isEnabled = false
        // The divider end offset is 1 during or after the MGM campaign, when a footer row follows
        // the tags, and 0 otherwise.
        val needOffset = TransportationAmcsCenter.run { isRfidMgmCampaign() || isRfidMgmAfterCampaign() }.let {
            if (it) 1
            else 0
        }
        val decoration = LineDividerItemDecoration.Builder.newBuilder()
            .setDividerHeight(TngDensityUtil.dp2px(1f))
            .setPositionOffset(end = needOffset)
            .setColor(my.com.dorrevia.common.R.color.tngd_E4E7EA)
            .build(requireContext())
        binding.lvContent.addItemDecoration(decoration)
    }

    private fun showMyTukarDisclaimer() {
        // The setup lambda reports the disclaimer click to the listener and fills the title and
        // message from i18n.
        RfidMyTukarDisclaimerBottomSheetDialogFragment.show(requireActivity()) { disclaimerBinding: TransportationDialogRfidMytukarDisclaimerBinding ->
            listener.onClickMyTukarDisclaimer()
            disclaimerBinding.tvDisclaimerTitle.text = i18n.disclaimerTitle
            disclaimerBinding.tvDisclaimerMessage.text = i18n.disclaimerMessage
        }
    }

    private fun showMyTukarCtaBanner() {
        // A null link returns without touching the banner, so it keeps its layout visibility; an
        // empty link hides it.
        val myTukarLink = TransportationAmcsCenter.getMyTukarCtaLink() ?: return
        val isShow = !TransportationAmcsCenter.isMyTukarDisabled() && myTukarLink.isNotEmpty()
        binding.llMytukarBanner.apply {
            visibility = if (isShow) View.VISIBLE else View.GONE

            // Throttled so rapid taps do not open the web view more than once.
            ViewUtils.onThrottleClick(this) {
                listener.onClickMyTukarCtaBanner()
                WebViewMicroApp.start(requireActivity(), myTukarLink)
            }
        }
        binding.tvCtaContent.text = i18n.bannerCtaLink
        binding.tvCtaTitle.text = i18n.bannerCtaTitle
    }

    private fun initData() {
        presenter.getTagList(sessionId, loginId, programCode, fetchCarVal)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any host that does not implement RfidListListener throws, since every click
        // and state change goes through listener.
        if (context !is RfidListListener) {
            throw Exception("context not instanceof RfidListListener!")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are registered before initExtra; initExtra creates the presenter through the
        // lazy delegate.
        initLifecycleObserver()
        initExtra()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TransportationFragmentRfidListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first so the adapter exists when the tag list result arrives.
        initView()
        initData()
    }

    private fun onRfidTagItemClick(position: Int) {
        // Positions index adapter.mData; tag rows open the tag, any other row opens the MGM link,
        // with tracking only while the campaign is running.
        when (val item = adapter.mData[position]) {
            is RfidTagItem.Item -> listener.onClickTag(item.tag)
            else -> listener.onClickMgmLinkWithDefaults(
                fromRfid = true,
                shouldTrack = TransportationAmcsCenter.isDuringRfidMgmCampaign()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references because the fragment can outlive its view.
        _binding = null
    }

    @Deprecated("Standardization TngPlus Consent Dialog")
    private fun createDialog(): DialogHandle {

        // One listener is shared by the close button, the checkbox and the positive button; a
        // checkbox click matches neither id, so it only toggles the box.
        val checkBoxClick = View.OnClickListener { v ->
            when (v.id) {
                R.id.dialog_common_btn_positive -> context?.let {
                    // Checked sends "1", unchecked sends "0"; the dialog stays open until
                    // onUpdateTngPlusConsentSuccess dismisses it.
                    if (consentCb.isChecked) {
                        presenter.updateTngPlusConsent(
                            sessionId,
                            loginId,
                            programCode,
                            "1"
                        )
                    } else {
                        presenter.updateTngPlusConsent(
                            sessionId,
                            loginId,
                            programCode,
                            "0"
                        )
                    }
                }
                R.id.dialog_common_btn_close -> consentDialog?.let { it.dismiss() }
            }
        }

        val root =
            DialogHandle.Builder(context)
                .customView(R.layout.dialog_common_btn_vertical, false)
                .backgroundRes(android.R.color.transparent)
                .build()

        root.requireViewById<ImageView>(R.id.dialog_common_icon).apply {
            setImageResource(my.com.dorrevia.transportation.R.drawable.transportation_icon_consent)
        }
        root.requireViewById<TextView>(R.id.dialog_common_title).also(i18n::setDialogTngPlusConsentTitle)
        root.requireViewById<TextView>(R.id.dialog_common_content).apply {
            // Only the TnC part of the content text is clickable, and it opens the consent terms
            // URL in a web view.
            text = SpanStringUtils.setClickable(
                requireContext(),
                i18n.dialogTngPlusConsentContent,
                i18n.dialogTngPlusConsentContentTnc,
                object: SpanStringUtils.Listener(RfidListActivity.urlTngPlusConsentTnc) {
                    override fun onSpanClick(view: View) {
                        if (activity == null) return
                        WebViewMicroApp.start(activity, url)
                    }
                }
            )
            // Required for the clickable span in a TextView to receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        root.requireViewById<ImageView>(R.id.dialog_common_btn_close).apply {
            setOnClickListener(checkBoxClick)
        }

        consentCb = root.requireViewById<CheckBox>(R.id.dialog_common_checkbox).apply {
            // The box always starts unchecked each time the dialog is built.
            isChecked = false
            setOnClickListener(checkBoxClick)
        }

        root.requireViewById<CommentBottomButton>(R.id.dialog_common_btn_positive).also(i18n::setDialogBtnProceed).apply {
            setOnClickListener(checkBoxClick)
        }

        return root
    }

    override fun onGetTagListSuccess(rfidTags: List<RfidTagItem.Item>) {
        // The adapter and listener are updated before the empty check, so an empty result still
        // clears the list and hides the content, but leaves the footer as it was.
        adapter.updateItemsData(rfidTags)
        listener.showContentTag(rfidTags.isNotEmpty())
        if (rfidTags.isEmpty()) return
        // Hide footer if not during/after mgm campaign
        val isVisibleFooter = TransportationAmcsCenter.run { isDuringRfidMgmCampaign() || isAfterRfidMgmCampaign() }
        // The footer is added during or after the MGM campaign and removed otherwise.
        if (!isVisibleFooter) adapter.removeFooter()
        else adapter.addFooter()
    }

    /**
     * false loads the TAGS announcement and banner keys, true loads the NOTAG keys.
     */
    fun showCdpTag(empty: Boolean) {
        if (!empty) {
            loadCdp("RFID_PAGE_TAGS_STRIPE_ANNOUNCEMENT",
                "RFID_PAGE_TAGS_BANNER_VIEW")
        } else {
            loadCdp("RFID_PAGE_NOTAG_STRIPE_ANNOUNCEMENT",
                "RFID_PAGE_NOTAG_BANNER_VIEW")
        }
    }

    private fun loadCdp(stripeAnnouncementKey: String, stripeViewKey: String) {
        // Skips work when the fragment is inactive or being removed, since the banner and CDP
        // views need a live binding.
        if (isActive() && !isRemoving) {
            showMyTukarCtaBanner()
            // A banner click opens its URL in a web view and reports its content code to the
            // tracker.
            binding.cdpWrapRfidList.initWithAnnouncementAndBannerView(
                stripeAnnouncementKey,
                stripeViewKey
            ) {
                    contentCode: String?,
                    contentName: String?,
                    url: String? ->
                WebViewMicroApp.start(context as Activity, url)
                listener.provideTracker().onBannerClick(contentCode)
            }
        }
    }

    fun clearListenerAndDismiss(dialog: ConsentDialogFragment) {
        // Clearing the listener stops later results reaching a dismissed dialog;
        // dismissAllowingStateLoss avoids an exception when state has already been saved.
        mFragmentManager.clearFragmentResultListener("CONSENT_DIALOG_REQUEST_KEY")
        if (dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun onUpdateTngPlusConsentSuccess(tngPlusConsent: String) {
        // The result can arrive after the fragment is detached, in which case it is dropped.
        if (isAdded.not() || context == null) return
        // The same flag that chose the dialog in openConsentPopup decides which dialog is
        // dismissed here.
        if (tngConsentCommonDialogContingency) {
            consentDialog?.let {
                this.tngPlusConsent = tngPlusConsent
                it.dismiss()
            }
        } else {
            // The stored consent only changes when the matching dialog is still found, so without
            // it tngPlusConsent stays empty.
            val tag = ConsentDialogFragment::class.simpleName ?: return
            val lastDialog = mFragmentManager.findFragmentByTag(tag)
            if (lastDialog is ConsentDialogFragment) {
                this.tngPlusConsent = tngPlusConsent
                clearListenerAndDismiss(lastDialog)
            }
        }
    }

    override fun showConsentPopup() {
        openConsentPopup()
    }

    private fun createCommonDialog() {
        val tag = ConsentDialogFragment::class.simpleName
        // Returns when a consent dialog with this tag already exists, which prevents stacking
        // duplicates.
        if (tag == null || parentFragmentManager.findFragmentByTag(tag) != null) return
        val dialog = ConsentDialogFragment.newInstance(ConsentDialogFlow.ConsentDialogType.PLUS, false)
        // A cancel result dismisses the dialog, an open-URL result opens a web view with the
        // dialog left open, and a check-state result turns the boolean into "1" or "0" for the
        // update.
        mFragmentManager.setFragmentResultListener("CONSENT_DIALOG_REQUEST_KEY", this) { _, bundle ->
            if (bundle.getBoolean("CANCEL_RESULT_KEY", false)) {
                clearListenerAndDismiss(dialog)
                return@setFragmentResultListener
            }
            val openUrl = bundle.getString("OPEN_URL_RESULT_KEY")
            if (openUrl != null) {
                WebViewMicroApp.start(activity, openUrl)
            } else if (bundle.containsKey("CHECK_STATE_RESULT_KEY")){
                val state = if (bundle.getBoolean("CHECK_STATE_RESULT_KEY")) "1" else "0"
                presenter.updateTngPlusConsent(sessionId, loginId, programCode, state)
            }
        }
        dialog.showWithLifecycle(this, mFragmentManager, tag)
    }

    private fun openConsentPopup() {
        context ?: return

        // One-shot flag, so the popup opens at most once per showConsent=true instance.
        if (!showConsent) return

        // showConsent is cleared only inside this branch, so when consent is already stored the
        // flag stays true.
        if (TextUtils.isEmpty(tngPlusConsent)) {
            if (tngConsentCommonDialogContingency) {
                if (consentDialog == null) {
                    consentDialog = createDialog()
                }
                consentDialog?.show()
            } else {
                createCommonDialog()
            }
            showConsent = false
        }
    }

    override fun trackActiveTags(active: Boolean) {
        CleverTapTracker.RfidUserprofile.activationRfidTag(active)
    }

    override fun onRequestFail(type: Int, exception: OpMpException) {
        if (type == 1) {
            // For type 1, status "1002" shows the rate-limit screen with no toast, and other type
            // 1 failures hide the tag content and then toast; every other type only shows the
            // toast.
            val isRateLimit = TextUtils.equals(exception.status, "1002")
            if (isRateLimit) {
                listener.showErrorRateLimit()
                return
            } else listener.showContentTag(false)
        }
        showToast(exception.message)
    }
}
