/*
 * Names the six SPM track kinds; internal, so visible only within this module.
 */
package my.com.dorrevia.common.utility

/**
 * SPM track type
 */
internal enum class SPMTrackType {
    EXPOSURE,
    CLICK,
    BEHAVIOUR,
    PAGE_START,
    PAGE_END,
    PAGE_DESTROY,
}
