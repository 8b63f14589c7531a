/*
 * Fetches the user's vehicle expiry data and exposes it as one ReminderState through LiveData.
 * vehicleDetailsQuery publishes Loading, then launches a coroutine that calls the repository with
 * a random request id and the account id. It reduces the result to Expiring, Expired or Fallback.
 * The date windows are fixed when the instance is created.
 */
package my.com.dorrevia.home.insurance.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.home.insurance.data.InsuranceRepository
import my.com.dorrevia.home.insurance.data.VehicleDetailQueryRequest
import my.com.dorrevia.member.ILoginStorage

/**
 * Format of the expiry date as received, for example four-digit year, month and day joined by
 * hyphens.
 */
private const val BE_DATE_PATTERN = "yyyy-MM-dd"

/**
 * Display format with a US English month abbreviation.
 */
private const val FE_DATE_PATTERN = "dd MMM yyyy"

class CarInsuranceReminderViewModel @Inject constructor(
    private val repository: InsuranceRepository,
    private val loginStorage: ILoginStorage
) {

    /**
     * The current query, cancelled before a new one starts and in clear.
     */
    private var job: Job? = null

    sealed interface ReminderState {

        object Loading: ReminderState

        object Fallback : ReminderState

        class Expiring(val cardNumber: String, val date: String) : ReminderState

        class Expired(val cardNumber: String, val date: String) : ReminderState
    }

    private val _reminderState = MutableLiveData<ReminderState>()

    val reminderState: LiveData<ReminderState> = _reminderState

    fun vehicleDetailsQuery() {
        // Cancelling first stops an older response from overwriting a newer one.
        job?.cancel()
        _reminderState.value = ReminderState.Loading
        job = ClientHelper.getClientScope().launch {
            val requestId = UUID.randomUUID().toString()
            val accountId = loginStorage.getAccountId()
            val request = VehicleDetailQueryRequest(requestId, accountId)
            val newState = try {
                val result = repository.vehicleDetailsQuery(request)
                // Only the first banner entry counts. A null or empty list, or a missing plate or
                // date, leads to Fallback.
                val vehicle = result.displayExpiryBanner?.firstOrNull()
                val cardNumber = vehicle?.vehicleRegNo
                val date = vehicle?.expiryDate
                if (!cardNumber.isNullOrEmpty() && !date.isNullOrEmpty()) {
                    calculateExpiring(date, cardNumber)
                } else {
                    ReminderState.Fallback
                }
            } catch (e: RpcApiException) {
                ReminderState.Fallback
            }
            _reminderState.value = newState
        }
    }

    fun clear() {
        job?.cancel()
    }

    /**
     * Both ranges are inclusive and use the date when the instance was created. An expiry 60 days
     * ahead is Expiring, yesterday is Expired, and 61 days either way is Fallback.
     */
    private val expiringRange = LocalDate.now()..LocalDate.now().plusDays(60)
    private val expiredRange = LocalDate.now().minusDays(60)..LocalDate.now().minusDays(1)

    private fun calculateExpiring(date: String, cardNumber: String): ReminderState {
        val dateFormatBe = DateTimeFormatter.ofPattern(BE_DATE_PATTERN, Locale.US)
        val dateBe = LocalDate.parse(date, dateFormatBe)
        val dateFormatFe = DateTimeFormatter.ofPattern(FE_DATE_PATTERN, Locale.US)
        val dateFe = dateBe.format(dateFormatFe)
        // The two ranges do not overlap, so the order of these checks does not change the result.
        return when (dateBe) {
            in expiringRange -> ReminderState.Expiring(cardNumber, dateFe)
            in expiredRange -> ReminderState.Expired(cardNumber, dateFe)
            else -> ReminderState.Fallback
        }
    }
}
