/*
 * Declares fourteen read-only strings for the voucher screen. MLMyVoucherI18n implements them
 * through translate, and any other implementation must supply every one.
 */
package my.com.dorrevia.near_me.ui.myvoucher

/**
 * Texts for the My Voucher screen.
 */

interface MyVoucherI18n {

   val title : String

   val toUseText : String

   val usedExpiredText : String

   val noVoucherYetText : String

   val noVoucherYetMsg : String

   val exploreVoucherText:String

   val cantLoadVoucherText:String

   val cantLoadVoucherMsg : String

   val tryAgainText : String

   val noVoucherUsedText : String

   val noVoucherUsedMsg : String

   val bannerTitleText : String

   val bannerDescText:String

   val validTimeText:String

}
