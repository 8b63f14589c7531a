/*
 * Turns configured update contents into an AlertDialog on one activity. The factory makes one view
 * per activity. Each call to show builds and shows a new dialog and keeps it in a field that
 * isShowing reads. A tracker, keyed by the activity's class name and the target, reports the
 * exposure and each button click. A dismiss listener registered on the view runs whenever the
 * shown dialog is dismissed, whether by a button or by cancelling.
 */
package my.com.dorrevia.update.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.update.data.Contents

class UpdateViewFactoryImpl : IUpdateViewFactory {
    override fun create(activity: Activity): IUpdateView = UpdateDialogView(activity)
}

/**
 * The popup as a dialog: texts come from the copywriting keys in the contents, each button opens
 * its action link; without a negative text the popup can't be put off.
 */
private class UpdateDialogView(private val activity: Activity) : IUpdateView {
    /**
     * This is null until show runs, and each later show replaces it with the newest dialog.
     */
    private var dialog: AlertDialog? = null
    /**
     * The dismiss callback reads this field when it fires, so a listener set after show still
     * takes effect.
     */
    private var dismissListener: (() -> Unit)? = null

    override val isShowing: Boolean
        get() = dialog?.isShowing == true

    override fun onDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun show(contents: Contents, target: String) {
        val tracker = UpdateViewTracker(activity.javaClass.simpleName, target)
        val positiveText = text(contents.positiveTextKey)
        val builder = AlertDialog.Builder(activity)
            .setTitle(text(contents.titleKey))
            .setMessage(text(contents.messageKey))
            .setCancelable(contents.negativeTextKey != null)
            .setPositiveButton(positiveText) { _, _ ->
                tracker.positiveBtnClick(positiveText)
                // The positive action is always dispatched, whether or not a negative button
                // exists.
                URIDispatcherImp.dispatchURI(activity, contents.positiveAction)
            }
            .setOnDismissListener { dismissListener?.invoke() }
        // Only a present negative key adds the button. Its action is optional, so the button may
        // only close the dialog.
        contents.negativeTextKey?.let { key ->
            val negativeText = text(key)
            builder.setNegativeButton(negativeText) { _, _ ->
                tracker.negativeBtnClick(negativeText)
                contents.negativeAction?.let { URIDispatcherImp.dispatchURI(activity, it) }
            }
        }
        // builder.show creates and displays the dialog in one step. Exposure is reported only once
        // that has happened.
        dialog = builder.show()
        tracker.exposure()
    }

    /** The copy for the key; the default keys fall back to the bundled texts. */
    private fun text(key: String): String = DEFAULT_TEXTS[key]?.let {
        // Known keys pass their string resource as the fallback. Any other key passes the key text
        // itself. For example, an unlisted "promo.title" is looked up with "promo.title" as its
        // fallback.
        TNGLanguageStoreManager.getCopyWritingString(key, it)
    } ?: TNGLanguageStoreManager.getCopyWritingString(key, key)

    private companion object {
        val DEFAULT_TEXTS = mapOf(
            "base.upgrade.prompt.title" to R.string.base_upgrade_prompt_title,
            "base.upgrade.prompt.content" to R.string.base_upgrade_prompt_content,
            "base.upgrade.prompt.now" to R.string.base_upgrade_prompt_now,
            "base.upgrade.prompt.later" to R.string.base_upgrade_prompt_later,
        )
    }
}
