/*
 * Texts for InvalidChangePhoneErrorDialog; each subBodyItem entry is one bullet line.
 */
package my.com.dorrevia.user.view.dialog

interface InValidDialogI18n {

    val title: String

    val content: String

    val subBodyTitle: String

    val subBodyItem: List<String>

    val subBodyCta: String

    val primaryBtnText: String

}
