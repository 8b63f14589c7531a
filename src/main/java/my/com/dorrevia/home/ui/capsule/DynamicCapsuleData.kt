package my.com.dorrevia.home.ui.capsule

/**
 * Data class for dynamic capsules
 *
 * Contains all required information to display and interact with
 * a dynamic capsule component.
 */
data class DynamicCapsuleData(
    val text: String,
    val imgUrl: String,
    val timeToNextCapsuleSec: Int,
    val priority: Int,
    val isDropdown: Boolean
)
