/*
 * Supplies the SOS balance screen texts. Each property pairs a dotted key with an Android string
 * resource id and hands both to translate. Every value is lazy, so nothing is translated when the
 * object is built: each string is resolved on first read and then kept for the life of the
 * instance. The one dynamic text, the payment-needed description, is kept as a private lazy
 * template and filled with the due date on each call to paymentNeededDesc, which returns an empty
 * string when no date is given.
 */
package my.com.dorrevia.transportation.pnpl.presentation.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

/**
 * Implements ISOSBalanceI18n; a fresh instance is needed to resolve the strings again, since each
 * lazy value is computed at most once per instance.
 */
class SOSBalanceI18n : ISOSBalanceI18n {
    /**
     * Every property here follows this pattern: Kotlin's default lazy is synchronized, so
     * concurrent first reads still run translate only once.
     */
    override val title: String by lazy {
        translate("sos.balance.new.title", R.string.sos_balance_title)
    }

    override val faqCta: String by lazy {
        translate("sos.balance.new.faq.cta", R.string.sos_balance_faq_cta)
    }

    override val headerTitle: String by lazy {
        translate("sos.balance.new.header.title", R.string.sos_balance_header_title)
    }

    override val headerDescOne: String by lazy {
        translate("sos.balance.new.header.desc.one", R.string.sos_balance_header_desc_one)
    }

    override val headerDescTwo: String by lazy {
        translate("sos.balance.new.header.desc.two", R.string.sos_balance_header_desc_two)
    }

    override val headerDescThree: String by lazy {
        translate("sos.balance.new.header.desc.three", R.string.sos_balance_header_desc_three)
    }

    override val contentTitle: String by lazy {
        translate("sos.balance.new.content.title", R.string.sos_balance_content_title)
    }

    /**
     * Keys containing "tierlabel" feed the small tier label, while those without it feed the body
     * text. For example, readyToUseLabelDesc and readyToUseDesc resolve to different entries.
     */
    override val readyToUseTitle: String by lazy {
        translate(
            "sos.balance.new.content.tierlabel.readyToUse.title",
            R.string.sos_balance_content_tierlabel_ready_to_use_title
        )
    }

    override val readyToUseDesc: String by lazy {
        translate(
            "sos.balance.new.content.readyToUse.desc",
            R.string.sos_balance_content_ready_to_use_desc
        )
    }

    override val readyToUseLabelDesc: String by lazy {
        translate(
            "sos.balance.new.content.tierlabel.readyToUse.desc",
            R.string.sos_balance_content_tierlabel_ready_to_use_desc
        )
    }

    override val paymentNeededTitle: String by lazy {
        translate(
            "sos.balance.new.content.tierlabel.paymentNeeded.title",
            R.string.sos_balance_content_tierlabel_payment_needed_title
        )
    }

    override val pendingTollPaymentsSubtitle: String by lazy {
        translate(
            "sos.balance.new.content.subtitle.pendingTollPayments",
            R.string.sos_balance_content_subtitle_pending_toll_payments
        )
    }

    override val payNowCta: String by lazy {
        translate(
            "sos.balance.new.content.payNow.cta",
            R.string.sos_balance_content_pay_now_cta
        )
    }

    override val viewTollDetailsCta: String by lazy {
        translate(
            "sos.balance.new.content.viewTollDetails.cta",
            R.string.sos_balance_content_view_toll_details_cta
        )
    }

    override val suspendedTitle: String by lazy {
        translate(
            "sos.balance.new.content.tierlabel.suspended.title",
            R.string.sos_balance_content_tierlabel_suspended_title
        )
    }

    override val suspendedDesc: String by lazy {
        translate(
            "sos.balance.new.content.tierlabel.suspended.desc",
            R.string.sos_balance_content_tierlabel_suspended_desc
        )
    }

    override val unavailableTitle: String by lazy {
        translate(
            "sos.balance.new.content.tierlabel.unavailable.title",
            R.string.sos_balance_content_tierlabel_unavailable_title
        )
    }

    /**
     * As with the ready-to-use pair, this body key lacks the "tierlabel" segment that
     * unavailableLabelDesc below uses.
     */
    override val unavailableDesc: String by lazy {
        translate(
            "sos.balance.new.content.unavailable.desc",
            R.string.sos_balance_content_unavailable_desc
        )
    }

    override val unavailableLabelDesc: String by lazy {
        translate(
            "sos.balance.new.content.tierlabel.unavailable.desc",
            R.string.sos_balance_content_tierlabel_unavailable_desc
        )
    }

    override val dropdownTitle: String by lazy {
        translate(
            "sos.balance.new.content.dropdown.title",
            R.string.sos_balance_content_dropdown_title
        )
    }

    override val dropdownDescOne: String by lazy {
        translate(
            "sos.balance.new.content.dropdown.desc.one",
            R.string.sos_balance_content_dropdown_desc_one
        )
    }

    override val dropdownDescTwo: String by lazy {
        translate(
            "sos.balance.new.content.dropdown.desc.two",
            R.string.sos_balance_content_dropdown_desc_two
        )
    }

    override val dropdownDescThree: String by lazy {
        translate(
            "sos.balance.new.content.dropdown.desc.three",
            R.string.sos_balance_content_dropdown_desc_three
        )
    }

    override val caption: String by lazy {
        translate("sos.balance.new.caption", R.string.sos_balance_caption)
    }

    override val footerAlert: String by lazy {
        translate("sos.balance.new.footer.alert", R.string.sos_balance_footer_alert)
    }

    /**
     * Builds the message from the cached template each time, so a different due date gives a new
     * string while the template is translated only once. Inside this function the bare name
     * paymentNeededDesc refers to the private property below, not to this function.
     */
    override fun paymentNeededDesc(dueDateTime: String): String {
        // An empty date returns "" before the template is ever read, so paymentNeededDesc("")
        // yields "" rather than the template with a blank slot.
        if (dueDateTime.isEmpty()) return ""
        // The builder is created with the due date, and its build receives the translated
        // template.
        return TNGLangPlaceHolderBuilder(dueDateTime).build(paymentNeededDesc)
    }

    /**
     * Kept private and only reached through the function above, which fills in the due date. Its
     * lazy delegate exists once the object is built, so reading it from the function is fine even
     * though it is declared later.
     */
    private val paymentNeededDesc: String by lazy {
        translate(
            "sos.balance.new.content.tierlabel.paymentNeeded.desc",
            R.string.sos_balance_content_tierlabel_payment_needed_desc
        )
    }
}
