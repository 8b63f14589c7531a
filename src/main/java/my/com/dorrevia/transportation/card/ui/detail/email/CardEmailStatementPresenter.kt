/*
 * Drives the card e-mail statement screen. It tracks the typed address and checks the user's
 * e-mail verification state, then either sends the statement request or asks for a verification
 * mail. The first onResume queries the stored state without an address and fills the field from
 * the result, while later resumes quietly re-query with the current input. Submit validates the
 * input and sends the statement only if the last stored emailState says verified; otherwise it
 * re-queries the state. Each network call reports through a WeakOpMpListener that hands its
 * callbacks the view it was built with and maps failure status codes to view errors.
 */
package my.com.dorrevia.transportation.card.ui.detail.email

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.transportation.AbsInitLoginInfoPresenter
import my.com.dorrevia.transportation.card.data.source.CardRepository
import my.com.dorrevia.transportation.card.data.source.remote.CardRemoteDataSource
import my.com.dorrevia.transportation.card.data.source.remote.EmailCardStatementRequestV2
import my.com.dorrevia.user.model.IEmailVerificationRepository
import my.com.dorrevia.user.rpc.EmailStateResult

@StabilityInferred(parameters = 0)
class CardEmailStatementPresenter(
    private val cardRepository: CardRepository = CardRepository.getInstance(CardRemoteDataSource()),
    private val emailVerificationRepo: IEmailVerificationRepository = provider(
        IEmailVerificationRepository::class.java
    )
) : AbsInitLoginInfoPresenter<CardEmailStatementContract.View>(),
    CardEmailStatementContract.Presenter {

    /**
     * Read from the view once in onCreate and sent as the card id in each statement request; it
     * stays null if there was no view then.
     */
    private var cardMfgNo: String? = null
    /**
     * Replaced by every successful state query; submit relies on it to decide whether the address
     * is already verified.
     */
    internal var emailState: EmailStateResult? = null
    /**
     * Latest text from onEmailInputChanged; used by submit, by the verification mail and by later
     * resume queries.
     */
    private var currentInput = ""

    /**
     * 初始时需要继续调用查询邮件验证状态接口
     */
    private var isFirstResume = true

    override fun onCreate() {
        cardMfgNo = mView?.getCardMfgNo()
    }

    override fun onResume() {
        queryEmailVerificationState(
            if (isFirstResume) null else currentInput,
            isFirstResume,
            isFirstResume
        )
        isFirstResume = false
    }

    override fun onEmailInputChanged(input: String) {
        // Example with the limit of 120: a 119-character input is not flagged but a 120-character
        // one is; any non-empty input enables submit.
        currentInput = input
        mView?.onEmailInputStateChanged(
            input.length >= EMAIL_ADDRESS_MAX_LENGTH,
            input.isNotEmpty()
        )
    }

    override fun requestSendVerificationEmail() {
        // Sends the mail for the current input. Statuses 1002 and -7000 and any other unmatched
        // status pass backToLastPage true, while E4 shows the exception message as a toast
        // instead.
        emailVerificationRepo.requestSendEmailVerificationJava(
            "TNG_CARD_STATEMENT", currentInput,
            object : WeakOpMpListener<CardEmailStatementContract.View, MpResult>(mView) {
                override fun onSuccess(view: CardEmailStatementContract.View, result: MpResult) {
                    view.onEmailVerificationSentSuccess()
                }

                override fun onFailure(view: CardEmailStatementContract.View, cause: OpMpException) {
                    when (cause.status) {
                        "1002" -> {
                            view.onLimit(true)
                        }
                        "-7000" -> {
                            view.showWeakNetwork(true)
                        }
                        "E4" -> {
                            view.showToast(cause.message)
                        }
                        else -> {
                            view.showServerErrorDialog(true)
                        }
                    }
                }

                override fun onStart(view: CardEmailStatementContract.View) {
                    view.showLoading()
                }

                override fun onFinish(view: CardEmailStatementContract.View) {
                    view.hideLoading()
                }
            })
    }

    private fun queryEmailVerificationState(
        emailAddress: String?,
        showLoading: Boolean,
        initialQuery: Boolean = false
    ) {
        emailVerificationRepo.queryEmailVerificationStateJava(
            emailAddress,
            object : WeakOpMpListener<CardEmailStatementContract.View, EmailStateResult>(mView) {
                override fun onSuccess(
                    view: CardEmailStatementContract.View,
                    result: EmailStateResult
                ) {
                    emailState = result
                    // Only the first query fills the field, so later queries never refill it with
                    // the stored address.
                    if (initialQuery) {
                        fillEmailAddress(result.email)
                    }
                    // Being verified takes priority: once it is true, neither availability
                    // callback fires.
                    if (result.isEmailVerified()) {
                        view.onEmailVerified()
                        return
                    }
                    if (result.emailAvailable) {
                        view.onEmailVerificationAvailable()
                    } else {
                        view.onEmailUnavailable()
                    }
                }

                override fun onFailure(view: CardEmailStatementContract.View, cause: OpMpException) {
                    // backToLastPage is true only for failures of the first query.
                    when (cause.status) {
                        "1002" -> {
                            view.onLimit(initialQuery)
                        }
                        "-7000" -> {
                            view.showWeakNetwork(initialQuery)
                        }
                        else -> {
                            view.showServerErrorDialog(initialQuery)
                        }
                    }
                }

                override fun onStart(view: CardEmailStatementContract.View) {
                    if (showLoading) {
                        view.showLoading()
                    }
                }

                override fun onFinish(view: CardEmailStatementContract.View) {
                    if (showLoading) {
                        view.hideLoading()
                    }
                }
            })
    }

    internal fun fillEmailAddress(emailAddressToFill: String?) {
        // A null or empty address from the state result does not reach the view at all.
        if (emailAddressToFill != null && emailAddressToFill.isNotEmpty()) {
            mView?.fillEmailAddress(emailAddressToFill)
        }
    }

    override fun onSubmitClicked(startDate: String?, endDate: String?) {
        // A failed check marks the input as invalid and disables submit, and no request is made.
        if (!StringUtils.isEmail(currentInput, EMAIL_ADDRESS_MAX_LENGTH)) {
            mView?.onEmailInputStateChanged(true, false)
            return
        }

        if (emailState?.isEmailVerified() == true) {
            cardStatementV2(startDate, endDate)
            return
        }

        // This query only refreshes emailState and the view; the statement itself is sent on a
        // later submit once the state reads verified.
        queryEmailVerificationState(currentInput, true)
    }

    private fun cardStatementV2(startDate: String?, endDate: String?) {
        // All request fields are set before enqueue, so the request carries the address that was
        // current at submit time.
        val currentInput = this.currentInput
        val request = EmailCardStatementRequestV2()
        request.sessionId = getSessionId()
        request.loginId = getLoginId()
        request.programCode = getProgramCode()
        request.cardId = cardMfgNo
        request.email = currentInput
        request.startDate = startDate
        request.endDate = endDate
        cardRepository.emailCardStatementV2(request)
            .enqueue(object : WeakOpMpListener<CardEmailStatementContract.View, MpResult>(mView) {
                override fun onSuccess(view: CardEmailStatementContract.View, result: MpResult) {
                    view.onEmailCardStatementSuccess()
                }

                override fun onFailure(view: CardEmailStatementContract.View, cause: OpMpException) {
                    // The base handling runs first. Status 1002 then reports the limit with
                    // backToLastPage false, and any other status passes defaultMsg, which may be
                    // null.
                    super.onFailure(view, cause)
                    val defaultMsg = cause.defaultMsg
                    if (cause.status == "1002") {
                        view.onLimit(false)
                    } else {
                        view.onEmailCardStatementFailure(defaultMsg)
                    }
                }

                override fun onStart(view: CardEmailStatementContract.View) {
                    view.showLoading()
                }

                override fun onFinish(view: CardEmailStatementContract.View) {
                    view.hideLoading()
                }
            })
    }
}

/**
 * Shared by the input error flag and by the isEmail check in submit.
 */
private const val EMAIL_ADDRESS_MAX_LENGTH = 120
