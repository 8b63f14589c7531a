package my.com.dorrevia.transportation.card.ui.order.deliveryinformation

/**
 * 错误码：ILLEGAL_STATE
 */
const val ERROR_CODE_ILLEGAL_STATE = "ME006003"
/**
 * 地址最多长度
 */
const val MAX_LENGTH_ADDRESS = 50
/**
 * 城市最多长度
 */
const val MAX_LENGTH_CITY = 30
/**
 * E邮最多长度
 */
const val MAX_LENGTH_EMAIL = 50
/**
 * 手机号码最多长度 - 马来西亚
 */
const val MAX_LENGTH_MOBILE_MY = 10
/**
 * 手机号码最多长度 - 新加坡
 */
const val MAX_LENGTH_MOBILE_SG = 8
/**
 * 用户名最多长度
 */
const val MAX_LENGTH_NAME = 100
/**
 * 邮政编码最多长度 - 马来西亚
 */
const val MAX_LENGTH_POSTCODE_MY = 5
/**
 * 邮政编码最多长度 - 新加坡
 */
const val MAX_LENGTH_POSTCODE_SG = 6
/**
 * 手机号码最少长度 - 马来西亚
 */
const val MIN_LENGTH_MOBILE_MY = 9
/**
 * 邮政编码最少长度 - 马来西亚
 */
const val MIN_LENGTH_POSTCODE_MY = 5
/**
 * 邮政编码最少长度 - 新加坡
 */
const val MIN_LENGTH_POSTCODE_SG = 6
