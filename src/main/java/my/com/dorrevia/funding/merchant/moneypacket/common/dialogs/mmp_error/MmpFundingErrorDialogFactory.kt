/*
 * Chooses and shows the error dialog for a money packet funding error code, then routes the
 * dialog's result to actions supplied by the caller. getChildDialog, which overrides the base
 * factory, parses the code string into an MmpFundingErrorCode and maps it to either a dedicated or
 * a generic dialog. showErrorDialog is the typed entry point and hands the code's string to the
 * base showDialog. onEventResult reads the event from the returned bundle to pick the primary or
 * secondary action.
 */
package my.com.dorrevia.funding.merchant.moneypacket.common.dialogs.mmp_error

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpErrorDialogFactory
import my.com.dorrevia.common.dialogs.mmp_error.MmpMerchantCommonErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.merchant.moneypacket.common.domain.MmpFundingErrorCode

/**
 * @Description 商户/GF的errorCode的弹窗
 */
@StabilityInferred(parameters = 0)
class MmpFundingErrorDialogFactory : MmpErrorDialogFactory() {

    /**
     * Two codes have their own dialogs. Any other or unparsed code gets the merchant common dialog
     * when isMerchant is true, and the general error dialog otherwise.
     */
    private fun generateDialog(errorCode: MmpFundingErrorCode?, isMerchant: Boolean): BaseImageTipsDialog =
        when (errorCode) {
            MmpFundingErrorCode.MMP_OWNER_CAN_NOT_CANCEL -> MmpOwnerCanNotCancelDialog()
            MmpFundingErrorCode.MMP_ACTION_UNSUCCESSFUL -> MmpActionUnsuccessfulDialog()
            else -> {
                 if (isMerchant){
                     MmpMerchantCommonErrorDialog()
                 }else{
                     CommonErrorDialog()
                 }
            }
        }

    override fun getChildDialog(errorCodeStr: String, isMerchant: Boolean): BaseImageTipsDialog =
        generateDialog(MmpFundingErrorCode.getErrorCodeByString(errorCodeStr), isMerchant)

    /**
     * activity has no default and comes after defaulted parameters, so callers pass it by name.
     * isMerchant defaults to false, which gives the general dialog for unmapped codes.
     */
    public fun showErrorDialog(
        errorCode: MmpFundingErrorCode,
        isFullScreen: Boolean = true,
        activity: BaseActivity,
        primaryCtaAction : () -> Unit = {},
        secondaryCtaAction : () -> Unit = {},
        isMerchant: Boolean=false,
    ) {
        showDialog(
            isFullScreen = isFullScreen,
            activity = activity,
            errorCodeStr = errorCode.errorCodeStr,
            primaryCtaAction = primaryCtaAction,
            secondaryCtaAction = secondaryCtaAction,
            isMerchant = isMerchant
        )
    }

    override fun onEventResult(
        result: Bundle,
        primaryCtaAction: () -> Unit,
        secondaryCtaAction: () -> Unit
    ) {
        // Android 13 and later use the typed getParcelable. Older versions use the untyped call
        // with a nullable cast, which yields null when the stored object is not an MmpResultEvent.
        val event = if (isAtLeastTiramisu()) {
            result.getParcelable("EVENT", MmpResultEvent::class.java)
        } else {
            result.getParcelable("EVENT") as? MmpResultEvent
        }
        when (event) {
            MmpResultEvent.PrimaryClick -> {
                // 首选按钮
                primaryCtaAction.invoke()
            }
            MmpResultEvent.SecondaryClick ->{
                // 备选按钮
                secondaryCtaAction.invoke()
            }
            // A missing or mistyped event falls back to the primary action, so a bundle without an
            // event still runs it.
            null -> {
                // 默认处理
                primaryCtaAction.invoke()
            }
        }
    }

}
