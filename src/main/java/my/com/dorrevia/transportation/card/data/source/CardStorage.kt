package my.com.dorrevia.transportation.card.data.source

import my.com.dorrevia.transportation.common.data.source.TransportationStorage
import my.com.dorrevia.transportation.common.data.source.local.CommonStorage

/**
 * card local data storage
 */
interface CardStorage : TransportationStorage,CommonStorage {

    /**
     * Store the ev2 order onboarding flag
     * @param  value
     * @return this
     */
    fun setEv2OrderOnboard(value: Boolean): CardStorage

    /**
     * Store the email address
     * @param  value
     * @return this
     */
    fun setEmailAddress(value: String): CardStorage

    /**
     * Get the stored email address
     * @param  loginId
     * @return the email address
     */
    fun getEmailAddress(loginId: String? = null): String

    /**
     * Get the ev2 order onboarding flag
     * @param defaultValue
     * @return the stored flag
     */
    fun getEv2OrderOnboard(defaultValue: Boolean): Boolean

    /**
     * Get the ev2 card coach mark flag
     * @param defaultValue
     * @return the stored flag
     */
    fun getEv2CardCoachMark(defaultValue: Boolean): Boolean

    /**
     * Store the ev2 card coach mark flag
     * @param value
     * @return this
     */
    fun setEv2CardCoachMark(value: Boolean): CardStorage



    /**
     * Store the flag for adding an ev2 card via NFC
     *
     * @param   value
     * @return  this
     */
    fun setEv2AddUseNfc(value: Boolean): CardStorage

    /**
     * Get the flag for adding an ev2 card via NFC
     *
     * @param  default
     * @return  the stored flag
     */
    fun getEv2AddUseNfc(default: Boolean): Boolean



}
