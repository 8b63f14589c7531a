package my.com.dorrevia.update.ui

import android.app.Activity
import my.com.dorrevia.update.data.Contents

/** The update popup on one activity. */
interface IUpdateView {
    val isShowing: Boolean

    fun onDismissListener(listener: () -> Unit)

    /** Shows the popup with the configured contents; target is the page it is shown on. */
    fun show(contents: Contents, target: String)
}

interface IUpdateViewFactory {
    fun create(activity: Activity): IUpdateView
}
