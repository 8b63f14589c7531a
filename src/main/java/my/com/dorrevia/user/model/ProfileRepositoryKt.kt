package my.com.dorrevia.user.model

/**
 * SP 文件名
 */
internal const val SP_NAME = "profile_sp"

/**
 * banner 轮播 index 保存的 key
 */
internal const val KEY_INDICATOR = "indicator"
