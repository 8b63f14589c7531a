package my.com.dorrevia.funding.cbr.i18n

import javax.inject.Inject

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

class CBREditI18n @Inject constructor() {

    val title: String
        get() = translate("p2p_money.nav_title", R.string.fund_transfer)

    // Puts the balance in place of the "RM$$$0$$$" placeholder and shows it in bold
    private fun getBoldSpan(text: String, balance: String): CharSequence {
        val s = text.replace("RM\$\$\$0\$\$\$", balance)
        return SpanStringUtils.setTextBold(s, balance);
    }

    val transferDetail: String
        get() = translate("duitnow,cbr.confirm.detail_section_title", R.string.duitnow_cbr_confirm_detail_section_title)

    val transferFee: String
        get() = translate("duitnow.cbr.confirm.detail_section.fee_title", R.string.duitnow_cbr_confirm_detail_fee_title)

    val exchangeRate: String
        get() = translate("duitnow.cbr.confirm.detail_section.rate_title", R.string.duitnow_cbr_confirm_detail_rate_title)

    val receiveAmount: String
        get() = translate("duitnow.cbr.confirm.detail_section.receiving_title", R.string.duitnow_cbr_confirm_detail_receiving_title)

    val editAmount: String
        get() = translate("duitnow.cbr.confirm.edit_cta", R.string.duitnow_cbr_confirm_edit_cta)

    val sendingAmount: String
        get() = translate("duitnow,cbr.confirm.detail_section.sending_title", R.string.duitnow_cbr_confirm_detail_sending_title)

    val totalAmount: String
        get() = translate("duitnow.cbr.confirm.total_section_title", R.string.duitnow_cbr_confirm_detail_total_section_title)

    fun getDetailBalanceTips(balance: String): CharSequence {
        return getBoldSpan(translate("duitnow.cbr.confirm.total_section.balance_tips", R.string.duitnow_cbr_confirm_detail_balance_tips), balance)
    }

    fun getDetailBalanceLimitTips(balance: String): CharSequence {
        return getBoldSpan(translate("duitnow.cbr.confrim.total_section.exceed_limit_tips", R.string.duitnow_cbr_confirm_detail_balance_limit_tips), balance)
    }

    val next: String
        get() = translate("duitnow.cbr.confirm.next_cta", R.string.duitnow_cbr_confirm_next_cta)

    val addtionalSectionTitle: String
        get() = translate("duitnow.cbr.confirm.additional_section_title", R.string.duitnow_cbr_confirm_additional_title)

    val sourceFund: String
        get() =  translate("duitnow.cbr.confirm.additional_section.source_title", R.string.duitnow_cbr_confirm_additional_source_title)

    val paymentPurpose: String
        get() =  translate("duitnow.cbr.confirm.additional_section.purpose_title", R.string.duitnow_cbr_confirm_additional_purpose_title)

    val relationShipTitle: String
        get() = translate("duitnow.cbr.confirm.additional_section.relationship_title", R.string.duitnow_cbr_confirm_additional_relationship_title)

    val reloadNow: String
        get() = translate("duitnow.cbr.confrim.reload_cta", R.string.duitnow_cbr_confirm_reload_cta)

    val edit: String
        get() = translate("duitnow.cbr.confrim.edit_btn_title", R.string.duitnow_cbr_confirm_edit_btn_title)

    val  confirmTitle: String
        get() = translate("duitnow.cbr.confirm.bottom_view.title", R.string.duitnow_cbr_confirm_bottom_title)
}
