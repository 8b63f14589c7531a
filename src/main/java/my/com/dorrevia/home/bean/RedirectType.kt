package my.com.dorrevia.home.bean

import androidx.annotation.Keep

/**
 * Keep stops minification from renaming the constants, so names parsed from data still match.
 */
@Keep
enum class RedirectType {
    //跳转交易记录
    TXN_HISTORY,
    //花费追踪器
    SPEND_TRACKER,
    //GO financial 机构
    GOFINANCE,
}
