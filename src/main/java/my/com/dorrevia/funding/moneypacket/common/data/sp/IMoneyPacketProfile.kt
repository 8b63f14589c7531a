package my.com.dorrevia.funding.moneypacket.common.data.sp

/**
 * Money-packet flags kept on the device: which coach marks the user has already seen.
 */
interface IMoneyPacketProfile {
    /** The landing-page coach mark shown while equal packets are on. */
    var isLandingPageCoachMarkShownWithEqual: Boolean

    /** The landing-page coach mark shown while equal packets are off. */
    var isLandingPageCoachMarkShownNoEqual: Boolean

    /** The Random/Equals tab coach mark of the create form. */
    fun isCreateTabCoachMarkShown(): Boolean

    fun setCreateTabCoachMarkShown(shown: Boolean)
}
