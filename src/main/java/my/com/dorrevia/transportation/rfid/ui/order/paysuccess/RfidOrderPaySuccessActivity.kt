/*
 * Shows the receipt screen after an RFID order is paid, filling the shared pay-success layout from
 * intent extras. Callers build the launch intent with getStartIntent, whose extra keys are the
 * ones the isLoadExtrasFailed getter later reads back into the fields. The base activity asks for
 * paySuccessData; a missing extra ends the screen there, and otherwise the header texts and three
 * receipt rows are set. The Done button and the back key both open the RFID list, and Done also
 * reports a click event built from the stored fields.
 */
package my.com.dorrevia.transportation.rfid.ui.order.paysuccess

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import my.com.dorrevia.common.internal.Navigator
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.MultilingualHelper
import my.com.dorrevia.common.view.CashbackPromotion
import my.com.dorrevia.common.view.CommonPaySuccessActivity
import my.com.dorrevia.common.view.DefaultCashbackPromotion
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.rfid.tracker.SpmTracker
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity

class RfidOrderPaySuccessActivity : CommonPaySuccessActivity() {
    /**
     * Built on first use, so the presenter exists only once paySuccessData registers it as a page
     * tracker or Done is tapped.
     */
    private val presenter by lazy { RfidOrderPaySuccessPresenter(this) }

    private var currency: String? = null

    private var amount: String? = null

    private var dateTime: String? = null

    private var ewalletNo: String? = null

    private var payMethod: String? = null

    private var acquirementId: String? = null

    private var hasCashback = false

    private var isPpuPay = false

    // Loads the extras into the fields; true when a required extra is missing or there is no intent.
    private val isLoadExtrasFailed: Boolean
        get() {
            // With no intent, the getter leaves the fields untouched and reports failure.
            if (intent != null) {
                val extras = intent.getExtras()

                // If the extras bundle or its key set is null, the key check is skipped and the
                // fields are still read, so each string becomes null and isPpuPay becomes false.
                if (extras != null) {
                    val keySet = extras.keySet()

                    if (keySet != null) {
                        val keys =
                            arrayListOf(EXTRA_CURRENCY,
                                EXTRA_AMOUNT,
                                EXTRA_DATE_TIME,
                                EXTRA_EWALLET_NO,
                                EXTRA_PAY_METHOD,
                                EXTRA_ACQUIREMENNT_ID,
                                EXTRA_ISPPUPAY
                            )

                        // All seven keys must be present, though a key may map to null, since
                        // getStartIntent puts every extra even when its value is null.
                        if (!keySet.containsAll(keys)) {
                            return true
                        }
                    }
                }

                currency = getIntent().getStringExtra(EXTRA_CURRENCY)
                amount = getIntent().getStringExtra(EXTRA_AMOUNT)
                dateTime = getIntent().getStringExtra(EXTRA_DATE_TIME)
                ewalletNo = getIntent().getStringExtra(EXTRA_EWALLET_NO)
                payMethod = getIntent().getStringExtra(EXTRA_PAY_METHOD)
                acquirementId = getIntent().getStringExtra(EXTRA_ACQUIREMENNT_ID)
                isPpuPay = getIntent()
                    .getBooleanExtra(EXTRA_ISPPUPAY,false)

                return false
            }

            return true
        }

    private fun registerPageTracker() {
        getPageTrackerObserver().add(presenter)
    }

    override fun getPromotion(): CashbackPromotion {
        return DefaultCashbackPromotion()
    }

    override fun paySuccessData(): List<PaySuccessBean> {
        // The getter also fills the fields, so it must run before any field is read below.
        if (isLoadExtrasFailed) {
            finish()
            // An empty list gives the base screen no receipt rows while the activity is closing.
            return emptyList()
        }

        // The quick-payment icon shows only when the order was paid through the PPU path.
        imPaymentQuickIcon.visibility = if (isPpuPay) View.VISIBLE else View.GONE
        registerPageTracker()

        ftvUnit.setText(currency)
        ftvSuccessMoney.setText(amount)
        ftvPaymentType.visibility = View.VISIBLE
        // Each visible text takes a copy key along with the bundled string resource for the same
        // message.
        ftvSuccessTitle.setText(MultilingualHelper.getCopyWritingString("rfid.order.pay.success.title.rfid.order",
            getString(R.string.transportation_rfid_order_pay_success_title_rfid_order)))
        ftvSuccessTitle.visibility = View.VISIBLE
        ivTpaSucceedBanner.setImageResource(R.drawable.transportation_rfid_paid_icon)
        ftvSuccessMessage.setText(MultilingualHelper.getCopyWritingString("rfid.order.pay.success.message.rfid.order",
            getString(R.string.transportation_rfid_order_pay_success_message_rfid_order)))
        ftvSuccessMessage.visibility = View.VISIBLE
        ftvDone.setText(MultilingualHelper.getCopyWritingString("rfid.order.pay.success.btn.view.order",
            getString(R.string.transportation_rfid_order_pay_success_btn_view_order)))

        val dateTimeTitle = MultilingualHelper.getCopyWritingString("rfid.order.pay.success.title.date.time",
            getString(R.string.transportation_rfid_order_pay_success_title_date_time))

        val ewalletNoTitle = MultilingualHelper.getCopyWritingString("rfid.order.pay.success.title.ewallet.reference.no",
            getString(R.string.transportation_rfid_order_pay_success_title_ewallet_reference_no))

        val payMethodTitle =
            MultilingualHelper.getCopyWritingString("rfid.order.pay.success.title.payment.method",
                getString(R.string.transportation_rfid_order_pay_success_title_payment_method))

        // Rows appear in this order: date and time, e-wallet reference, payment method; a null
        // field is passed through as a null value.
        val paySuccessBeans =
            arrayListOf(PaySuccessBean(dateTimeTitle, dateTime),
                PaySuccessBean(ewalletNoTitle, ewalletNo),
                PaySuccessBean(payMethodTitle, payMethod))
        return paySuccessBeans
    }

    override fun clickDone() {
        // The list screen is opened and this screen finished before the click is tracked, so the
        // tracking below still runs after finish().
        Navigator.navigateTo(this, RfidListActivity.getStartIntent(this))
        finish()

        val viewOrderParamPairs = mutableListOf<Pair<String, String>>()

        // A missing value is sent as an empty string, so all three tracking keys are always
        // present.
        if (TextUtils.isEmpty(acquirementId)) {
            viewOrderParamPairs.add("acquirement_id" to "")
        } else {
            viewOrderParamPairs.add("acquirement_id" to acquirementId!!)
        }

        if (TextUtils.isEmpty(currency) || TextUtils.isEmpty(amount)) {
            viewOrderParamPairs.add("order_amount" to "")
        } else {
            // The currency and amount are joined with one space, for example "RM" and "10.00" give
            // "RM 10.00"; an empty value in either gives "".
            viewOrderParamPairs.add("order_amount" to "$currency $amount")
        }

        if (TextUtils.isEmpty(ewalletNo)) {
            viewOrderParamPairs.add("order_reference" to "")
        } else {
            viewOrderParamPairs.add("order_reference" to ewalletNo!!)
        }

        // The pair list is spread into a mutable map, one entry for each key.
        SpmTracker.spmClick(this, "TNGAPP.RFID.ORDER_SUCCESS.ViewBtn",
            params = mutableMapOf(*viewOrderParamPairs.toTypedArray()))

        presenter.onViewOrderBtnClick()
    }

    /**
     * Left empty, so no cashback is fetched here.
     */
    override fun obtainCashBack() {

    }

    override fun clickBanner() {

    }

    override fun onBackPressed() {
        // The list screen is started first, and then the default back handling closes this screen.
        Navigator.navigateTo(this, RfidListActivity.getStartIntent(this))
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen records another exposure.
        SpmTracker.spmExpose(this, "TNGAPP.RFID.ORDER_SUCCESS")
    }

    companion object {
        const val EXTRA_CURRENCY = "currency"
        const val EXTRA_AMOUNT = "amount"
        const val EXTRA_DATE_TIME = "dateTime"
        const val EXTRA_EWALLET_NO = "ewalletNo"
        const val EXTRA_PAY_METHOD = "payMethod"
        const val EXTRA_ACQUIREMENNT_ID = "acquirementId"
        const val EXTRA_ISPPUPAY = "isPpuPay"

        /**
         * Every argument is stored as an extra even when null, which keeps the key check in
         * isLoadExtrasFailed satisfied.
         */
        fun getStartIntent(context: Context,
                           currency: String?,
                           amount: String?,
                           dateTime: String?,
                           ewalletNo: String?,
                           payMethod: String?,
                           acquirementId: String?,
                           isPpuPay: Boolean): Intent {
            val intent = Intent(context, RfidOrderPaySuccessActivity::class.java)

            // A non-Activity context has no task to join, so the intent gets a new task.
            if (context !is Activity) {
                // This assignment replaces any earlier flags, so it must come before addFlags or
                // CLEAR_TOP would be lost.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // If this activity is already in the task, the activities above it are cleared and it
            // is brought to the top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            intent.putExtra(EXTRA_CURRENCY, currency)
            intent.putExtra(EXTRA_AMOUNT, amount)
            intent.putExtra(EXTRA_DATE_TIME, dateTime)
            intent.putExtra(EXTRA_EWALLET_NO, ewalletNo)
            intent.putExtra(EXTRA_PAY_METHOD, payMethod)
            intent.putExtra(EXTRA_ACQUIREMENNT_ID, acquirementId)
            intent.putExtra(EXTRA_ISPPUPAY, isPpuPay)

            return intent
        }
    }
}
