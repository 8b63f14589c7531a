/*
 * Extends eKyc status with occupation and business; CDD completes only when both are non-blank.
 */
package my.com.dorrevia.member

interface CddCheckAble : EKycCheckAble {
    fun getBusiness(): String?
    fun getOccupation(): String?
    fun isCddCompleted(): Boolean = !getOccupation().isNullOrBlank() && !getBusiness().isNullOrBlank()
    fun isEditAble(): Boolean
}
