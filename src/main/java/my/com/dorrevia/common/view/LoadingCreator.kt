/*
 * Functional factory that builds a loading Dialog from a Context.
 */
package my.com.dorrevia.common.view

import android.app.Dialog
import android.content.Context

fun interface LoadingCreator {
    fun create(context: Context): Dialog
}
