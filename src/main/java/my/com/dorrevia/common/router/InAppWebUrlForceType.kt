package my.com.dorrevia.common.router

/**
 * Container type forced when opening an in-app web URL.
 */
enum class InAppWebUrlForceType {
    /**
     * Callers choose which container opens the URL.
     */
    CONTAINER,
    EXTERNAL,
    IN_APP,
    APLUS_CONTAINER,
    TNGD_CONTAINER
}
