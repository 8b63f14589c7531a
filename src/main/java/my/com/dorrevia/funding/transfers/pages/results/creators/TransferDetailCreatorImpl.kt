/*
 * Shared base for transfer result creators, with helpers that build or filter PaySuccessBean rows
 * and a success path that wraps the subclass's rows. Subclasses implement createPendingResult and
 * doCreateSuccessResult. Callers use createSuccessResult, which calls doCreateSuccessResult and
 * then, only when a conversion breakdown is given, appends conversion rows to that same list.
 */
package my.com.dorrevia.funding.transfers.pages.results.creators

import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.favourite.dialog.FavouriteDialogI18n
import my.com.dorrevia.funding.transfers.model.TNTConversionBreakdown

abstract class TransferDetailCreatorImpl : TransferDetailCreator {

    private val i18nTitle = FavouriteDialogI18n()

    // Adds the row to the list when it is not null
    protected fun addRowIfNotNull(list: ArrayList<PaySuccessBean>, row: PaySuccessBean?) {
        row?.let { list.add(it) }
    }

    // Returns a PaySuccessBean when the value is not blank, otherwise null
    protected fun createModelIfNotEmpty(key: String, value: String?): PaySuccessBean? {
        // Blank counts as empty, so a value of spaces only, such as "  ", yields no row.
        return if (value.isNullOrBlank()) {
            null
        } else {
            PaySuccessBean(key, value)
        }
    }

    /**
     * Always returns a row, even for a null nickName.
     */
    fun createNickName(nickName: String?): PaySuccessBean? {
        return PaySuccessBean(i18nTitle.nickName(), nickName)
    }

    /**
     * Uses the same label as a plain receiver row, with the star drawable marking a favourite.
     */
    protected fun createReceiverStar(receiverName: String): PaySuccessBean? {
        return PaySuccessBean(translate("p2p_money.pay_result.label.receiver", R.string.fund_transfer_result_receiver),
                receiverName,R.drawable.fund_favourite_star_black)
    }

    abstract override fun createPendingResult(): ArrayList<PaySuccessBean>

    abstract fun doCreateSuccessResult(): ArrayList<PaySuccessBean>

    override fun createSuccessResult(tntConversionBreakdown: TNTConversionBreakdown?): ArrayList<PaySuccessBean> {
        val res = doCreateSuccessResult()
        // A new TNTConversionResultCreator appends its rows directly to the list from
        // doCreateSuccessResult, so they follow the subclass's rows.
        tntConversionBreakdown?.let {
            TNTConversionResultCreator().create(it, res)
        }
        return res
    }
}
