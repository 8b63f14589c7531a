/*
 * Opens the inbox when the third path section is "list"; any other path does nothing.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import my.com.dorrevia.db.inbox.navigateToInbox

internal class InboxMicroApp : BaseMicroAppImp() {

    override fun launch(activity: Activity?, sections: MutableList<String>, parameters: MutableMap<String, String>) {
        when {
            sections.size >= 3 && sections[2] == "list" -> {
                navigateToInbox(activity)
            }
        }
    }
}
