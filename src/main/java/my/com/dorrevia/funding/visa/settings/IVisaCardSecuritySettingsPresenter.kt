/*
 * The screen collects each StateFlow into one switch, so the presenter owns every checked state. A
 * change is made in two calls: startVerify begins it, and updateCardSettings carries a verifyId
 * for the same card and control.
 */
package my.com.dorrevia.funding.visa.settings

import kotlinx.coroutines.flow.StateFlow
import my.com.dorrevia.common.contract.IBase

/**
 * The security settings screen's presenter: one switch state per control, the contactless limit
 * query, and the verify-then-update of a control.
 */
interface IVisaCardSecuritySettingsPresenter : IBase.Presenter<IVisaCardSecuritySettingsView> {

    val atmCashWithdrawalsState: StateFlow<Boolean>

    val onlinePurchasesState: StateFlow<Boolean>

    val recurringPaymentState: StateFlow<Boolean>

    val overseasSpendingState: StateFlow<Boolean>

    val contactlessPaymentState: StateFlow<Boolean>

    val visaClickToPayState: StateFlow<Boolean>

    fun queryInitSettingStatus(bannerAnimateTargetTag: String?)

    fun queryLimit(cardId: String)

    fun setInitSettingInfo(settingInfo: VisaCardSettingInfo)

    fun setItemChecked(bannerAnimateTargetTag: String?)

    /**
     * isClickToPay is set only for the Visa Click to Pay control, whose state is
     * visaClickToPayState.
     */
    fun startVerify(
        sceneType: String,
        cardId: String,
        securityControlInfo: VisaCardControlInfo,
        isClickToPay: Boolean
    )

    fun updateCardSettings(
        cardId: String,
        securityControlInfo: VisaCardControlInfo,
        verifyId: String
    )
}
