/*
 * Lists the four values GuidedUiInfo.arrowDirection can take for a coach mark.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.model

enum class GuidedUiLocation {
    TOP,
    BOTTOM,
    START,
    END
}
