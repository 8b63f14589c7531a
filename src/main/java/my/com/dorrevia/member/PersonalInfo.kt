package my.com.dorrevia.member

import my.com.dorrevia.common.util.toValidString

/**
 * Every string getter maps a null raw value through toValidString, so callers get a non-null
 * String.
 */
class PersonalInfo(
    private val rawName: String?,
    private val rawEmail: String?,
    private val rawBirthDay: String?,
    private val rawNationality: String?,
    private val rawIdNumber: String?,
    private val rawIdType: String?,
    private val rawCertType: String?,
    override val age: Int = 0
) : IPersonalInfo {
    override val name: String
        get() = rawName.toValidString()

    override val email: String
        get() = rawEmail.toValidString()

    override val dateOfBirth: String
        get() = rawBirthDay.toValidString()

    override val nationality: String
        get() = rawNationality.toValidString()

    override val idNumber: String
        get() = rawIdNumber.toValidString()

    override val idType: String
        get() = rawIdType.toValidString()

    override val certType: String
        get() = rawCertType.toValidString()
}
