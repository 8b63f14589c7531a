package my.com.dorrevia.user.model

/**
 * 用户认证的几种状态
 */
enum class Certificate {
    /**
     * Certified, not certified, or the initial state before either is known.
     */
    Certified,      //已认证通过
    UnCertify,      //未认证
    Origin,         //初始状态
}
