/*
 * Supplies the mini program id that the eKYC-checking parent launches, or null when the emergency
 * handler hides Go Invest from the user.
 */
package my.com.dorrevia.ewallet.router

import my.com.dorrevia.home.utils.GoInvestBean
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler

class GoInvestMicroApp : CheckEkycMicroApp() {
    override fun getMiniProgramId(map: Map<String, String>): String? {
        return if (TNGHomePageModuleEmergencyHandler.isShowToUser(GoInvestBean)) "2171020119246776" else null
    }
}
