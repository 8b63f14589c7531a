/*
 * Closed set of five toast kinds, each given its icon in generateToastAttr.
 */
package my.com.dorrevia.uikit_v2.toast.model

sealed class CToastState {
    object Generic : CToastState()
    object Success : CToastState()
    object Informative : CToastState()
    object Warning : CToastState()
    object Error : CToastState()
}
