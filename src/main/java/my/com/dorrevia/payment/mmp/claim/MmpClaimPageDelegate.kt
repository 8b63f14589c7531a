/*
 * Runs a claim flow on top of a host activity. It reads a request from the launching intent,
 * checks it against config, then walks three activity-scoped view models in turn: pre-claim, then
 * claim, then claim result. An eligible pre-claim shows a sealed dialog. Its button starts the
 * claim query, and a successful claim triggers the result query keyed by the participant id. A
 * successful result shows an unsealed dialog, while errors open error dialogs instead. The loading
 * indicator shown at the button press stays up until the claim observer fails or the result
 * observer fires.
 */
package my.com.dorrevia.payment.mmp.claim

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.viewModels
import com.torlador.uikitsdk.view.FontTextView
import es.dmoral.toasty.Toasty
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.funding.mmp.IMmpNavigator
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PreClaimInfoRequest
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.payment.mmp.MmpPaymentErrorCode
import my.com.dorrevia.payment.mmp.MmpPaymentErrorDialogFactory
import my.com.dorrevia.payment.mmp.claim.amcs.MmpClaimAmcsCenter
import my.com.dorrevia.payment.mmp.claim.amcs.MmpConfigAmcs
import my.com.dorrevia.payment.mmp.claim.i18n.MmpClaimI18n
import my.com.dorrevia.payment.mmp.claim.tracker.MmpClaimSpmTracker
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimResultViewModel
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModel
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimState
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModel

/**
 * Owns no lifecycle of its own; all observers and dialogs are bound to mActivity, and init must be
 * called to start anything.
 */
class MmpClaimPageDelegate(private val mActivity: BaseActivity) {
    /**
     * Resolved lazily through the activity's ViewModelProvider, so these instances are shared with
     * anything else in the activity asking for the same classes.
     */
    private val preClaimViewModel: MmpPreClaimViewModel by mActivity.viewModels()

    private val claimViewModel: MmpClaimViewModel by mActivity.viewModels()

    private val claimResultViewModel: MmpClaimResultViewModel by mActivity.viewModels()

    private val tracker = MmpClaimSpmTracker(mActivity)

    /**
     * Stays null when the extra is absent or has another type; queryPreClaim then does nothing,
     * because isQrTypeSupported returns false.
     */
    private var preClaimRequest: PreClaimInfoRequest? = null

    /**
     * An ineligible state shows nothing and ends the flow here.
     */
    private fun checkAndShowPreClaimDialog(preClaimState: MmpPreClaimState) {
        if (preClaimState.eligibleForMmp) {
            showMmpSealedDialog(preClaimState.merchantName)
        }
    }
    /**
     * Kept on the delegate rather than in the listener, so the count survives between key events
     * of the dialog.
     */
    var backPressCount = 0
    private fun generateMmpSealedDialog(merchantName: String?): Dialog {
        val dialog = Dialog(mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.payment_layout_mmp_sealed)
        // Non-cancelable, so default back handling will not close it; the key listener below
        // decides instead.
        dialog.setCancelable(false)

        // The first back press only shows a hint; the next one closes the dialog
        dialog.setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                // Trace: first back press with count 0 shows the toast and sets count to 1; the
                // next press takes the else branch and dismisses.
                if (backPressCount == 0) {
                    Toasty.normal(
                        mActivity,
                        MmpClaimI18n.claimMmpBackPress,
                        null,
                        Toast.LENGTH_SHORT,
                        false
                    ).show()

                    backPressCount++
                } else {
                    dialogInterface.dismiss()
                }
                // Consuming only ACTION_DOWN of back; ACTION_UP and other keys return false and
                // fall to default handling, which cannot dismiss a non-cancelable dialog.
                return@setOnKeyListener true
            }
            false
        }
        // window can be null, hence the safe calls.
        val dialogWindow = dialog.window
        dialogWindow?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        //设置背景
        dialogWindow?.setBackgroundDrawableResource(R.drawable.payment_mmp_claim_bg)
        // These ids must exist in the inflated layout, or the text assignments below throw.
        val greetings = dialog.findViewById<FontTextView>(R.id.tv_greetings)
        val from = dialog.findViewById<FontTextView>(R.id.tv_from)
        val senderName = dialog.findViewById<FontTextView>(R.id.tv_sender_name)
        val openNowBtn = dialog.findViewById<CommentBottomButton>(R.id.btn_open_now)
        greetings.text = MmpClaimI18n.claimMmpTitle
        from.text = MmpClaimI18n.claimMmpFrom
        senderName.text = merchantName
        openNowBtn.text = MmpClaimI18n.claimMmpCta
        // Dismiss first, then show loading that only the claim or result observer will hide, then
        // send the request read from the intent.
        openNowBtn.setOnClickListener {
            dialog.dismiss()
            mActivity.showLoading()
            claimViewModel.queryMmpClaim(preClaimRequest)
            tracker.trackOpenNow()
        }
        return dialog
    }

    /**
     * Every value is nullable and written to its view unformatted; the currency label comes
     * separately from a string resource.
     */
    private fun generateMmpUnsealedDialog(
        merchantName: String?,
        wish: String?,
        amount: String?,
        activityId: String?,
        senderUserId: String?
    ): Dialog {
        val dialog = Dialog(mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.payment_layout_mmp_unsealed)
        val dialogWindow = dialog.window
        dialogWindow?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        //设置背景
        dialogWindow?.setBackgroundDrawableResource(R.drawable.payment_mmp_claim_bg)
        val amountText = dialog.findViewById<FontTextView>(R.id.tv_amount)
        val bestWishText = dialog.findViewById<FontTextView>(R.id.tv_best_wish)
        val from = dialog.findViewById<FontTextView>(R.id.tv_from)
        val ccyText = dialog.findViewById<FontTextView>(R.id.tv_ccy)
        val senderNameText = dialog.findViewById<FontTextView>(R.id.tv_sender_name)
        val viewLeaderboard = dialog.findViewById<FontTextView>(R.id.tv_close)
        val viewDetailsBtn = dialog.findViewById<CommentBottomButton>(R.id.btn_view_details)
        amountText.text = amount
        bestWishText.text = wish
        from.text = MmpClaimI18n.claimMmpFrom
        ccyText.text = mActivity.getString(my.com.dorrevia.common.R.string.rm)
        senderNameText.text = merchantName
        viewLeaderboard.text = MmpClaimI18n.claimMmpLeaderboardCta
        viewDetailsBtn.text = MmpClaimI18n.claimMmpDoneCta

        viewDetailsBtn.setOnClickListener {
            dialog.dismiss()
            tracker.trackDone()
        }

        viewLeaderboard.setOnClickListener {
            dialog.dismiss()
            // activityId and senderUserId are forwarded unchanged, possibly null, to whichever
            // navigator the provider returns.
            provider(IMmpNavigator::class.java).navigateToMpLeaderBoard(
                mActivity,
                activityId,
                senderUserId
            )
            tracker.trackViewLeaderboard()
        }
        return dialog
    }

    /**
     * Example: "1002" becomes the MMP_HIGH_DEMAND code string, and null becomes "fail". The
     * secondary action below still tests the original errorCode, not the remapped one.
     */
    private fun handleClaimError(errorCode: String?) {
        val tmpErrorCode = if(errorCode == "1002") MmpPaymentErrorCode.MMP_HIGH_DEMAND.errorCodeStr else errorCode
        MmpPaymentErrorDialogFactory().showErrorDialog(tmpErrorCode ?: "fail",mActivity, true, secondaryCtaAction = {
            if(errorCode == MmpPaymentErrorCode.MMP_UNABLE_PROCEED.errorCodeStr){
                WebViewMicroApp.splicingContainerTitleColorParameters(
                    mActivity,
                    "https://www.ewallet.example/terms-conditions/terms-and-conditions-redeem-cashback-packet/"
                )
            } else {
                // Retrying shows loading again; the claim observer hides it when the next claim
                // state arrives.
                mActivity.showLoading()
                claimViewModel.queryMmpClaim()
            }
        } )
    }

    private fun handleClaimResultError(errorCode: String?) {
        // Example: "-7000" is in the list and shows the pending dialog; null is never in it, so it
        // falls to the else branch as "fail".
        if (CLAIM_RESULT_PENDING_ERROR_PAGE.contains(errorCode)) {
            MmpPaymentErrorDialogFactory().showErrorDialog(MmpPaymentErrorCode.MMP_REQUEST_PENDING,true, mActivity)
        } else {
            MmpPaymentErrorDialogFactory().showErrorDialog(errorCode ?: "fail",mActivity, true)
        }
    }

    private fun initIntent() {
        val intent = mActivity.intent
        // API 33 and above uses the typed overload; older versions use the untyped call and keep
        // the value only if it is a PreClaimInfoRequest.
        preClaimRequest = if (isAtLeastTiramisu()) {
            intent.getSerializableExtra("claimInfo", PreClaimInfoRequest::class.java)
        } else {
            intent.getSerializableExtra("claimInfo")
                ?.takeIf { it is PreClaimInfoRequest } as PreClaimInfoRequest?
        }
    }

    private fun isNotPaymentError(): Boolean {
        // A null request passes a null code; the config check decides what that means.
        val errorCode = preClaimRequest?.errorCode
        return MmpConfigAmcs.isSupportedErrorCode(errorCode)
    }

    /**
     * False when the request or its scanType is null; otherwise the config decides.
     */
    private fun isQrTypeSupported(): Boolean {
        val request = preClaimRequest
        return if (request != null) {
            val scanType = request.scanType
            if (scanType != null) MmpConfigAmcs.isSupportedBizType(scanType) else false
        } else false
    }

    private fun queryPreClaim() {
        // All three checks must pass, and they short-circuit left to right, so config is consulted
        // only for a supported scan type.
        if (isQrTypeSupported() && (MmpClaimAmcsCenter.isMmpClaimEnabled()) && isNotPaymentError()) {
            preClaimViewModel.preClaimRequest = preClaimRequest
            preClaimViewModel.queryPreClaim()
        }
    }

    /**
     * Chains the three stages: each observer's success path starts the next query, and the error
     * paths end the flow.
     */
    private fun setupObserver() {
        preClaimViewModel.preClaimLiveData.observe(mActivity) {
            checkAndShowPreClaimDialog(it)
        }
        claimViewModel.claimLiveData.observe(mActivity) {
            // A null or blank errorCode counts as success; loading stays visible while the result
            // query runs.
            if (it.errorCode.isNullOrBlank()) {
                claimResultViewModel.queryMmpClaimResult(it.activityParticipantId)
            } else {
                mActivity.hideLoading()
                handleClaimError(it.errorCode)
            }
        }
        // Loading is hidden before branching, so both outcomes leave it cleared.
        claimResultViewModel.claimResultLiveData.observe(mActivity) { claimResultState ->
            mActivity.hideLoading()
            if (claimResultState.errorCode.isNullOrBlank()) {
                generateMmpUnsealedDialog(
                    claimResultState.merchantName,
                    claimResultState.wish,
                    claimResultState.amount,
                    claimResultState.activityId,
                    claimResultState.senderUserId
                ).show()
                tracker.trackClaimResultExpose()
            } else {
                handleClaimResultError(claimResultState.errorCode)
            }
        }
    }

    private fun showMmpSealedDialog(merchantName: String?) {
        generateMmpSealedDialog(merchantName).show()
        tracker.trackPreClaimExpose()
    }

    /**
     * Order matters: the intent must be read before queryPreClaim checks preClaimRequest, and
     * observers must be in place before results can arrive.
     */
    fun init() {
        initIntent()
        setupObserver()
        queryPreClaim()

    }
}

const val CODE_4001 = "4001"
const val CODE_ME001110 = "ME001110"
/**
 * Both retry codes also appear in the pending list below.
 */
val DEFAULT_RETRY_ERROR_LIST: List<String> = listOf(CODE_4001, CODE_ME001110)
/**
 * Read by handleClaimResultError; "1002" here applies to result errors, separate from its
 * remapping in handleClaimError.
 */
val CLAIM_RESULT_PENDING_ERROR_PAGE: ArrayList<String> = arrayListOf("-2000", "-7000", "1002", "claim_result_pending", CODE_4001, CODE_ME001110)

/**
 * Same key that initIntent reads as a literal.
 */
const val PRE_CLAIM_INFO:String = "claimInfo"
