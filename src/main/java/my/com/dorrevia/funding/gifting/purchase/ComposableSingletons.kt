/*
 * Supplies two composable preview lambdas. Each builds a GiftSubCategoryI18nImpl over a
 * MockTranslateEngine made from the current LocalContext, then renders GiftSubCategoryScreen with
 * no-op callbacks.
 */
package my.com.dorrevia.funding.gifting.purchase

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import my.com.dorrevia.common.multilingual.translator.MockTranslateEngine

internal object ComposableSingletons {

    internal object GiftSubCategoryScreenKt {

        internal val giftSubCategoryPreview: @Composable () -> Unit = {
            val uiState = PurchaseGiftDetailUIState(true, null, false)
            val translator = MockTranslateEngine(LocalContext.current)
            val i18n = GiftSubCategoryI18nImpl(translator)
            GiftSubCategoryScreen(uiState, i18n, {}, {}, {}, {}, {}, {}, { _, _ -> })
        }

        /**
         * Same as the preview above, except the first and third PurchaseGiftDetailUIState
         * arguments are swapped (false, null, true instead of true, null, false), so the two
         * previews cover both values of each flag.
         */
        internal val giftSubCategoryAlternativePreview: @Composable () -> Unit = {
            val uiState = PurchaseGiftDetailUIState(false, null, true)
            val translator = MockTranslateEngine(LocalContext.current)
            val i18n = GiftSubCategoryI18nImpl(translator)
            GiftSubCategoryScreen(uiState, i18n, {}, {}, {}, {}, {}, {}, { _, _ -> })
        }
    }
}
