/*
 * Wraps one AbsUserSecAuthItemManagerHolder built for the given RecyclerView and tracker. It
 * forwards init, language changes and refresh to that holder, and its typed finders fetch
 * individual method managers from it by key.
 */
package my.com.dorrevia.user.model.secauth

import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.config.SecAuthItemTracker

class SecAuthMethodManager(secAuthMethodRv: RecyclerView, tracker: SecAuthItemTracker) {
    /**
     * The holder is built once, when this object is constructed, and every call below goes through
     * it.
     */
    private val secAuthItemManagerHolder: AbsUserSecAuthItemManagerHolder =
        createSecAuthMethodItemHolder(secAuthMethodRv, tracker)

    /**
     * The holder is looked up by the enum constant's name string, so the key passed here must
     * match the name the manager registered under.
     */
    private fun findManager(key: SecAuthItem.Key): AbsSecAuthItemManager? {
        return secAuthItemManagerHolder.getManager(key.name)
    }

    fun findDeviceBioManager(): DeviceBioSecAuthManager? {
        // The cast to a nullable type lets a missing manager come back as null. A manager of a
        // different class under this key throws ClassCastException.
        return findManager(SecAuthItem.Key.DEVICE_BIO) as DeviceBioSecAuthManager?
    }

    fun findFaceManager(): FaceSecAuthManager? {
        return findManager(SecAuthItem.Key.REMOTE_FACE) as FaceSecAuthManager?
    }

    fun findPasskeyFaceManager(): PasskeyFaceSecAuthManager? {
        return findManager(SecAuthItem.Key.PASSKEY_FACE) as PasskeyFaceSecAuthManager?
    }

    fun findPasskeyManager(): PasskeySecAuthManager? {
        return findManager(SecAuthItem.Key.PASSKEY) as PasskeySecAuthManager?
    }

    fun findPasskeyPinManager(): PasskeyPinSecAuthManager? {
        return findManager(SecAuthItem.Key.PASSKEY_PIN) as PasskeyPinSecAuthManager?
    }

    fun findPinManager(): PinSecAuthManager? {
        return findManager(SecAuthItem.Key.PIN) as PinSecAuthManager?
    }

    /**
     * Delegates to the holder. The activity passed here goes to the holder's own setup.
     */
    fun init(activity: BaseActivity) {
        secAuthItemManagerHolder.init(activity)
    }

    fun notifyI18nChanged() {
        secAuthItemManagerHolder.notifyI18nChanged()
    }

    fun onRefresh() {
        secAuthItemManagerHolder.onRefresh()
    }
}
