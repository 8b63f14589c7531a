/*
 * Holder for the scene-group list: it creates its managers and passes each the same data object
 * inherited from the base holder.
 */
package my.com.dorrevia.user.model.secauth

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.config.SecAuthItemTracker

internal class SecAuthGroupItemHolder(recyclerView: RecyclerView, tracker: SecAuthItemTracker) :
    AbsUserSecAuthItemManagerHolder(recyclerView, tracker) {

    /**
     * Four managers in this order: app launch, login, payments, others.
     */
    override fun createManagers(activity: BaseActivity): List<AbsSecAuthItemManager> {
        return listOf(
            AppLaunchSecAuthManager(data),
            LoginSecAuthManager(data),
            PaymentSecAuthManager(data),
            OtherSecAuthManager(data)
        )
    }
}
