/*
 * Shows the result screen for a failed or pending RFID order payment. The screen is set up from
 * the three extras that getStartIntent writes. initView first calls loadStateFromIntent, which
 * reads stored profile values and the extras, and the screen finishes at once if they are
 * incomplete. It then picks the icon, and either shows the caller's title and message or picks
 * copy by disableType. For expired card or insufficient balance it adds a panel of further payment
 * options, whose rows depend on the stored nationality and goplus_activated values. Leaving by the
 * right button or by back posts "close" on the "transportation_rfid" event bus.
 */
package my.com.dorrevia.transportation.rfid.ui.order.payfail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.iap.ac.android.gradient.b1.c
import com.iap.ac.android.gradient.m1.b
import com.iap.ac.android.gradient.n1.a_2
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.ClientHolder
import my.com.dorrevia.common.aliservice.link.DeeplinkDispatcher
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.multilingual.MultilingualHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.ResourceUtil
import my.com.dorrevia.common.view.CommonPayFailActivity
import my.com.dorrevia.ewallet.event.LiveDataEventBus
import my.com.dorrevia.transportation.R

class RfidOrderPayFailActivity : CommonPayFailActivity() {

    companion object {

        const val EXTRA_DISABLE_TYPE = "disableType"
        const val EXTRA_TITLE = "title"
        const val EXTRA_MESSAGE = "message"
        private const val SINGAPORE_CODE = "SGP"
        /**
         * Both URLs are built once, when the companion is first used, by appending a fixed
         * fragment path to the h5 base URL from the build config.
         */
        private val ONBOARDING_URL = ClientHolder.getTngBuildConfig().h5BaseUrl + "s/mmf/mmf.html#/onboarding"
        private val CASH_IN_URL = ClientHolder.getTngBuildConfig().h5BaseUrl + "s/mmf/mmf.html#/cash-in"

        /**
         * The intent always carries all three extras, even when they are null, so
         * loadStateFromIntent's key check passes for intents built here. A null or empty
         * disableType still makes the screen finish.
         */
        fun getStartIntent(context: Context, disableType: String?, title: String? = null, message: String? = null): Intent {
            val intent = Intent(context, RfidOrderPayFailActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. This
            // assignment replaces all flags, so CLEAR_TOP is added only after it.
            if (context !is Activity) {// 如果context不是activity
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // If this screen is already in the task, the activities above it are cleared rather
            // than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_DISABLE_TYPE, disableType)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_MESSAGE, message)
            return intent
        }
    }

    /**
     * This is assigned only when the intent is non-null; otherwise loadStateFromIntent returns
     * true and initView finishes before it is read.
     */
    private lateinit var disableType: String
    /**
     * Parsed from stored text, with a missing or empty value giving 0. Only 6 and 7 change which
     * payment-option rows displaySetPPu shows.
     */
    private var goplusActivated: Int = 0
    private var title: String? = null
    private var message: String? = null
    private lateinit var nationality: String
    private lateinit var mobileNumber: String

    override fun clickLeftBtn() {
    }

    /**
     * The right button acts like back, so it also sends the "close" event.
     */
    override fun clickRightBtn() {
        onBackPressed()
    }

    override fun clickTNC() {
    }

    override fun clickFailInfo() {
    }


    override fun initView() {
        // A true result means the state is unusable, and returning here keeps the rest of setup
        // from reading disableType.
        if (loadStateFromIntent()) {
            finish()
            return
        }
        // Only "pending" gets the pending icon; every other value, including unknown ones, gets
        // the failed icon.
        if ("pending" == disableType) {
            ivFail.setBackgroundResource(R.drawable.common_icon_pay_pending)
        } else {
            ivFail.setBackgroundResource(R.drawable.common_icon_pay_failed)
        }
        // The caller's texts are used only when both are non-empty. If either is missing, both are
        // replaced by copy chosen from disableType, each with a bundled string resource as the
        // second argument.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            ftvFailTitle.text = title
            ftvFailMessage.text = message
        } else {
            when (disableType) {
                "riskReject" -> {
                    ftvFailTitle.text = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.title_riskerror", getString(R.string.common_payment_error_title_fail))
                    ftvFailMessage.text = MultilingualHelper.getCopyWritingString("base.security_risk.reject_softpin_noreduce", getString(R.string.common_payment_error_message_risk_reject))
                }
                "balanceInsufficient" -> {
                    ftvFailTitle.text = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.title_riskerror", getString(R.string.common_payment_error_title_fail))
                    ftvFailMessage.text = MultilingualHelper.getCopyWritingString("rfid.pay.result.faild.message_insufficientbalance", getString(R.string.common_payment_error_message_balance_insufficient_no_ppu))
                }
                "expiredCard" -> {
                    ftvFailTitle.text = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.title_riskerror", getString(R.string.common_payment_error_title_fail))
                    ftvFailMessage.text = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.message_invalidcard", getString(R.string.common_payment_error_message_expired_card))
                }
                "pending" -> {
                    ftvFailTitle.text = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.title_pending", getString(R.string.common_payment_error_title_pending))
                    ftvFailMessage.text = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.message_pending", getString(R.string.common_payment_error_message_pending))
                }
                else -> {
                    ftvFailTitle.text = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.title_riskerror", getString(R.string.common_payment_error_title_fail))
                    ftvFailMessage.text = MultilingualHelper.getCopyWritingString("billers.suggestion.payment.failed", getString(R.string.common_payment_error_message_system))
                }
            }
        }
        // Only these two types add the options panel. Expired card passes hasBalance false and
        // insufficient balance passes true; both leave goplus at its default of true.
        if ("expiredCard" == disableType) {
            displaySetPPu(false)
        } else if ("balanceInsufficient" == disableType) {
            displaySetPPu(true)
        }
        // Only the right button is shown, labelled as a close button.
        btnLeft.visibility = View.GONE
        btnRight.setText(MultilingualHelper.getCopyWritingString("drabelio.popup_button.quit", getString(R.string.common_ui_btn_close)))
    }

    override fun onBackPressed() {
        // The event is posted before super, so listeners on the channel get it while this activity
        // is still finishing.
        LiveDataEventBus.getInstance().with("transportation_rfid").setValue("close")
        super.onBackPressed()
    }

    private fun loadStateFromIntent(): Boolean {
        // Stored values are read before the intent check, so they are set even when the screen
        // then finishes.
        mobileNumber = StorageHelper.getString(this@RfidOrderPayFailActivity, "mobileNumber")
        nationality = StorageHelper.getString(this@RfidOrderPayFailActivity, "nationality")
        val goplusActivatedStr = StorageHelper.getString(this@RfidOrderPayFailActivity, "goplus_activated")
        // A stored value that is not an integer would make toInt throw here.
        goplusActivated =  if (goplusActivatedStr.isNullOrEmpty()) 0 else goplusActivatedStr.toInt()
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                val keySet = bundle.keySet()
                // If the extras exist but lack any of the three keys, the state is rejected. With
                // no extras bundle at all, the check is skipped and the empty disableType that
                // follows rejects it instead.
                if (keySet != null && !keySet.containsAll(arrayListOf(EXTRA_DISABLE_TYPE, EXTRA_TITLE, EXTRA_MESSAGE))) {
                    return true
                }
            }
            disableType = intent.getStringExtra(EXTRA_DISABLE_TYPE) ?: ""
            title = intent.getStringExtra(EXTRA_TITLE)
            message = intent.getStringExtra(EXTRA_MESSAGE)
            // For example, disableType "pending" gives false, so setup continues; a null extra
            // becomes "" and gives true.
            return disableType.isEmpty()
        }
        return true
    }

    /**
     * Inflates the options panel, fills in its texts, sets which rows show and adds it to
     * viewExtendFail. The click listeners are bound after the panel is added.
     */
    private fun displaySetPPu(hasBalance: Boolean, goplus: Boolean = true) {
        val setppuview = LayoutInflater.from(this).inflate(R.layout.common_item_pay_fail_setppu, null)
        val tvTitle = setppuview.findViewById(R.id.tpa_set_ppu_title) as TextView
        val tvReloadBalance = setppuview.findViewById(R.id.tv_failed_reload_balance) as TextView
        val llFailGoplus = setppuview.findViewById(R.id.ll_fail_goplus) as LinearLayout
        val tvFailGoplus = setppuview.findViewById(R.id.tv_fail_goplus) as FontTextView
        val tvFailGoplusNote = setppuview.findViewById(R.id.tv_fail_goplus_note) as FontTextView
        val line1 = setppuview.findViewById(R.id.line1) as View
        val llFailSetPPu = setppuview.findViewById(R.id.ll_fail_setppu) as LinearLayout
        val tvFailSetPPu = setppuview.findViewById(R.id.tv_fail_setppu) as FontTextView
        val line2 = setppuview.findViewById(R.id.line2) as View
        val llFailReload = setppuview.findViewById(R.id.ll_fail_reload) as LinearLayout
        // Captured now, so the click listener below uses the value of goplusActivated from when
        // the panel was built.
        val notSetMmf = goplusActivated == 6
        tvTitle.text = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.paymethod.title", ResourceUtil.getResourcesString(R.string.common_payment_fail_setppu_please_select_another_option_to_pay))
        tvReloadBalance.text = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.paymethod.reloadbalance", ResourceUtil.getResourcesString(R.string.common_payment_fail_setppu_guidance_reload))
        // An "SGP" nationality, in any letter case, hides the goplus row and its divider, whatever
        // goplusActivated holds.
        if (SINGAPORE_CODE.equals(nationality, ignoreCase = true)) {
            llFailGoplus.visibility = View.GONE
            line1.visibility = View.GONE
        } else {
            // 6 shows the row without its note and 7 shows it with the note. Any other value, such
            // as the default 0, hides the row.
            if (goplusActivated == 6) {
                val goplusText = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.paymethod.reloadmmf", ResourceUtil.getResourcesString(R.string.common_payment_fail_setppu_reload_goplus))
                tvFailGoplus.text = goplusText
                llFailGoplus.visibility = View.VISIBLE
                line1.visibility = View.VISIBLE
                tvFailGoplusNote.visibility = View.GONE
            } else if (goplusActivated == 7) {
                val goplusText = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.paymethod.upgrademmf", ResourceUtil.getResourcesString(R.string.common_payment_fail_setppu_upgrade_goplus))
                tvFailGoplus.text = goplusText
                llFailGoplus.visibility = View.VISIBLE
                line1.visibility = View.VISIBLE
                tvFailGoplusNote.visibility = View.VISIBLE
            } else {
                llFailGoplus.visibility = View.GONE
                line1.visibility = View.GONE
            }
        }
        // With goplus true, as in both calls from initView, the set-PPU row and line2 stay hidden.
        // The hasBalance text choice below applies only when goplus is false.
        if (goplus) {
            llFailSetPPu.visibility = View.GONE
            line2.visibility = View.GONE
        } else {
            var str: String
            if (hasBalance) {
                str = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.paymethod.setppu", ResourceUtil.getResourcesString(R.string.common_payment_fail_setppu_guidance_setppu));
            } else {
                str = MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.paymethod.resetppucard", ResourceUtil.getResourcesString(R.string.common_payment_fail_setppu_guidance_resetppu));
            }
            tvFailSetPPu.text = str
            llFailSetPPu.visibility = View.VISIBLE
            line2.visibility = View.VISIBLE
        }
        // Each call adds a new panel, and initView makes at most one call per run.
        viewExtendFail.addView(setppuview)
        llFailGoplus.setOnClickListener {
            // When goplusActivated was 6, the row opens the cash-in page unless the contingency
            // switch is on, in which case a dialog is shown instead. Any other value opens the
            // onboarding page.
            if (notSetMmf) {
                val mmfTimeSwitch = c.getMmfContingencyTimeSwitch()
                if (mmfTimeSwitch) {
                    showContingencyDialog()
                } else {
                    WebViewMicroApp.splicingContainerParameters(this@RfidOrderPayFailActivity, CASH_IN_URL)
                }
            } else {
                WebViewMicroApp.splicingContainerParameters(this@RfidOrderPayFailActivity, ONBOARDING_URL)
            }
        }
        llFailSetPPu.setOnClickListener {
            a_2.jumpPPUEntance(this@RfidOrderPayFailActivity, "set-ppu", "SMEPayResult")
        }
        llFailReload.setOnClickListener {
            // The reload row is always visible and dispatches a fixed in-app deep link.
            DeeplinkDispatcher.Dispatcher.dispatchURI(this@RfidOrderPayFailActivity, "tngdwallet://client/dl/reload")
        }
    }

    private fun showContingencyDialog() {
        // The dialog is not shown once the activity is finishing, since the window it would attach
        // to is going away.
        if (isFinishing) {
            return
        }

        // The last argument is null, and the dialog has a single OK button.
        b.a.show(this@RfidOrderPayFailActivity,
                MultilingualHelper.getCopyWritingString("tpa_ppu_.pay_result.mmfdialog.title", getString(R.string.common_goplus_contigency_title)),
                MultilingualHelper.getCopyWritingString("dashboard.current.errormgs", getString(R.string.common_goplus_contigency_message)),
                MultilingualHelper.getCopyWritingString("ar_setting.bank_card.alert.button.ok", getString(R.string.common_btn_ok)),
                null)
    }


}
