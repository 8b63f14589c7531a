/*
 * Adapts a platform SharedPreferences to ISharedPreferences by passing every read and write
 * straight to it, with no encryption or second file. Reads go directly to the wrapped instance,
 * while edit() wraps a fresh SharedPreferences.Editor whose puts are staged until apply() or
 * commit() on that wrapper.
 */
package my.com.dorrevia.common.internal.preferences

import android.content.SharedPreferences

class AndroidPreferences(
    private val delegate: SharedPreferences
): ISharedPreferences {
    override fun containsKey(key: String): Boolean {
        return delegate.contains(key)
    }

    override fun edit(): ISharedPreferences.IEditor {
        // Each call wraps a new platform editor, so separate edit() calls do not share staged
        // changes.
        return AndroidEditor(delegate.edit())
    }

    override fun getBoolean(
        key: String,
        defValue: Boolean
    ): Boolean {
        return delegate.getBoolean(key,defValue)
    }

    override fun getFloat(
        key: String,
        defValue: Float
    ): Float {
        return delegate.getFloat(key,defValue)
    }

    override fun getInt(
        key: String,
        defValue: Int
    ): Int {
        return delegate.getInt(key,defValue)
    }

    override fun getLong(
        key: String,
        defValue: Long
    ): Long {
        return delegate.getLong(key,defValue)
    }

    override fun getString(
        key: String,
        defValue: String?
    ): String? {
        return delegate.getString(key,defValue)
    }


    /**
     * Every mutator returns this so calls can be chained before apply or commit.
     */
    private class AndroidEditor(
        val delegate: SharedPreferences.Editor
    ): ISharedPreferences.IEditor{
        override fun apply() {
            delegate.apply()
        }

        override fun clear(): ISharedPreferences.IEditor {
            delegate.clear()
            return this
        }

        override fun commit(): Boolean {
            // The platform commit writes synchronously and reports success, whereas apply returns
            // without a result.
            return delegate.commit()
        }

        override fun putBoolean(
            key: String,
            value: Boolean
        ): ISharedPreferences.IEditor {
            delegate.putBoolean(key,value)
            return this
        }

        override fun putFloat(
            key: String,
            value: Float
        ): ISharedPreferences.IEditor {
            delegate.putFloat(key,value)
            return this
        }

        override fun putInt(
            key: String,
            value: Int
        ): ISharedPreferences.IEditor {
            delegate.putInt(key,value)
            return this
        }

        override fun putLong(
            key: String,
            value: Long
        ): ISharedPreferences.IEditor {
            delegate.putLong(key,value)
            return this
        }

        override fun putString(
            key: String,
            value: String
        ): ISharedPreferences.IEditor {
            delegate.putString(key,value)
            return this
        }

        override fun remove(key: String): ISharedPreferences.IEditor {
            delegate.remove(key)
            return this
        }
    }
}
