/*
 * Opens UserRegistrationMobileActivity for registration, forgotten-PIN and phone-change flows,
 * telling it the flow through the INTENT_PURPOSE extra and, for registration, the entry point
 * through INTENT_FROM. navigateByMap turns a string map into one of these calls. The phone-change
 * path first checks the country code through the injected model and opens the screen only from
 * that check's success callback. Its arguments are kept in fields so that a retry from the error
 * dialog can replay the same call.
 */
package my.com.dorrevia.user.router

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.user.IRegistrationMobileNavigator
import my.com.dorrevia.user.contract.IRegistrationMobileModel
import my.com.dorrevia.user.model.RegistrationMobileModel
import my.com.dorrevia.user.view.UserRegistrationMobileActivity
import my.com.dorrevia.user.view.dialog.CallingCodeErrorDialog
import my.com.dorrevia.user.view.dialog.EmptyCallingCodeDialog
import javax.inject.Inject

class RegistrationMobileNavigator(private val model: IRegistrationMobileModel) :
    IRegistrationMobileNavigator {

    @Inject
    constructor() : this(RegistrationMobileModel())

    /**
     * The six temp fields hold the arguments of the latest navigateToChangePhone call; each call
     * overwrites them, and they are read back only when the network error dialog reports RETRY.
     */
    private var tempSessionId: String? = null
    private var tempLoginId: String? = null
    private var tempSecurityId: String? = null
    private var tempVerificationToken: String? = null
    private var tempCountryCode: String? = null
    private var tempMobileNumber: String? = null

    /**
     * Every screen here is built by this method, so each intent carries NEW_TASK and an
     * INTENT_PURPOSE extra; purpose defaults to registration.
     */
    fun getIntent(
        context: Context,
        purpose: String = "INTENT_REGISTRATION",
    ): Intent {
        val intent = Intent(context, UserRegistrationMobileActivity::class.java)
        // Android requires NEW_TASK to start an activity from a Context that is not an Activity,
        // so callers may pass an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("INTENT_PURPOSE", purpose)
        return intent
    }

    /**
     * A missing INTENT_FROM, or any value other than LOGIN or GUIDE, opens plain registration, so
     * PHONE_UNREGISTERED cannot be reached through a map.
     */
    private fun onRegister(context: Context, params: Map<String, String?>) {
        when (params["INTENT_FROM"]) {
            "LOGIN" -> {
                navigateToRegisterFromLogin(context)
            }
            "GUIDE" -> {
                navigateToRegisterFromGuide(context)
            }
            else -> {
                navigateToRegister(context)
            }
        }
    }

    /**
     * Calls function only when the returned list is non-empty and holds an entry whose countryCode
     * equals phoneCode exactly. For example, one matching entry passes true, and two entries with
     * one match pass false. An empty list, or a list with no match, shows EmptyCallingCodeDialog
     * instead, and does so only when context is a FragmentActivity; otherwise nothing happens.
     */
    private fun queryCallingCode(
        context: Context,
        phoneCode: String,
        function: (Boolean) -> Unit,
    ) {
        model.getCallingCodeList(
            "CHG_MOBILE",
            phoneCode,
            callback = {
                if (it.isNotEmpty() && it.any { item -> item.countryCode == phoneCode }) {
                    // true when the list holds a single calling code
                    function.invoke(it.size < 2)
                } else {
                    (context as? FragmentActivity)?.let { activity ->
                        EmptyCallingCodeDialog().showWithLifecycle(
                            activity,
                            "EmptyCallingCodeDialog"
                        ) {}
                    }
                }
            },
            failure = {
                if (it.status == "42") {
                    (context as? FragmentActivity)?.let { activity ->
                        EmptyCallingCodeDialog().showWithLifecycle(
                            activity,
                            "EmptyCallingCodeDialog"
                        ) {}
                    }
                } else {
                    // Other failures use the current top activity rather than the passed context;
                    // if there is none, or it is not a FragmentActivity, no dialog appears and no
                    // listener is set.
                    TopActivityProvider.instance.getTopActivity()?.let { activity ->
                        if (activity is FragmentActivity) {
                            // The listener is registered before the dialog is shown so that the
                            // dialog's result under REQUEST_KEY is caught; it is bound to the
                            // activity's lifecycle.
                            activity.supportFragmentManager.setFragmentResultListener(
                                "REQUEST_KEY",
                                activity
                            ) { _, bundle ->
                                val reslut = bundle.getSerializable("EVENT")
                                // Any event other than RETRY, including a missing value or a value
                                // that is not a GeneralNetworkPopupEvent, is ignored.
                                when (reslut as? GeneralNetworkPopupEvent) {
                                    GeneralNetworkPopupEvent.RETRY -> {
                                        // Replaying navigateToChangePhone with the stored fields
                                        // runs the calling-code query again and opens the screen
                                        // only if that query succeeds.
                                        navigateToChangePhone(
                                            activity,
                                            tempSessionId.toValidString(),
                                            tempLoginId.toValidString(),
                                            tempSecurityId.toValidString(),
                                            tempVerificationToken.toValidString(),
                                            tempCountryCode.toValidString(),
                                            tempMobileNumber.toValidString()
                                        )
                                    }
                                    else -> {}
                                }
                                activity.supportFragmentManager.clearFragmentResult("REQUEST_KEY")
                            }
                            CallingCodeErrorDialog().showWithLifecycle(
                                activity,
                                "CallingCodeErrorDialog"
                            ) {}
                        }
                    }
                }
            }
        )
    }

    /**
     * An INTENT_PURPOSE that is missing or matches none of the three cases does nothing.
     */
    override fun navigateByMap(context: Context, params: Map<String, String>) {
        when (params["INTENT_PURPOSE"]) {
            "INTENT_REGISTRATION" -> {
                onRegister(context, params)
            }
            "INTENT_FORGOT_PIN" -> {
                navigateToForgetPin(context)
            }
            "INTENT_CHANGE_PHONE_NO" -> {
                navigateToChangePhone(
                    context,
                    params["SESSION_ID"].toValidString(),
                    params["LOGIN_ID"].toValidString(),
                    params["SECURITY_ID"].toValidString(),
                    params["VERIFICATION_TOKEN"].toValidString(),
                    params["PHONE_CODE"].toValidString(),
                    params["PHONE_NUMBER"].toValidString()
                )
            }
        }
    }

    override fun navigateToRegister(context: Context) {
        context.startActivity(getIntent(context))
    }

    override fun navigateToRegisterFromLogin(context: Context) {
        val intent = getIntent(context)
        intent.putExtra("INTENT_FROM", "LOGIN")
        context.startActivity(intent)
    }

    override fun navigateToRegisterFromGuide(context: Context) {
        val intent = getIntent(context)
        intent.putExtra("INTENT_FROM", "GUIDE")
        context.startActivity(intent)
    }

    /**
     * Together with NEW_TASK from getIntent, CLEAR_TASK removes the task's existing activities
     * before the screen starts.
     */
    override fun navigateToRegisterWithClearTask(context: Context) {
        val intent = getIntent(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    override fun navigateToRegisterFromPhoneUnregister(context: Context) {
        val intent = getIntent(context)
        intent.putExtra("INTENT_FROM", "PHONE_UNREGISTERED")
        context.startActivity(intent)
    }

    /**
     * Stores every argument before the asynchronous query so that a retry can rebuild this call;
     * the screen is never opened directly, only from the query's success callback.
     */
    override fun navigateToChangePhone(
        context: Context,
        sessionId: String,
        loginId: String,
        securityId: String,
        verificationToken: String,
        countryCode: String,
        mobileNumber: String
    ) {
        tempSessionId = sessionId
        tempLoginId = loginId
        tempSecurityId = securityId
        tempVerificationToken = verificationToken
        tempCountryCode = countryCode
        tempMobileNumber = mobileNumber
        queryCallingCode(context, countryCode) {
            val intent = getIntent(context, "INTENT_CHANGE_PHONE_NO").apply {
                putExtra("SESSION_ID", sessionId)
                putExtra("LOGIN_ID", loginId)
                putExtra("SECURITY_ID", securityId)
                putExtra("VERIFICATION_TOKEN", verificationToken)
                putExtra("PHONE_CODE", countryCode)
                putExtra("PHONE_NUMBER", mobileNumber)
                // EMPTY_ITEM_KEY carries the boolean from queryCallingCode, which is true when
                // exactly one calling code came back.
                putExtra("EMPTY_ITEM_KEY", it)
            }
            context.startActivity(intent)
        }
    }

    override fun navigateToForgetPin(context: Context) {
        val intent = getIntent(context, "INTENT_FORGOT_PIN")
        context.startActivity(intent)
    }
}
