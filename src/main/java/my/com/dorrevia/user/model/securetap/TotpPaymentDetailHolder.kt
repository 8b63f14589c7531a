/*
 * Builds the rows of a payment detail list from a TxnData and keeps them in two lists: a collapsed
 * list, and a full list that also holds every promotion after the first. convertItems must run
 * first. It stores the toggle labels and colours, adds the merchant, amount and first discount
 * rows, and returns the collapsed list. onDiscousMoreClick then switches between the two lists,
 * and setTotalAmount fills the total and foreign amount views on its own. Nothing here removes
 * rows, so each call appends to the same lists.
 */
package my.com.dorrevia.user.model.securetap

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.user.multilang.TotpPaymentApprovalI18n
import my.com.dorrevia.user.rpc.PromotionItem
import my.com.dorrevia.user.rpc.TxnData
import javax.inject.Inject

class TotpPaymentDetailHolder @Inject constructor() {
    /**
     * True while the full list is showing; it starts false, so the first toggle expands.
     */
    @VisibleForTesting
    var expand = false
    /**
     * Toggle label texts, empty until setMoreAndless copies them from the i18n object.
     */
    private var more: String = ""
    private var less = ""

    // first: collapsed items, second: all items including the extra discounts
    @VisibleForTesting
    val listPair: Pair<MutableList<SecureTapDetailModel>, MutableList<SecureTapDetailModel>> by lazy {
        Pair(ArrayList(), ArrayList())
    }
    /**
     * Colour of the merchant and amount rows, resolved in convertItems.
     */
    var defaultColor: Int = 0
    /**
     * Set to true only when addPromotion gets more than one promotion, that is, when the full list
     * is longer than the collapsed one.
     */
    var moreDiscount: Boolean = false
    /**
     * The same model instance goes into both lists, so the collapsed rows also lead the full list.
     */
    private fun addToPair(title: String?, content: String?, remark: String?, color: Int) {
        val de = SecureTapDetailModel(title, content, remark, color)
        listPair.first.add(de)
        listPair.second.add(de)
    }

    /**
     * A null input, or any parse failure (which is logged), gives null, so callers pass null on to
     * toValidString.
     */
    private fun convertMoneyView(string: String?): MoneyView? {
        return try {
            if (string == null) null else JSON.parseObject(string, MoneyView::class.java)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    fun addMerchantAndAmount(
        result: TxnData,
        i18n: TotpPaymentApprovalI18n,
        color: Int
    ): List<PromotionItem>? {
        addToPair(
            i18n.merchantLabel,
            result.receiverName,
            null,
            color
        )
        val promotionItems: List<PromotionItem>? = result.queryDiscounts()?.promotionItems
        // The amount row is skipped only when there are no promotions and no exchange rate; e.g. a
        // null promotion list with a blank rate leaves the merchant as the only row.
        val noDistance = promotionItems.isNullOrEmpty() && result.formattedExchangeRate.isNullOrBlank()
        if (!noDistance) {
            addToPair(
                i18n.amountLabel,
                convertMoneyView(result.orderAmount)?.queryAmountWithCurrency()
                    .toValidString(),
                i18n.getExchangeRate(result.formattedExchangeRate),
                color
            )
        }

        return promotionItems
    }
    /**
     * Precondition: items must be non-empty, since first() throws otherwise, and convertItems
     * checks this. With three promotions, the first gets the label in both lists and the other two
     * go only to the full list, without a title.
     */
    @VisibleForTesting
    fun addPromotion(
        items: List<PromotionItem>,
        lable: String,
        discountColor: Int
    ) {
        items.first().let {
            addToPair(
                lable,
                it.savingsAmount,
                it.promotionName,
                discountColor
            )
            if (items.size > 1) {

                moreDiscount = true
                for (i in 1 until items.size) {
                    val another = SecureTapDetailModel(
                        null,
                        items[i].savingsAmount,
                        items[i].promotionName,
                        discountColor
                    )
                    listPair.second.add(another)
                }
            }
        }
    }

    fun convertItems(
        result: TxnData,
        i18n: TotpPaymentApprovalI18n,
        context: Context
    ): List<SecureTapDetailModel> {
        // Labels are stored before any list is shown, so onDiscousMoreClick has its texts ready.
        setMoreAndless(i18n)
        defaultColor =
            ContextCompat.getColor(context, R.color.tngd_default_icon_dark)
        val discountColor =
            ContextCompat.getColor(context, R.color.tngd_default_success_medium)
        val promotions: List<PromotionItem>? =
            addMerchantAndAmount(result, i18n, defaultColor)
        if (promotions?.isNotEmpty() == true)
            addPromotion(
                promotions,
                i18n.discountLabel,
                discountColor
            )
        return listPair.first
    }

    fun setMoreAndless(i18n: TotpPaymentApprovalI18n) {
        more = i18n.viewAll
        less = i18n.viewLess
    }

    fun onDiscousMoreClick(
        view: TextView,
    ): List<SecureTapDetailModel> {
        // First click: expand goes from false to true, the view shows the less label and the full
        // list is returned; the next click reverses both.
        expand = !expand
        return if (expand) {
            view.text = less
            listPair.second
        } else {
            view.text = more
            listPair.first
        }
    }
    fun setTotalAmount(result: TxnData, total: FontTextView, forigen: FontTextView) {
        val money: MoneyView? = convertMoneyView(result.payAmount)
        total.text=money?.queryAmountWithCurrency().toValidString()
        val amount: MoneyView? = convertMoneyView(result.foreignPayAmount)
        val rate: String? = result.formattedExchangeRate
        // Hidden when the rate is blank or the foreign amount fails to parse; otherwise it shows
        // the amount with its currency code in parentheses.
        if (rate.isNullOrBlank() || amount == null) {
            forigen.visibility = View.GONE
        } else {
           forigen.text="(${amount.queryAmountWithCurrencyCode()})"

        }
    }
}
