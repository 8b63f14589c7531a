/*
 * Top-level shortcut that forwards a loading toggle to the given fragment.
 */
package my.com.dorrevia.common.view

fun showLoadingInFragment(fragment: ILoadingFragment, resId: Int = -1, isShow: Boolean = false) {
    fragment.showLoadingInFragment(resId, isShow)
}
