/*
 * Runs the home location prompt and, from its first callback, the runtime request for fine and
 * coarse location. Every branch ends by invoking onComplete once, so the popup queue moves on
 * whether the user grants, denies or skips. Denials are recorded in NearMeMemoryCache and saved
 * through the injected CbhLocationHelper.
 */
package my.com.dorrevia.home.ui.popup.handler

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import my.com.dorrevia.common.aliservice.amcs.isWidgetPreventLocationPermissionRequestContingency
import my.com.dorrevia.common.locationprompt.LocationDialogPromptUtils
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.home.fragment.crossbord.CbhLocationHelper
import my.com.dorrevia.home.ui.popup.handler.interface_.BasePopupHandler
import my.com.dorrevia.home.ui.popup.model.DialogItem
import my.com.dorrevia.near_me.api.NearMeMemoryCache

class LocationPermissionHandler(val locationHelper: CbhLocationHelper) : BasePopupHandler() {

	override fun show(popupItem: DialogItem, onComplete: () -> Unit) {
		LocationDialogPromptUtils.showLocationDialogPrompt(
			"homepage_location_prompt_is_show",
			popupItem.fragmentManager,
			{
				val schemeUrl = RouterParams.getSchemeUrl()
				// When the widget contingency switch is on and the scheme URL contains
				// "appWidget", no system permission request is made and the queue simply proceeds.
				if (isWidgetPreventLocationPermissionRequestContingency && schemeUrl.contains("appWidget")) {
					onComplete.invoke()
				} else {
					RuntimePermissions.compatRequestPermissions(
						popupItem.activity, arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
						object : PermissionListener {
							override fun onAllGranted() {
								onComplete.invoke()
							}
							override fun onDeniedOccur(
								granted: Array<String>,
								denied: Array<String>,
								permanentDenied: Array<String>
							) {
								// Runs on any denial, even when some permissions were granted; the
								// memory flag is set before the status is saved.
								NearMeMemoryCache.isFirstLocationRequestDenied = true
								locationHelper.saveLocationStatus(popupItem.activity)
								onComplete.invoke()
							}
						})
				}
			},
			{
				// The prompt's second callback skips the permission request entirely and only
				// releases the queue.
				onComplete.invoke()
			})
	}

}
