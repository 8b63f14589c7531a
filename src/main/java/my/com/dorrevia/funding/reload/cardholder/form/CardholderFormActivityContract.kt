/*
 * Builds the launch intent for the cardholder form activity and turns that activity's result code
 * and extras back into a sealed Result. The caller's Request travels as one parcelable extra. The
 * form's view model reads it back under the same key constant. On the way back, RESULT_OK splits
 * on whether form data came back, the custom error code maps to Error, and every other code maps
 * to Cancel.
 */
package my.com.dorrevia.funding.reload.cardholder.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.util.isAtLeastTiramisu

class CardholderFormActivityContract :
    ActivityResultContract<CardholderFormActivityContract.Request, CardholderFormActivityContract.Result>() {

    /**
     * closeFormWhenHitError defaults to false when the caller omits it.
     */
    @Parcelize
    class Request(
        val needToSetCardOwnership: Boolean,
        val channelIndex: String?,
        val closeFormWhenHitError: Boolean = false,
    ) : Parcelable

    sealed interface Result {
        class ReturnCardholderForm(val data: CardholderInputForm.FormData) : Result
        object CardOwnershipSetSuccess : Result
        object Error : Result
        object Cancel : Result
    }

    override fun createIntent(context: Context, input: Request): Intent {
        val intent = Intent(context, CardholderFormActivity::class.java)
        intent.putExtra(INPUT_CARDHOLDER_FORM_REQUEST, input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // RESULT_OK with no intent, or without the form data extra, means ownership was
                // set on the activity side rather than a form being returned.
                if (intent != null && intent.hasExtra(OUTPUT_FORM_DATA)) {
                    val data = if (isAtLeastTiramisu()) {
                        intent.getParcelableExtra(
                            OUTPUT_FORM_DATA,
                            CardholderInputForm.FormData::class.java
                        )
                    } else {
                        intent.getParcelableExtra<Parcelable>(OUTPUT_FORM_DATA) as? CardholderInputForm.FormData
                    }
                    // The extra must hold FormData, because a null here throws.
                    Result.ReturnCardholderForm(data!!)
                } else {
                    Result.CardOwnershipSetSuccess
                }
            }

            // RESULT_CANCELED, like any code other than these two, falls through to Cancel.
            RESULT_CODE_ERROR -> Result.Error
            else -> Result.Cancel
        }
    }

    companion object {
        const val TAG = "CardholderFormActivityResultContract"
        const val RESULT_CODE_ERROR = 1001

        /**
         * The value differs from the constant's name, so both sides must use the constant, not the
         * literal.
         */
        const val INPUT_CARDHOLDER_FORM_REQUEST = "NEED_SET_CARD_OWNERSHIP"
        const val OUTPUT_FORM_DATA = "FORM_DATA"
    }
}
