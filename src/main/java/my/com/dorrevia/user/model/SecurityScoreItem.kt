/*
 * A profile entry holding a security score and level, reporting item type 5.
 */
package my.com.dorrevia.user.model

class SecurityScoreItem(
    var score: Int? = 0,
    var securityLevel: String? = null,
    key: ProfileItem.Key
) : ProfileItem(key) {
    override val itemType: Int get() {
        return 5
    }
}
