/*
 * Closed set of screen states for the QR login flow, each a singleton object, so a when over them
 * can be exhaustive.
 */
package my.com.dorrevia.payment.qrlogin.rpc

sealed class QrLoginUiState {

    data object ConnectionWeak : QrLoginUiState()
    data object QrExpired : QrLoginUiState()
    data object Success : QrLoginUiState()

    data object  UnSuccess : QrLoginUiState()

    data object  CommonError : QrLoginUiState()

    data object  RiskReject : QrLoginUiState()

    data object  RiskFailed : QrLoginUiState()

    data object  VerifyCancel : QrLoginUiState()

    data object  FinishActivity : QrLoginUiState()

}
