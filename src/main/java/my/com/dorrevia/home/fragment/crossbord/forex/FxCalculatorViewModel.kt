/*
 * Converts amounts between MYR and one supported destination currency, and exposes the result as a
 * StateFlow of FxCalculatorState for the UI. refresh looks up the currency's numeric code, fetches
 * the rate from the repository in a coroutine, stores the marked-down rate in rate, and fills the
 * state with a 100-unit example and a "1 MYR =" label. The two input handlers then reuse that
 * stored rate. A refresh must have succeeded before any conversion runs, because rate stays
 * uninitialised until then.
 */
package my.com.dorrevia.home.fragment.crossbord.forex

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Currency

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.visa.IVisaFxRateRepository
import my.com.dorrevia.funding.visa.QueryFxRateInfo
import my.com.dorrevia.funding.visa.QueryFxRateRequest

@HiltViewModel
class FxCalculatorViewModel @Inject constructor(
    private val visaFxRateRepository: IVisaFxRateRepository
) : ViewModel() {
    /**
     * Holds the latest fetch so that a new refresh or onCleared can cancel it.
     */
    private var fetchJob: Job? = null
    /**
     * The rate after the markup from getConversionRate, and the only rate the conversion methods
     * read.
     */
    private lateinit var rate: BigDecimal
    private val _state = MutableStateFlow(FxCalculatorState())
    val state: StateFlow<FxCalculatorState> = _state

    /**
     * The numeric code is what the request sends, and the name is the fallback label. Any code
     * missing here makes refresh show an empty state without a fetch.
     */
    private val currencyCodeMapping = mapOf(
        // alphabetic code to numeric code and display name
        "CNY" to ("156" to "Chinese Yuan Renminbi"),
        "THB" to ("764" to "Thai Baht"),
        "JPY" to ("392" to "Japanese Yen"),
        "KRW" to ("410" to "South Korean Won"),
        "HKD" to ("344" to "Hong Kong Dollar"),
        "MOP" to ("446" to "Macanese Pataca"),
        "SGD" to ("702" to "Singapore Dollar"),
        "IDR" to ("360" to "Indonesian Rupiah"),
        "SAR" to ("682" to "Saudi Riyal")
    )

    override fun onCleared() {
        super.onCleared()
        fetchJob?.cancel()
    }

    /**
     * get exchange rate
     * and show exchange rate for 1 myr (base on input 100 cent)
     * @param destCurrencyCode target currency code
     */
    fun refresh(destCurrencyCode: String) {
        // This is true on the first call, since currencyInfo starts null. Only a switch clears the
        // state, so a same-currency refresh keeps the current values on screen.
        val isSwitchRegion =
            _state.value.currencyInfo?.destCurrencyCode != destCurrencyCode
        fetchJob?.cancel()
        if (isSwitchRegion) {
            _state.value = FxCalculatorState(isLoading = true)
        }

        // user dest currency code to local currency obj
        val currency = try {
            // getInstance throws for unknown codes. The null that results is used only as a
            // fallback for the display name.
            Currency.getInstance(destCurrencyCode)
        } catch (e: Exception) {
            null
        }

        // get numeric code
        val numeriCurrencyCode = currencyCodeMapping[destCurrencyCode]?.first

        if (numeriCurrencyCode == null) {
            _state.value = FxCalculatorState(isLoading = false)
            return
        }

        fetchJob = viewModelScope.launch {
            try {
                val request = QueryFxRateRequest().apply {
                    this.destCurrencyCode = numeriCurrencyCode
                }
                val info = visaFxRateRepository.queryFxRate(request)
                // Returns without touching the state if the job now held in fetchJob is not
                // active.
                if (fetchJob?.isActive != true) return@launch

                // Missing or unparsable rate fields go to the same catch as a failed call.
                rate = getConversionRate(info) ?: throw RpcApiException(
                    "unknown", "unknown"
                )

                // show exchange rate for 1 MYR (base on input 100 cent)
                val value = calculateFinalConvertedValueInCent(BigDecimal(100))
                _state.value = _state.value.copy(
                    srcCurrencyInput = TextFieldValue(
                        "100", TextRange(3)
                    ),
                    destCurrencyInput = TextFieldValue(
                        value.toString(),
                        TextRange(value.toString().length)
                    ),
                    currencyInfo = CalculatorCurrencyInfo(
                        destCurrencyCode = destCurrencyCode,
                        destCurrencyDisplayName = translate(
                            "xbh.ccy.label.${destCurrencyCode.lowercase()}",
                            currencyCodeMapping[destCurrencyCode]?.second ?: currency?.displayName
                        ),
                        oneSrcExchangeToDestValue = "1 MYR = ${
                            TngMoneyUtils.formatDisplayBigDecimalWith4Decimal(
                                calculateFinalConvertedValueInBigDecimal(BigDecimal.ONE).toPlainString()
                            )
                        } ${destCurrencyCode}"
                    ),
                    isLoading = false
                )
            } catch (e: RpcApiException) {
                // when switching currency, show no data page
                if (isSwitchRegion) {
                    // On a failed refresh of the same currency, the catch leaves the previous
                    // values showing.
                    _state.value = FxCalculatorState(isLoading = false)
                }
            }
        }
    }

    /**
     * Empty or non-numeric input converts as zero, so "abc" shows "0" on the other side while the
     * typed text is kept; each caret is put at the end of its text.
     */
    fun onSrcInputChanged(input: String) {
        val converted = calculateFinalConvertedValueInCent(
            input.toBigDecimalOrNull() ?: BigDecimal.ZERO
        ).toString()
        _state.value = _state.value.copy(
            TextFieldValue(input, TextRange(input.length)),
            TextFieldValue(
                converted,
                TextRange(converted.length)
            )
        )
    }

    /**
     * Goes in the reverse direction by dividing by the rate: with a rate of 1.5, an input of 300
     * gives 200.0000, which becomes 200.
     */
    fun onDestInputChanged(input: String) {
        val converted = calculateFinalConvertedValueInCent(
            input.toBigDecimalOrNull() ?: BigDecimal.ZERO, false
        ).toString()
        _state.value = _state.value.copy(
            TextFieldValue(
                converted,
                TextRange(converted.length)
            ),
            TextFieldValue(input, TextRange(input.length))
        )
    }

    /**
     * Rounds the 4-decimal result half-up to a whole number, so 12.5000 becomes 13 and 12.4999
     * becomes 12.
     */
    fun calculateFinalConvertedValueInCent(value: BigDecimal, isSrcToDest: Boolean = true): BigInteger {
        return calculateFinalConvertedValueInBigDecimal(value, isSrcToDest)
            .setScale(0, RoundingMode.HALF_UP).toBigInteger()
    }

    /**
     * An ArithmeticException, such as dividing by a zero rate, is logged and gives zero in place
     * of a result.
     */
    private fun calculateFinalConvertedValueInBigDecimal(
        value: BigDecimal,
        isSrcToDest: Boolean = true
    ): BigDecimal {
        return try {
            if (isSrcToDest) {
                value.multiply(rate)
                    .setScale(4, RoundingMode.HALF_UP)
            } else {
                value.divide(
                    rate,
                    4,
                    RoundingMode.HALF_UP
                )
            }
        } catch (e: ArithmeticException) {
            LogUtils.e("calculateFinalConvertedValueInBigDecimal() exception: $e")
            BigDecimal.ZERO
        }
    }

    /**
     * The effective rate is the conversion rate × (1 − markup): for example 1.5 × (1 − 0.02) =
     * 1.47. It returns null when the info is null or either field is missing or not numeric.
     */
    private fun getConversionRate(rateInfo: QueryFxRateInfo?): BigDecimal? {
        val conversionRateValue = rateInfo?.conversionRate?.toBigDecimalOrNull()
        val markupRateValue = rateInfo?.markupRate?.toBigDecimalOrNull()

        return if (conversionRateValue != null && markupRateValue != null) {
            conversionRateValue.multiply(BigDecimal.ONE.subtract(markupRateValue))
        } else {
            null
        }
    }
}
