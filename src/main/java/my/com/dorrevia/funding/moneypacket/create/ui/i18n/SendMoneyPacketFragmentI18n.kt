/*
 * Gives the send money packet screen its preview, call-to-action and mmf contingency error texts,
 * each read through translate with a key and a string resource.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.i18n

import dagger.hilt.android.scopes.FragmentScoped

import javax.inject.Inject

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Hilt builds this with the no-argument constructor and keeps one instance per fragment scope.
 * Every member is a function, so translate runs again on each call rather than once per instance.
 */
@FragmentScoped
class SendMoneyPacketFragmentI18n @Inject constructor() {

    fun randomAmount() = translate(
        "money_packet.create.random.preview.amount",
        R.string.fund_money_packet_will_be_randomly
    )

    fun equalsAmount() = translate(
        "money_packet.create.equal.preview.amount",
        R.string.fund_money_packet_will_be_equally
    )

    fun ctaButton() = translate(
        "money_packet.create.cta.button",
        R.string.fund_money_packet_equals_and_random_fragment_title
    )

    fun ctaTextLink() = translate(
        "money_packet.create.edit.cta.text_link",
        R.string.fund_money_packet_edit_money_packet
    )

    /**
     * The three mmf texts form one error message: a title, a description and a call-to-action
     * label.
     */
    fun mmfErrorTitle() = translate(
        "money_packet.create.mmf.contingency_error.title",
        R.string.fund_money_packet_mmf_contingency_error_title
    )

    fun mmfErrorDesc() = translate(
        "money_packet.create.mmf.contingency_error.desc",
        R.string.fund_money_packet_mmf_contingency_error_desc
    )

    fun mmfErrorCta() = translate(
        "money_packet.create.mmf.contingency_error.cta",
        R.string.fund_money_packet_mmf_contingency_error_cta
    )
}
