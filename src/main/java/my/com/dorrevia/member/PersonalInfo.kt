/*
 * Wraps raw, possibly null profile fields and exposes them through IPersonalInfo as non-null
 * strings. Every string getter passes its field through toValidString when it is called. Age is
 * passed through unchanged.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.util.toValidString

class PersonalInfo(
    private val rawName: String?,
    private val rawEmail: String?,
    private val rawBirthDay: String?,
    private val rawNationality: String?,
    private val rawIdNumber: String?,
    private val rawIdType: String?,
    private val rawCertType: String?,
    private val rawAge: Int = 0
) : IPersonalInfo {
    override fun getAge(): Int = rawAge
    override fun getName(): String = rawName.toValidString()

    override fun getEmail(): String = rawEmail.toValidString()

    override fun getDateOfBirth(): String = rawBirthDay.toValidString()

    override fun getNationality(): String = rawNationality.toValidString()

    override fun getIdNumber(): String = rawIdNumber.toValidString()

    override fun getIdType(): String = rawIdType.toValidString()

    override fun getCertType(): String = rawCertType.toValidString()
}
