/*
 * Base popup click action whose moreAction flag defaults to false; open so subclasses can set it.
 */
package my.com.dorrevia.payment.consolidated

open class PopupActionClick(
    val moreAction: Boolean = false
) : HomeCosolidatedComposeAction
