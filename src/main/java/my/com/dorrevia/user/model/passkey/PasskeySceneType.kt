/*
 * Holds the two passkey scene strings, one for opting in, one for opting out.
 */
package my.com.dorrevia.user.model.passkey

interface PasskeySceneType {

    companion object {
        const val PASSKEY_OPT_IN_SCENE = "USER_OPT_IN_PASSKEY"
        const val PASSKEY_OPT_OUT_SCENE = "USER_OPT_OUT_PASSKEY"
    }
}
