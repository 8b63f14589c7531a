/*
 * Fills the search box with a saved keyword and logs the click; the new text then starts the
 * search through SearchActivity's text watcher.
 */
package my.com.dorrevia.ewallet.ui.services.view

import android.view.View
import android.widget.EditText
import my.com.dorrevia.ewallet.R

internal class RecentKeyClickListener(
    private val keyword: String,
    private val activity: SearchActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.findViewById<EditText>(R.id.edit_search).setText(keyword)
        activity.tracker.trackClick("TNGAPP.HOME.AllServicesMain.SearchHistoryTextLink")
    }

}
