/*
 * Holds one funding channel as a mutable, serializable bean. It keeps nullable strings for ids and
 * flags, nested objects for amount, extra info and risk challenge, and booleans that default to
 * false. Through IBankDisplayModel it also carries four display fields. The class never fills
 * these from its other fields, so whatever builds the list must set them.
 */
package my.com.dorrevia.funding.model

import java.io.Serializable

class FundChannels : Serializable, IBankDisplayModel {

    /**
     * autoReload
     */
    var autoReload: String? = null

    /**
     * bankCode
     */
    var bankCode: String? = null

    /**
     * cardBin
     */
    var cardBin: String? = null

    /**
     * channelIndex
     */
    var channelIndex: String? = null

    /**
     * channelType
     */
    var channelType: String? = null

    /**
     * chargeIndex
     */
    var chargeIndex: String? = null

    /**
     * countryIssuer
     */
    var countryIssuer: String? = null

    /**
     * description
     */
    var description: String? = null

    /**
     * detail
     */
    var detail: String? = null

    /**
     * disable
     */
    var disable: Boolean = false

    /**
     * disableReason
     */
    var disableReason: String? = null

    /**
     * Stored next to disable and disableReason, but nothing in this class keeps the three
     * consistent.
     */
    var disableCode: String? = null

    /**
     * disableInfoView
     */
    var disableInfoView: DisableInfoView? = null

    /**
     * extendInfo
     */
    var extendInfo: ExtendInfo? = null

    /**
     * iPaybankNumer
     */
    var iPaybankNumer: String? = null

    /**
     * icon
     */
    var icon: String? = null

    /**
     * instId
     */
    var instId: String? = null

    /**
     * instName
     */
    var instName: String? = null

    /**
     * molpayBankIcon
     */
    var molpayBankIcon: Int? = 0

    /**
     * molpayBankName
     */
    var molpayBankName: String? = null

    /**
     * name
     */
    var name: String? = null

    /**
     * newCard
     */
    var newCard: Boolean = false

    /**
     * payAmount
     */
    var payAmount: PayAmount? = null

    /**
     * payBrand
     */
    var payBrand: String? = null

    /**
     * payBrands
     */
    var payBrands: MutableList<String>? = null

    /**
     * payToolType
     */
    var payToolType: String? = null
    /**
     * quickPayment
     */
    var quickPayment: String? = null

    /**
     * recentUseCard
     */
    var recentUseCard: Boolean = false

    /**
     * requireAdminFee
     */
    var requireAdminFee: String? = null

    /**
     * riskChallengeView
     */
    var riskChallengeView: RiskChallengeView? = null

    /**
     * selected
     */
    var selected: Boolean = false

    /**
     * serviceInstId
     */
    var serviceInstId: String? = null

    /**
     * serviceInstName
     */
    var serviceInstName: String? = null

    /**
     * topupPay
     */
    var topupPay: Boolean = false

    /**
     * These IBankDisplayModel fields start empty or false and are separate from disable,
     * disableReason and molpayBankName, so values must be copied across explicitly.
     */
    override var isItemDisabled: Boolean = false
    override var itemBankName: String? = null
    override var itemDisableReasonText: String? = null
    /**
     * Defaults to null, while molpayBankIcon defaults to 0, so test for null rather than zero.
     */
    override var itemIconRes: Int? = null
}
