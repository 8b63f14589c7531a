/*
 * Builds the bind payload from an init result. It joins tidUidIndex, otpSeed and serverTime with #
 * after the prefix Bind?, then encrypts and chunks it into the inherited packet list.
 */
package my.com.dorrevia.payment.wear.bluetooth

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import my.com.dorrevia.payment.wear.rpc.PaymentWearInitResult

/**
 * 绑定命令.
 */
internal class PaymentWearBindCommand : AbsPaymentBlueToothCommand<PaymentWearInitResult>() {

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun init(t: PaymentWearInitResult) {
        val command =
            "Bind?${t.tidUidIndex}#${t.otpSeed}#${t.serverTime}"
        // This replaces any earlier chunks but leaves the cursor alone. The connect flow calls
        // reset when it creates an executor.
        byteArray = createCommands(command)
    }
}
