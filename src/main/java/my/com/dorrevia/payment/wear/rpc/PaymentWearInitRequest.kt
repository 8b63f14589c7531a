/*
 * Init request whose random field carries the client key and is encrypted in place under the
 * WEAR_DEVICE type before the call.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.internal.encrypt.AbsEncryptAbleRequest
import my.com.dorrevia.common.internal.encrypt.EncryptManager
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceInfo

class PaymentWearInitRequest : AbsEncryptAbleRequest() {

    var gadgetName: String? = null
    var gadgetBrand: String? = null
    var gadgetModel: String? = null
    var gadgetId: String? = null
    /**
     * Starts empty; PaymentWearDecrypteInterceptor fills it with the Base64 key before encrypt
     * runs.
     */
    var random: String = ""

    init {
        encryptType = "WEAR_DEVICE"
    }

    override fun encrypt(manager: EncryptManager) {
        this.random = manager.encrypt(encryptType, this.random, false)
    }

    /**
     * Repeats the copy in AbsPaymentWearRequest.init because this class extends
     * AbsEncryptAbleRequest instead.
     */
    fun init(info: PaymentWearDeviceInfo) {
        this.gadgetName = info.gadgetName
        this.gadgetBrand = info.gadgetBrand
        this.gadgetModel = info.gadgetModel
        this.gadgetId = info.gadgetId
    }
}
