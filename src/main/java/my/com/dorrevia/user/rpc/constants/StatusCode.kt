package my.com.dorrevia.user.rpc.constants

/**
 * ABL 邮箱状态码：邮箱已被绑定。
 */
const val CODE_ABL_INVALID_EMAIL_ALREADY_BOUND = "E3"

/** 邮箱验证请求次数超限 */
const val EMAIL_VERIFICATION_REQUEST_LIMIT_E4 = "E4"
