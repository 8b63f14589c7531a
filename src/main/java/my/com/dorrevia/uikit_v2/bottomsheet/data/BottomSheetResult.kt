/*
 * The serializable form of the bottom sheet outcomes, so that one can be put in a Bundle; it
 * mirrors the header, footer and dismiss cases of BottomSheetEvent.
 */
package my.com.dorrevia.uikit_v2.bottomsheet.data

import java.io.Serializable

sealed class BottomSheetResult : Serializable {
    data class HeaderResult(val action: HeaderAction) : BottomSheetResult()
    data class FooterResult(val action: FooterAction) : BottomSheetResult()
    object DismissResult : BottomSheetResult() { // Represents dismiss
        // Keeps the singleton after deserialization
        private fun readResolve(): Any = DismissResult
    }
}
