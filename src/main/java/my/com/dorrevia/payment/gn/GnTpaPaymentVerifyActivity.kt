/*
 * Runs one PIN check through VerifyPinPresenter and turns its answer into the next step. onCreate
 * reads the purpose, which picks both the presenter's verify purpose and whether the open flow
 * applies. onPinEntered picks the business number and starts the check. The presenter answers
 * through onVerifyPinSuccess, with a JSON status, or onVerifyPinError. Wrong-PIN and suspended
 * answers show a WrongDialog; the suspended one leads on to the shared CallClickDialog or to the
 * login. Every dialog is shown through showOnce, and both dialog references are dismissed in
 * onDestroy.
 */
package my.com.dorrevia.payment.gn

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import com.alipay.iap.android.f2fpay.components.defaults.DefaultOpenComponent
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.PinCodeView

import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.navigateToCallIntent
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.tpa.f2f.F2FOpenEnvUtils
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.gn.event.GNPinRiskEvent
import my.com.dorrevia.payment.gn.view.CallClickDialog
import my.com.dorrevia.payment.gn.view.WrongDialog
import my.com.dorrevia.payment.tpa.payFail.GNFailureActivity
import my.com.dorrevia.payment.tpa.utils.closeConsolidatePay
import my.com.dorrevia.payment.tpa.utils.tpaFailureHandler
import my.com.dorrevia.user.ILoginNavigator

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * PIN screen of a GN (Alipay+) payment. The purpose "verifyPin" runs the F2F open flow: the PIN's
 * token and the session's business number go to the F2FOpenEnvUtils session callback as a
 * switch-on request. Any other purpose reports the result as a GN GNPinRiskEvent and, on success,
 * closes. Opened from the local B-scan-C page, the PIN check is tracked as such.
 */
class GnTpaPaymentVerifyActivity : BaseActivity(), VerifyPinMvp, View.OnClickListener {

    companion object {
        /**
         * The extra's key is the same string as the purpose value that selects the open flow in
         * isOpenFlow. The two roles are separate.
         */
        private const val EXTRA_PURPOSE = "verifyPin"
        private const val EXTRA_FROM_LOCAL_BSCANC = "isFromLocalBscanCpage"

        /**
         * JvmOverloads also gives Java callers a two-argument form in which isFromLocalBscanCpage
         * is false.
         */
        @JvmStatic
        @JvmOverloads
        fun startGnVerifyActivity(context: Context, purpose: String?, isFromLocalBscanCpage: Boolean = false) {
            val intent = Intent(context, GnTpaPaymentVerifyActivity::class.java)
            // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A null purpose is accepted and leads away from the open flow.
            intent.putExtra(EXTRA_PURPOSE, purpose)
            intent.putExtra(EXTRA_FROM_LOCAL_BSCANC, isFromLocalBscanCpage)
            context.startActivity(intent)
        }
    }

    private lateinit var pinCodeView: PinCodeView
    private lateinit var presenter: VerifyPinPresenter<VerifyPinMvp>
    /**
     * Built once in onCreate and reused by every showCallDialog call.
     */
    private var callDialog: CallClickDialog? = null
    /**
     * Replaced on each showWrongDialog call, so listeners and onDestroy dismiss the latest dialog.
     */
    private var wrongDialog: WrongDialog? = null
    /**
     * Set only in the open flow, by onPinEntered; switchOn reads it.
     */
    private var session: F2FOpenEnvUtils.F2fSession? = null
    /**
     * Replaced in onCreate by the extra, which may be null.
     */
    private var purpose: String? = ""
    private var accountId: String = ""
    /** Set by an "AE" (suspended) answer and cleared by a wrong PIN; only the suspended dialog offers contact. */
    private var wrongDialogContact = ""

    /**
     * TextUtils.equals accepts null, so a missing purpose gives false.
     */
    private val isOpenFlow: Boolean
        get() = TextUtils.equals(purpose, "verifyPin")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tpa_payment_verify)
        // The light status bar flag needs API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        purpose = intent?.getStringExtra(EXTRA_PURPOSE)
        // Read once; every PIN check in this screen uses this account id.
        accountId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
        findViewById<FontTextView>(R.id.titleContent).text = ""
        findViewById<View>(R.id.titleBack).setOnClickListener(this)
        callDialog = CallClickDialog(this)
        TNGLanguageStoreManager.setStrInMultilingual("tpa_ppu_.verify_title",
            ResourceHelper.getString2(R.string.tpa_verify_title), findViewById(R.id.tpa_verify_title))
        TNGLanguageStoreManager.setStrInMultilingual("tpa_ppu_.verify_message",
            ResourceHelper.getString2(R.string.tpa_verify_hint), findViewById(R.id.tpa_verify_message))
        // The open flow checks with "VERIFY_PURPOSE_CHECK_OPEN"; any other purpose uses the
        // risk-consult purpose. A missing local B-scan-C flag counts as false.
        presenter = VerifyPinPresenter(this, CashierPaymentType.GN_TPA,
            if (isOpenFlow) "VERIFY_PURPOSE_CHECK_OPEN" else "VERIFY_PURPOSE_CASHIER_MAIN_CONSULT_RISK",
            intent?.getBooleanExtra(EXTRA_FROM_LOCAL_BSCANC, false) ?: false)
        pinCodeView = findViewById(R.id.passWordLayout)
        pinCodeView.setSecurePinCode(true)
        pinCodeView.setCallback(object : PinCodeView.Callback {
            // A complete PIN starts the check; the response callback is not used.
            override fun onPinCodeInputFinished(pin: String) = onPinEntered(pin)
            override fun onPinCodeResponse(response: String) {}
        })
        updateTopMarginDisplayCutout(findViewById(R.id.title_menu_view), false)
    }

    /** Outside the open flow the purpose itself is sent where the open flow sends the business number. */
    private fun onPinEntered(pin: String) {
        // Example: purpose "X" outside the open flow sends "X" as the business number.
        var businessNo = purpose.orEmpty()
        if (isOpenFlow) {
            // Without a pending session there is nothing to open: the screen closes unverified.
            session = F2FOpenEnvUtils.getSession() ?: run { finish(); return }
            // The session was assigned a non-null value on the line above.
            businessNo = session!!.businessNo
        }
        // Loading shows before the call; each presenter callback hides it again.
        showLoading()
        presenter.verifyPin(accountId, pin, businessNo)
    }

    override fun onVerifyPinSuccess(result: String?) {
        // A result arriving after the screen started finishing is dropped.
        if (isFinishing) {
            return
        }
        hideLoading()
        val json = JSONObject(result ?: "")
        // optString gives "" for a missing key, so a result without statusCode matches no branch.
        val code = json.optString("statusCode")
        val tokenId = json.optString("tokenId")
        val message = json.optString("message")
        // "00" is success, "22" a wrong PIN, "AE" a suspended account; other codes change nothing.
        when (code) {
            "00" -> if (isOpenFlow) {
                // The screen stays open here; switchOn hands the request to the session callback.
                switchOn(tokenId)
            } else {
                // The first flag marks success; the screen closes only in this branch.
                EventBus.getDefault().post(GNPinRiskEvent(true, tokenId, true))
                finish()
            }
            "22" -> {
                if (isOpenFlow) {
                    // A wrong PIN in the open flow is reported through the notifier with empty
                    // strings, not through EventBus.
                    PinVerifyResultNotifier().notifyResult(false, "", "")
                } else {
                    EventBus.getDefault().post(GNPinRiskEvent(false, tokenId, true))
                }
                // The server's message is the dialog body, and the PIN view is marked as in error.
                showWrongDialog(true, message)
                pinCodeView.setShowError(true)
            }
            "AE" -> {
                // A suspended account posts no event and notifies nothing; it shows only the
                // dialog.
                showWrongDialog(false, message)
                pinCodeView.setShowError(true)
            }
        }
    }

    /** Hands the switch-on request with the PIN's token and the business number to the session. */
    private fun switchOn(tokenId: String) {
        // This local copy shadows the field; without a session no request is sent.
        val session = session ?: return
        val request = DefaultOpenComponent.buildPasswordSwitchOnRequest(
            applicationContext, "", session.checkOpenResult?.publicKey)
        request.extParams = hashMapOf("tokenId" to tokenId, "businessNo" to session.businessNo)
        // The callback now owns the outcome; this screen does not finish here.
        session.callback.onVerifyCallback(request)
    }

    /** A transport error ends on the GN failure page with the system error, in the current language. */
    override fun onVerifyPinError(result: String?) {
        hideLoading()
        // Runs first, so systemError is read after the language refresh.
        CommonResultsDataProcessing.refreshLanguage()
        GNFailureActivity.paymentFailure(this, tpaFailureHandler(CommonResultsDataProcessing.systemError))
        finish()
    }

    override fun onSuccess(pinVerifyResult: PinVerifyResult) {}

    override fun onError(errorString: String?) {
        // A null or empty error shows no toast.
        if (!TextUtils.isEmpty(errorString)) {
            Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading(showLoading: Boolean) {}

    override fun showLoading(loadingTips: String) {}

    /**
     * A wrong PIN offers another try; a suspended account offers to leave (to the login) or to
     * call customer service.
     */
    private fun showWrongDialog(isWrongPin: Boolean, body: String) {
        val title: String
        val ok: String
        if (isWrongPin) {
            title = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.verify_faile.daolog_title_wrongpin", "Wrong Pin!")
            ok = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.verify_faile.daolog_btnok", ResourceHelper.getString2(R.string.ok))
            // An empty contact chooses the single-button dialog below.
            wrongDialogContact = ""
        } else {
            title = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.verify_faile.daolog_title_accountsuspend", "Account Suspended!")
            ok = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.verify_faile.daolog_btncancle", ResourceHelper.getString2(R.string.cancel))
            // A suspended account gets a cancel label and a contact button; both lead away from
            // the PIN screen.
            wrongDialogContact = TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.verify_faile.daolog_btncontact", "CONTACT")
        }
        val dialog = if (TextUtils.isEmpty(wrongDialogContact)) {
            WrongDialog(this, title, body, ok).apply {
                setonOKClickListener(object : WrongDialog.OnOKClickListener {
                    override fun onOKClick() {
                        dismissDialog(wrongDialog)
                        // Clears the entered digits so the user can try again.
                        pinCodeView.resetPin()
                    }
                })
            }
        } else {
            WrongDialog(this, title, body, ok, wrongDialogContact).apply {
                setonOKClickListener(object : WrongDialog.OnOKClickListener {
                    // Cancel on a suspended account goes to the login and closes this screen.
                    override fun onOKClick() = navigateToLogin()
                })
                setonContactListener(object : WrongDialog.OnContactListener {
                    override fun onContact() {
                        dismissDialog(wrongDialog)
                        pinCodeView.resetPin()
                        // The PIN is cleared before the call dialog opens.
                        showCallDialog()
                    }
                })
            }
        }
        // Kept so the button listeners and onDestroy can dismiss it.
        wrongDialog = dialog
        showOnce(dialog)
    }

    private fun showCallDialog() {
        // Null only before onCreate has run.
        val dialog = callDialog ?: return
        dialog.setonCancelListener(object : CallClickDialog.OnCancelListener {
            override fun onCancel() {
                dismissDialog(dialog)
                // Cancelling the call also ends at the login.
                navigateToLogin()
            }
        })
        dialog.setonDialListener(object : CallClickDialog.OnDialListener {
            // Dials the customer service number from the common resources.
            override fun onDial() = navigateToCallIntent(
                this@GnTpaPaymentVerifyActivity, getString(my.com.dorrevia.common.R.string.new_service_dialog_phone))
        })
        showOnce(dialog)
    }

    private fun navigateToLogin() {
        // The login screen opens and this screen finishes behind it.
        Hummingbird.provide(ILoginNavigator::class.java).navigateToLogin(this, true)
        finish()
    }

    private fun dismissDialog(dialog: Dialog?) {
        // A null or already hidden dialog is left alone.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun showOnce(dialog: Dialog) {
        // Skips showing while the activity is finishing.
        if (isFinishing) return
        // If this same dialog is already up, it is dismissed before being shown again.
        dismissDialog(dialog)
        dialog.show()
    }

    /** Back (title or key) leaves the GN payment too, not just this screen. */
    private fun closePayment() {
        // Finishes the GN payment screen by name, then the consolidated pay screens, then this
        // one.
        ActivityStackManager.getInstance().finishActivity("GnTpaPaymentActivity")
        closeConsolidatePay()
        finish()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.titleBack) {
            closePayment()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key takes the same path as the title's back button.
            closePayment()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed so none stays attached to the destroyed window.
        dismissDialog(callDialog)
        dismissDialog(wrongDialog)
    }
}
