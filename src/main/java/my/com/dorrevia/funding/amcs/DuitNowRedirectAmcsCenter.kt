package my.com.dorrevia.funding.amcs

import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen

//自动DuitNow转账开关配置
object DuitNowRedirectAmcsCenter {

    //reload below min amount redirect duitnow amcs key
    private const val AMCS_KEY_RELOAD_BELOW_MIN_REDIRECT_DUITNOW = "RELOAD_BELOW_MIN_REDIRECT_DUITNOW"

    /**
     * reload below min amount redirect duitnow
     * 是否开启在充值金额不足时选择跳转DuitNow充值
     */
    val reloadBelowMinRedirectDuitNow: Boolean =
        AMCS_KEY_RELOAD_BELOW_MIN_REDIRECT_DUITNOW.isGrayScaleOpen()


}
