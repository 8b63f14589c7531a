/*
 * Supplies help entries for login and for registration separately.
 */
package my.com.dorrevia.user.model.fvaa

interface ICommonIssueRepo {
    fun getLoginCommonIssueItems(): List<CommonIssueItem>
    fun getRegisterCommonIssueItems(): List<CommonIssueItem>
}
