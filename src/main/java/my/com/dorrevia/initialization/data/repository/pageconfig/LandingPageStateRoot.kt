package my.com.dorrevia.initialization.data.repository.pageconfig

/**
 * The base of the landing page components (AnnouncementBannerState, Big4FeatureState, ... each in
 * its own file). LandingPageState.kt holds the same base with an older set of component shapes and
 * stays out of the build.
 */
sealed class LandingPageState
