/*
 * Opens BrandProfile/{brandId}/{scrollTo} and replaces the current route on the stack when one is
 * given.
 */
package my.com.dorrevia.common.navigation

import androidx.navigation.NavHostController

internal suspend fun navigateToBrandProfile(
    navController: NavHostController,
    brandId: String,
    scrollTo: String,
    currentRoute: String?,
) {
    navController.navigate(
        route = "BrandProfile/$brandId/$scrollTo",
    ) {
        // With a null current route, nothing is popped.
        currentRoute?.let { popUpTo(it) { inclusive = true } }
    }
}
