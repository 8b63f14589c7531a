/*
 * Selects the CleverTap display units meant for the app home area and passes each batch to a
 * listener, with an optional QA debug mode. filter judges one unit at a time and
 * onDisplayUnitsReceived takes a list. In debug mode, filter records units in the included and
 * filtered-out lists, and onDisplayUnitsReceived clears them. enableDebugMode stores the Context
 * used for the report dialog, and disableDebugMode drops it. Before forwarding, the carousel
 * banner emergency mode can replace the batch with an empty list.
 */
package my.com.dorrevia.home.ui.banner

import android.content.Context

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.vn.velretra.sdk.ads.AdsSdkManager

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener
import my.com.dorrevia.promo.ct.displayArea

class HomeDynamicBannerUnitObserver : GlobalCleverTapDisplayUnitListener.Observer {

    companion object {
        private const val TAG = "HomeDynamicBannerDebug"
    }

    /**
     * While null, batches are still filtered and logged but not delivered anywhere.
     */
    var listener: IDynamicBannerUnitListener? = null
    override val observeOnce: Boolean
        get() = false

    // Debug mode flag, toggled by enableDebugMode / disableDebugMode
    private var debugMode = false
    /**
     * Set only between enableDebugMode and disableDebugMode; while it is null, no dialog can be
     * shown.
     */
    private var debugContext: Context? = null
    private val includedUnits = mutableListOf<CleverTapDisplayUnit>()
    private val filteredOutUnits = mutableListOf<CleverTapDisplayUnit>()

    private fun showDebugDialog(title: String, message: String) {
        // With no stored Context this does nothing, so the debug report is only logged.
        debugContext?.let { context ->
            android.app.AlertDialog.Builder(context)
                .setTitle("QA Debug - $title")
                .setMessage(message)
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .setNegativeButton("Copy to Clipboard") { dialog, _ ->
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                    // The copy button puts the full report on the clipboard before it closes the
                    // dialog.
                    val clip = android.content.ClipData.newPlainText("Debug Info", message)
                    clipboard.setPrimaryClip(clip)
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Disable debug mode
     */
    fun disableDebugMode() {
        debugContext = null  // Clear context reference
        debugMode = false
    }

    fun enableDebugMode(context: Context) {
        debugContext = context  // Store context for dialog display
        debugMode = true
    }

    override fun filter(unit: CleverTapDisplayUnit): Boolean {
        val displayArea = unit.displayArea()
        // This is an exact, case-sensitive match, so a null display area or any other value is
        // filtered out.
        val isIncluded = displayArea == "appHome"

        if (debugMode) {
            if (isIncluded) {
                includedUnits.add(unit)
            } else {
                filteredOutUnits.add(unit)
            }

            LogUtils.d("${TAG}: Filter Debug:\n" +
                      "Unit ID: ${unit.unitID}\n" +
                      "Display Area: $displayArea\n" +
                      "Filter Result: ${if (isIncluded) "INCLUDED ✓" else "FILTERED OUT ✗"}\n" +
                      "Custom Extras: ${unit.customExtras?.entries?.joinToString { "${it.key}=${it.value}" } ?: "None"}\n")
        }

        return isIncluded
    }

    override fun onDisplayUnitsReceived(units: List<CleverTapDisplayUnit>) {
        if (debugMode) {
            val debugInfo = buildString {
                appendLine("Display Units Received Debug Info:")
                appendLine("Number of units: ${units.size}")
                // This is the same emergency check that decides the forwarding below, so the
                // report shows which branch will run.
                appendLine("Emergency Mode Status: ${TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("CAROUSEL_BANNER", "CAROUSEL_BANNER").isDisable()}")


                appendLine("Units Details:")
                units.forEachIndexed { index, unit ->
                    if (unit.customExtras?.containsKey("homepageGAMbanner") == true) {
                        appendLine("Unit $index:")
                        appendLine("  ID: ${unit.unitID}")
                        appendLine("  GAMBanner: ${unit.customExtras?.get("homepageGAMbanner")}")
                    } else {
                        appendLine("Unit $index:")
                        appendLine("  ID: ${unit.unitID}")
                        appendLine("  Priority: ${unit.customExtras?.get("priority") ?: "N/A"}")
                        appendLine("  Max Exposure: ${unit.customExtras?.get("max_exposure") ?: "N/A"}")
                        appendLine("  Deeplink: ${unit.customExtras?.get("deeplink") ?: "N/A"}")
                        appendLine("  Image: ${unit.customExtras?.get("image") ?: "N/A"}")
                        // The exposure count is looked up by the part of the ID before the first
                        // underscore, so "abc_1" uses "abc" and an ID with no underscore is used
                        // whole.
                        appendLine("  User Exposure: ${AdsSdkManager.getAdUnitDisplayCount(unit.unitID.split("_")[0])} ")
                        appendLine()
                    }
                }
            }

            LogUtils.d(debugInfo)
            showDebugDialog("Display Units Received", debugInfo)


            // Clear collections after showing
            includedUnits.clear()
            filteredOutUnits.clear()
        }

        // When emergency mode reports disabled, the listener is still called, but with an empty
        // list. Otherwise it gets the whole batch unchanged.
        if (TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode("CAROUSEL_BANNER", "CAROUSEL_BANNER").isDisable()) {
            listener?.onDisplayUnitsReceived(emptyList())
        } else {
            listener?.onDisplayUnitsReceived(units)
        }
    }

}
