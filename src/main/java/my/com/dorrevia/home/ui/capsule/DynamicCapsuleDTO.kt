/*
 * Mutable, Serializable holder of nullable capsule fields, turned into the non-null
 * DynamicCapsuleData by toDynamicCapsuleData, which validates every field and throws on the first
 * failure.
 */
package my.com.dorrevia.home.ui.capsule

import java.io.Serializable

class DynamicCapsuleDTO : Serializable {
    var text: String? = null
    var imgUrl: String? = null
    var timeToNextCapsuleSec: Int? = null
    var isDropdown: Boolean? = null
    var priority: Int? = null

    /**
     * Convert to Compose-stable data class
     *
     * @throws IllegalArgumentException if required fields are missing or invalid
     */
    fun toDynamicCapsuleData(): DynamicCapsuleData {
        // URL validation
        val validExtensions = listOf(".json", ".jpg", ".png", ".jpeg")
        // Fields are checked in argument order, so a null text throws before imgUrl is examined;
        // requireNotNull also throws IllegalArgumentException. imgUrl must end with .json, .jpg,
        // .png or .jpeg ignoring case, so a.PNG passes but a.png?v=1 fails. priority must be above
        // zero, while timeToNextCapsuleSec is only null-checked, so zero or negative values pass.
        return DynamicCapsuleData(
            text = requireNotNull(text) { "text cannot be null" }
                .takeIf { it.isNotEmpty() }
                ?: throw IllegalArgumentException("text cannot be empty"),
            imgUrl = (requireNotNull(imgUrl) { "imgUrl cannot be null" }
                .takeIf { it.isNotEmpty() }
                ?: throw IllegalArgumentException("imgUrl cannot be empty"))
                .takeIf { url -> validExtensions.any { url.endsWith(it, true) } }
                ?: throw IllegalArgumentException("imgUrl must end with one of: ${validExtensions.joinToString()}"),
            timeToNextCapsuleSec = requireNotNull(timeToNextCapsuleSec) { "timeToNextCapsuleSec cannot be null" },
            priority = requireNotNull(priority) { "priority cannot be null" }
                .takeIf { it > 0 } ?: throw IllegalArgumentException("priority must be greater than 0"),
            isDropdown = requireNotNull(isDropdown) { "isDropdown cannot be null" }
        )
    }

}
