/*
 * Orders DynamicCapsuleData ascending by priority, so sorting with it puts lower priority values
 * first.
 */
package my.com.dorrevia.home.viewmodel

import my.com.dorrevia.home.ui.capsule.DynamicCapsuleData

class CapsulePriorityComparator<T> : Comparator<DynamicCapsuleData> {
    override fun compare(
        a: DynamicCapsuleData,
        b: DynamicCapsuleData
    ): Int {
        return compareValues(a.priority, b.priority)
    }
}
