/*
 * Shows a Compose error dialog for a risky transfer, with an optional chatbot entry. newInstance
 * puts the chatbot flag and error code into the fragment arguments, and setComposeContent reads
 * them back to build TransferRiskScreen. The primary button posts a finish-activity action through
 * the parent fragment manager and then dismisses. The chatbot button builds a chatbot URL from the
 * error code and opens it in WebViewMicroApp. To act on the result, a host must listen on
 * parentFragmentManager under REQUEST_KEY.
 */
package my.com.dorrevia.funding.transfers.dialogs

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.CommonErrorComposeDialog
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.funding.transfers.i18n.TransferRiskI18n

class TransferRiskDialog : CommonErrorComposeDialog() {

    companion object {

        /**
         * Request key for the fragment result; a listener must use this exact key on the parent
         * fragment manager to receive it.
         */
        const val REQUEST_KEY = "TransferRiskDialog_REQUEST_KEY"
        const val RESULT_ACTION_KEY = "TransferRiskDialog_RESULT_ACTION_KEY" // 用于返回 Action
        /**
         * This is the only action value this dialog ever puts under RESULT_ACTION_KEY.
         */
        const val ACTION_FINISH_ACTIVITY = "ACTION_FINISH_ACTIVITY" // 定义关闭 Activity 的 Action 值
        private const val ARG_SHOW_CHATBOT = "ARG_SHOW_CHATBOT"
        const val ARG_ERROR_CODE = "ARG_ERROR_CODE"

        /**
         * Values go into arguments rather than fields, so they survive when the framework
         * recreates the fragment.
         */
        fun newInstance(
            showChatbot: Boolean,
            errorCode: String,
        ): TransferRiskDialog {
            val dialog = TransferRiskDialog()

            dialog.arguments = bundleOf(
                ARG_SHOW_CHATBOT to showChatbot,
                ARG_ERROR_CODE to errorCode,
            )
            return dialog
        }

    }

    override fun setComposeContent(): ComposeView {
        // If the argument is missing, getBoolean returns false, which hides the chatbot entry.
        val showChatbot = requireArguments().getBoolean(ARG_SHOW_CHATBOT)
        val errorCode = requireArguments().getString(ARG_ERROR_CODE) // 获取 errorCode
        return ComposeView(requireContext()).apply {
            setContent {
                val i18n = TransferRiskI18n()

                // With no key, remember keeps one lambda instance for the whole composition.
                val onSecondaryActionClick = remember {
                    {
                        // The result is set before dismiss so the host receives the action while
                        // this dialog is still attached.
                        parentFragmentManager.setFragmentResult(
                            REQUEST_KEY, bundleOf(
                                RESULT_ACTION_KEY to ACTION_FINISH_ACTIVITY
                            )
                        )
                        dismiss()
                    }
                }
                // Keyed on errorCode, so the lambda is rebuilt only if the code changes.
                val onChatbotClick = remember(errorCode) {
                    {
                        val screenType = ChatbotScreen.TRANSFERRISKREJECT
                        val delegate = ChatbotEntryDelegate.getInstance(screenType)
                        val chatbotUrl = delegate.buildChatbotUrlOnly(
                            errorCode = errorCode.toValidString(), // 使用传递过来的 errorCode
                            screenName = screenType,
                        )
                        val params = delegate.buildChatBotParams(false)
                        WebViewMicroApp.start(requireActivity(), chatbotUrl, params)
                    }
                }
                // The finish callback drives the primary button, and no secondary callback is
                // passed, so it stays null.
                TransferRiskScreen(
                    state = i18n,
                    onPrimaryClick = onSecondaryActionClick,
                    showChatbot = showChatbot,
                    onChatbotClick = onChatbotClick,
                )
            }
        }
    }
}
