/*
 * Describes a bank shown in a bank list and provides a fixed, ordered list of eighteen such banks.
 * Each entry is a mutable Serializable object filled in through apply. Its priority comes from a
 * counter in the companion object, so an entry's rank equals its position in the list, counting
 * from one. The list is built lazily on first access and then kept for the life of the process.
 * Every caller therefore sees the same instances, and a field changed on one is visible through
 * the list afterwards.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.model

import androidx.annotation.DrawableRes
import java.io.Serializable
import my.com.dorrevia.funding.R

/**
 * All fields are nullable vars. The text and number fields have non-null defaults, so a freshly
 * made instance is blank rather than null, but callers must still handle null because the types
 * allow it.
 */
class DuitNowBankListModel : Serializable {
    var id: String? = "" // reserve for UI, bank's code.
    /**
     * Every built-in entry sets a web address here.
     */
    var bankUrl: String? = ""
    var name: String? = ""
    var iconUrl: String? = ""
    /**
     * The default 0 names no resource. No built-in entry sets iconUrl, so built-in icons come only
     * from this field.
     */
    @DrawableRes var iconRes: Int? = 0
    var priority: Int? = 0 // reserve for UI, the rank of bank list
    /**
     * appUrl and androidStoreUrl default to null, and only the first built-in entry sets them;
     * every other entry has neither.
     */
    var appUrl: String? = null
    var androidStoreUrl: String? = null
    /**
     * status starts as null, which is distinct from false; every built-in entry sets it to true.
     */
    var status: Boolean? = null

    companion object {
        /**
         * Each entry reads and post-increments this counter while the list is built. The first
         * entry takes 1 and leaves 2, so after eighteen entries the counter holds 19. It is never
         * reset.
         */
        private var currentPriority: Int = 1
        /**
         * by lazy runs the builder once, on first access, in its default synchronized mode. The
         * counter therefore advances exactly once per entry, even if several threads read the list
         * at the same moment.
         */
        val localDuitNowBankList: List<DuitNowBankListModel> by lazy {
            // buildList yields a read-only List, so callers cannot add or remove banks through it,
            // but the entries themselves stay mutable.
            buildList {
                add(DuitNowBankListModel().apply {
                    id = "CIBBMYKL"
                    // Post-increment gives this entry the counter's current value, 1. Inserting a
                    // new add call anywhere shifts the priority of every entry after it up by one.
                    priority = currentPriority++
                    name = "CIMB Bank"
                    iconRes=R.drawable.fund_cimb
                    bankUrl = "https://www.cimbclicks.com.my/clicks/#/"
                    status=true
                    // This entry is the only one with an app link and a store link, and both are
                    // plain strings with no checks here.
                    appUrl="novuscimbocto://"
                    androidStoreUrl="market://details?id=com.cimb.cimbocto"
                })

                add(DuitNowBankListModel().apply {
                    id = "MBBEMYKL"
                    // Second entry, so priority 2 while the counter moves to 3.
                    priority = currentPriority++
                    name = "Maybank"
                    iconRes= R.drawable.fund_maybank
                    bankUrl="https://www.maybank2u.com.my/home/m2u/common/login.do"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "PBBEMYKL"
                    priority = currentPriority++
                    name = "Public Bank"
                    iconRes= R.drawable.fund_public_bank
                    bankUrl="https://www2.pbebank.com/myIBK/apppbb/servlet/BxxxServlet?RDOName=BxxxAuth&MethodName=login"
                    status=true
                })
                add(DuitNowBankListModel().apply {
                    id = "RHBBMYKL"
                    priority = currentPriority++
                    name = "RHB Bank"
                    iconRes= R.drawable.fund_rhb
                    bankUrl="https://onlinebanking.rhbgroup.com/my/login"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "HLBBMYKL"
                    priority = currentPriority++
                    name = "Hong Leong Bank"
                    iconRes= R.drawable.fund_hongleong
                    bankUrl="https://www.hlb.com.my/rib/app/fo/login?web=1"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "PHBMMYKL"
                    priority = currentPriority++
                    name = "Affin Bank"
                    iconRes= R.drawable.fund_affin
                    bankUrl="https://rib.affinalways.com/retail/#!/login"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "MFBBMYKL"
                    priority = currentPriority++
                    name = "Alliance Bank"
                    iconRes= R.drawable.fund_alliance
                    bankUrl="https://www.allianceonline.com.my/personal/login/login.do"
                    status=true

                })

                add(DuitNowBankListModel().apply {
                    id = "AGOBMYKL"
                    priority = currentPriority++
                    name = "Agro Bank"
                    iconRes = R.drawable.fund_agro
                    bankUrl="https://www.agronet.com.my/rib/common/Login.do"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "ARBKMYKL"
                    priority = currentPriority++
                    name = "AmBank"
                    iconRes= R.drawable.fund_ambank_card
                    bankUrl="https://ambank.amonline.com.my/web/"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "BIMBMYKL"
                    priority = currentPriority++
                    name = "Bank Islam"
                    iconRes= R.drawable.fund_bank_islam
                    bankUrl="https://web.bimb.com/"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "BKRMMYKL"
                    priority = currentPriority++
                    name = "Bank Kerjasama Rakyat"
                    iconRes= R.drawable.fund_bank_kerjasama_rakyat
                    bankUrl="https://www2.irakyat.com.my/personal/login/login.do?step1="
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "BMMBMYKL"
                    priority = currentPriority++
                    name = "Bank Muamalat"
                    iconRes= R.drawable.fund_bank_muamalat
                    bankUrl="https://www.i-muamalat.com.my/rib/index.do"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "BSNAMYK1"
                    priority = currentPriority++
                    name = "BSN"
                    iconRes= R.drawable.fund_bsn
                    bankUrl="https://www.mybsn.com.my/mybsn/login/login.do"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "HBMBMYKL"
                    priority = currentPriority++
                    name = "HSBC"
                    iconRes= R.drawable.fund_hsbc
                    bankUrl="https://www.hsbc.com.my/"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "KFHOMYKL"
                    priority = currentPriority++
                    name = "KFH"
                    iconRes= R.drawable.fund_kuwait_finance_house
                    bankUrl="https://www.kfhonline.com.my/kfh_consumer/common/Login.do"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "OCBCMYKL"
                    priority = currentPriority++
                    name = "OCBC"
                    iconRes= R.drawable.fund_ocbc
                    bankUrl="https://internet.ocbc.com.my/internet-banking"
                    status=true
                })

                add(DuitNowBankListModel().apply {
                    id = "SCBLMYKX"
                    priority = currentPriority++
                    name = "Standard Chartered Bank"
                    iconRes= R.drawable.fund_standard_chartered
                    bankUrl="https://www.sc.com/my/"
                    status=true
                })

                // This is the last entry, so it takes priority 18.
                add(DuitNowBankListModel().apply {
                    id = "UOVBMYKL"
                    priority = currentPriority++
                    name = "UOB"
                    iconRes= R.drawable.fund_united_overseas_bank
                    bankUrl="https://pib.uob.com.my/PIBLogin/Public/processPreCapture.do?keyId=lpc&lang=en_MY"
                    status=true
                })
            }
        }
    }
}
