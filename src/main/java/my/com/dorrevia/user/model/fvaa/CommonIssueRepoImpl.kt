/*
 * Builds the fixed help-entry lists for the login and registration flows. Each list holds four
 * items that mix native and web entries. Titles come from the injected CommonIssueOldI18n, and web
 * links come from the companion constants. Hilt keeps one instance per retained activity, but each
 * call still builds a new list, so changes to one result never reach another.
 */
package my.com.dorrevia.user.model.fvaa

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.user.R
import my.com.dorrevia.user.multilang.CommonIssueOldI18n

@ActivityRetainedScoped
class CommonIssueRepoImpl @Inject constructor(
    private val i18n: CommonIssueOldI18n
) :
    ICommonIssueRepo {

    /**
     * Items keep the order they are added in: change phone (native), can't log in (web), number
     * not registered (native), then others (web).
     */
    override fun getLoginCommonIssueItems(): List<CommonIssueItem> =
        mutableListOf<CommonIssueItem>().apply {
            add(
                CommonIssueItem.NativeItem(
                    i18n.changePhoneI18n,
                    R.id.user_account_recover
                )
            )
            add(
                CommonIssueItem.H5Item(
                    i18n.cantLoginI18n,
                    CANT_LOGIN_URL
                )
            )
            add(
                CommonIssueItem.NativeItem(
                    i18n.cantLoginNumberNotRegisteredI18n,
                    R.id.user_cant_login_number_not_registered
                )
            )
            add(
                CommonIssueItem.H5Item(
                    i18n.othersI18n,
                    OTHERS_URL
                )
            )
        }

    /**
     * Matches the login list except for the second entry, which uses the registration title and
     * link. The first, third and fourth entries are identical to the login list.
     */
    override fun getRegisterCommonIssueItems(): List<CommonIssueItem> =
        mutableListOf<CommonIssueItem>().apply {
            add(
                CommonIssueItem.NativeItem(
                    i18n.changePhoneI18n,
                    R.id.user_account_recover
                )
            )
            add(
                CommonIssueItem.H5Item(
                    i18n.cantRegisterI18n,
                    CANT_REGISTER_URL
                )
            )
            add(
                CommonIssueItem.NativeItem(
                    i18n.cantLoginNumberNotRegisteredI18n,
                    R.id.user_cant_login_number_not_registered
                )
            )
            add(
                CommonIssueItem.H5Item(
                    i18n.othersI18n,
                    OTHERS_URL
                )
            )
        }

    /**
     * These are private, so the links are reachable only from inside this class. Each one is
     * marked deprecated, so any use outside the class's own code raises a compiler warning.
     */
    private companion object {
        @Deprecated(
            message = "需要使用新的 url",
        )
        const val CANT_REGISTER_URL =
            "https://support.example/hc/en-my/articles/cant-register"

        @Deprecated(
            message = "需要使用新的 url",
        )
        const val CANT_LOGIN_URL =
            "https://support.example/hc/en-my/articles/cant-login"

        @Deprecated(
            message = "需要使用新的 url",
        )
        const val OTHERS_URL =
            "https://support.example/hc/en-my"
    }

}
