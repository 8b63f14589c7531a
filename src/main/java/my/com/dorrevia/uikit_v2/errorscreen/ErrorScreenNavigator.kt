/*
 * Exposes each error screen variant as a composable function under one sealed hierarchy, and each
 * function only forwards its arguments to a dedicated frame view. Parameter names are mapped onto
 * the frame view's names, and a null config is replaced by a fresh default ErrorScreenConfig, so
 * no frame view receives a null config. The two custom variants first merge alternative parameter
 * names before forwarding. Nothing is stored between calls.
 */
package my.com.dorrevia.uikit_v2.errorscreen

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.errorscreen.views.types.connectionweak.ConnectionWeakErrorFrameView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.contingency.ContingencyErrorFrameView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.custom.CustomErrorFrameView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.custom.CustomViewErrorFrameView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.generic.GenericErrorFrameView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.grayscale.GrayscaleErrorFrameView
import my.com.dorrevia.uikit_v2.errorscreen.views.types.ratelimit.RateLimitErrorFrameView

/**
 * Being sealed, any subclasses must sit in this package and module; General is the one subtype
 * declared here.
 */
sealed class CErrorScreen {

    /**
     * A singleton, so variants are called as CErrorScreen.General.Generic(...) and so on, with no
     * instance to create.
     */
    object General : CErrorScreen() {

        /**
         * To display generic error screen layout.
         */
        @Composable
        fun Generic(
            visible: Boolean = true,
            onAction: (() -> Unit)? = null,
            message: String? = "",
            config: ErrorScreenConfig? = ErrorScreenConfig()
        ) {
            // visible becomes showClose and message is passed as the test tag unchanged, so a null
            // message reaches the frame view as null, whereas ConnectionWeak and Contingency turn
            // null into an empty string.
            GenericErrorFrameView(
                showClose = visible,
                onCtaClick = onAction,
                testTag = message,
                config = config ?: ErrorScreenConfig()
            )
        }

        /**
         * To display rate limit error screen layout.
         */

        @Composable
        fun RateLimit(
            visible: Boolean = true,
            onAction: (() -> Unit)? = null,
            message: String? = "",
            config: ErrorScreenConfig? = ErrorScreenConfig()
        ) {
            // Same mapping as Generic, except visible becomes showCloseButton and the single
            // action becomes the retry callback.
            RateLimitErrorFrameView(
                showCloseButton = visible,
                onRetry = onAction,
                testTag = message,
                config = config ?: ErrorScreenConfig()
            )
        }

        /**
         * To display connection weak error screen layout.
         *
         * Retry Button & Dismiss
         */

        @Composable
        fun ConnectionWeak(
            visible: Boolean = true,
            onRetry: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null,
            message: String? = "",
            config: ErrorScreenConfig? = ErrorScreenConfig()
        ) {
            // The only variant with two callbacks: onRetry drives the positive button and
            // onDismiss the negative one; a null message becomes "" through orEmpty.
            ConnectionWeakErrorFrameView(
                visible = visible,
                onPositiveClick = onRetry,
                onNegativeClick = onDismiss,
                testTag = message.orEmpty(),
                config = config ?: ErrorScreenConfig()
            )
        }

        /**
         * To display contingency error screen layout.
         */
        @Composable
        fun Contingency(
            visible: Boolean = true,
            onAction: (() -> Unit)? = null,
            message: String? = "",
            config: ErrorScreenConfig? = ErrorScreenConfig()
        ) {
            // Passes visible under the same name, and like ConnectionWeak turns a null message
            // into "".
            ContingencyErrorFrameView(
                visible = visible,
                onCtaClick = onAction,
                testTag = message.orEmpty(),
                config = config ?: ErrorScreenConfig()
            )
        }

        /**
         * To display Grayscale error screen layout.
         */
        @Composable
        fun Grayscale(
            visible: Boolean = true,
            onAction: (() -> Unit)? = null,
            message: String? = "",
            config: ErrorScreenConfig? = ErrorScreenConfig()
        ) {
            // Mirrors Generic, including passing a possibly null message straight through as the
            // test tag.
            GrayscaleErrorFrameView(
                showClose = visible,
                onCtaClick = onAction,
                testTag = message,
                config = config ?: ErrorScreenConfig()
            )
        }

        /**
         * To display error screen layout that can define it's own components.
         */
        @Deprecated(
            "Use CustomView instead for composable title/body support.",
            ReplaceWith("CustomView(...)"),
            DeprecationLevel.WARNING
        )
        /**
         * At WARNING level, existing callers still compile but are flagged, and the IDE can offer
         * the CustomView replacement.
         */
        @Composable
        fun Custom(
            visible: Boolean = true,
            imageRes: Int = 0,
            title: String,
            body: String = "",
            content: @Composable (() -> Unit)? = {},
            footer: ErrorViewFooter,
            caption: String? = "",
            config: ErrorScreenConfig? = ErrorScreenConfig(),
            icon: Int? = null,
            imgResId: Int? = null,
            desc: String? = null,
        ) {
            // icon and imgResId are other names screens give the image, desc the body.
            val imageRes = icon ?: imgResId ?: imageRes
            // Any non-null desc wins, even an empty one: desc = "" with body = "Try later" yields
            // an empty body, while desc = null keeps "Try later".
            val body = desc ?: body
            // visible is passed as hasIcon rather than as a close flag, caption becomes the
            // subtitle, and content may be null when a caller passes null explicitly.
            CustomErrorFrameView(
                hasIcon = visible,
                iconRes = imageRes,
                title = title,
                body = body,
                content = content,
                footer = footer,
                subtitle = caption,
                config = config ?: ErrorScreenConfig()
            )
        }

        /**
         * Custom variant to support composable slots for title and body.
         */
        @Composable
        fun CustomView(
            visible: Boolean = true,
            imageRes: Int = 0,
            title: @Composable (() -> Unit)? = {},
            body: @Composable (() -> Unit)? = {},
            extra: @Composable (() -> Unit)? = {},
            footer: ErrorViewFooter,
            caption: String? = "",
            config: ErrorScreenConfig? = ErrorScreenConfig(),
            imgResId: Int? = null,
            extraContent: @Composable (() -> Unit)? = null,
        ) {
            // imgResId and extraContent are other names screens give the image and the extra slot.
            val imageRes = imgResId ?: imageRes
            // extraContent defaults to null, so unless a caller sets it the extra slot's own
            // value, by default an empty composable, is used.
            val extra = extraContent ?: extra
            // The chosen image resource is passed as errorCode, visible as showDismiss, caption as
            // message, and the title, body and extra slots become the top, middle and bottom
            // content.
            CustomViewErrorFrameView(
                showDismiss = visible,
                errorCode = imageRes,
                topContent = title,
                middleContent = body,
                bottomContent = extra,
                footer = footer,
                message = caption,
                config = config ?: ErrorScreenConfig()
            )
        }

    }
}
