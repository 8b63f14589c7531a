/*
 * Holds the loaded reasons and the picked one as the page's only state. The submit button stays
 * disabled until a reason is picked, so reason is set whenever submit runs. Submit nests the
 * presenter calls: rpcRiskInitVerify starts only from rpcWalletReminder's listener, and
 * rpcTagTermination starts only from rpcRiskInitVerify's listener. Outcomes come back through the
 * View callbacks below.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.event.LiveDataEventBus
import my.com.dorrevia.transportation.databinding.TransportationActivityRfidTerminalBinding
import my.com.dorrevia.transportation.rfid.data.model.ReasonTerminal
import my.com.dorrevia.transportation.rfid.data.model.ReasonsResult
import my.com.dorrevia.transportation.rfid.ui.terminal.result.RfidFailDialog
import my.com.dorrevia.transportation.rfid.ui.terminal.result.RfidSuccessDialog

/**
 * Terminate page of an active RFID tag, opened from the tag's "Terminate now" on the RFID list
 * (RfidListActivity.onClickTag) with the tag's id. The user picks a reason (remarks go with "others")
 * and submits: no pending toll payment (else the pending dialog), the risk check, then the
 * termination, which ends on RfidSuccessDialog (the tag list is told to refresh) or RfidFailDialog.
 */
class RfidTerminalActivity : BaseActivity(), RfidTerminalContract.View {

    companion object {
        /**
         * May carry a null id, since getStartIntent accepts one; submit passes whatever is stored
         * on to the presenter.
         */
        private const val EXTRA_RFID_TAG_ID = "rfidTagId"
        /**
         * One tag is shared by both result dialogs, so only one of them is shown for a submit.
         */
        private const val RESULT_DIALOG = "rfidTerminationResult"

        fun getStartIntent(context: Context, rfidTagId: String?): Intent =
            Intent(context, RfidTerminalActivity::class.java).putExtra(EXTRA_RFID_TAG_ID, rfidTagId)
    }

    private lateinit var binding: TransportationActivityRfidTerminalBinding

    private val presenter: RfidTerminalContract.Presenter by lazy { providePresenter(RfidTerminalPresenter()) }

    private val tracker by lazy { TerminalSubmitTracker(this) }

    private val i18n by lazy { RfidTerminalI18n() }

    /**
     * Empty until getReasons. While it is empty, pickReason opens nothing, so no reason can be
     * picked and Submit stays disabled.
     */
    private var reasons: List<ReasonTerminal> = emptyList()

    /**
     * Set only by pickReason, at the same moment Submit is enabled.
     */
    private var reason: ReasonTerminal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityRfidTerminalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(i18n)
        pageTrackerObserver.add(tracker)
        with(binding) {
            commonTitleView.setTitleVisibleDefault(i18n.getRfidTerminationBarTitle())
            commonTitleView.setOnLeftClick { finish() }
            tvAskTitle.text = i18n.getRfidTerminationTipTitle()
            transportationShowText.text = i18n.getRfidTerminationTipWarning()
            idReasonRfidTerminaltion.setHintText(i18n.getRfidTerminationReasonPlaceholder())
            idReasonRfidTerminaltion.setOnClickListener { pickReason() }
            tvRemarksRfidTermination.setLabel(i18n.getRfidTerminationRemarksPlaceholder())
            btnTerminalSubmit.text = i18n.getRfidTerminationBtnSubmit()
            btnTerminalSubmit.isEnabled = false
            btnTerminalSubmit.setOnClickListener { submit() }
        }
        // Started after the views are set up; the list arrives in getReasons.
        presenter.getTerminateReasonList()
    }

    private fun pickReason() {
        if (reasons.isEmpty()) return
        AlertDialog.Builder(this)
            .setItems(reasons.map { it.reason }.toTypedArray()) { _, which ->
                reason = reasons[which]
                binding.idReasonRfidTerminaltion.setText(reasons[which].reason)
                binding.btnTerminalSubmit.isEnabled = true
            }
            .show()
    }

    private fun submit() {
        tracker.onRfidTerminationSubmitClick()
        val tagId = intent.getStringExtra(EXTRA_RFID_TAG_ID)
        // Each later call runs only if the earlier step invokes its listener. Remarks are trimmed
        // and may be empty.
        presenter.rpcWalletReminder {
            presenter.rpcRiskInitVerify {
                presenter.rpcTagTermination(tagId, reason?.code, binding.tvRemarksRfidTermination.inputText.trim())
            }
        }
    }

    override fun getReasons(result: ReasonsResult) {
        // A null list becomes empty. The tracker receives the count as text; for example, three
        // reasons give "3".
        reasons = result.reasons.orEmpty()
        tracker.onRfidTerminationReasons(reasons.size.toString())
    }

    /**
     * Both flags are ignored here. Loading is hidden before the limit dialog appears.
     */
    override fun onLimit(isTransparent: Boolean, retainCityName: Boolean) {
        hideLoading()
        showLimitDialog()
    }

    override fun onShowRpcError(message: String?) {
        hideLoading()
        showToast(message)
    }

    override fun onTerminationSuccess() {
        // The refresh action is posted on the transportation key before the success dialog is
        // shown.
        LiveDataEventBus.instance.getLiveData(LiveDataEventBus.KEY_TRANSPORTATION, String::class.java).value =
            LiveDataEventBus.ACTION_REFRESH
        RfidSuccessDialog.newInstance().show(supportFragmentManager, RESULT_DIALOG)
    }

    override fun onTerminationFailure(status: String?, message: String?) {
        // Status and message are not shown; the fail dialog alone reports the failure.
        RfidFailDialog.newInstance().show(supportFragmentManager, RESULT_DIALOG)
    }

    override fun onWalletReminderError(message: String?) {
        showToast(message)
    }

    override fun showPendingDialog() {
        showStandardizeDialog(i18n.getRfidTerminationPendingPaymentsDialogTitle(),
            i18n.getRfidTerminationPendingPaymentsDialogMessage(), null, null)
    }
}
