/*
 * Backs ISharedPreferences with the SecurityGuardManager dynamic data store for string values.
 * getString reads straight from the store and returns the caller's default when the store yields
 * null. The editor sends each putString to the store at once and returns itself so calls can be
 * chained. Both the reader and the editor go through one delegate taken from the context at
 * construction.
 */
package my.com.dorrevia.common.internal.preferences

import android.content.Context

import com.alibaba.wireless.security.open.SecurityGuardManager

/**
 * Preferences stored in the security guard dynamic data store; only string values are supported.
 */
internal class SecurityGuardPreferences
constructor(context: Context) : ISharedPreferences {

    // Shared by this class and every editor it hands out, so all reads and writes reach the same
    // store.
    private val delegate = SecurityGuardManager.getInstance(context)

    override fun getString(key: String, defaultValue: String?): String? {
        // A null from the store falls back to defaultValue, which may itself be null.
        return delegate.dynamicDataStoreComp.getStringDDpEx(key, 0x0) ?: defaultValue
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        TODO("not implemented")
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        TODO("not implemented")
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        TODO("not implemented")
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        TODO("not implemented")
    }

    // Each call creates a new editor, but editors keep no pending changes of their own and write
    // through the shared delegate.
    override fun edit(): ISharedPreferences.IEditor  {
        return SecurityGuardEditor()
    }

    // Declared inner so it can reach the outer delegate.
    private inner class SecurityGuardEditor : ISharedPreferences.IEditor {
        override fun putString(key: String, value: String): ISharedPreferences.IEditor {
            // Passes the same flag value that getString uses for reads.
            delegate.dynamicDataStoreComp.putStringDDpEx(key, value, 0x0)
            return this
        }

        override fun putInt(key: String, value: Int): ISharedPreferences.IEditor {
            TODO("not implemented")
        }

        override fun putLong(key: String, value: Long): ISharedPreferences.IEditor {
            TODO("not implemented")
        }

        override fun putFloat(key: String, value: Float): ISharedPreferences.IEditor {
            TODO("not implemented")
        }

        override fun putBoolean(key: String, value: Boolean): ISharedPreferences.IEditor {
            TODO("not implemented")
        }

        override fun remove(key: String): ISharedPreferences.IEditor {
            TODO("not implemented")
        }

        override fun clear(): ISharedPreferences.IEditor {
            TODO("not implemented")
        }

        override fun commit(): Boolean {
            TODO("not implemented")
        }

        override fun apply() {
            TODO("not implemented")
        }
    }

}
