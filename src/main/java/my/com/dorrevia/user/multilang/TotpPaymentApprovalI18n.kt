/*
 * Provides translated labels and button text for the payment approval screen. Hilt builds it
 * through the injected no-argument constructor and keeps one instance per activity-retained scope,
 * so the same instance survives configuration changes. Every getter calls translate on each read.
 * viewAll, viewLess and getExchangeRate also append text in code, outside the translation.
 */
package my.com.dorrevia.user.multilang

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate

/**
 *  已多语言处理，如需修改文案，多语言key请到对应方法上修改
 */
@ActivityRetainedScoped
class TotpPaymentApprovalI18n @Inject constructor() : AbsTotpApprrovalI18n() {
    //金额
    val amountLabel: String
        get() = translate(
            "securetap.payment.approval.body.amount",
            my.com.dorrevia.user.R.string.user_secure_tap_approval_amount
        )

    /**
     * discountLabel, viewAll and viewLess all use keys under
     * securetap.payment.approval.body.discount.
     */
    val discountLabel: String
        get() = translate(
            "securetap.payment.approval.body.discount",
            my.com.dorrevia.user.R.string.user_secure_tap_label_discount
        )

    //商家
    val merchantLabel: String
        get() = translate(
            "securetap.payment.approval.body.merchant",
            my.com.dorrevia.user.R.string.user_secure_tap_label_merchant
        )

    val totalPayLabel: String
        get() = translate(
            "securetap.payment.approval.body.totalpay",
            my.com.dorrevia.user.R.string.user_secure_tap_label_total_paying
        )

    /**
     * Returns null when the rate is null; otherwise the translated prefix is joined to the rate
     * with no separator, so a rate of "0.21" yields the prefix followed directly by 0.21.
     */
    fun getExchangeRate(exchangedRate: String?): String? =
        exchangedRate?.let {
            translate(
                "securetap.payment.approval.body.amount.exchangerate",
                my.com.dorrevia.user.R.string.user_secure_tap_pre_exchange_rate
            ) + it
        }

    val transBtnPositive: String
        get() = translate(
            "securetap.payment.approval.cta.approve",
            my.com.dorrevia.user.R.string.user_secure_tap_approval_btn_positive
        )

    val transBtnNegative: String
        get() = translate(
            "securetap.payment.approval.cta.reject",
            my.com.dorrevia.user.R.string.user_secure_tap_approval_btn_negative
        )
    val ctaInfo: String
        get() = translate(
            "securetap.payment.approval.cta.info",
            my.com.dorrevia.user.R.string.user_secure_tap_approval_cta_info
        )

    /**
     * The > is appended after translation, so it appears in every language regardless of what the
     * translated text holds; viewLess below does the same.
     */
    val viewAll: String
        get() = translate(
            "securetap.payment.approval.body.discount.viewall",
            my.com.dorrevia.user.R.string.user_secure_tap_view_all
        ) + ">"

    val viewLess: String
        get() = translate(
            "securetap.payment.approval.body.discount.viewless",
            my.com.dorrevia.user.R.string.user_secure_tap_view_less
        ) + ">"

    /**
     * title uses the screen title key and header uses the body header key; they are two separate
     * texts.
     */
    val title: String
        get() = translate(
            "securetap.payment.approval.title",
            my.com.dorrevia.user.R.string.user_secure_tap_title_payment
        )

    val header: String
        get() = translate(
            "securetap.payment.approval.header.title",
            my.com.dorrevia.user.R.string.user_secure_tap_approval_body_header
        )
}
