package my.com.dorrevia.funding.visa.settings

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessInfo

/**
 * The card's security settings screen: the contactless limit, the result of a control update and
 * a failed risk verification.
 */
interface IVisaCardSecuritySettingsView : IBase.View {

    fun onQueryLessLimitSuccess(info: VisaCardContactLessInfo)

    fun onQueryLessLimitFailed(code: String, message: String)

    fun onUpdateCardSettingsSuccess(securityControlInfo: VisaCardControlInfo)

    fun onUpdateCardSettingsFailed(transactionType: String, code: String?, message: String?)

    fun verifyFailed(code: String, message: String)
}
