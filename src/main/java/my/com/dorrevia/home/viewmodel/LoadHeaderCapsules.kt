/*
 * Publishes a copied capsule list, so the caller's later changes don't reach observers.
 */
package my.com.dorrevia.home.viewmodel

import my.com.dorrevia.home.ui.capsule.DynamicCapsuleData

internal fun HomeListActivityViewModel.loadHeaderCapsules(capsuleData: List<DynamicCapsuleData>) {
    _dynamicCapsuleData.value = capsuleData.toList()
}
