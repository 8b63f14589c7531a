package my.com.dorrevia.member

/**
 * Identity details of the user.
 */
interface IPersonalInfo {
    fun getName(): String

    fun getEmail(): String

    fun getIdType(): String

    fun getIdNumber(): String

    fun getCertType(): String

    /**
     * ISO date format : yyyy-MM-dd
     */
    fun getDateOfBirth(): String

    /**
     * will use verify code gain from certType and dateOfBirth
     */
    fun getAge(): Int

    fun getNationality(): String
}
