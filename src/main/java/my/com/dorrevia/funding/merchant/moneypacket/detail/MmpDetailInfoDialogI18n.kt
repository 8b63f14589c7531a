package my.com.dorrevia.funding.merchant.moneypacket.detail

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Each read translates again, so the text follows the current language.
 */
object MmpDetailInfoDialogI18n {

    //detail/coach mark info dialog pointer1
    val mmpDetailPointer1
        get() = translate(
            "mmp.detail.pointer.1", R.string.fund_mmp_detail_pointer_1
        )

    //detail/coach mark info dialog pointer2
    val mmpDetailPointer2
        get() = translate(
            "mmp.detail.pointer.2", R.string.fund_mmp_detail_pointer_2
        )
}
