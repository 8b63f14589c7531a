/*
 * Reads balance figures from KeyValueStore as raw cent strings and persists the three
 * balance-section enable flags. Each flag getter reads the store once, then serves later reads
 * from an in-memory field. Each store function updates both the field and the store, so a later
 * read sees the new value. clearAllCache writes empty strings over the balance and partner credit
 * keys, which the helper then treats as not available. The section flags and goplus_yield are left
 * untouched by it.
 */
package my.com.dorrevia.funding.balance.balanceconfig

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

object BalanceCombineV2Storage {
    const val IS_INVEST_BALANCE_SECTION_ENABLE = "IS_INVEST_BALANCE_SECTION_ENABLE"
    const val IS_SAVE_BALANCE_SECTION_ENABLE = "IS_SAVE_BALANCE_SECTION_ENABLE"
    const val IS_PARTNER_CREDIT_BALANCE_SECTION_ENABLE = "IS_PARTNER_CREDIT_BALANCE_SECTION_ENABLE"
    /**
     * A null field means the store has not been read yet in this process; after the first read or
     * store it stays non-null.
     */
    private var cachedInvestBalanceSectionEnable: Boolean? = null
    private var cachedSaveBalanceSectionEnable: Boolean? = null
    private var cachedPartnerCreditSectionEnable: Boolean? = null

    /**
     * An empty string fails toLongOrNull in the helper, so after this call every balance display
     * falls back to the not-available placeholder until new values are saved.
     */
    fun clearAllCache() {
        KeyValueStore.saveAll(buildMap {
            put("balance_cent", "")
            put("goplus_balance_cent", "")
            put("save_asset_balance_cent", "")
            put("invest_asset_balance_cent", "")
            put("partner_credit_fp_enroll_flag", "")
            put("partner_credit_fp", "")
            put("transferable_balance", "")
        })
    }

    val walletBalance: String
        get() = KeyValueStore.getString("balance_cent")



    val mmfBalance: String
        get() = KeyValueStore.getString("goplus_balance_cent")



    val mmfYieldRate: String
        get() = KeyValueStore.getString("goplus_yield")



    val saveBalance: String
        get() = KeyValueStore.getString("save_asset_balance_cent")



    val investBalance: String
        get() = KeyValueStore.getString("invest_asset_balance_cent")

    fun storeInvestBalanceSectionEnable(isEnable: Boolean) {
        cachedInvestBalanceSectionEnable = isEnable // Update cache
        KeyValueStore.putBoolean(IS_INVEST_BALANCE_SECTION_ENABLE, isEnable)
    }

    fun isInvestBalanceSectionEnable(): Boolean {
        // When the key is absent, false is returned and cached.
        return cachedInvestBalanceSectionEnable ?: KeyValueStore.getBoolean(IS_INVEST_BALANCE_SECTION_ENABLE, false)
            .also { cachedInvestBalanceSectionEnable = it } // Cache it
    }

    fun storeSaveBalanceSectionEnable(isEnable: Boolean) {
        cachedSaveBalanceSectionEnable = isEnable // Update cache
        KeyValueStore.putBoolean(IS_SAVE_BALANCE_SECTION_ENABLE, isEnable)
    }

    fun isSaveBalanceSectionEnable(): Boolean {
        return cachedSaveBalanceSectionEnable ?: KeyValueStore.getBoolean(IS_SAVE_BALANCE_SECTION_ENABLE, false)
            .also { cachedSaveBalanceSectionEnable = it } // Cache it
    }

    fun storePartnerBalanceSectionEnable(isEnable: Boolean) {
        cachedPartnerCreditSectionEnable = isEnable // Update cache
        KeyValueStore.putBoolean(IS_PARTNER_CREDIT_BALANCE_SECTION_ENABLE, isEnable)
    }

    fun isPartnerCreditSectionEnable(): Boolean {
        return cachedPartnerCreditSectionEnable
            ?: KeyValueStore.getBoolean(IS_PARTNER_CREDIT_BALANCE_SECTION_ENABLE, false)
                .also { cachedPartnerCreditSectionEnable = it } // Cache it
    }

    fun isPartnerCreditOnboarded(): Boolean {
        // Strict parsing accepts only "true" or "false" exactly, so an empty, differently cased or
        // unknown value counts as not onboarded.
        return KeyValueStore.getString("partner_credit_fp_enroll_flag").toBooleanStrictOrNull() ?: false
    }

    val partnerCreditBalance: String
        get() = KeyValueStore.getString("partner_credit_fp")
}
