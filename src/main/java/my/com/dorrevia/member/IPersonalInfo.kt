package my.com.dorrevia.member

/**
 * Identity details of the user.
 */
interface IPersonalInfo {
    val name: String

    val email: String

    val idType: String

    val idNumber: String

    val certType: String

    /**
     * ISO date format : yyyy-MM-dd
     */
    val dateOfBirth: String

    /**
     * will use verify code gain from certType and dateOfBirth
     */
    val age: Int

    val nationality: String
}
