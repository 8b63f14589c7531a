package my.com.dorrevia.uikit_v2.bottomsheet.data

import java.io.Serializable

/**
 * [HeaderAction] represents the various types of button actions that can be used as the optional header
 * of the TNGSDSBottomSheet.
 *
 */
interface HeaderAction: Serializable {
    /**
     * The only built-in header action; anything else goes through CustomHeaderAction. As an
     * interface rather than a sealed type, a when over HeaderAction always needs an else branch.
     */
    data object Back : HeaderAction

    /**
     * A custom header action.
     *
     * - `type`: The string value identifying the action.
     *
     * - `payload`: The data payload for this custom action, carried along with the [type].
     *
     * To recognize the specific implementation of this [CustomHeaderAction], check the underlying [type] value
     * To get the underlying payload types, check the [payload] object
     */
    data class CustomHeaderAction<T>(
        val type: String,
        val payload: T
    ): HeaderAction
}
