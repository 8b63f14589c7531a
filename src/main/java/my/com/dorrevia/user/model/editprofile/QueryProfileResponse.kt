/*
 * Holds a ProfileEdit as data; success starts true, and data starts null.
 */
package my.com.dorrevia.user.model.editprofile

class QueryProfileResponse {
    var data: ProfileEdit? = null
    var success: Boolean = true

}
