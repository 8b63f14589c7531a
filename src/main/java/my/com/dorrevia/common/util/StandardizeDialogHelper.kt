/*
 * Builds the app's standardized error dialogs from an error message, a title and button texts. It
 * maps a raw message to an ErrorScreenTypes value and fills missing text and images with per-type
 * translated defaults. It then hands everything to buildErrorScreenDialogFragment and shows the
 * result. Button presses come back through the activity's FragmentManager as a fragment result
 * under "ES_REQUEST_KEY". Both show methods register a listener on that same key, so the later
 * registration replaces the earlier one.
 */
package my.com.dorrevia.common.util

import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ext.isDialogInvalid
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

/**
 * StandardizeDialog Utils.
 */
object StandardizeDialogHelper {

    /**
     * Sorts a message into a popup type. A null or empty message gives POP_GENERIC. The provider's
     * weak-connection text or the literal "time out" gives POP_CONNECTION_WEAK. The provider's
     * request-failed text gives POP_GENERIC. Any other message, such as "Card expired", gives
     * POP_CUSTOM.
     */
    private fun getErrorScreenTypes(msg: String?, commonMultiLangProvider: CommonMultiLangProvider): ErrorScreenTypes {
        return msg?.takeIf { it.isNotEmpty() }?.let {
            when (it) {
                commonMultiLangProvider.connectionWeakMsg -> ErrorScreenTypes.POP_CONNECTION_WEAK
                commonMultiLangProvider.requestNotSuccess -> ErrorScreenTypes.POP_GENERIC
                "time out" -> ErrorScreenTypes.POP_CONNECTION_WEAK
                else -> ErrorScreenTypes.POP_CUSTOM
            }
        } ?: run {
            // Only reached when msg is null or empty, because each branch of the when above
            // returns a value.
            ErrorScreenTypes.POP_GENERIC
        }
    }

    /**
     * Full-screen and POP_ variants share one drawable. Every other type, including GENERIC and
     * CUSTOM, falls to the generic error image.
     */
    @DrawableRes
    fun getImage(type: ErrorScreenTypes = ErrorScreenTypes.GENERIC) = when (type) {
        ErrorScreenTypes.CONNECTION_WEAK, ErrorScreenTypes.POP_CONNECTION_WEAK -> R.drawable.ic_connection_weak
        ErrorScreenTypes.CONTINGENCY, ErrorScreenTypes.POP_CONTINGENCY -> R.drawable.ic_contingency
        ErrorScreenTypes.RATE_LIMIT, ErrorScreenTypes.POP_RATE_LIMIT -> R.drawable.ic_rate_limit
        ErrorScreenTypes.GRAYSCALE, ErrorScreenTypes.POP_GRAYSCALE -> R.drawable.ic_grayscale
        else -> R.drawable.ic_generic_error
    }

    /**
     * A non-empty msg always wins. Otherwise the text comes from the type. For GENERIC and other
     * unlisted types it is the provider's request-failed text, which getErrorScreenTypes maps back
     * to POP_GENERIC.
     */
    fun getMessage(msg: String?, type: ErrorScreenTypes = ErrorScreenTypes.GENERIC) = when {
        !msg.isNullOrEmpty() -> msg
        else -> when (type) {
            ErrorScreenTypes.CONNECTION_WEAK, ErrorScreenTypes.POP_CONNECTION_WEAK -> translate("error_screen.connection.body", R.string.error_screen_connection_body)
            ErrorScreenTypes.CONTINGENCY, ErrorScreenTypes.POP_CONTINGENCY -> translate("error_screen.contingency.body", R.string.error_screen_contingency_body)
            ErrorScreenTypes.RATE_LIMIT, ErrorScreenTypes.POP_RATE_LIMIT -> translate("error_screen.rate_limit.body", R.string.error_screen_rate_limit_body)
            ErrorScreenTypes.GRAYSCALE, ErrorScreenTypes.POP_GRAYSCALE -> translate("error_screen.grayscale.body", R.string.error_screen_grayscale_body)
            else -> CommonMultiLangProvider().requestNotSuccess
        }
    }

    /**
     * Like getMessage, caller text wins when non-empty. Otherwise a per-type call-to-action label
     * is translated.
     */
    fun getPositive(positiveText: String?, type: ErrorScreenTypes = ErrorScreenTypes.GENERIC) = when {
        !positiveText.isNullOrEmpty() -> positiveText
        else -> when (type) {
            ErrorScreenTypes.CONNECTION_WEAK, ErrorScreenTypes.POP_CONNECTION_WEAK -> translate("error_screen.connection.cta2", R.string.error_screen_connection_negative_cta)
            ErrorScreenTypes.CONTINGENCY, ErrorScreenTypes.POP_CONTINGENCY -> translate("error_screen.contingency.cta", R.string.error_screen_contingency_cta)
            ErrorScreenTypes.RATE_LIMIT, ErrorScreenTypes.POP_RATE_LIMIT -> translate("error_screen.rate_limit.cta", R.string.error_screen_rate_limit_cta)
            ErrorScreenTypes.GRAYSCALE, ErrorScreenTypes.POP_GRAYSCALE -> translate("error_screen.grayscale.cta", R.string.error_screen_grayscale_cta)
            else -> translate("error_screen.generic.cta", R.string.error_screen_generic_cta)
        }
    }

    /**
     * An empty string counts as missing, just as null does. The generic fallback reads its
     * resource from the common module rather than uikit_v2.
     */
    fun getTitle(title: String?, type: ErrorScreenTypes = ErrorScreenTypes.GENERIC) = if (title.isNullOrEmpty()) {
        when (type) {
            ErrorScreenTypes.CONNECTION_WEAK, ErrorScreenTypes.POP_CONNECTION_WEAK -> translate("error_screen.connection.title", R.string.error_screen_connection_title)
            ErrorScreenTypes.CONTINGENCY, ErrorScreenTypes.POP_CONTINGENCY -> translate("error_screen.contingency.title", R.string.error_screen_contingency_title)
            ErrorScreenTypes.RATE_LIMIT, ErrorScreenTypes.POP_RATE_LIMIT -> translate("error_screen.rate_limit.title", R.string.error_screen_rate_limit_title)
            ErrorScreenTypes.GRAYSCALE, ErrorScreenTypes.POP_GRAYSCALE -> translate("error_screen.grayscale.title", R.string.error_screen_grayscale_title)
            else -> translate("error_screen.generic.title", my.com.dorrevia.common.R.string.common_something_went_wrong)
        }
    } else {
        title
    }

    /**
     * JvmOverloads lets Java callers omit dismissEvent.
     */
    @JvmOverloads
    fun showGenericContingencyDialog(
        msg: String?,
        activity: FragmentActivity,
        dismissEvent: (() -> Unit)? = null
    ): ErrorScreenDialogFragment? {
        // Returns null without building anything when the activity can't host a dialog, so callers
        // must handle a null fragment.
        if (activity.isDialogInvalid()) {
            return null
        }
        // Without a message, only the CONTINGENCY type is passed, leaving image, title and body at
        // the builder defaults. With a message, the contingency image, title and button are
        // resolved here and sent as CUSTOM with msg as the body.
        val fragment = if (msg.isNullOrEmpty()) {
            buildErrorScreenDialogFragment(ErrorScreenTypes.CONTINGENCY, ErrorScreenLayoutMode.FULL, cancellable = true)
        } else {
            val img = getImage(ErrorScreenTypes.CONTINGENCY)
            val title = getTitle(null, ErrorScreenTypes.CONTINGENCY)
            val body = msg
            val positive = getPositive(null, ErrorScreenTypes.CONTINGENCY)
            buildErrorScreenDialogFragment(ErrorScreenTypes.CUSTOM, ErrorScreenLayoutMode.FULL, img, title, body, positive, cancellable = true)
        }

        fragment.showWithLifecycle(activity, null) { isShowSuccess ->
            if (isShowSuccess) {
                // Every result on this key is treated as a dismissal, whatever its content.
                // dismissEvent runs first, then the fragment is dismissed with state loss allowed.
                // The listener is tied to the activity's lifecycle.
                activity.supportFragmentManager.setFragmentResultListener("ES_REQUEST_KEY", activity) { _, _ ->
                    dismissEvent?.invoke()
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
        // The fragment is returned even if showing it fails; in that case no result listener is
        // registered.
        return fragment
    }

    /**
     * callback interface for dialog click
     */
    fun interface DialogFragmentOnClickListener {
        /**
         * Receives the dialog instance that produced the click, already dismissed by the time this
         * runs.
         */
        fun onClick(standardizeDialogFragment: DialogFragment)
    }

    /**
     * Shows a standardized error dialog; the positive callback also runs when the dialog is closed.
     */
    @Deprecated(
        "This method doesn't handle Activity recreation properly and may cause memory leaks " +
            "or lose callback actions after activity recreate."
    )
    fun showStandardizeDialog(
        activity: FragmentActivity,
        title: String?,
        msg: String?,
        positiveText: String?,
        negativeText: String?,
        positiveCallback: DialogFragmentOnClickListener?,
        negativeCallback: DialogFragmentOnClickListener?
    ): DialogFragment? {
        if (activity.isDialogInvalid()) {
            return null
        }
        // Logs the dialog content before type resolution, writing the text "null" for absent
        // values so the map never holds nulls.
        EventTrack.behaviour(
            EventReportItem(
                spmId = "TNGAPP.COMMON.STANDARDIZE_DIALOG_CONTENT",
                appData = mapOf(
                    "errorTitle" to (title ?: "null"),
                    "errorMessage" to (msg ?: "null"),
                    "positiveBtnText" to (positiveText ?: "null")
                )
            )
        )
        // The same CommonMultiLangProvider strings decide the type here and supply getMessage's
        // generic fallback.
        val errorHokum = getErrorScreenTypes(msg, CommonMultiLangProvider())
        val dialogFragment = when (errorHokum) {
            // This branch is only reached with a non-empty msg. getMessage therefore returns msg
            // unchanged, while title and positive text fall back to GENERIC defaults. negativeText
            // is passed through as given.
            ErrorScreenTypes.POP_CUSTOM -> {
                val title = getTitle(title)
                val body = getMessage(msg)
                val positive = getPositive(positiveText)
                val negative = negativeText
                buildErrorScreenDialogFragment(ErrorScreenTypes.POP_CUSTOM, ErrorScreenLayoutMode.DIALOG, title = title, body = body, positiveBtnText = positive, negativeBtnText = negative)
            }
            // Caller title, message and button text are all dropped. The content is fixed to the
            // connection texts with the network image from the common module, and it is shown as
            // POP_CUSTOM with no negative button.
            ErrorScreenTypes.POP_CONNECTION_WEAK -> {
                val img = my.com.dorrevia.common.R.drawable.common_img_network_weak
                val title = translate("error_screen.connection.title", R.string.error_screen_connection_title)
                val body = translate("error_screen.connection.body", R.string.error_screen_connection_body)
                val positive = translate("error_screen.connection.cta2", R.string.error_screen_connection_negative_cta)
                buildErrorScreenDialogFragment(ErrorScreenTypes.POP_CUSTOM, ErrorScreenLayoutMode.DIALOG, img, title, body, positiveBtnText = positive)
            }
            else -> {
                // Covers POP_GENERIC, passing only type and layout so every text field keeps the
                // builder's defaults.
                buildErrorScreenDialogFragment(errorHokum, ErrorScreenLayoutMode.DIALOG)
            }
        }

        // The tag lets this dialog be found in the FragmentManager by name.
        dialogFragment.showWithLifecycle(activity, "STANDARDIZE_DIALOG_FRAGMENT_TAG") { isShowSuccess ->
            if (isShowSuccess) {
                activity.supportFragmentManager.setFragmentResultListener("ES_REQUEST_KEY", activity) { _, result ->
                    val state = if (isAtLeastTiramisu()) {
                        result.getSerializable("ES_STATE", ErrorScreenEventStates::class.java)
                    } else {
                        result.getSerializable("ES_STATE") as? ErrorScreenEventStates
                    }
                    // A missing or unreadable state is ignored, and the dialog stays open.
                    if (state == null) return@setFragmentResultListener
                    when (state) {
                        // Closing the dialog runs the positive callback, exactly like RETRY. In
                        // each branch the dialog is dismissed before the callback runs.
                        ErrorScreenEventStates.CLOSE -> {
                            dialogFragment.dismissAllowingStateLoss()
                            positiveCallback?.onClick(dialogFragment)
                        }
                        ErrorScreenEventStates.RETRY,
                        ErrorScreenEventStates.CUSTOM_POSITIVE -> {
                            dialogFragment.dismissAllowingStateLoss()
                            positiveCallback?.onClick(dialogFragment)
                        }
                        // Only CUSTOM_NEGATIVE reaches the negative callback.
                        ErrorScreenEventStates.CUSTOM_NEGATIVE -> {
                            dialogFragment.dismissAllowingStateLoss()
                            negativeCallback?.onClick(dialogFragment)
                        }
                    }
                }
            }
        }

        return dialogFragment
    }
}
