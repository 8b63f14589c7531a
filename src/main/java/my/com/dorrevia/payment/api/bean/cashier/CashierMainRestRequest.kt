/*
 * Serializable cashier REST request extending CashierRestRequest with signature, business number,
 * merchant, timestamp, external info, reload flag and locale, exposed to Java as fields through
 * @JvmField.
 */
package my.com.dorrevia.payment.api.bean.cashier

import java.io.Serializable
import kotlin.jvm.JvmField
import my.com.dorrevia.common.internal.networksdk.rest.model.CashierRestRequest

class CashierMainRestRequest : CashierRestRequest(), Serializable {
    @JvmField
    var sign: String? = null

    @JvmField
    var bizNo: String? = null

    @JvmField
    var signType: String? = null

    @JvmField
    var cashierNotifyName: String? = null

    @JvmField
    var timeStamp: String? = null

    @JvmField
    var merchantId: String? = null

    @JvmField
    var externalInfo: String? = null

    /**
     * Starts false. toCashierMainRestRequest never sets this field, signType, cashierNotifyName or
     * locale.
     */
    @JvmField
    var reloadRequest = false

    @JvmField
    var locale: String? = null
}
