/*
 * Supplies the four texts of the 3DS quit confirmation dialog, each resolved once at construction
 * through translate with a key and a fallback string resource.
 */
package my.com.dorrevia.common.verify3ds.view

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.ui.R as LibraryR

class Verify3dsQuitDialogI18n : IVerify3dsQuitDialogI18n {

    override val title: String =
        translate("reload_3ds.alert.title.qn", R.string.verify_3ds_quit_title_message)

    override val message: String =
        translate("reload_3ds.alert.msg.cancel", R.string.verify_3ds_quit_message)

    /**
     * The positive button takes the shared library cancel string, while the negative button
     * carries the confirm-quit text.
     */
    override val positiveText: String =
        translate("reload_result.button.cancel", LibraryR.string.cancel)

    override val negativeText: String =
        translate("reload_3ds.alert.sure.yes", R.string.verify_3ds_quit_now_yes)
}
