/*
 * Logged-in request that carries a single consent value.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

@StabilityInferred(parameters = 0)
class UpdateTngPlusConsentRequest : MpLoginRequest() {
    var tngPlusConsent: String = ""

    /**
     * Prints only the consent value and leaves out the inherited MpLoginRequest fields.
     */
    override fun toString(): String = "UpdateTngPlusConsentRequest(tngPlusConsent=$tngPlusConsent)"
}
