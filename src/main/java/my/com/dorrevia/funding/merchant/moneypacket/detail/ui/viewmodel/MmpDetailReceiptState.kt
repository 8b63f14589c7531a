/*
 * Models the receipt screen as loaded label-value pairs, a failure with an error code and a
 * full-screen flag, or loading.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel

sealed class MmpDetailReceiptState {

    data class Success(

        val info: ArrayList<Pair<String, String>>

    ) : MmpDetailReceiptState()


    data class Fail(

        val errorCode:         String,

        val fullScreenError:   Boolean

    ) : MmpDetailReceiptState()

    object Loading: MmpDetailReceiptState()

}
