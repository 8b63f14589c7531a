/*
 * Keeps a table that maps bank codes to display models, each holding a name and a bundled
 * drawable, and overlays it with a remote JSON config so that names and icon URLs can change
 * without a new build. The table lives in the companion object. It is built lazily on first access
 * and shared by every caller. getBankInfo parses the remote string, updates matching entries in
 * place, adds entries for codes the table lacks and returns that same map. Because the merge
 * mutates the shared instances, a change made in one call stays visible to every later call and to
 * anyone already holding a returned model.
 */
package my.com.dorrevia.funding.transfers.favourite.model

import androidx.annotation.DrawableRes
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.alibaba.fastjson.TypeReference
import my.com.dorrevia.common.aliservice.amcs.DuitnowAmcsCenter
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.funding.R
import java.io.Serializable

/**
 * One bank's display data; the bank code lives only as the key in the map, not as a field here,
 * and implementing Serializable lets instances be written with Java serialization.
 */
class DuitNowBankModel : Serializable {
    var bankName: String? = null
    /**
     * Set only from the remote config, so every bundled entry starts with it null until a merge
     * supplies a URL.
     */
    var iconUrl: String? = null

    /**
     * Each bundled entry sets this drawable id, entries created from the remote config alone leave
     * it null, and the merge never touches it, so a remote update keeps the bundled icon next to
     * any new iconUrl.
     */
    @DrawableRes
    var iconRes: Int? = null

    companion object {
        /**
         * Built once on first use, then mutated by getBankInfo for the rest of the process; a
         * remote key must equal one of these keys exactly, case included, to update a bundled
         * entry rather than add a new one.
         */
        private val localBankMap: ArrayMap<String, DuitNowBankModel> by lazy {
            arrayMapOf(
                "PHBMMYKL" to DuitNowBankModel().apply {
                    bankName = "Affin Bank"
                    iconRes = R.drawable.fund_updated_affin
                },
                "MFBBMYKL" to DuitNowBankModel().apply {
                    bankName = "Alliance Bank"
                    iconRes = R.drawable.fund_updated_alliance
                },
                "RJHIMYKL" to DuitNowBankModel().apply {
                    bankName = "Al-Rajhi"
                    iconRes = R.drawable.fund_updated_al_rajhi
                },
                "ARBKMYKL" to DuitNowBankModel().apply {
                    bankName = "Ambank"
                    iconRes = R.drawable.fund_updated_ambank
                },
                "BIMBMYKL" to DuitNowBankModel().apply {
                    bankName = "Bank Islam"
                    iconRes = R.drawable.fund_updated_islam
                },
                "BKRMMYKL" to DuitNowBankModel().apply {
                    bankName = "Bank Rakyat"
                    iconRes = R.drawable.fund_updated_kerjasama_rakyat
                },
                "BMMBMYKL" to DuitNowBankModel().apply {
                    bankName = "Bank Muamalat"
                    iconRes = R.drawable.fund_updated_muamalat
                },
                "BOFAMY2X" to DuitNowBankModel().apply {
                    bankName = "Bank of America"
                    iconRes = R.drawable.fund_updated_bank_america
                },
                "BKCHMYKL" to DuitNowBankModel().apply {
                    bankName = "Bank of China"
                    iconRes = R.drawable.fund_updated_bank_china
                },
                "AGOBMYKL" to DuitNowBankModel().apply {
                    bankName = "Agrobank"
                    iconRes = R.drawable.fund_updated_agrobank
                },
                "BSNAMYK1" to DuitNowBankModel().apply {
                    bankName = "Bank Simpanan Nasional"
                    iconRes = R.drawable.fund_updated_bsn
                },
                "BOTKMYKX" to DuitNowBankModel().apply {
                    bankName = "MUFG Bank"
                    iconRes = R.drawable.fund_updated_mufg
                },
                "BNPAMYKL" to DuitNowBankModel().apply {
                    bankName = "BNP Paribas"
                    iconRes = R.drawable.fund_updated_bnp_paribas
                },
                "CIBBMYKL" to DuitNowBankModel().apply {
                    bankName = "CIMB Bank"
                    iconRes = R.drawable.fund_updated_cimb
                },
                "CITIMYKL" to DuitNowBankModel().apply {
                    bankName = "Citibank"
                    iconRes = R.drawable.fund_updated_citibank
                },
                "DEUTMYKL" to DuitNowBankModel().apply {
                    bankName = "Deutsche Bank"
                    iconRes = R.drawable.fund_updated_deutsche
                },
                "HLBBMYKL" to DuitNowBankModel().apply {
                    bankName = "Hong Leong Bank"
                    iconRes = R.drawable.fund_updated_hongleong
                },
                "HBMBMYKL" to DuitNowBankModel().apply {
                    bankName = "HSBC Bank"
                    iconRes = R.drawable.fund_updated_hsbc
                },
                "ICBKMYKL" to DuitNowBankModel().apply {
                    bankName = "ICBC Bank"
                    iconRes = R.drawable.fund_updated_icbc
                },
                "CHASMYKX" to DuitNowBankModel().apply {
                    bankName = "JP Morgan"
                    iconRes = R.drawable.fund_updated_jpmorgan
                },
                "KFHOMYKL" to DuitNowBankModel().apply {
                    bankName = "Kuwait Finance House"
                    iconRes = R.drawable.fund_updated_kfh
                },
                "MBBEMYKL" to DuitNowBankModel().apply {
                    bankName = "Maybank"
                    iconRes = R.drawable.fund_updated_maybank
                },
                "AFBQMYKL" to DuitNowBankModel().apply {
                    bankName = "MBSB Bank"
                    iconRes = R.drawable.fund_updated_mbsb
                },
                "MHCBMYKA" to DuitNowBankModel().apply {
                    bankName = "Mizuho Bank"
                    iconRes = R.drawable.fund_updated_mizuho
                },
                "OCBCMYKL" to DuitNowBankModel().apply {
                    bankName = "OCBC Bank"
                    iconRes = R.drawable.fund_updated_ocbc
                },
                "PBBEMYKL" to DuitNowBankModel().apply {
                    bankName = "Public Bank"
                    iconRes = R.drawable.fund_updated_public
                },
                "RHBBMYKL" to DuitNowBankModel().apply {
                    bankName = "RHB Bank"
                    iconRes = R.drawable.fund_updated_rhb
                },
                "SCBLMYKX" to DuitNowBankModel().apply {
                    bankName = "Standard Chartered"
                    iconRes = R.drawable.fund_updated_standard_chartered
                },
                "SMBCMYKL" to DuitNowBankModel().apply {
                    bankName = "Sumitomo Mitsui"
                    iconRes = R.drawable.fund_updated_sumitomo_mitsui
                },
                "UOVBMYKL" to DuitNowBankModel().apply {
                    bankName = "UOB"
                    iconRes = R.drawable.fund_updated_uob
                },
                "PCBCMYKL" to DuitNowBankModel().apply {
                    bankName = "China Construction Bank"
                    iconRes = R.drawable.fund_updated_china_construction
                },
                "BGPYMYNB" to DuitNowBankModel().apply {
                    bankName = "BigPay"
                    iconRes = R.drawable.fund_updated_bigpay
                },
                "FAVEMYNB" to DuitNowBankModel().apply {
                    bankName = "Fave"
                    iconRes = R.drawable.fund_updated_fave
                },
                "GRABMYNB" to DuitNowBankModel().apply {
                    bankName = "Grab"
                    iconRes = R.drawable.fund_updated_grab
                },
                "FNXSMYNB" to DuitNowBankModel().apply {
                    bankName = "Finexus Cards"
                    iconRes = R.drawable.fund_updated_finexus
                },
                "IPAYMYNB" to DuitNowBankModel().apply {
                    bankName = "iPay88"
                    iconRes = R.drawable.fund_updated_ipay88
                },
                "BOSTMYNB" to DuitNowBankModel().apply {
                    bankName = "Boost"
                    iconRes = R.drawable.fund_updated_boost
                },
                "PIDMMYNB" to DuitNowBankModel().apply {
                    bankName = "Perbadanan Insurans Deposit Malaysia (PIDM)"
                    iconRes = R.drawable.fund_updated_pidm
                },
                "RZMSMYNB" to DuitNowBankModel().apply {
                    bankName = "Razer"
                    iconRes = R.drawable.fund_updated_razer
                },
                "ARPYMYNB" to DuitNowBankModel().apply {
                    bankName = "ShopeePay"
                    iconRes = R.drawable.fund_updated_shopeepay
                },
                TNGD_BANK_CODE to DuitNowBankModel().apply {
                    bankName = "TNG eWallet"
                    iconRes = R.drawable.fund_updated_e_wallet
                },
                "GXSPMYKL" to DuitNowBankModel().apply {
                    bankName = "GXBank"
                    iconRes = R.drawable.fund_updated_gxbank
                },
                "MASBMYNB" to DuitNowBankModel().apply {
                    bankName = "Merchantrade"
                    iconRes = R.drawable.fund_updated_merchanttrade
                },
                "BOBEMYK2" to DuitNowBankModel().apply {
                    bankName = "Boost Bank"
                    iconRes = R.drawable.fund_updated_boost_bank
                },
                "ACDBMYK2" to DuitNowBankModel().apply {
                    bankName = "AEON Bank"
                    iconRes = R.drawable.fund_updated_aeon
                },
                "KAFBMYK2" to DuitNowBankModel().apply {
                    bankName = "KAF Digital Bank"
                    iconRes = R.drawable.fund_updated_kaf_bank
                },
                "SCCHMYKL" to DuitNowBankModel().apply {
                    bankName = "Ryt Bank"
                    iconRes = R.drawable.fund_updated_ryt_bank
                },
                "KCPMMYK1" to DuitNowBankModel().apply {
                    bankName = "CO-OPBANK PERTAMA"
                    iconRes = R.drawable.fund_icon_cbp_bank
                },
                "FSPYMYNB" to DuitNowBankModel().apply {
                    bankName = "Fasspay"
                    iconRes = R.drawable.fund_updated_fasspay
                },
                "SVSBMYNB" to DuitNowBankModel().apply {
                    bankName = "Setel"
                    iconRes = R.drawable.fund_updated_setel
                },
                "WANNMYNB" to DuitNowBankModel().apply {
                    bankName = "WannaPay"
                    iconRes = R.drawable.fund_icon_wannapay
                },
            )
        }

        // Merges the remote bank config (name and icon URL) into the local bank map.
        fun getBankInfo(): Map<String, DuitNowBankModel> {
            // The anonymous TypeReference subclass captures the full generic type, which erasure
            // would otherwise drop, so fromJson is given the value type to build for each map
            // entry.
            val type = object : TypeReference<Map<String, DuitNowBankModel>>() {}.type
            try {
                // A null config makes the safe calls below skip the whole merge, leaving the map
                // as it stands: bundled data on first use, or the results of earlier merges after
                // that.
                val remoteBankConfig = DuitnowAmcsCenter.remoteBankConfig
                val bankInfo = remoteBankConfig?.let { fromJson<Map<String, DuitNowBankModel>>(it, type) }
                // Remote entries are applied one at a time, and only bankName and iconUrl are read
                // from each one.
                bankInfo?.entries?.forEach {
                    val key = it.key
                    val value = it.value
                    // For a known code, both fields are replaced with the remote values as given,
                    // so a remote entry without a name or URL sets that field to null. Example:
                    // remote {"MBBEMYKL": {"bankName": "A", "iconUrl": "u"}} gives that bundled
                    // entry the name A and the URL u, while iconRes keeps its drawable.
                    localBankMap[key]?.let { item ->
                        item.iconUrl = value.iconUrl
                        item.bankName = value.bankName
                    } ?: run {
                        // For an unknown code, a new model with no iconRes is stored; it persists
                        // for later calls, so the table grows by one entry for each new code the
                        // remote config brings.
                        localBankMap[key] = DuitNowBankModel().apply {
                            iconUrl = value.iconUrl
                            bankName = value.bankName
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading or parsing is logged and swallowed; entries merged
                // before the failure keep their new values, and the map is still returned.
                LogUtils.e(e, true)
            }
            // Returns the shared mutable map itself, not a copy; the Map return type only hides
            // the mutators, so changes made to the returned models reach every caller.
            return localBankMap
        }
    }
}
