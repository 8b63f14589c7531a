package my.com.dorrevia.near_me.ui.screen_search.data.source.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import my.com.dorrevia.near_me.data.dto.VoucherInfo

/**
 * One DataStore per process for the file "near_me_voucher_cache".
 */
private val Context.voucherDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "near_me_voucher_cache"
)

/**
 * Caches the explore page's first page of vouchers, so the page has something to show before the
 * network answers. Stored as JSON.
 */
@Singleton
class VoucherDataStore @Inject constructor(
    @ApplicationContext val context: Context
) {

    companion object {
        private val VOUCHER_LIST_KEY = stringPreferencesKey("voucher_list")
    }

    private val gson = Gson()

    /**
     * The cached vouchers; nothing stored, or a value that does not decode, gives an empty list.
     */
    fun getVoucherList(): Flow<List<VoucherInfo>> = context.voucherDataStore.data
        .map { preferences ->
            try {
                preferences[VOUCHER_LIST_KEY]?.let {
                    gson.fromJson<List<VoucherInfo>>(it, object : TypeToken<List<VoucherInfo>>() {}.type)
                } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

    /**
     * Replaces the cached list.
     */
    suspend fun saveVoucherList(list: List<VoucherInfo>) {
        context.voucherDataStore.edit { preferences ->
            preferences[VOUCHER_LIST_KEY] = gson.toJson(list)
        }
    }
}
