/*
 * Runs the add-vehicle flow: the screen fills in number, brand and colour, and addVehicle builds
 * an LprVehicle, shows loading and starts the business challenge, whose callback either enrolls
 * the vehicle through the repository or reports the challenge failure. Results are split into two
 * outputs: persistent screen state goes through the StateReducerFlow and reduceState, while error
 * dialogs and navigation go out as one-time events on a shared flow. Loading is switched on in
 * addVehicle (or by a network retry) and switched off only after the challenge fails or the
 * enrollment response arrives.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import android.graphics.Color
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.isWeakNetwork
import my.com.dorrevia.common.mvi.StateReducerFlow
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.ILprBizChallengeExecutor
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorType
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.ILprDataSource

/**
 * Hilt uses the injected secondary constructor, which fixes channelBufferSize at 0; the primary
 * constructor lets another caller choose the buffer size given to the state flow.
 */
@HiltViewModel
internal class LprAddVehicleViewModel(
    channelBufferSize: Int,
    private val repository: ILprDataSource,
    private val i18n: LprAddVehicleI18n,
    private val bizChallenge: ILprBizChallengeExecutor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    @Inject
    constructor(
        repository: ILprDataSource,
        i18n: LprAddVehicleI18n,
        bizChallenge: ILprBizChallengeExecutor,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) : this(
        channelBufferSize = 0,
        repository = repository,
        i18n = i18n,
        bizChallenge = bizChallenge,
        dispatcher = dispatcher,
    )

    /**
     * number and colour are written directly by the screen, while brand changes only through
     * handleBrandChanged; any of them still null becomes an empty string when the vehicle is
     * built.
     */
    var number: String? = null
    private var brand: String? = null
    var colour: String? = null
    /**
     * Caches the colour list built on the first getColours call.
     */
    private var _vehicleColour: List<VehicleColour> = arrayListOf()

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped rather
     * than kept for a later collector.
     */
    private val _oneTimeEvent: MutableSharedFlow<LprAddVehicleOneTimeEvent> = MutableSharedFlow()
    val oneTimeEvent: SharedFlow<LprAddVehicleOneTimeEvent> = _oneTimeEvent.asSharedFlow()

    val state: StateReducerFlow<AddVehicleMainState, AddVehicleEvent> = StateReducerFlow(
        initialState = AddVehicleMainState(),
        reduceState = ::reduceState,
        channelBufferSize = channelBufferSize,
        dispatcher = dispatcher,
    )

    /**
     * Pure reducer. AddVehicleSuccess marks the screen as closing with the vehicle as its result
     * and clears every field error. DuplicateVehicleError replaces vehicleNumberState with a fresh
     * InputState that holds only the message, so any other values in that state are reset.
     */
    internal fun reduceState(
        currentState: AddVehicleMainState,
        event: AddVehicleEvent,
    ): AddVehicleMainState {
        return when (event) {
            is AddVehicleEvent.ShowLoading -> {
                currentState.copy(
                    isLoading = event.show,
                )
            }

            is AddVehicleEvent.AddVehicleSuccess -> {
                currentState.copy(
                    isClosing = true,
                    closingResult = event.vehicle,
                    errorScreenState = CommonErrorScreenState(),
                    vehicleNumberState = currentState.vehicleNumberState.copy(errorMessage = null),
                    brandState = currentState.brandState.copy(errorMessage = null),
                    colourState = currentState.colourState.copy(errorMessage = null),
                )
            }

            is AddVehicleEvent.DuplicateVehicleError -> {
                currentState.copy(
                    vehicleNumberState = InputState(
                        errorMessage = i18n.errorRegistered,
                    ),
                    errorScreenState = CommonErrorScreenState(),
                )
            }
        }
    }

    /**
     * Callback handed to the business challenge executor. On success, loading stays on until
     * internalAddVehicle gets a response. On failure, "1002" shows the rate-limit screen, "1003"
     * shows nothing, and any other code, including null, shows the general challenge error.
     */
    internal fun handleBizChallengeResult(
        vehicle: LprVehicle,
        isSuccess: Boolean,
        bizSecurityId: String?,
        errorCode: String?,
    ) {
        if (isSuccess) {
            internalAddVehicle(vehicle, bizSecurityId)
        } else {
            when (errorCode) {
                "1002" -> {
                    sendOneTimeEvent(
                        LprAddVehicleOneTimeEvent.ShowErrorScreen(
                            errorType = LprErrorType.RATE_LIMIT,
                        ),
                    )
                }

                "1003" -> {
                    // nothing will happen here
                }

                else -> {
                    sendOneTimeEvent(
                        LprAddVehicleOneTimeEvent.ShowErrorScreen(
                            errorType = LprErrorType.BIZ_CHALLENGE_GENERAL_ERROR,
                        ),
                    )
                }
            }
            // Every failure branch hides loading here, because the success path hides it only
            // after enrollment returns.
            state.sendEvent(AddVehicleEvent.ShowLoading(false))
        }
    }

    private fun internalAddVehicle(vehicle: LprVehicle, bizSecurityId: String?) {
        // Enrolls exactly one vehicle as a new, consented enrollment, passing on the security id
        // from the challenge.
        viewModelScope.launch {
            val result =
                repository.enrollVehicles(consented = true, enrollType = "NEW", bizSecurityId, listOf(vehicle))!!
            // Loading is cleared before the result is examined, so success, error and retry
            // prompts all start with the spinner hidden.
            state.sendEvent(AddVehicleEvent.ShowLoading(false))
            when (result) {
                is CommonNetworkResultState.Success -> {
                    state.sendEvent(AddVehicleEvent.AddVehicleSuccess(vehicle))
                }

                is CommonNetworkResultState.Failure -> {
                    if (result.isWeakNetwork()) {
                        // The retry action shows loading again and repeats only the enrollment
                        // call, with the same vehicle and security id and no new challenge.
                        sendOneTimeEvent(
                            LprAddVehicleOneTimeEvent.ShowErrorScreen(
                                errorType = LprErrorType.NETWORK,
                                positiveEvent = {
                                    state.sendEvent(
                                        AddVehicleEvent.ShowLoading(true),
                                    )
                                    internalAddVehicle(vehicle, bizSecurityId)
                                },
                            ),
                        )
                    } else {
                        handleAddVehicleError(result)
                    }
                }
            }
        }
    }

    /**
     * Maps a failed enrollment to one UI reaction per error type; unknown or non-server errors
     * fall through to the generic screen.
     */
    private fun handleAddVehicleError(result: CommonNetworkResultState.Failure) {
        val type = result.toLprError()
        when (type) {
            // rate limit error
            LprErrorType.RATE_LIMIT -> {
                sendOneTimeEvent(
                    LprAddVehicleOneTimeEvent.ShowErrorScreen(errorType = type),
                )
            }
            // vehicle enrollment failed, shown as a registered-number error
            LprErrorType.VEHICLE_ENROLLMENT_FAILED -> {
                state.sendEvent(AddVehicleEvent.DuplicateVehicleError)
            }
            // 1. duplicate vehicle
            // 2. vehicle limit reached
            LprErrorType.DUPLICATE_ADD_VEHICLE, LprErrorType.MAX_VEHICLE_LIMIT -> {
                // Both error types share one dialog whose confirm action asks the screen to close
                // the dialog for that same type.
                sendOneTimeEvent(
                    LprAddVehicleOneTimeEvent.ShowErrorScreen(
                        errorType = type,
                        positiveEvent = {
                            sendOneTimeEvent(LprAddVehicleOneTimeEvent.CloseErrorDialog(type))
                        },
                    ),
                )
            }
            // pending transaction
            LprErrorType.PENDING_TRANSACTION -> {
                // The confirm action leads to the reload screen, while the other action only
                // closes the dialog.
                sendOneTimeEvent(
                    LprAddVehicleOneTimeEvent.ShowErrorScreen(
                        errorType = type,
                        positiveEvent = {
                            sendOneTimeEvent(LprAddVehicleOneTimeEvent.NavigateToReload())
                        },
                        negativeEvent = {
                            sendOneTimeEvent(LprAddVehicleOneTimeEvent.CloseErrorDialog(type))
                        },
                    ),
                )
            }
            else -> {
                // The generic error screen gets a confirm action that does nothing.
                sendOneTimeEvent(
                    LprAddVehicleOneTimeEvent.ShowErrorScreen(
                        errorType = LprErrorType.GENERIC,
                        positiveEvent = {},
                    ),
                )
            }
        }
    }

    /**
     * Each event is emitted in its own coroutine on the dispatcher, so callers, including dialog
     * button lambdas, never suspend.
     */
    private fun sendOneTimeEvent(event: LprAddVehicleOneTimeEvent) {
        viewModelScope.launch(dispatcher) {
            _oneTimeEvent.emit(event)
        }
    }

    /**
     * Only an OpMpException status is looked up; an unmatched status or any other throwable gives
     * GENERIC.
     */
    private fun CommonNetworkResultState.Failure.toLprError(): LprErrorType {
        val exception = throwable
        return if (exception is OpMpException) {
            LprErrorType.getErrorCodeByString(exception.status) ?: LprErrorType.GENERIC
        } else {
            LprErrorType.GENERIC
        }
    }

    fun handleBrandChanged(text: String) {
        this.brand = text
    }

    /**
     * Reads whatever the fields hold at call time and always marks the vehicle "ACTIVE". The
     * outcome comes back later through handleBizChallengeResult rather than from this call.
     */
    fun addVehicle() {
        val vehicle = LprVehicle(
            vehicleRegNo = number.orEmpty(),
            colour = colour.orEmpty(),
            vehicleMakeModel = brand.orEmpty(),
            statusStr = "ACTIVE",
        )
        state.sendEvent(AddVehicleEvent.ShowLoading(true))
        bizChallenge.enrollVehicleBizChallenge(
            vehicle,
            ::handleBizChallengeResult,
            viewModelScope,
        )
    }

    /**
     * Read-only view of the private brand field for tests.
     */
    @VisibleForTesting
    val brandTest: String?
        get() = brand

    /**
     * The first call builds the platform colour list from the client context and appends a
     * gradient "other" entry. Because the appended entry makes the list non-empty, every later
     * call returns the cached list.
     */
    fun getColours(): List<VehicleColour> {
        if (_vehicleColour.isNotEmpty()) {
            return _vehicleColour
        }
        _vehicleColour = getVehicleColours(ClientHelper.getClient().context)
            .plus(
                VehicleColour(
                    i18n.otherColourTitle,
                    colourType = ColourType.GRADIENT,
                    gradientInfo = GradientInfo(
                        Color.parseColor("#CFA8FF"),
                        Color.parseColor("#FF8B49"),
                    ),
                ),
            )
        return _vehicleColour
    }
}
