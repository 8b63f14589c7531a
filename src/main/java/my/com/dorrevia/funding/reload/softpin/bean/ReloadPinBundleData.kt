/*
 * Parcelable data for the error screen shown when a reload PIN fails: layout mode, illustration,
 * texts and the fail type.
 */
package my.com.dorrevia.funding.reload.softpin.bean

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

import my.com.dorrevia.funding.R
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode

/**
 * Parcelize writes and reads each constructor property, so every parameter must stay a type that
 * Parcelize can handle.
 */
@Parcelize
@StabilityInferred(parameters = 0)
open class ReloadPinBundleData(
    val layout: ErrorScreenLayoutMode = ErrorScreenLayoutMode.FULL,
    val illustrationImg: Int = R.drawable.fund_ic_error_reload_pin_visual,
    val title: String,
    val content: String,
    val customTitle: String = "",
    val customContentList: List<String>? = null,
    val failType: String,
    val okText: String = "", // 按钮文本
) : Parcelable {

    /**
     * Fail types are plain strings and failType is not checked against them, so an unknown value
     * passes through unchanged.
     */
    companion object {
        const val FAIL_TYPE_PIN_INVALID = "pin_invalid"
        const val FAIL_TYPE_PIN_EXPIRED = "pin_expired"
        const val FAIL_TYPE_PIN_HAVE_USED = "pin_have_used"
        const val FAIL_TYPE_MAX_ATTEMPT = "max_attempt"
    }

}
