/*
 * Lets the user pick a date range and submit a card statement request, while the presenter checks
 * the typed email. onCreate builds the form and forwards each trimmed input change to the
 * presenter. The presenter answers through the View callbacks, which enable submit, fill a stored
 * address, show or hide the verification banner, or show limit and error screens. The dates are
 * kept twice: shown holds the slash-separated text the dropdowns display, and dates holds the same
 * values without slashes plus any new picks. Submit sends a pick when one was made and the default
 * otherwise.
 */
package my.com.dorrevia.transportation.card.ui.detail.email

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.transportation.card.data.model.CurrentDate
import my.com.dorrevia.transportation.card.util.DatePickerUtil
import my.com.dorrevia.transportation.databinding.TransportationActivityCardEmailStatementBinding
import my.com.dorrevia.transportation.databinding.TransportationLayoutEmailVerificationBannerBinding

/**
 * Emails a card's statement (CardEmailStatementPresenter), opened from the card detail page's email
 * button with the card's number and name (its subtitle; the default card name without one). The address the user keeps is filled in; an unverified one shows the
 * verification banner, whose button sends the verification email. Submit sends the statement of the
 * picked date range (ddMMyyyy, as the history queries take it).
 */
class CardEmailStatementActivity : BaseActivity(), CardEmailStatementContract.View {

    /**
     * The keys are private, so getStartIntent is the only way to build a matching intent.
     */
    companion object {
        private const val EXTRA_CARD_MFG_NO = "cardMfgNo"
        private const val EXTRA_CARD_NAME = "cardName"

        fun getStartIntent(context: Context, cardMfgNo: String?, cardName: String?): Intent =
            Intent(context, CardEmailStatementActivity::class.java).putExtra(EXTRA_CARD_MFG_NO, cardMfgNo)
                .putExtra(EXTRA_CARD_NAME, cardName)
    }

    private lateinit var binding: TransportationActivityCardEmailStatementBinding

    /**
     * This stays null until the banner is first needed. A ViewStub can be inflated only once, so
     * the binding is kept and reused.
     */
    private var banner: TransportationLayoutEmailVerificationBannerBinding? = null

    private lateinit var presenter: CardEmailStatementContract.Presenter

    private val i18n by lazy { CardEmailStatementI18n() }

    private val tracker by lazy { CardEmailStatementTracker(this) }

    /** As the history pages keep it: the range allowed, and the dates picked in it (ddMMyyyy). */
    private val shown = DatePickerUtil.getCurrentDate()
    /**
     * Slashes are removed, so dd/MM/yyyy becomes ddMMyyyy. A null default stays null.
     */
    private val dates = CurrentDate(shown.endDate?.replace("/", ""), shown.startDate?.replace("/", ""))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityCardEmailStatementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter is assigned before the text watcher is set, which the watcher needs since
        // it calls the presenter.
        presenter = providePresenter(CardEmailStatementPresenter())
        lifecycle.addObserver(i18n)
        pageTrackerObserver.add(tracker)
        with(binding) {
            titleMenuEmail.setTitleVisibleDefault(i18n.emailTitle)
            titleMenuEmail.setOnLeftClick { finish() }
            tvEmailSubtitle.text = intent.getStringExtra(EXTRA_CARD_NAME)?.takeIf { it.isNotEmpty() } ?: i18n.getEmailDefaultCardName()
            inputCardEmail.setLabel(i18n.emailInputHint)
            // The input is trimmed, so leading or trailing spaces never decide whether the email
            // is valid.
            inputCardEmail.setTextWatcher { presenter.onEmailInputChanged(it.trim()) }
            i18n.setEmailNotice(tvEmailNoticeEv2)
            i18n.setEmailSubmitButton(btnEmailSubmitEv2)
            dropdownStartDate.setHintText(i18n.emailStartDate)
            // The dropdowns show the slash-separated text, while dates keeps the form without
            // slashes that is sent.
            dropdownStartDate.setText(shown.startDate)
            dropdownStartDate.setOnClickListener { pickDate(DatePickerUtil.DATE_FLAG_START) }
            dropdownEndDate.setHintText(i18n.emailEndDate)
            dropdownEndDate.setText(shown.endDate)
            dropdownEndDate.setOnClickListener { pickDate(DatePickerUtil.DATE_FLAG_END) }
            // Submit starts disabled and is enabled only through onEmailInputStateChanged.
            btnEmailSubmitEv2.isEnabled = false
            btnEmailSubmitEv2.setOnClickListener {
                tracker.onSubmitBtnClick()
                // If the user never picks a date, the defaults derived from getCurrentDate are
                // sent.
                presenter.onSubmitClicked(dates.newStartDate ?: dates.startDate, dates.newEndDate ?: dates.endDate)
            }
        }
    }

    private fun pickDate(dateFlag: Int) {
        // getDateLimit receives dates, including picks already made, so an earlier pick on one end
        // is visible when the other end is picked.
        val range = DatePickerUtil.dateRangeController(DatePickerUtil.getDateLimit(dates), dateFlag)
        DatePickerUtil.showDatePickerDialog(this, range, i18n.datePickerTitle) { display, date ->
            if (dateFlag == DatePickerUtil.DATE_FLAG_START) {
                // Only the new fields change. startDate and endDate keep the defaults that submit
                // falls back to.
                dates.newStartDate = date
                binding.dropdownStartDate.setText(display)
            } else {
                dates.newEndDate = date
                binding.dropdownEndDate.setText(display)
            }
        }
    }

    /**
     * A missing extra returns "" rather than null.
     */
    override fun getCardMfgNo(): String = intent.getStringExtra(EXTRA_CARD_MFG_NO).orEmpty()

    override fun onEmailInputStateChanged(isInputError: Boolean, submitBtnEnabled: Boolean) {
        if (isInputError) {
            // The message is set before showError, so the error shows the invalid-input text.
            binding.inputCardEmail.setMessage(i18n.emailInputError)
            binding.inputCardEmail.showError()
        } else {
            binding.inputCardEmail.hideError()
        }
        binding.btnEmailSubmitEv2.isEnabled = submitBtnEnabled
    }

    override fun onEmailUnavailable() {
        // This uses the same error slot as invalid input, so it replaces that message.
        binding.inputCardEmail.setMessage(i18n.emailVerificationUnavailableMsg)
        binding.inputCardEmail.showError()
    }

    override fun onEmailVerificationAvailable() {
        // The stub is inflated on the first call, and later calls reuse the stored binding.
        val view = banner ?: TransportationLayoutEmailVerificationBannerBinding.bind(binding.stubEmailVerification.inflate())
            .also { banner = it }
        view.root.visibility = View.VISIBLE
        view.tvEmailVerificationMsg.text = i18n.emailVerificationBannerContent
        view.tvSendVerifcationEmail.text = i18n.emailVerificationBannerBtn
        // setOnClickListener replaces the previous listener, so repeated calls do not stack click
        // handlers.
        view.tvSendVerifcationEmail.setOnClickListener {
            tracker.onSendEmailVerificationClick()
            presenter.requestSendVerificationEmail()
        }
        tracker.onEmailVerificationBannerExpose()
    }

    override fun fillEmailAddress(email: String) {
        binding.inputCardEmail.setInputText(email)
    }

    override fun onEmailVerified() {
        // This does nothing if the banner was never inflated.
        banner?.root?.visibility = View.GONE
    }

    override fun onEmailCardStatementSuccess() {
        showToast(i18n.emailSuccessDialogTitleEv2)
        finish()
    }

    override fun onEmailVerificationSentSuccess() {
        showToast(i18n.emailVerificationBannerContent)
    }

    override fun onLimit(backToLastPage: Boolean) {
        // The page closes only when the dialog is dismissed and backToLastPage is true.
        showLimitDialog(dismissListener = DialogInterface.OnDismissListener { if (backToLastPage) finish() })
    }

    override fun showWeakNetwork(backToLastPage: Boolean) {
        // backToLastPage is passed on to the error screen, which decides whether to leave the
        // page.
        UiKitErrorScreenWrapper.showNetworkWeakScreen(supportFragmentManager, backToLastPage)
    }

    override fun showServerErrorDialog(backToLastPage: Boolean) {
        UiKitErrorScreenWrapper.showGenericScreen(supportFragmentManager, backToLastPage)
    }

    override fun onEmailCardStatementFailure(cause: String?) {
        showToast(cause)
    }
}
