/*
 * Asset kinds mapped to drawer deep links; PARTNER_CREDIT gets none.
 */
package my.com.dorrevia.funding.balance.balanceconfig

/**
 * asset balance type
 */
enum class AssetBalanceType {
    WALLET,
    MMF,
    SAVE,
    INVEST,
    PARTNER_CREDIT
}
