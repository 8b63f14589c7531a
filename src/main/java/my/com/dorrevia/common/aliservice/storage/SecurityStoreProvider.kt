/*
 * Wraps another SecurityStore and passes each call and each default value to it unchanged.
 * Injection uses the no-argument constructor, which wraps a new SecurityStorageImpl, while the
 * primary constructor accepts any store.
 */
package my.com.dorrevia.common.aliservice.storage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SecurityStoreProvider(private val store: SecurityStore) : SecurityStore {

    @Inject
    constructor() : this(SecurityStorageImpl())

    override val defaultBoolean: Boolean
        get() = store.defaultBoolean

    override val defaultString: String
        get() = store.defaultString

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return store.getBoolean(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return store.getInt(key, defaultValue)
    }

    override fun getString(key: String, default: String): String {
        return store.getString(key, default)
    }

    override fun getBoolean(key: String): Boolean {
        return store.getBoolean(key)
    }

    override fun getString(key: String): String {
        return store.getString(key)
    }

    /**
     * This returns the inner store, not this provider, so chained calls after a write go straight
     * to the wrapped store.
     */
    override fun putBoolean(key: String, value: Boolean): SecurityStore {
        return store.putBoolean(key, value)
    }

    override fun putInt(key: String, value: Int): SecurityStore {
        return store.putInt(key, value)
    }

    override fun putString(key: String, value: String?): SecurityStore {
        return store.putString(key, value)
    }

    override fun remove(key: String): SecurityStore {
        return store.remove(key)
    }

    override fun putStringMap(map: Map<String, String>) {
        store.putStringMap(map)
    }
}
