package my.com.dorrevia.user.model.passkey.model

import my.com.dorrevia.user.rpc.LoginResult

/**
 * Result of the passkey login (com.abl.wallet.customer.passkey.login.verify): the login result the
 * app saves, with the 2D face status of the account, which a passkey login gets from the server.
 */
class LoginPasskeyResult : LoginResult() {
    var faceId2DStatus: String? = null
}
