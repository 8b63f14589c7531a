/*
 * Runs the same 3DS flow as Verify3dsExecutor, but the caller owns launching: create3dsIntent
 * returns the intent to start, and handle3dsResult takes the ActivityResult that comes back.
 * Nothing is registered here, so the caller must launch the intent with its own launcher and
 * forward the result. Otherwise neither callback fires for that attempt. Extras and defaults match
 * Verify3dsExecutor.
 */
package my.com.dorrevia.common.verify3ds.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.isPayQuery3dsContingency
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.verify3ds.default3ds.Default3dsVerifyActivity
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean

/**
 * @args :
 * executor for verify3ds. need to supply two params
 * verifySuccess callback on verify success
 * verifyFailed callback on verify failed
 */
class Verify3dsExecutorInternal(
    private val verifySuccess: (cashierOrderId: String) -> Unit,
    private val verifyFailed: (cashierOrderId: String, is3dsUserCancel: Boolean) -> Unit
) {

    companion object {
        const val EXTRA_IS_3DS_VERIFY = "is3dsVerify"
        const val EXTRA_CASHIER_ORDER_ID = "cashierOrderId"
        const val EXTRA_IS_3DS_USER_CANCEL = "is3dsUserCancel"
    }

    /**
     * Puts the bean under verify3dsBean and the title under title, then returns the same intent.
     */
    private fun addExtraInfo(intent: Intent, title: String?, verify3dsBean: Verify3dsBean): Intent {
        intent.putExtra("verify3dsBean", verify3dsBean)
        intent.putExtra("title", title)
        return intent
    }

    /**
     * creates the intent to jump to 3ds verify by some params in verify3dsBean
     */
    fun create3dsIntent(context: Context, verify3dsBean: Verify3dsBean): Intent? {
        // A null return means the contingency flag is set and verifyFailed has already run with
        // cancel false, so the caller has nothing to launch.
        return if (isPayQuery3dsContingency) {
            verifyFailed(verify3dsBean.cashierOrderId, false)
            null
        } else {
            val finalTitle: String = translate(
                "reload.label.reload",
                context.getString(R.string.verify_3ds_payment_title)
            )
            val intent = Intent(context, Default3dsVerifyActivity::class.java)
            val newIntent = addExtraInfo(intent, finalTitle, verify3dsBean)
            newIntent
        }
    }

    /**
     * On RESULT_OK, success fires only if a cashierOrderId extra is present; otherwise failure
     * gets that id or an empty string, plus a cancel flag that defaults to false when data or the
     * extra is missing.
     */
    fun handle3dsResult(result:ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            data?.getStringExtra(EXTRA_CASHIER_ORDER_ID)?.let { cashierOrderId ->
                verifySuccess(cashierOrderId)
            }
        } else {
            val data: Intent? = result.data
            val cashierOrderId: String = data?.getStringExtra(EXTRA_CASHIER_ORDER_ID) ?: ""
            val is3dsUserCancel: Boolean = data?.getBooleanExtra(EXTRA_IS_3DS_USER_CANCEL, false) ?: false  // mark it whether user click the return key when jump to 3ds verify
            verifyFailed(cashierOrderId, is3dsUserCancel)
        }
    }
}
