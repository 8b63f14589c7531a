/*
 * Starts 3DS verification in Default3dsVerifyActivity and routes its result to the caller's
 * success or failure callback. The result launcher is registered from componentActivity when the
 * executor is constructed. Each startPpu3ds call builds an intent carrying the bean and a
 * translated title, then launches it. The activity answers through the cashierOrderId and
 * is3dsUserCancel extras. When isPayQuery3dsContingency is set, failure is reported at once
 * without launching.
 */
package my.com.dorrevia.common.verify3ds.view

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.isPayQuery3dsContingency
import my.com.dorrevia.common.internal.getRegisterActivityResult
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.verify3ds.default3ds.Default3dsVerifyActivity
import my.com.dorrevia.common.verify3ds.model.Verify3dsBean

/**
 * @args :
 * executor for verify3ds. need to supply three params
 * verifySuccess callback on verify success
 * verifyFailed callback on verify failed
 */
class Verify3dsExecutor(
    private val componentActivity: ComponentActivity,
    private val verifySuccess: (cashierOrderId: String) -> Unit,
    private val verifyFailed: (cashierOrderId: String, is3dsUserCancel: Boolean) -> Unit
) {

    companion object {
        const val EXTRA_IS_3DS_VERIFY = "is3dsVerify"
        const val EXTRA_CASHIER_ORDER_ID = "cashierOrderId"
        const val EXTRA_IS_3DS_USER_CANCEL = "is3dsUserCancel"
    }

    /**
     * A RESULT_OK reply without a cashierOrderId extra triggers neither callback; any other result
     * code counts as failure, with the id defaulting to empty and the cancel flag to false.
     */
    private val activityResultRegistry: ActivityResultLauncher<Intent> = componentActivity.getRegisterActivityResult { resultCode, data ->
        if (resultCode == Activity.RESULT_OK) {
            data?.getStringExtra(EXTRA_CASHIER_ORDER_ID)?.let { cashierOrderId ->
                verifySuccess(cashierOrderId)
            }
        } else {
            val cashierOrderId: String = data?.getStringExtra(EXTRA_CASHIER_ORDER_ID) ?: ""
            val is3dsUserCancel: Boolean = data?.getBooleanExtra(EXTRA_IS_3DS_USER_CANCEL, false) ?: false  // mark it whether user click the return key when jump to 3ds verify
            verifyFailed(cashierOrderId, is3dsUserCancel)
        }
    }

    /**
     * The bean goes in as Serializable under verify3dsBean and the title under title; the same
     * intent is returned.
     */
    private fun addExtraInfo(intent: Intent, title: String?, verify3dsBean: Verify3dsBean): Intent {
        intent.putExtra("verify3dsBean", verify3dsBean)
        intent.putExtra("title", title)
        return intent
    }

    private fun start3ds(intent: Intent) {
        activityResultRegistry.launch(intent)
    }

    /**
     * to jump to 3ds verify by some params in verify3dsBean
     */
    fun startPpu3ds(verify3dsBean: Verify3dsBean) {
        if (isPayQuery3dsContingency) {
            verifyFailed(verify3dsBean.cashierOrderId, false)
        } else {
            // The translated text for reload.label.reload is requested with the local payment
            // title string as the second argument.
            val finalTitle: String = translate(
                "reload.label.reload",
                componentActivity.getString(R.string.verify_3ds_payment_title)
            )
            val intent = Intent(componentActivity, Default3dsVerifyActivity::class.java)
            val newIntent = addExtraInfo(intent, finalTitle, verify3dsBean)
            start3ds(newIntent)
        }
    }
}
