/*
 * Groups the three text keys of one dialog. The title and content sit under homepage.dialog, while
 * the button value shares the tpa_ppu_.pay_result prefix used by CommonPayKey.
 */
package my.com.dorrevia.common.constants.multilang

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class GoplusContingencyKey {
    companion object{
        const val GOPLUS_CONTINGENCY_DIALOG_TITLE = "homepage.dialog.title.will_back"
        const val GOPLUS_CONTINGENCY_DIALOG_CONTENT = "homepage.dialog.content.will_back"
        const val GOPLUS_CONTINGENCY_DIALOG_BTN = "tpa_ppu_.pay_result.mmfdialog.btnok"
    }
}
