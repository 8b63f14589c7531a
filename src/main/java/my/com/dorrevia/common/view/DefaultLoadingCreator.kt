/*
 * Supplies a plain platform ProgressDialog as the default loading dialog for a context.
 */
package my.com.dorrevia.common.view

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context

class DefaultLoadingCreator : LoadingCreator {
    override fun create(context: Context): Dialog {
        return ProgressDialog(context)
    }
}
