package my.com.dorrevia.uikit_v2.bottomsheet.data

// Define events that the bottom sheet can emit back
sealed interface BottomSheetEvent {
    data class HeaderEvent(val action: HeaderAction) : BottomSheetEvent
    data class FooterEvent(val action: FooterAction) : BottomSheetEvent
    /**
     * Singleton with no payload, so callers match it with "is" or equality rather than reading
     * fields.
     */
    object Dismissed : BottomSheetEvent
}
