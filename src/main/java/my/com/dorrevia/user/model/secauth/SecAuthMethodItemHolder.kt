/*
 * Supplies the fixed set of security method managers to the base holder, which wires them to the
 * given RecyclerView and tracker.
 */
package my.com.dorrevia.user.model.secauth

import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.config.SecAuthItemTracker
import androidx.recyclerview.widget.RecyclerView

class SecAuthMethodItemHolder(recyclerView: RecyclerView, tracker: SecAuthItemTracker) :
    AbsUserSecAuthItemManagerHolder(recyclerView, tracker) {
    override fun createManagers(activity: BaseActivity): List<AbsSecAuthItemManager> {
        // The managers are created in this list order, and each one receives the base holder's
        // data.
        return listOf(
            PasskeySecAuthManager(data),
            DeviceBioSecAuthManager(data),
            FaceSecAuthManager(data),
            PasskeyFaceSecAuthManager(data),
            PinSecAuthManager(data),
            PasskeyPinSecAuthManager(data)
        )
    }
}
