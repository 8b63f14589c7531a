/*
 * Shows a failed or pending transaction screen on top of CommonPayFailActivity. Callers launch it
 * with the Intent from getStartIntent. initView then loads stored nationality and GoPlus state and
 * checks the extras, finishing at once if they are invalid. Otherwise it fills the title, message,
 * buttons and TnC link from TxnFailViewModel. When the view model calls back, displaySetPPu adds a
 * banner whose rows lead to reload, GoPlus cash-in or onboarding, and quick-payment setup.
 * Subclasses adjust validation, the payment check and lifecycle wiring through the open methods.
 */
package my.com.dorrevia.transportation.common.ui.txn.fail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.mmfContingencyTimeSwitch
import my.com.dorrevia.common.aliservice.amcs.tncUrl
import my.com.dorrevia.common.constants.MMFConfigUtils
import my.com.dorrevia.common.databinding.CommonItemPayFailSetppuBinding
import my.com.dorrevia.common.dialogs.GoplusContingencyDialog
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.CommonPayFailActivity
import my.com.dorrevia.ewallet.h5.PPUEnterHelper

open class TxnFailActivity : CommonPayFailActivity() {
    companion object {
        const val EXTRA_DISABLE_TYPE: String = "disableType"
        const val EXTRA_TITLE: String = "title"
        const val EXTRA_MESSAGE: String = "message"
        private val URL_HOME_MMF_ON_BOARDING = ClientHelper.getTngBuildConfig().baseUrl + "s/mmf/mmf.html#/onboarding"
        private val URL_HOME_MMF_CASH_IN = ClientHelper.getTngBuildConfig().baseUrl + "s/mmf/mmf.html#/cash-in"

        /**
         * All three extras are always put, even when null, so intents built here pass the key
         * check in validateInitExtra, and only disableType decides whether the screen stays.
         */
        fun getStartIntent(
            context: Context,
            disableType: String?,
            title: String? = null,
            message: String? = null
        ): Intent {
            val starter =
                Intent(context, TxnFailActivity::class.java)
            // A non-Activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK here.
            if (context !is Activity) {
                starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // addFlags keeps the flag set just above, where assigning flags would overwrite it.
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            starter.putExtra(EXTRA_DISABLE_TYPE, disableType)
            starter.putExtra(EXTRA_TITLE, title)
            starter.putExtra(EXTRA_MESSAGE, message)
            return starter
        }
    }

    protected var disableType: String? = null
    protected var title: String? = null
    protected var message: String? = null
    private val vm by viewModels<TxnFailViewModel>()

    /**
     * Assigned in initExtra; reading it before initView has run throws, because it is lateinit.
     */
    protected lateinit var nationality: String
    /**
     * Parsed from the stored goplus_activated string, with 0 when nothing is stored; displaySetPPu
     * treats only 6 as activated.
     */
    protected var goPlusActivated: Int = 0
    protected val tcUrl: String = tncUrl

    /**
     * noPpu defaults to true, so the one-argument call in initView hides the quick-payment row and
     * its divider line2.
     */
    private fun displaySetPPu(setupOrReset: Boolean, noPpu: Boolean = true) {
        val binding = CommonItemPayFailSetppuBinding.inflate(layoutInflater)
        val isGoPlusActivated = goPlusActivated == 6
        val bannerDetail = vm.displaySetPpu(setupOrReset, goPlusActivated, nationality)

        binding.tpaSetPpuTitle.text = bannerDetail.title
        binding.tvFailedReloadBalance.text = bannerDetail.reloadItemTitle
        binding.tvFailGoplus.text = bannerDetail.goPlusItemTitle
        binding.tvFailSetppu.text = bannerDetail.quickPaymentItemTitle

        binding.llFailGoplus.visibility = if (bannerDetail.isGoPlusOptionHidden) View.GONE else View.VISIBLE
        binding.line1.visibility = if (bannerDetail.isGoPlusOptionHidden) View.GONE else View.VISIBLE

        binding.tvFailGoplusNote.visibility = if (bannerDetail.isGoPlusNoteVisible) View.VISIBLE else View.GONE
        binding.llFailSetppu.visibility = if (noPpu) View.GONE else View.VISIBLE
        binding.line2.visibility = if (noPpu) View.GONE else View.VISIBLE
        viewExtendFail.addView(binding.root)
        binding.llFailGoplus.setOnClickListener {
            // For example, with goPlusActivated 6 this row opens cash-in, or the contingency
            // dialog while mmfContingencyTimeSwitch is on; with 0 or any other value it opens
            // onboarding.
            if (isGoPlusActivated) { //goplus cash-in
                if (mmfContingencyTimeSwitch) {
                    showGoPlusContingencyDialog()
                } else {
                    openWebView(this, MMFConfigUtils.getMMFCashInUrl())
                }
            } else { // goplus activation
                openWebView(this, MMFConfigUtils.getMMFOnBoardingUrl())
            }
        }

        //set ppu
        binding.llFailSetppu.setOnClickListener {
            PPUEnterHelper.openBindCardPage(this@TxnFailActivity, "set-ppu", "SMEPayResult")
        }

        //reload balance
        binding.llFailReload.setOnClickListener {
            URIDispatcherImp.dispatchURI(this@TxnFailActivity, "tngdwallet://client/dl/reload")
        }
    }

    /**
     * Loads stored user state, then returns the result of validateInitExtra, where true means the
     * screen must close.
     */
    private fun initExtra(): Boolean {
        nationality = KeyValueStore.getString(this@TxnFailActivity, "nationality")
        val goPlusActivatedStr = KeyValueStore.getString(this@TxnFailActivity, "goplus_activated")
        goPlusActivated =
            if (TextUtils.isEmpty(goPlusActivatedStr)) 0 else goPlusActivatedStr!!.toInt()
        return validateInitExtra()
    }

    protected open fun initLifecycleObserver() {
        vm.lifecycleObserver { lifecycle.addObserver(it) }
    }

    override fun initView() {
        // This runs first because it fills disableType, title and message, which every later step
        // reads.
        if (initExtra()) {
            finish()
            return
        }
        initLifecycleObserver()
        // Only the exact value pending gets the pending icon; any other type, including null,
        // shows the failed icon.
        if (disableType == "pending") {
            ivFail.setBackgroundResource(R.drawable.common_icon_pay_pending)
        } else {
            ivFail.setBackgroundResource(R.drawable.common_icon_pay_failed)
        }
        // The destructured title and message shadow the fields; they hold the view model's
        // resolved texts, not the raw extras.
        vm.getErrorTitleMessage(disableType, title, message).let { (title, message, rightBtnText) ->
            ftvFailTitle.text = title
            ftvFailMessage.text = message
            vm.showPpu(disableType) {
                displaySetPPu(it)
            }
            btnLeft.visibility = View.GONE
            btnRight.text = rightBtnText
        }

        btnTNC.text = vm.getBtnTncI18n()
        // isPaymentTxn is passed as a reference, so subclasses that override it change whether the
        // TnC button shows.
        btnTNC.visibility =
            if (vm.isShowTnc(this::isPaymentTxn, disableType)
            ) View.VISIBLE else View.GONE
    }

    private fun showGoPlusContingencyDialog() {
        // Skips the dialog once the activity is finishing, since showing a dialog on a closing
        // window can throw.
        if (isFinishing) {
            return
        }
        GoplusContingencyDialog.show(
            this,
            vm.getGoPlusContingencyTitleI18n(),
            vm.getGoPlusContingencyMessageI18n(),
            vm.getBtnOkI18n(),
            null
        )
    }

    override fun clickFailInfo() {
        LogUtils.i("clickFailInfo")
    }

    override fun clickLeftBtn() {
        LogUtils.i("clickLeftBtn")
    }

    /**
     * Going through the back dispatcher lets any registered back callbacks run before the screen
     * leaves.
     */
    override fun clickRightBtn() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun clickTNC() {
        openWebView(this, tcUrl)
    }

    /**
     * Returns false here; subclasses override it, and the result feeds vm.isShowTnc.
     */
    protected open fun isPaymentTxn(): Boolean {
        return false
    }

    protected fun openWebView(activity: Activity?, url: String) {
        WebViewMicroApp.start(activity, url)
    }

    /**
     * Returns true (close the screen) when there is no intent, when the extras lack any of the
     * three keys, or when disableType is null or empty. If the extras are absent, the key check is
     * skipped, but disableType is then null, so the result is still true.
     */
    protected open fun validateInitExtra(): Boolean {
        if (intent != null) {
            val keySet = intent.extras?.keySet()
            if (keySet != null && !keySet.containsAll(
                    ArrayList(
                        listOf(EXTRA_DISABLE_TYPE, EXTRA_TITLE, EXTRA_MESSAGE)
                    )
                )
            ) {
                return true
            }

            // The fields are filled only after the key check passes, so a rejected intent leaves
            // them null.
            disableType = intent.getStringExtra(EXTRA_DISABLE_TYPE)
            title = intent.getStringExtra(EXTRA_TITLE)
            message = intent.getStringExtra(EXTRA_MESSAGE)

            if (!disableType.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }
}
