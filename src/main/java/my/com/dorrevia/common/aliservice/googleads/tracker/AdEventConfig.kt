package my.com.dorrevia.common.aliservice.googleads.tracker

/**
 * AdEventConfig 广告配置实体
 *
 * */
data class AdEventConfig(
    val closeSpmId: String,
    val loadErrorSpmId: String,
    val openedSpmId: String,
)
