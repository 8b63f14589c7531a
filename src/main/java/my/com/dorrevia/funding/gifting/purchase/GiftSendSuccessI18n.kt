/*
 * Exposes screen texts as properties, each got by calling t on a translation key with a string
 * resource id.
 */
package my.com.dorrevia.funding.gifting.purchase

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.funding.R

/**
 * The engine defaults to TranslateEngineImpl and goes to the Translator base.
 */
class GiftSendSuccessI18n(engine: TranslateEngine = TranslateEngineImpl)
    : Translator(engine) {

    /**
     * These four texts are resolved once, at construction.
     */
    val title = "gift.send.success.title".t(R.string.fund_gift_send_success_title)
    val message = "gift.send.success.msg".t(R.string.fund_gift_send_success_msg)
    val shareButton = "gift.send.success.cta.share".t(R.string.fund_gift_send_success_cta_share)
    val backButton = "gift.send.success.cta.back".t(R.string.fund_gift_send_success_cta_back_to_home)
    /**
     * Resolved only on first read and unsynchronised, so it should be read from one thread.
     */
    val shareContent by lazy(LazyThreadSafetyMode.NONE) {
        "gift.send.success.share.content".t(R.string.fund_gift_send_success_share_content)
    }

}
