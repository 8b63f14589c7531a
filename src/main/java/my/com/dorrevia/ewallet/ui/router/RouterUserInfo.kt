package my.com.dorrevia.ewallet.ui.router

/**
 * Router 路由渠道模型
 */
data class RouterUserInfo(val isLogin: Boolean, val isFirstLaunch: Boolean)
