/*
 * Supplies horizontal slide transitions for Compose Navigation destinations, all timed by one
 * shared duration. animatedComposable registers a typed destination: going forward slides the new
 * screen in from the right while the old one leaves to the left, and going back reverses both
 * directions. The Util variants return the same animations without needing a transition scope.
 */
package my.com.dorrevia.search.common.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import kotlin.reflect.KType

/**
 * Duration in milliseconds for every tween in this file, so changing it retimes all four slide
 * directions together.
 */
const val NAVIGATION_ANIMATION_DURATION = 200

/**
 * T must be reified because it is passed on to composable<T> as the route type.
 */
inline fun <reified T : Any> NavGraphBuilder.animatedComposable(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    deepLinks: List<NavDeepLink> = emptyList(),
    noinline sizeTransform: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform?)? = null,
    noinline content: @Composable() AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable<T>(
        typeMap = typeMap,
        deepLinks = deepLinks,
        enterTransition = { slideInFromRight() },
        exitTransition = { slideOutToLeft() },
        popEnterTransition = { slideInFromLeft() },
        popExitTransition = { slideOutToRight() },
        sizeTransform = sizeTransform,
        content = content,
    )
}

/**
 * The offset lambda receives the full width, so negating it starts the content one width to the
 * left, e.g. width 1080 starts at -1080.
 */
fun <T> AnimatedContentTransitionScope<T>.slideInFromLeft(): EnterTransition =
    slideInHorizontally(animationSpec = tween(NAVIGATION_ANIMATION_DURATION)) { it * -1 }

fun <T> AnimatedContentTransitionScope<T>.slideInFromRight(): EnterTransition =
    slideInHorizontally(animationSpec = tween(NAVIGATION_ANIMATION_DURATION)) { it }

/**
 * Same slide as slideInFromRight, but it can be called outside an AnimatedContentTransitionScope.
 */
fun slideInFromRightUtil(): EnterTransition =
    slideInHorizontally(animationSpec = tween(NAVIGATION_ANIMATION_DURATION)) { it }

fun <T> AnimatedContentTransitionScope<T>.slideOutToLeft(): ExitTransition =
    slideOutHorizontally(animationSpec = tween(NAVIGATION_ANIMATION_DURATION)) { it * -1 }

fun slideOutToLeftUtil(): ExitTransition =
    slideOutHorizontally(animationSpec = tween(NAVIGATION_ANIMATION_DURATION)) { it * -1 }

fun <T> AnimatedContentTransitionScope<T>.slideOutToRight(): ExitTransition =
    slideOutHorizontally(animationSpec = tween(NAVIGATION_ANIMATION_DURATION)) { it }
