/*
 * Immutable holder of eKyc status, occupation and business. Editing is allowed only after eKyc is
 * COMPLETED while occupation or business is still blank.
 */
package my.com.dorrevia.member

class CddCheckAbleImpl (
    private val ekyc: String? = null,
    private val occupationType: String? = null,
    private val natureOfBusiness: String? = null
): CddCheckAble{

    override fun getEkycStatus(): String? {
        return ekyc
    }

    override fun getBusiness(): String? {
        return natureOfBusiness
    }

    override fun getOccupation(): String? {
        return occupationType
    }

    override fun isEditAble(): Boolean {
        return isEkycCompleted() && !isCddCompleted()
    }

}
