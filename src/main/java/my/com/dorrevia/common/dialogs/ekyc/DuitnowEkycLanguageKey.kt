/*
 * Translation keys for the DuitNow CB verify-account sheet; they are the same strings
 * DuitnowCbEkycVerifyDialog passes inline to translate.
 */
package my.com.dorrevia.common.dialogs.ekyc

object DuitnowEkycLanguageKey {
    const val DUITNOW_CB_VERIFY_ACC = "duitnow.cb.verify.account"
    const val DUITNOW_CB_VERIFY_ACC_DESC = "duitnow.cb.verify.account.desc"
    const val DUITNOW_CB_VERIFY_CTA = "duitnow.cb.verify.cta"
    const val DUITNOW_CB_VERIFY_MAYBE_LATER = "duitnow.cb.verify.maybe.later"
}
