/*
 * Loads the update popup settings from a remote JSON config key, keeps the parsed result in
 * memory, and records popup history in shared preferences. getUpdateConfig parses only when
 * nothing is cached. A change notice for the key drops the cache and tells the one registered
 * listener. Whenever a newly parsed config has a different version from the stored one, all
 * preferences are wiped, so the popup time and count start over.
 */
package my.com.dorrevia.update.data

import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.addCommonConfigListener
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils

/**
 * if the scheme changes, remember to change the sp name.
 */
private const val SP_NAME = "tngd_app_update"
private const val AMCS_CONFIG_KEY = "app_update_popup"
private const val KEY_LAST_CHECK_VERSION = "last_check_version"
private const val KEY_LAST_POPUP_TIME = "last_popup_time"
private const val KEY_TOTAL_POPUP_TIMES = "total_popup_times"

interface IUpdateRepository {
    interface OnConfigChangedListener {
        fun onConfigChanged()
    }

    val lastPopupTime: Long

    val totalPopupTimes: Int

    /**
     * The implementation shown logs failures instead of throwing and returns whatever is cached,
     * possibly null.
     */
    @Throws(Exception::class)
    fun getUpdateConfig(): UpdateConfig?

    fun saveLastPopupTime(timeMillis: Long)

    fun setOnConfigChangeListener(listener: OnConfigChangedListener)
}

class UpdateRepositoryImpl : IUpdateRepository {

    /**
     * Opened on first access, not when the repository is constructed.
     */
    private val sp by lazy(LazyThreadSafetyMode.NONE) {
        initSp()
    }
    private var updateConfig: UpdateConfig? = null
    private var onConfigChangedListener: IUpdateRepository.OnConfigChangedListener? = null

    /**
     * A mismatch includes the first run, when no version is stored yet; clear() drops the popup
     * time and count before the new version string is written back, e.g. stored prefix+3 with
     * config version 4 resets history.
     */
    private fun clearSpIfVersionChanged(updateConfig: UpdateConfig) {
        val configVer = "279/" + updateConfig.version
        if (sp.getOriginString(KEY_LAST_CHECK_VERSION, "") != configVer) {
            sp.edit().clear().putOriginString(KEY_LAST_CHECK_VERSION, configVer).apply()
        }
    }

    private fun initSp(): ISharedPreferencesInterface {
        return SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            SP_NAME
        )
    }

    override val lastPopupTime: Long
        get() = sp.getOriginLong(KEY_LAST_POPUP_TIME, 0L)

    override val totalPopupTimes: Int
        get() = sp.getOriginInt(KEY_TOTAL_POPUP_TIMES, 0)

    /**
     * The listener may still be unset when a change arrives; the cache is still cleared.
     */
    init {
        addCommonConfigListener(AMCS_CONFIG_KEY) { key, value, valueType ->
            if (AMCS_CONFIG_KEY == key) {
                ClientHelper.getClientScope().launch {
                    updateConfig = null
                    onConfigChangedListener?.onConfigChanged()
                }
            } else {
                LogUtils.e(
                    java.lang.IllegalArgumentException("key = $key is incorrect, should not happen"),
                    true
                )
            }
        }
    }

    /**
     * An absent config leaves the cache null, so every later call asks the config service again.
     */
    override fun getUpdateConfig(): UpdateConfig? {
        if (updateConfig == null) {
            try {
                updateConfig =
                    getJSONObjectConfig(AMCS_CONFIG_KEY)?.toJavaObject(UpdateConfig::class.java)
                updateConfig?.let { clearSpIfVersionChanged(it) }
            } catch (e: Exception) {
                LogUtils.e(RuntimeException("retrieve updateConfig failed cause of $e"), true)
            }
        }
        return updateConfig
    }

    /**
     * The count is read before the edit, e.g. stored 2 becomes 3.
     */
    override fun saveLastPopupTime(timeMillis: Long) {
        sp
            .edit()
            .putOriginLong(KEY_LAST_POPUP_TIME, timeMillis)
            .putOriginInt(KEY_TOTAL_POPUP_TIMES, totalPopupTimes + 1)
            .apply()
    }

    override fun setOnConfigChangeListener(listener: IUpdateRepository.OnConfigChangedListener) {
        onConfigChangedListener = listener
    }
}
