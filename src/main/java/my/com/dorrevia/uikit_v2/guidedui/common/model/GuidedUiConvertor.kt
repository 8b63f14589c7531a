package my.com.dorrevia.uikit_v2.guidedui.common.model

/**
 * Single abstract method, so callers can pass a lambda taking the total size and current position.
 */
fun interface GuidedUiConvertor {
    /**
     * Builds the [GuidedUiInfo] for the given total [size] and [currentPosition]
     */
    fun convertToGuidedUiInfo(size: Int, currentPosition: Int): GuidedUiInfo
}
