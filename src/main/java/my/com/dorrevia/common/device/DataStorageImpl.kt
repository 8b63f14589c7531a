/*
 * Implements DataStorage with two independent backends: a shared-preferences delegate opened under
 * the TNGD_UDID_INFO name, and an XmlStreamStorage file. Each store and get pair touches only its
 * own backend, while clear wipes both, so any ordering or fallback between the two stores belongs
 * to the caller.
 */
package my.com.dorrevia.common.device

import android.content.Context
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

const val TNGD_UDID_INFO = "TNGD_UDID_INFO"
const val TNGD_UDID_ID = "TNGD_UDID_ID"

/**
 * The spStorage default always opens preferences with ClientHelper's client context, not the
 * context parameter, so passing another context changes only the XML store.
 */
class DataStorageImpl(
    var context: Context = ClientHelper.getClient().context,
    private val xmlStreamStorage: XmlStreamStorage = XmlStreamStorage(context),
    private val spStorage: ISharedPreferencesInterface = SharedPreferencesFactory
        .getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            TNGD_UDID_INFO
        )
) : DataStorage {
    /**
     * The result of commit is returned as the success flag.
     */
    override fun storeDeviceIdForSp(deviceId: String): Boolean {
        return spStorage.edit().putOriginString(
            TNGD_UDID_ID,
            deviceId
        ).commit()
    }

    override fun storeDeviceIdForExternalStore(deviceId: String): Boolean {
        return xmlStreamStorage.writeDeviceId(deviceId)
    }

    override fun getDeviceIdForSp(): String? {
        // A null default means a missing key reads back as null.
        return spStorage.getOriginString(TNGD_UDID_ID, null)
    }

    override fun getDeviceIdForExternalStore(): String? {
        return xmlStreamStorage.readDeviceId()
    }


    /**
     * The removal's commit result is ignored, and the XML file is deleted whether or not the
     * preferences removal succeeded.
     */
    override fun clear() {
        spStorage.edit().remove(
            TNGD_UDID_ID
        ).commit()
        xmlStreamStorage.clear()
    }
}
