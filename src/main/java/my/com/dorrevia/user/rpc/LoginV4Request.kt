/*
 * Extends the login request with three optional identifiers for loginV4.
 */
package my.com.dorrevia.user.rpc

/**
 * 登录V4RPC参数
 */
class LoginV4Request : OpMpLoginRequest() {

    var bizId: String? = null

    var securityId: String? = null

    var bizSecurityId: String? = null
}
