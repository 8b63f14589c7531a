/*
 * Banner type name constants, exposed to Java as static fields of ApplyInfoQueryV2ResponseKt.
 */
@file:JvmName("ApplyInfoQueryV2ResponseKt")

package my.com.dorrevia.promo.data

const val AUTO_APPLY_VOUCHER_BANNER = "AUTO_APPLY_BANNER"

const val CERTIFICATE_BANNER = "CERTIFICATE_BANNER"

const val MULTIPLIER_BANNER = "MULTIPLIER_BANNER"

const val CASHBACK_BANNER = "CASHBACK_BANNER"

const val RECOMMEND_BANNER = "RECOMMEND_BANNER"
