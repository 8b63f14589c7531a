/*
 * Caches the promotion banner list as one JSON array string in its own shared-preferences file.
 * saveBanners serialises the whole list with fastjson and overwrites the last value, getBanners
 * parses it back, and clear empties the file.
 */
package my.com.dorrevia.home.ui.banner

import com.alibaba.fastjson.JSON
import javax.inject.Inject
import model.BannerResponse
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils

/**
 * The last promotion banners the home screen showed, so the next start shows them before the
 * network answers. Cleared on logout.
 */
class BannerStorage @Inject constructor() {

    /**
     * Opened lazily on first use, so the client context is read only when banners are first read
     * or written.
     */
    private val sp: ISharedPreferencesInterface by lazy {
        SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.getClient().context, BANNER_SP)
    }

    fun getBanners(): List<BannerResponse.PromoItem> {
        val value = sp.getString(KEY_BANNERS, null)
        // Nothing saved gives an empty list, and unparsable JSON is logged and also gives an empty
        // list, so callers get no null.
        if (value.isNullOrEmpty()) return emptyList()
        return try {
            JSON.parseArray(value, BannerResponse.PromoItem::class.java) ?: emptyList()
        } catch (e: Exception) {
            LogUtils.e(e, true)
            emptyList()
        }
    }

    fun saveBanners(banners: List<BannerResponse.PromoItem>) {
        sp.edit().putString(KEY_BANNERS, JSON.toJSONString(banners)).apply()
    }

    fun clear() {
        // Removes every key in this file, not only the banner key.
        sp.edit().clear().apply()
    }

    companion object {
        private const val BANNER_SP = "home_banner_sp"
        private const val KEY_BANNERS = "home_promo_banners"
    }
}
