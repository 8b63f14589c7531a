/*
 * Implements SecurityStore by passing every read, write and removal to StorageHelper. All writes
 * except putStringMap return this so calls can be chained. The one-argument getters fall back to
 * the interface defaults, which are false and an empty string.
 */
package my.com.dorrevia.common.aliservice.storage


class SecurityStorageImpl : SecurityStore {

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return StorageHelper.getBoolean(key, defaultValue)
    }

    /**
     * The default comes from the SecurityStore interface, so changing it there also changes what
     * the one-argument getBoolean returns here.
     */
    override val defaultBoolean: Boolean
        get() = super.defaultBoolean

    override val defaultString: String
        get() = super.defaultString

    override fun getInt(key: String, defaultValue: Int): Int {
        return StorageHelper.getInt(key, defaultValue)
    }

    override fun getString(key: String, default: String): String {
        return StorageHelper.getString(key, default)
    }

    override fun putBoolean(key: String, value: Boolean): SecurityStore {
        StorageHelper.putBoolean(key, value)
        return this
    }


    override fun putInt(key: String, value: Int): SecurityStore {
        StorageHelper.putInt(key, value)
        return this
    }

    override fun putString(key: String, value: String?): SecurityStore {
        StorageHelper.putString(key, value)
        return this
    }

    override fun putStringMap(map: Map<String, String>) {
        StorageHelper.putStringMap(map)
    }

    override fun remove(key: String): SecurityStore {
        StorageHelper.remove(key)
        return this
    }

    /**
     * Reading a missing key through this overload yields defaultBoolean, which is false.
     */
    override fun getBoolean(key: String): Boolean {
        return getBoolean(key, defaultBoolean)
    }

    override fun getString(key: String): String {
        return getString(key, defaultString)
    }
}
