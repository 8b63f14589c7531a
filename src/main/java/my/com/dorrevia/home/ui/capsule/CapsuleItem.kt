/*
 * Capsule entries: a dynamic capsule with its data and index, or the single fixed Malaysia
 * capsule.
 */
package my.com.dorrevia.home.ui.capsule

internal sealed class CapsuleItem {
    data class DynamicCapsule(
        val data: DynamicCapsuleData,
        val index: Int
    ) : CapsuleItem()

    object MalaysiaCapsule : CapsuleItem() {
        const val DISPLAY_DURATION_SEC = 3
    }
}
