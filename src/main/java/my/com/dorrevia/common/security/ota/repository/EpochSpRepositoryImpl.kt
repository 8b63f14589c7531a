package my.com.dorrevia.common.security.ota.repository

import android.content.Context
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.security.model.storage.SP_NAME

/**
 * Keeps the epoch in the app-security SharedPreferences under the key; 0 when none is stored.
 */
class EpochSpRepositoryImpl(
    private val key: String,
    private val context: Context = ClientHelper.getClient().context
) : IEpochRepository {

    private val preferences by lazy { context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) }

    override fun getStoredEpochInSecond(): Long = preferences.getLong(key, 0L)

    override fun saveEpochInSecond(epoch: Long) {
        preferences.edit().putLong(key, epoch).apply()
    }
}
