/*
 * Contract for a step that acts on a request and returns nothing. The @Throws list declares
 * checked key, cipher and padding exceptions, so Java callers must handle cryptographic failures
 * from implementations.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest

interface ProcessorProtocol<T : OpMpRequest> {
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun process(request: T)
}
