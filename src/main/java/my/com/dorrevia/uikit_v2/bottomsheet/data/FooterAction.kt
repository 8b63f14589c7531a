package my.com.dorrevia.uikit_v2.bottomsheet.data

import java.io.Serializable

/**
 * [FooterAction] represents the various types of button actions that can be used as the optional footer
 * of the TNGSDSBottomSheet.
 *
 */
interface FooterAction: Serializable {
    /**
     * Objects carry no state, so equality is by identity and a single instance stands for every
     * click of that button.
     */
    data object PrimaryClicked : FooterAction
    data object SecondaryClicked : FooterAction
    data object TertiaryClicked : FooterAction
    /**
     * Holds the checkbox state after the change, not before it.
     */
    data class CheckboxChanged(
        val isChecked: Boolean
    ) : FooterAction

    /**
     * Both the text and the index are kept, so two links with the same text stay distinguishable
     * by position.
     */
    data class LinkClicked(
        val linkText: String,
        val linkIndex: Int
    ) : FooterAction

    /**
     * A custom footer action.
     *
     * - `type`: The string value identifying the action.
     *
     * - `payload`: The data payload for this custom action, carried along with the [type].
     *
     * To recognize the specific implementation of this [CustomFooterAction], check the underlying [type] value
     * To get the underlying payload types, check the [payload] object
     */
    data class CustomFooterAction<T>(
        val type: String,
        val payload: T
    ): FooterAction
}
