/*
 * Builds and shares the user's receive QR code. loadQrImage gets a seed, first from the
 * repository's stored value and otherwise by requesting a new one. It keeps that seed in
 * duitnowSeed, renders it to a bitmap in qrData and reports success or failure in qrStatData. The
 * DuitNow ID is fetched once into its own LiveData. The share helpers produce an image saved to
 * the album and a translated text. The injected no-arg constructor wires default instances, and
 * the internal one lets tests pass their own LiveData and fakes.
 */
package my.com.dorrevia.payment.consolidated.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.R
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.payment.consolidated.ConsolidateReceiveRepository

@ViewModelScoped
class ConsolidateReceiveViewModel @VisibleForTesting internal constructor(
    private val qrData: MutableLiveData<Bitmap>,
    private val qrStatData: MutableLiveData<Boolean>,
    private val duitnowIdData: MutableLiveData<String>,
    private val storage: IPersonalInfoStorage,
    private val repository: ConsolidateReceiveRepository
) : ViewModel() {

    /**
     * Creates fresh LiveData, obtains storage through provider and constructs the repository
     * directly instead of taking it from the graph.
     */
    @Inject
    constructor(): this(
        MutableLiveData<Bitmap>(),
        MutableLiveData<Boolean>(),
        MutableLiveData<String>(),
        provider<IPersonalInfoStorage>(),
        ConsolidateReceiveRepository()
    )

    fun getQrData(): LiveData<Bitmap> = qrData

    val qrStateData: LiveData<Boolean>
        get() = qrStatData

    fun getDuitnowIdData(): LiveData<String> = duitnowIdData


    val name: String
        get() = storage.getName()

    /**
     * Stays "" until loadQrImage gets a non-empty seed, and keeps the last good seed if a later
     * load fails.
     */
    var duitnowSeed = ""

    /**
     * The stored seed wins. A network request is made only when it is null or empty.
     */
    private suspend fun getSeed(): String {
        val quickDecision = repository.getSeed()

        return if (quickDecision.isNullOrEmpty()) {
            repository.requestQrCodeUnique()
        } else {
            quickDecision
        }
    }

    /**
     * Runs on the repository's dispatcher and returns whatever save2Album reports. The parameter
     * shadows the duitnowSeed property.
     */
    suspend fun createShareQR(context: Context, duitnowSeed: String): Boolean =
        withContext(repository.dispatcher) {
            BitmapUtils.save2Album(
                BitmapUtils.createShareQrImage(
                    context,
                    duitnowSeed, storage.getName()
                ), context = context
            )
        }


    /**
     * Placeholders are added in order: the stored name first, then the given duitnowId.
     */
    fun getShareText(duitnowId: String): String =
        TNGLangPlaceHolderBuilder(name)
            .addPlaceHolderText(duitnowId)
            .build(
                translate(
                    "transfer.receive.duitnow_account.shared",
                    R.string.fund_transfer_receive_duitnow_account_shared
                )
            )

    fun loadQrImage(size: Int) {
        // Any exception thrown in the launched block, from getSeed or createBitmap, lands here and
        // turns into a false state instead of a crash.
        val handler = CoroutineExceptionHandler { _, throwable ->
            qrStatData.value = false
        }
        viewModelScope.launch(handler) {
            var isSuccess = false
            val seed = getSeed()
            // With an empty seed, only the failure flag is set, and qrData and duitnowSeed keep
            // their previous values.
            if (seed.isEmpty()) {
                qrStatData.value = isSuccess
            } else {
                duitnowSeed = seed
                // A null bitmap leaves isSuccess false, so observers get false while qrData still
                // holds any earlier image.
                repository.createBitmap(size, size, seed)?.let {
                    qrData.value = it
                    isSuccess = true
                }
                qrStatData.value = isSuccess
            }
        }
    }

    /**
     * The amount goes through convertDollarToCent before the unique-code request.
     */
    @Deprecated(message = "not friendly with UI lifecycle, waiting refactor")
    suspend fun querySeedByAmount(amount: String) =
        repository.requestQrCodeUnique(TngMoneyUtils.convertDollarToCent(amount))

    /**
     * Skips once an ID is held. Calls made before the first fetch completes each launch their own
     * request.
     */
    fun refreshDuitnowId() {
        if (!duitnowIdData.value.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            val id = repository.getDuitnowId()
            duitnowIdData.value = id
        }
    }
}
