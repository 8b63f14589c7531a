/*
 * Maps fixed string keys to a display name and a drawable icon for bank entries, kept in two
 * separate tables. Each table is rebuilt as a new HashMap on every call, so each caller gets its
 * own copy, which it cannot change through the Map type. A lookup with a key that is not in the
 * table returns null. The two tables share icons but use different keys, and for some banks
 * different display names, so a name from one table cannot be assumed to match the other.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.model

import androidx.annotation.DrawableRes
import my.com.dorrevia.funding.R

/**
 * An immutable pair of display name and drawable resource id. Unlike DuitNowBankListModel it
 * carries no id, URL or priority; the key that identifies it lives only in the map that holds it.
 */
class NativeBankModel(val name: String, @DrawableRes val iconRes: Int) {
    /**
     * Holds only factory functions and keeps no state between calls.
     */
    companion object {

        /**
         * Returns seventeen entries. Every key starts with NET_BANKING_ and has no suffix, and
         * matching is exact and case-sensitive, as for any String key.
         */
        fun getNativeModelMapFpx(): Map<String, NativeBankModel> {

            // HashMap keeps no iteration order, so the insertion order below is lost. A caller
            // that needs the banks in a fixed order has to sort the values itself.
            return HashMap<String, NativeBankModel>().apply {
                set("NET_BANKING_CIMB", NativeBankModel("CIMB Bank", R.drawable.fund_cimb))
                set("NET_BANKING_MB2U", NativeBankModel("Maybank", R.drawable.fund_maybank))
                set("NET_BANKING_PBB", NativeBankModel("Public Bank", R.drawable.fund_public_bank))
                set("NET_BANKING_RHB", NativeBankModel("RHB Bank", R.drawable.fund_rhb))
                set("NET_BANKING_HLB", NativeBankModel("Hong Leong Bank", R.drawable.fund_hongleong))
                set("NET_BANKING_BIMB", NativeBankModel("Bank Islam", R.drawable.fund_bank_islam))
                set("NET_BANKING_AMB", NativeBankModel("AmBank", R.drawable.fund_ambank_card))
                set("NET_BANKING_ABB", NativeBankModel("Affin Bank Berhad", R.drawable.fund_affin))
                set("NET_BANKING_ABMB", NativeBankModel("Alliance Bank", R.drawable.fund_alliance))
                set("NET_BANKING_BKRM", NativeBankModel("Bank Kerjasama Rakyat", R.drawable.fund_bank_kerjasama_rakyat))
                set("NET_BANKING_KFH", NativeBankModel("KFH", R.drawable.fund_kuwait_finance_house))
                set("NET_BANKING_HSBC", NativeBankModel("HSBC", R.drawable.fund_hsbc))
                set("NET_BANKING_BMMB", NativeBankModel("Bank Muamalat", R.drawable.fund_bank_muamalat))
                set("NET_BANKING_OCBC", NativeBankModel("OCBC Bank", R.drawable.fund_ocbc))
                set("NET_BANKING_SCB", NativeBankModel("Standard Chartered Bank", R.drawable.fund_standard_chartered))
                set("NET_BANKING_UOB", NativeBankModel("UOB", R.drawable.fund_united_overseas_bank))
                set("NET_BANKING_BSN", NativeBankModel("BSN", R.drawable.fund_bsn))
            }
        }

        /**
         * Returns eighteen entries: the same seventeen icons as the other table plus one more,
         * each under a key ending in _RTP. Because the keys differ, a key taken from one table
         * finds nothing in the other.
         */
        fun getNativeModelMapRtp(): Map<String, NativeBankModel> {

            // Like the other table, this one is built fresh on each call, so its cost is paid
            // every time, and changes to one returned map cannot reach another.
            return HashMap<String, NativeBankModel>().apply {
                set("NET_BANKING_BCBB0235_RTP", NativeBankModel("CIMB Clicks", R.drawable.fund_cimb))
                set("NET_BANKING_MB2U0227_RTP", NativeBankModel("Maybank2U", R.drawable.fund_maybank))
                set("NET_BANKING_PBB0233_RTP", NativeBankModel("Public Bank", R.drawable.fund_public_bank))
                set("NET_BANKING_RHB0218_RTP", NativeBankModel("RHB Bank", R.drawable.fund_rhb))
                set("NET_BANKING_HLB0224_RTP", NativeBankModel("Hong Leong Bank", R.drawable.fund_hongleong))
                set("NET_BANKING_BIMB0340_RTP", NativeBankModel("Bank Islam", R.drawable.fund_bank_islam))
                set("NET_BANKING_AMBB0209_RTP", NativeBankModel("AmBank", R.drawable.fund_ambank_card))
                set("NET_BANKING_ABB0233_RTP", NativeBankModel("Affin Bank Berhad", R.drawable.fund_affin))
                set("NET_BANKING_ABMB0212_RTP", NativeBankModel("Alliance Bank", R.drawable.fund_alliance))
                set("NET_BANKING_BKRM0602_RTP", NativeBankModel("Bank Rakyat", R.drawable.fund_bank_kerjasama_rakyat))
                set("NET_BANKING_KFH0346_RTP", NativeBankModel("KFH", R.drawable.fund_kuwait_finance_house))
                set("NET_BANKING_HSBC0223_RTP", NativeBankModel("HSBC", R.drawable.fund_hsbc))
                set("NET_BANKING_BMMB0341_RTP", NativeBankModel("Bank Muamalat", R.drawable.fund_bank_muamalat))
                set("NET_BANKING_OCBC0229_RTP", NativeBankModel("OCBC Bank", R.drawable.fund_ocbc))
                set("NET_BANKING_SCB0216_RTP", NativeBankModel("Standard Chartered", R.drawable.fund_standard_chartered))
                set("NET_BANKING_UOB0226_RTP", NativeBankModel("UOB Bank", R.drawable.fund_united_overseas_bank))
                set("NET_BANKING_BSN0601_RTP", NativeBankModel("BSN", R.drawable.fund_bsn))
                set("NET_BANKING_AGRO01_RTP", NativeBankModel("Agro Bank", R.drawable.fund_agro))
            }
        }
    }
}
