/*
 * Adds nothing to LoginResult and gives loginV4 its own result type.
 */
package my.com.dorrevia.user.rpc

class LoginV4Result : LoginResult()
