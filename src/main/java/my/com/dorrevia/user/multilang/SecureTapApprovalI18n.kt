/*
 * Supplies localized strings for the secure tap approval screen as a Hilt-injected object that
 * extends AbsTotpApprrovalI18n. Two methods turn a transaction type or service code from data into
 * a key by appending it to a prefix, with a generic translated word as the second argument. The
 * remaining getters each map one fixed key to a string resource. The keys live as private
 * constants at the bottom of the file; because they are file-private, names such as TITLE do not
 * clash with same-named constants in other files of this package.
 */
package my.com.dorrevia.user.multilang

import dagger.hilt.android.scopes.ActivityRetainedScoped
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R
import java.util.Locale
import javax.inject.Inject

/**
 * ActivityRetainedScoped together with the Inject constructor makes Hilt hand out one instance per
 * retained activity component, so the same object survives configuration changes.
 */
@ActivityRetainedScoped
class SecureTapApprovalI18n @Inject constructor() : AbsTotpApprrovalI18n() {

    /**
     * The type is lowercased with Locale.ROOT so that the key does not depend on the device
     * locale; for example, TRANSFER becomes securetapapproval.txntype.transfer. A null type is
     * concatenated as the text null. The fallback argument is itself a translate call on the
     * transaction key, and it is evaluated on every call before the outer lookup.
     */
    fun getTxnTypeDesc(txnType: String?): String {
        return translate(
            TRX_TYPE_PREFIX + txnType?.lowercase(Locale.ROOT),
            translate(TXN_TYPE_TRANSACTION, R.string.user_secure_tap_approval_transaction)
        )
    }

    /**
     * Unlike getTxnTypeDesc, this appends the service code as given without lowercasing, so its
     * case must match the key; the fallback is the translated other-service text.
     */
    fun getServiceDesc(service: String?): String {
        return translate(
            SERVICE_PREFIX + service,
            translate(SERVICE_OTHER, R.string.user_secure_tap_approval_other)
        )
    }

    /**
     * Each getter below calls translate on every read, so a language change shows up on the next
     * access without rebuilding the object.
     */
    val title: String
        get() = translate(TITLE, R.string.user_secure_tap_approval_title)

    val header: String
        get() = translate(BODY_HEADER, R.string.user_secure_tap_approval_body_header)

    val transTypeLabel: String
        get() = translate(BODY_TYPE, R.string.user_secure_tap_approval_type)

    val transAmountLabel: String
        get() = translate(BODY_AMOUNT, R.string.user_secure_tap_approval_amount)

    val transDateTimeLabel: String
        get() = translate(BODY_DATE_TIME, R.string.user_secure_tap_approval_date_time)

    val transBtnPositive: String
        get() = translate(BTN_POSITIVE, R.string.user_secure_tap_approval_btn_positive)

    val transBtnNegative: String
        get() = translate(BTN_NEGATIVE, R.string.user_secure_tap_approval_btn_negative)

    val transReceiverLabel: String
        get() = translate(BODY_RECEIVER, R.string.user_secure_tap_approval_receiver)

    val serviceLabel: String
        get() = translate(BODY_SERVICE, R.string.user_secure_tap_approval_service)

    val ctaInfo: String
        get() = translate(CTA_INFO, R.string.user_secure_tap_approval_cta_info)

    val unitLabel: String
        get() = translate(BODY_UNIT, R.string.user_secure_tap_approval_unit)

    val merchantNameLabel: String
        get() = translate(BODY_MERCHANT_NAME, R.string.user_secure_tap_approval_merchant_name)
}

private const val HEADER_PAYMENT = "securetap.payment.approval.header.title"

private const val TITLE_PAYMENT = "securetap.payment.approval.title"

private const val LABEL_MERCHANT = "securetap.payment.approval.body.merchant"

private const val PRE_EXCHANGE_RATE = "securetap.payment.approval.body.amount.exchangerate"

private const val LABEL_AMOUNT = "securetap.payment.approval.body.amount"

private const val LABEL_DISCOUNT = "securetap.payment.approval.body.discount"

private const val LABEL_VIEW_LESS = "securetap.payment.approval.body.discount.viewless"

private const val LABEL_VIEW_ALL = "securetap.payment.approval.body.discount.viewall"

private const val LABEL_TOTAL_PAY = "securetap.payment.approval.body.totalpay"

private const val PAYMENT_CTA_INFO = "securetap.payment.approval.cta.info"

private const val PAYMENT_BTN_POSITIVE = "securetap.payment.approval.cta.approve"

private const val PAYMENT_BTN_NEGATIVE = "securetap.payment.approval.cta.reject"

/**
 * Prefix keys end with a dot so that the appended type or service code forms the last segment of
 * the key.
 */
private const val TRX_TYPE_PREFIX = "securetapapproval.txntype."

private const val TXN_TYPE_TRANSACTION = "securetapapproval.txntype.transaction"

private const val SERVICE_PREFIX = "securetapapproval.service."

private const val SERVICE_OTHER = "securetapapproval.service.other"

private const val TITLE = "securetapapproval.title.secure_tap_approval"

private const val BODY_HEADER = "securetapapproval.body.header"

private const val BODY_TYPE = "securetapapproval.body.type"

private const val BODY_AMOUNT = "securetapapproval.body.amount"

private const val BODY_SERVICE = "securetapapproval.body.service"

private const val BODY_UNIT = "securetapapproval.body.unit"

private const val BODY_DATE_TIME = "securetapapproval.body.date_time"

private const val BTN_POSITIVE = "securetapapproval.cta.approve"

private const val BTN_NEGATIVE = "securetapapproval.cta.reject"

private const val BODY_RECEIVER = "securetapapproval.body.receiver"

private const val BODY_MERCHANT_NAME = "securetapapproval.body.merchant_name"

private const val CTA_INFO = "securetapapproval.cta.info"

private const val BEWARE_SCAMMERS_ALERT = "securetapapproval.beware.scammers.alert"

private const val BEWARE_SCAMMERS_TITLE = "securetapapproval.beware.scammers.title"

private const val BEWARE_SCAMMERS_CONTENT = "securetapapproval.beware.scammers.content"

private const val BEWARE_SCAMMERS_CTA = "securetapapproval.beware.scammers.cta"

private const val BANNER_BEWARE_TITLE = "securetapapproval.correctdetails.title"

private const val BANNER_BEWARE_CONTENT = "securetapapproval.correctdetails.content"

private const val AUTHORIZED_CTA = "securetapapproval.authorized.cta"

private const val AUTHORIZED_SUCCESS_TITLE = "securetapapproval.authorized.success.title"

private const val AUTHORIZED_SUCCESS_CONTENT = "securetapapproval.authorized.success.content"
