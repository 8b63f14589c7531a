/*
 * Maps the BottomSheetResult stored in a Bundle to the matching BottomSheetEvent, carrying any
 * header or footer action across.
 */
package my.com.dorrevia.uikit_v2.bottomsheet.data

import android.os.Build
import android.os.Bundle

object BottomSheetResultParser {
    fun parseResult(result: Bundle): BottomSheetEvent? {
        // API 33 and later use the typed lookup, and older versions use a safe cast, so a missing
        // or foreign value becomes null and falls to the else branch.
        val resultParsed =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getSerializable("bottom_sheet_result_key", BottomSheetResult::class.java)
            } else {
                result.getSerializable("bottom_sheet_result_key") as? BottomSheetResult
            }
        return when (resultParsed) {
            is BottomSheetResult.HeaderResult -> BottomSheetEvent.HeaderEvent(resultParsed.action)
            is BottomSheetResult.FooterResult -> BottomSheetEvent.FooterEvent(resultParsed.action)
            is BottomSheetResult.DismissResult -> BottomSheetEvent.Dismissed
            else -> null
        }
    }
}
