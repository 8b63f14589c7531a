/*
 * Reads the login and first-launch state from storage and passes it, with the hot-start flag, to
 * RouterManager.route. Afterwards, if the user is not logged in, it records that the app is no
 * longer on its first launch. All of this runs in viewModelScope on the default dispatcher, and
 * the storage write moves to the IO dispatcher. isHotStart is read once from TopActivityProvider
 * when the view model is created.
 */
package my.com.dorrevia.ewallet.ui.router

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.user.model.FirstLaunchUserInfoStorage

/**
 * Router ViewModel
 * @property storage FirstLaunchUserInfoStorage
 * @property defaultDispatcher CoroutineDispatcher 默认为Dispatchers.Default
 * @property ioDispatcher CoroutineDispatcher 默认IO线程，放一些如磁盘读写，网络操作
 * @property isHotStart Boolean 是否为热启动，true为热启动，false为冷启动
 */
class RouterViewModel(
    private val storage: FirstLaunchUserInfoStorage = FirstLaunchUserInfoStorage(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * 是否为热启动，true为热启动，false为冷启动
     * 获取上一个Activity是否为已经打开的状态，如为已经打开的状态，该Activity为热启动，否则为冷启动
     *
     */
    var isHotStart: Boolean = TopActivityProvider.getInstance().hasLaunchedActivity()
        /**
         * Nothing here writes it after construction, so the same value applies to every
         * handleRouter call, including those from onNewIntent.
         */
        private set

    /**
     * 获取RouterUserInfo，这里可以拿去登录状态以及用户信息，用于处理登录跳转
     *
     * @return RouterUserInfo
     */
    private fun generateRouterUserInfo(): RouterUserInfo {
        // 立即检查状态
        val isLogin = storage.checkIsAutoLogin()
        val isFirstLaunch = storage.isFirstLaunch()
        return RouterUserInfo(isLogin, isFirstLaunch)
    }

    /**
     * 保存App为非首次登录模式，只保存
     *
     */
    private suspend fun saveIsNotFirstLaunch() {
        withContext(ioDispatcher) {
            storage.saveFirstLaunch(false)
        }
    }

    /**
     * 处理intent
     *
     * @param intent Intent
     * @param activity Activity
     */
    fun handleRouter(intent: Intent?, activity: Activity) {
        viewModelScope.launch(defaultDispatcher) {
            val routerUserInfo = generateRouterUserInfo()

            RouterManager.route(intent, activity, isHotStart, routerUserInfo)

            // 非登录且为首次登录，非首次则不要做任何设置
            if (!routerUserInfo.isLogin && routerUserInfo.isFirstLaunch) {
                // This runs after route, so routing still sees isFirstLaunch as true. Example:
                // isLogin false and isFirstLaunch true saves false; a logged-in user or a later
                // launch leaves storage untouched.
                saveIsNotFirstLaunch()
            }
        }
    }

}
