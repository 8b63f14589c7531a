package my.com.dorrevia.funding.transfer.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * One kind of DuitNow recipient ID (mobile number, NRIC, passport, business registration, army ID,
 * or an account) as the "transfer to" config lists it: the JSON fields (proxy_id, id_type,
 * lang_key, keyboard, max_input, regex, duitNowType), then what the app derives and the user
 * enters: id from the type, the translated displayText, whether the option is disabled, and the
 * value and issuing country typed in. Parcelable for the "transfer to" sheet
 * (DuitnowTypeSelectionFragment), whose drop-down arguments are parcels.
 */
@Parcelize
data class DuitNowConfig(
    var proxy_id: String? = null,
    var id_type: String? = null,
    var lang_key: String? = null,
    var keyboard: String? = null,
    var max_input: Int = 0,
    var regex: String? = null,
    var duitNowType: String? = null,
    var id: DuitnowId? = null,
    var displayText: String? = null,
    var disabled: Boolean = false,
    var proxyValue: String? = null,
    var issuingCountry: String? = null,
) : Serializable, Parcelable
