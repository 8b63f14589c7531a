/*
 * Width choice: match parent, wrap content, or a custom Int size.
 */
package my.com.dorrevia.uikit_v2.common.domain.modal

sealed class ComponentSize {
    object MatchParent : ComponentSize()
    object WrapContent : ComponentSize()
    class CustomSize(val size: Int) : ComponentSize()
}
