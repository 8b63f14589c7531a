/*
 * Builds a PaymentPayLogoBean with both fields filled. JvmName fixes the class name that Java
 * callers use.
 */
@file:JvmName("PaymentPayLogoBeanKt")

package my.com.dorrevia.payment.api.bean

fun createPaymentPayLogoBean(regionCode: String, logoList: List<String>) =
    PaymentPayLogoBean().apply {
        this.regionCode = regionCode
        this.logoList = logoList
    }
