/*
 * Supplies horizontal slide transitions, all lasting NAVIGATION_ANIMATION_DURATION with no delay,
 * and a graph-builder helper that attaches them to a typed destination. Forward navigation slides
 * the new screen in from the right while the old one leaves to the left; popping reverses both
 * directions. The Util variants build the same slides without an AnimatedContentTransitionScope
 * receiver.
 */
package my.com.dorrevia.common.navigation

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
 * Duration in milliseconds, shared by every slide below.
 */
const val NAVIGATION_ANIMATION_DURATION = 300

/**
 * T is reified so the route type can be handed on to composable<T>.
 */
inline fun <reified T : Any> NavGraphBuilder.animatedComposable(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    deepLinks: List<NavDeepLink> = emptyList(),
    noinline sizeTransform: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform?)? =
        null,
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable<T>(
        typeMap = typeMap,
        deepLinks = deepLinks,
        enterTransition = { slideInFromRight() },
        exitTransition = { slideOutToLeft() },
        popEnterTransition = { slideInFromLeft() },
        popExitTransition = { slideOutToRight() },
        sizeTransform = sizeTransform,
        content = content
    )
}

/**
 * The offset lambda receives the full width, so -it starts the content one width to the left; at
 * 1080 px it slides from x = -1080 to 0.
 */
fun <T> AnimatedContentTransitionScope<T>.slideInFromLeft(): EnterTransition =
    slideInHorizontally(
        animationSpec = tween(NAVIGATION_ANIMATION_DURATION, 0),
        initialOffsetX = { -it }
    )


/**
 * Starts one full width to the right and slides to 0.
 */
fun <T> AnimatedContentTransitionScope<T>.slideInFromRight(): EnterTransition =
    slideInHorizontally(
        animationSpec = tween(NAVIGATION_ANIMATION_DURATION, 0),
        initialOffsetX = { it }
    )

fun slideInFromRightUtil(): EnterTransition =
    slideInHorizontally(
        animationSpec = tween(NAVIGATION_ANIMATION_DURATION, 0),
        initialOffsetX = { it }
    )

/**
 * Moves the content to minus its full width, off the left edge.
 */
fun <T> AnimatedContentTransitionScope<T>.slideOutToLeft(): ExitTransition =
    slideOutHorizontally(
        animationSpec = tween(NAVIGATION_ANIMATION_DURATION, 0),
        targetOffsetX = { -it }
    )

fun slideOutToLeftUtil(): ExitTransition =
    slideOutHorizontally(
        animationSpec = tween(NAVIGATION_ANIMATION_DURATION, 0),
        targetOffsetX = { -it }
    )

/**
 * Used for pop exits: the content leaves toward the right by its full width.
 */
fun <T> AnimatedContentTransitionScope<T>.slideOutToRight(): ExitTransition =
    slideOutHorizontally(
        animationSpec = tween(NAVIGATION_ANIMATION_DURATION, 0),
        targetOffsetX = { it }
    )
