package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

/**
 * The View interface of the functionality of rest PIN.
 */
interface IPinResetView : IBase.View {
    /**
     * Reset PIN is failed.
     * @param statusCode The status code from backend, not from local runtime exception.
     * @param msg The error message for the statusCode.
     * @param defaultMsg The error message from local runtime exception or backend message.
     */
    fun onPinResetError(statusCode: String, msg: String, defaultMsg: String)

    /**
     * Reset PIN successful.
     */
    fun onPinResetSuccess()

    /**
     * Change PIN is failed.
     * @param statusCode The status code from backend, not from local runtime exception.
     * @param msg The error message for the statusCode.
     * @param defaultMsg The error message from local runtime exception or backend message.
     */
    fun onPinChangeError(statusCode: String, msg: String, defaultMsg: String)

    /**
     * Change PIN successful.
     */
    fun onPinChangeSuccess()
}
