package my.com.dorrevia.uikit_v2.loading.indicator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.IndicatorType
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.LazyLoadingState
import my.com.dorrevia.uikit_v2.loading.indicator.domain.model.RefreshLoadingState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.i18n.IRefreshLayoutI18n
import my.com.dorrevia.uikit_v2.util.translation.translate

/**
 * Public API for CLoading components.
 *
 * This is the main unified interface for all loading components.
 *
 * @example Full Page Loading Dialog
 * ```kotlin
 * CLoading.FullPage.ComposeDialog(text = "Please Wait...")
 * ```
 *
 * @example Inline Loading Indicator
 * ```kotlin
 * CLoading.Inline.LoadingIndicator(size = 100)
 * ```
 *
 * @example Inline Loading With Container
 * ```kotlin
 * CLoading.Inline.LoadingWithContainer(text = "Loading Text")
 * ```
 *
 * @example Inline Pull Down Refresh Loading
 * ```kotlin
 * CLoading.Inline.RefreshLoading(state = RefreshLoadingState.PULL_DOWN_REFRESH)
 * ```
 *
 * @example Inline Lazy Loading
 * ```kotlin
 * CLoading.Inline.LazyLoading(state = LazyLoadingState.DEFAULT)
 * ```
 */
sealed class CLoading {

    /**
     * Full page loading dialog.
     */
    object FullPage : CLoading() {

        /**
         * Compose-only full page loading dialog.
         *
         * @param text Optional display text
         * @param type Indicator type, defaults to LIGHT
         */
        @Composable
        fun ComposeDialog(
            text: String? = getLoadingDefaultText(),
            type: IndicatorType? = IndicatorType.LIGHT,
        ) {
            // Arguments, including null text or type, go straight to
            // FullPageLoadingComposeDialogComponent, which decides how null is shown. The default
            // text comes from getLoadingDefaultText at call time.
            FullPageLoadingComposeDialogComponent(text = text ?: "", indicatorType = type ?: IndicatorType.LIGHT)
        }

        /**
         * Fragment dialog entry point (internal).
         *
         * @param text Optional display text
         * @param type Indicator type, defaults to LIGHT
         */
        @Composable
        @Suppress("UNUSED_PARAMETER")
        internal fun FragmentDialog(
            text: String? = getLoadingDefaultText(),
            type: IndicatorType? = IndicatorType.LIGHT,
        ) {
            // Intentionally renders nothing
        }
    }

    /**
     * Inline loading component (embedded in page).
     */
    object Inline : CLoading() {

        /**
         * Circular loading indicator only.
         *
         * @param modifier Modifier for styling
         * @param size Indicator size
         * @param type Indicator type, defaults to LIGHT
         */
        @Composable
        fun LoadingIndicator(
            modifier: Modifier? = Modifier,
            size: Int = 56,
            type: IndicatorType? = IndicatorType.LIGHT,
        ) {
            // An empty text is passed so only the circle is drawn; size is forwarded only from
            // this entry, while LoadingWithText and LoadingWithContainer leave it at
            // LoadingComponent's own default.
            LoadingComponent(
                modifier = modifier ?: Modifier,
                size = size,
                text = "",
                indicatorType = type ?: IndicatorType.LIGHT,
                withBackground = false,
            )
        }

        /**
         * Loading with text display (no container).
         *
         * @param modifier Modifier for styling
         * @param text Display text
         * @param type Indicator type, defaults to LIGHT
         */
        @Composable
        fun LoadingWithText(
            modifier: Modifier? = Modifier,
            text: String? = getLoadingDefaultText(),
            type: IndicatorType? = IndicatorType.LIGHT,
        ) {
            // Same call as LoadingWithContainer except withContainer is false, so the text sits
            // beside the indicator without a surrounding box. Size is not passed, so
            // LoadingComponent's default applies.
            LoadingComponent(
                modifier = modifier ?: Modifier,
                text = text ?: "",
                indicatorType = type ?: IndicatorType.LIGHT,
                withBackground = false,
            )
        }

        /**
         * Loading with container box.
         *
         * @param modifier Modifier for styling
         * @param text Display text (optional)
         * @param type Indicator type, defaults to LIGHT
         */
        @Composable
        fun LoadingWithContainer(
            modifier: Modifier? = Modifier,
            text: String? = getLoadingDefaultText(),
            type: IndicatorType? = IndicatorType.LIGHT,
        ) {
            // Only this entry sets withContainer to true; text and type are passed through
            // unchanged, including null, so LoadingComponent decides how a missing text is shown.
            LoadingComponent(
                modifier = modifier ?: Modifier,
                text = text ?: "",
                indicatorType = type ?: IndicatorType.LIGHT,
                withBackground = true,
            )
        }

        /**
         * Pull-down refresh loading component.
         *
         * @param modifier Modifier for styling
         * @param i18n i18n instance
         * @param type Indicator type, defaults to LIGHT
         * @param state Current refresh state
         */
        @Composable
        fun RefreshLoading(
            modifier: Modifier? = Modifier,
            i18n: IRefreshLayoutI18n? = null,
            type: IndicatorType? = IndicatorType.LIGHT,
            state: RefreshLoadingState? = RefreshLoadingState.PULL_DOWN_REFRESH,
        ) {
            // All four arguments, including a null i18n and a null state, are passed through
            // untouched; RefreshLoadingComponent owns how a null state or null i18n is handled.
            RefreshLoadingComponent(
                modifier = modifier ?: Modifier,
                i18n = i18n,
                indicatorType = type ?: IndicatorType.LIGHT,
                refreshLoadingState = state ?: RefreshLoadingState.PULL_DOWN_REFRESH,
            )
        }

        /**
         * Lazy loading component for pagination.
         *
         * @param modifier Modifier for styling
         * @param i18n i18n instance
         * @param state Current lazy loading state
         */
        @Composable
        fun LazyLoading(
            modifier: Modifier? = Modifier,
            i18n: IRefreshLayoutI18n? = null,
            state: LazyLoadingState? = LazyLoadingState.DEFAULT,
        ) {
            // The indicator type is not exposed here: lazy loading always renders with LIGHT,
            // unlike the other Inline entries.
            LazyLoadingComponent(
                modifier = modifier ?: Modifier,
                i18n = i18n,
                indicatorType = IndicatorType.LIGHT,
                lazyLoadingState = state ?: LazyLoadingState.DEFAULT,
            )
        }
    }
}

/**
 * Looks up the "loading.default.text" translation key, with the bundled loading_text string
 * resource as the fallback.
 */
@Composable
internal fun getLoadingDefaultText() = translate("loading.default.text", stringResource(id = R.string.loading_text))
