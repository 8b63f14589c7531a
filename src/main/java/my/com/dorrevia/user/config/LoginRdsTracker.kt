/*
 * Forwards login-screen risk-data events to RDSUtils under the fixed page name "LoginPage", naming
 * the username and password fields UsernameET and PwdET. It keeps no state, and each method is a
 * single pass-through.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.util.RDSUtils

class LoginRdsTracker {

    fun onPage() {
        RDSUtils.onPage("LoginPage", "-")
    }

    fun onControlClickLogin() {
        RDSUtils.onControlClick("LoginPage", "LoginBtn")
    }

    fun onControlClickCreateAccount() {
        RDSUtils.onControlClick(
            "LoginPage",
            "RegisterBtn"
        )
    }

    fun onTouchScreen(x: Double, y: Double) {
        RDSUtils.onTouchScreen("LoginPage", "", x, y)
    }

    fun onKeyDown(keyValue: String?) {
        RDSUtils.onKeyDown(
            "LoginPage",
            "UsernameET",
            keyValue
        )
    }

    fun onPageEndAndZip(phoneNumber: String?) {
        // The string template turns a null phone number into the text "null" rather than passing
        // null.
        RDSUtils.onPageEndAndZip("$phoneNumber")
    }

    fun onFocusChangeUserName(hasFocus: Boolean) {
        RDSUtils.onFocusChange(
            "LoginPage",
            "UsernameET",
            hasFocus
        )
    }

    fun onFocusChangePassword(hasFocus: Boolean) {
        RDSUtils.onFocusChange(
            "LoginPage",
            "PwdET",
            hasFocus
        )
    }
}
