/*
 * Wraps a scene-group item holder built from the RecyclerView and tracker. init, onRefresh and
 * notifyI18nChanged forward to the holder, and the find methods look up a manager by key name and
 * return it typed for callers.
 */
package my.com.dorrevia.user.model.secauth

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.config.SecAuthItemTracker

class SecAuthGroupManager(secAuthGroupRv: RecyclerView, tracker: SecAuthItemTracker) {

    private val secAuthItemManagerHolder = createSecAuthGroupItemHolder(secAuthGroupRv, tracker)

    /**
     * The lookup key is the enum constant name, so LOGIN is looked up as "LOGIN".
     */
    private fun findManager(key: SecAuthItem.Key): AbsSecAuthItemManager? {
        return secAuthItemManagerHolder.getManager(key.name)
    }

    fun init(activity: BaseActivity) {
        secAuthItemManagerHolder.init(activity)
    }

    fun onRefresh() {
        secAuthItemManagerHolder.onRefresh()
    }

    fun notifyI18nChanged() {
        secAuthItemManagerHolder.notifyI18nChanged()
    }

    fun findAppLaunchManager(): AppLaunchSecAuthManager? {
        // The nullable cast yields null for a missing manager, but it throws if a manager of
        // another type sits under the key.
        return findManager(SecAuthItem.Key.APP_LAUNCH) as AppLaunchSecAuthManager?
    }

    fun findLoginsManager(): LoginSecAuthManager? {
        val manager = findManager(SecAuthItem.Key.LOGIN)
        // Unlike the casts, a mismatched type returns null here.
        if (manager is LoginSecAuthManager) {
            return manager
        }
        return null
    }

    fun findOthersManager(): OtherSecAuthManager? {
        return findManager(SecAuthItem.Key.OTHERS) as OtherSecAuthManager?
    }

    fun findPaymentsManager(): PaymentSecAuthManager? {
        return findManager(SecAuthItem.Key.PAYMENTS) as PaymentSecAuthManager?
    }
}
