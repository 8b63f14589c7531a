/*
 * Text and Dot state families, each with Active, Alert and DarkActive, keep dot states off text
 * badges and the reverse.
 */
package my.com.dorrevia.uikit_v2.badge.modal

sealed class CBadgeState {
    sealed class Text : CBadgeState() {
        object Active : Text()
        object Alert : Text()
        object DarkActive : Text()
    }

    sealed class Dot : CBadgeState() {
        object Active : Dot()
        object Alert : Dot()
        object DarkActive : Dot()
    }
}
