package my.com.dorrevia.home.viewmodel

import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.rpc.IWhitelistInfoApi

private const val BYPASS_EKYC_SP = "home_bypass_ekyc_sp"

private const val BYPASS_EKYC_MODULE = "BYPASS_EKYC"

private fun bypassEkycSp(): ISharedPreferencesInterface =
    SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.getClient().context, BYPASS_EKYC_SP)

private fun bypassEkycKey(userId: String?) = "bypass_ekyc_${userId.orEmpty()}"

/**
 * Whether the logged-in user is on the ABL whitelist that lets them use the wallet without
 * e-KYC. The answer of the last check is kept per user; creating a checker starts a new check
 * (status "00" = whitelisted), so a screen built after login reads a fresh answer.
 */
class BypassEkycWhiteListChecker @Inject constructor() {

    init {
        refresh()
    }

    fun canBypassEkyc(): Boolean {
        return bypassEkycSp().getOriginBoolean(bypassEkycKey(currentUserId()), false)
    }

    fun refresh() {
        val userId = currentUserId()
        ClientHelper.clientScopeIo.launch {
            try {
                val resp = provider(IWhitelistInfoApi::class.java).isAblUserWhitelist(BYPASS_EKYC_MODULE, false)
                bypassEkycSp().edit().putOriginBoolean(bypassEkycKey(userId), resp?.statusCode == "00").apply()
            } catch (e: Exception) {
                // A failed check keeps the last answer.
                LogUtils.e(e, true)
            }
        }
    }

    private fun currentUserId(): String = provider(ILoginStorage::class.java).getAccountId()
}

/**
 * The user's whitelist answer does not outlive their session.
 */
fun bypassEkycWhitelistLogout(userId: String?) {
    bypassEkycSp().edit().putOriginBoolean(bypassEkycKey(userId), false).apply()
}
