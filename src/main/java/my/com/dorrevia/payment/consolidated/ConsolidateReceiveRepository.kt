/*
 * Supplies the data a QR receive flow uses, drawing on the fund and DuitNow remote APIs, a
 * shared-preferences cache and a bitmap helper. The suspend functions switch to the held
 * dispatcher, so callers can invoke them from any thread. requestQrCodeUnique fetches seeds and,
 * for a request with no amount, stores them under the key that getSeed reads. getSeed therefore
 * returns whatever static seed was last cached, or an empty string if none was.
 */
package my.com.dorrevia.payment.consolidated

import android.graphics.Bitmap
import android.graphics.Color
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.transfer.rpc.IDuitnowApi
import my.com.dorrevia.member.ILoginStorage

class ConsolidateReceiveRepository(
    private val fundApi: IFundApi,
    private val duitnowApi: IDuitnowApi,
    private val sp: ISharedPreferencesInterface,
    private val loginStorage: ILoginStorage,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Resolves both APIs and the login storage through provider, uses the default preferences and
     * runs on Dispatchers.IO. The primary constructor lets callers such as tests pass their own
     * dependencies instead.
     */
    constructor() : this(
        provider(IFundApi::class.java),
        provider(IDuitnowApi::class.java),
        SharedPreferencesFactory.getDefault(),
        provider(ILoginStorage::class.java),
        Dispatchers.IO
    )

    /**
     * Renders qrCode into a bitmap of width by height in red, passing null as the helper's fourth
     * argument. The result is nullable, matching the helper's return type.
     */
    suspend fun createBitmap(
        width: Int,
        height: Int,
        qrCode: String
    ): Bitmap? = withContext(dispatcher) {
        BitmapUtils.createLogoWithQrCodeImageBitmap(
            width,
            height,
            qrCode,
            null,
            bitmapColor = Color.RED
        )
    }

    /**
     * Any Exception from the lookup is caught and turned into an empty string, so callers see ""
     * on failure rather than an exception.
     */
    suspend fun getDuitnowId(): String? = withContext(dispatcher) {
        try {
            duitnowApi.getDuitnowAccountIdAsync(true)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Reads the cache on the calling thread without switching dispatcher, and returns "" when
     * nothing is stored under the key.
     */
    fun getSeed(): String? = sp.getString("p2p_duitnow_static_seeds", "")

    /**
     * Unlike getDuitnowId, this lets failures propagate, and the annotation declares
     * RpcApiException for Java callers. The account id is read from loginStorage on every call.
     */
    @Throws(RpcApiException::class)
    suspend fun requestQrCodeUnique(amount: String? = null): String = withContext(dispatcher) {
        // Only the static seed (requested without an amount) is cached
        fundApi.getQrSeedSync(loginStorage.getAccountId(), "01", true, amount).seeds.also { seeds ->
            if (amount == null && seeds.isNotEmpty())
                // This key must stay identical to the one getSeed reads, or cached seeds will
                // never be read back.
                sp.edit().putString("p2p_duitnow_static_seeds", seeds)
        }
    }
}
