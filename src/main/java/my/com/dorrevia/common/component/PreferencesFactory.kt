package my.com.dorrevia.common.component

import java.lang.reflect.Proxy

import my.com.dorrevia.common.internal.preferences.ISharedPreferences
import my.com.dorrevia.common.internal.preferences.PreferencesInvocationHandler

object PreferencesFactory {
    /**
     * Must be set before create() is called; reading the lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPreferences: ISharedPreferences

    /**
     * Replacing the storage affects only proxies created afterwards, since each handler captures
     * the value at creation time.
     */
    fun setPreferences(preferences: ISharedPreferences) {
        this.mPreferences = preferences
    }

    /**
     * Creates a dynamic proxy of the given preferences interface, backed by the configured storage.
     */
    fun <T: IPreferences> create(_interface: Class<T>): T = Proxy.newProxyInstance(
        _interface.classLoader,
        arrayOf(_interface),
        PreferencesInvocationHandler(mPreferences)
    ) as T
}
