/*
 * Supplies the texts for the gift-theme page. Each text is looked up by a translation key, with a
 * string resource passed alongside, and one instance exists per retained activity scope. Most
 * texts are getters that translate again on every read; the two error messages are translated on
 * first read and then cached.
 */
package my.com.dorrevia.funding.gifting.purchase.select

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

@ActivityRetainedScoped
class SelectGiftCardI18n @Inject constructor() {

    val title: String get() = translate("gift.theme.title", R.string.fund_gift_theme_title)

    val subTile: String get() = translate("gift.theme.sub_title", R.string.fund_gift_theme_sub_title)

    val pickACard: String get() = translate("gift.theme.pick_card", R.string.fund_gift_theme_gift_theme_pick_card)

    val inputHint: String get() = translate("gift.theme.input.label", R.string.fund_gift_theme_input_label)

    /**
     * LazyThreadSafetyMode.NONE does no synchronization, so the first read must not happen on
     * several threads at once.
     */
    val inputErrorEmoji: String by lazy(LazyThreadSafetyMode.NONE) {
        translate("money_packet.create.input.remarks.error_message", R.string.transfer_emoji_not_supported)
    }

    val inputErrorEmpty: String by lazy(LazyThreadSafetyMode.NONE) {
        translate("gift.theme.input.error.empty", R.string.fund_gift_theme_input_error_empty)
    }

    val bottomButton: String get() = translate("gift.theme.cta.continue", R.string.fund_gift_theme_cta_continue)
}
