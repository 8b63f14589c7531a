/*
 * Keeps card screen settings in the inherited provider: one mailbox string and three boolean flags
 * whose keys are the companion constants. Flag getters take the value to fall back on from the
 * caller, and every setter returns this for chaining. The mailbox key can be prefixed by a login
 * id when read.
 */
package my.com.dorrevia.transportation.card.data.source.local

import my.com.dorrevia.transportation.card.data.source.CardStorage
import my.com.dorrevia.transportation.common.data.source.local.TransportationStorageRepository

internal class CardStorageRepository : TransportationStorageRepository(), CardStorage {

    companion object {
        /**
         * Keys for the three boolean flags; changing a value makes previously saved flags
         * unreachable under the new key.
         */
        const val TRANSPORTATION_CARD_EV2_ADD_USE_NFC = "transportation_card_ev2_add_use_nfc"
        const val TRANSPORTATION_CARD_EV2_BALANCE_COACH_MARK =
            "transportation_card_ev2_balance_coach_mark"

        const val TRANSPORTATION_CARD_EV2_ORDER_ONBOARD =
            "transportation_card_ev2_order_onboard"
    }

    /**
     * A non-empty loginId is prepended to USER_CARD_NUMBER_MAILBOX, so login "u1" reads "u1"
     * followed by that key; a null or empty loginId reads the bare key.
     */
    override fun getEmailAddress(loginId: String?): String {
        return if (loginId.isNullOrEmpty()) {
            provider.getString(USER_CARD_NUMBER_MAILBOX)
        } else {
            provider.getString("$loginId$USER_CARD_NUMBER_MAILBOX")
        }

    }

    /**
     * The caller's default is passed to provider.getBoolean together with the key; the other two
     * flag getters work the same way.
     */
    override fun getEv2AddUseNfc(default: Boolean): Boolean {
        return provider.getBoolean(TRANSPORTATION_CARD_EV2_ADD_USE_NFC, default)
    }

    override fun getEv2CardCoachMark(default: Boolean): Boolean {
        return provider.getBoolean(TRANSPORTATION_CARD_EV2_BALANCE_COACH_MARK, default)
    }

    override fun getEv2OrderOnboard(default: Boolean): Boolean {
        return provider.getBoolean(TRANSPORTATION_CARD_EV2_ORDER_ONBOARD, default)
    }

    /**
     * Writes only the bare key, so the value stored here is what getEmailAddress returns when
     * loginId is null or empty.
     */
    override fun setEmailAddress(value: String): CardStorage {
        provider.putString(USER_CARD_NUMBER_MAILBOX, value)
        return this
    }

    override fun setEv2AddUseNfc(value: Boolean): CardStorage {
        provider.putBoolean(TRANSPORTATION_CARD_EV2_ADD_USE_NFC, value)
        return this
    }

    override fun setEv2CardCoachMark(value: Boolean): CardStorage {
        provider.putBoolean(TRANSPORTATION_CARD_EV2_BALANCE_COACH_MARK, value)
        return this
    }

    override fun setEv2OrderOnboard(value: Boolean): CardStorage {
        provider.putBoolean(TRANSPORTATION_CARD_EV2_ORDER_ONBOARD, value)
        return this
    }


}
