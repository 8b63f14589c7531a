package my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils

/**
 * Defines where user enters the Verifier SDK.
 *
 */
enum class DeviceBioAppLaunchEntry {
    /**
     * Launch point on first app launch, i.e. not returning from background.
     */
    FIRST_TIME_APP_LAUNCH,
    /**
     * Launch point where user comes back from background.
     */
    APP_RETURN_FROM_BACKGROUND
}
