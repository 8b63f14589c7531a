package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

/**
 * Uesd for request send email verification.
 */
class SendEmailVerificationRequest(
        val scene: String, /** One of the Scene constants */
        val email: String,
        val loginId: String,// Account ID account.
        sessionId: String // -- Session ID
)
    : MpRequest() {
    /**
     * sessionId is a plain constructor parameter rather than a property, so it is copied onto the
     * inherited MpRequest field here.
     */
    init {
        this.sessionId = sessionId
    }

    /**
     * The companion is named Scene, so callers write SendEmailVerificationRequest.HOME_PAGE or
     * Scene.HOME_PAGE for the scene argument.
     */
    companion object Scene {
        //Access Home Page
        const val HOME_PAGE = "HOME_PAGE"

        //Card statement page
        const val TNG_CARD_STATEMENT = "TNG_CARD_STATEMENT"

        //Profile Page
        const val PROFILE_PAGE = "PROFILE_PAGE"
    }
}
