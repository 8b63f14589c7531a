/*
 * Provides top-level factory functions that each wrap one tracker constructor and pass the page
 * straight through. Every call returns a new tracker instance, so two calls never hand back the
 * same object. Callers depend on these functions, not on the tracker constructors directly.
 */
package my.com.dorrevia.user.config

internal fun createFaceVerificationTracker(page: Any): FaceVerificationPageTracker {
    return FaceVerificationPageTracker(page)
}

internal fun createFaceVerificationFailTracker(page: Any): FaceVerificationFailPageTracker {
    return FaceVerificationFailPageTracker(page)
}

internal fun createPinResetTracker(page: Any): PinResetPageOldTracker {
    return PinResetPageOldTracker(page)
}

internal fun createRegistrationMobilePageTracker(page: Any): RegistrationMobilePageTracker {
    return RegistrationMobilePageTracker(page)
}

internal fun createRegistrationMobileProfilePageTracker(page: Any): RegistrationMobileProfilePageTracker {
    return RegistrationMobileProfilePageTracker(page)
}

internal fun createRegistrationMobileRegisterFlowPageTracker(page: Any): RegistrationMobileRegisterFlowPageTracker {
    return RegistrationMobileRegisterFlowPageTracker(page)
}

/**
 * The two profile PIN reset factories follow the same pattern and differ only in the forgot and
 * change tracker types they build.
 */
internal fun creaeteProfileForgotPinResetPinTracker(page: Any): ProfileForgotPinResetPinTracker {
    return ProfileForgotPinResetPinTracker(page)
}

internal fun creaeteProfileChangePinResetPinTracker(page: Any): ProfileChangePinResetPinTracker {
    return ProfileChangePinResetPinTracker(page)
}
