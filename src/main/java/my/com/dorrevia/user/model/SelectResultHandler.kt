/*
 * A base class for handling a selection screen's result. Subclasses keep the returned intent and
 * use hasResult to accept only RESULT_OK results for SELECT_REQUEST_CODE.
 */
package my.com.dorrevia.user.model

import android.app.Activity.RESULT_OK
import android.content.Intent

abstract class SelectResultHandler(protected val intent: Intent?) {
    protected fun hasResult(resultCode: Int, requestCode: Int): Boolean {
        return RESULT_OK == resultCode && SELECT_REQUEST_CODE == requestCode
    }
}
