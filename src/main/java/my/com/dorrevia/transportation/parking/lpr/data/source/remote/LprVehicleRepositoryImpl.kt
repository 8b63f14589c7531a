/*
 * Implements the LPR vehicle data source by calling an RPC task proxy. Each public suspend method
 * builds a request, stamps it with the current session credentials through insertRequestInfo,
 * calls the matching task method inside withContext on the given dispatcher, and wraps the outcome
 * in a result state. Only OpMpException becomes Failure; any other exception propagates to the
 * caller.
 */
package my.com.dorrevia.transportation.parking.lpr.data.source.remote

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.CommonNetworkResultState.Failure
import my.com.dorrevia.common.model.CommonNetworkResultState.Success
import my.com.dorrevia.common.model.returnNothing
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.common.data.model.LprVehicleListInfo
import my.com.dorrevia.transportation.parking.source.remote.RfidVehiclesQueryRequest
import my.com.dorrevia.transportation.parking.source.remote.VehiclesQueryRequest

class LprVehicleRepositoryImpl(
  private val dispatcher: CoroutineDispatcher,
  private val loginStorage: ILoginStorage,
  mock: Mock?
) : ILprDataSource {

  /**
   * Built once per instance. The mock argument is passed straight to RpcTaskProxy, and the
   * injected constructor passes null.
   */
  internal val task: LprVehicleTask = RpcTaskProxy.create(LprVehicleTask::class.java, mock)

  // Runs the request on the dispatcher and maps RPC errors to a failure state.
  private suspend inline fun <STATE> generateRequest(crossinline request: () -> STATE): CommonNetworkResultState<STATE> {
    return withContext(dispatcher) {
      try {
        Success(request())
      } catch (e: OpMpException) {
        Failure(e)
      }
    }
  }

  // Copies the current session credentials onto the request.
  internal fun <T : MpLoginRequest> T.insertRequestInfo(): T = apply {
    // Values are read from loginStorage on every call, so each request carries the credentials
    // current at that moment. apply returns the same receiver, which lets this chain directly
    // after a request constructor.
    sessionId = loginStorage.getSessionId()
    loginId = loginStorage.getLoginId()
    programCode = loginStorage.getProgramCode()
  }

  /**
   * An empty string becomes null, so a blank colour "" is sent as null.
   */
  private fun String.nullIfEmpty(): String? = if (isEmpty()) null else this

  /**
   * Only make/model and colour go through nullIfEmpty; vehicleRegNo is passed as is, even when
   * empty.
   */
  internal fun LprVehicle.toRequest(): VehicleRequest = VehicleRequest(
    vehicleRegNo = vehicleRegNo,
    vehicleMakeModel = vehicleMakeModel.nullIfEmpty(),
    colour = colour.nullIfEmpty()
  )

  /**
   * The injected constructor uses Dispatchers.IO and the login storage obtained from provider.
   */
  @Inject
  constructor() : this(Dispatchers.IO, provider(ILoginStorage::class.java), null)


  override suspend fun enrollVehicles(
    consented: Boolean,
    enrollType: String,
    bizSecurityId: String?,
    vehicles: List<LprVehicle>
  ): CommonNetworkResultState<Nothing?> {
    return withContext(dispatcher) {
      try {
        // Every vehicle is mapped with toRequest, then the credentials are added to the whole
        // enrollment request.
        val request = VehicleEnrollmentRequest(
          consented,
          enrollType,
          bizSecurityId,
          vehicles.map { it.toRequest() }
        ).insertRequestInfo()
        task.enrollVehicle(request)
        // The task's return value is ignored. Success only means enrollVehicle returned without an
        // OpMpException.
        Success(returnNothing())
      } catch (e: OpMpException) {
        Failure(e)
      }
    }
  }

  override suspend fun queryRfidVehicles(): CommonNetworkResultState<List<LprVehicle>> {
    return withContext(dispatcher) {
      try {
        val request = RfidVehiclesQueryRequest().insertRequestInfo()
        val result = task.queryRfidVehicles(request)
        // A null list gives an empty list, and null entries are dropped, so a response of [a,
        // null] yields one vehicle.
        Success(result.vehicles?.mapNotNull { it?.toLprVehicle() } ?: emptyList())
      } catch (e: OpMpException) {
        Failure(e)
      }
    }
  }

  override suspend fun queryVehicles(
    page: Int,
    maxResult: Int
  ): CommonNetworkResultState<LprVehicleListInfo> {
    return withContext(dispatcher) {
      try {
        // page and maxResult are forwarded unchecked, and the response is converted whole by
        // toLprVehicleListInfo.
        val request = VehiclesQueryRequest(page, maxResult).insertRequestInfo()
        val result = task.queryVehicles(request)
        Success(result.toLprVehicleListInfo())
      } catch (e: OpMpException) {
        Failure(e)
      }
    }
  }

  override suspend fun removeVehicle(
    vehicleRegNo: String
  ): CommonNetworkResultState<Nothing?> {
    return withContext(dispatcher) {
      try {
        val request = RemoveVehicleRequest(vehicleRegNo).insertRequestInfo()
        // The response is discarded, as in enrollVehicles.
        task.removeVehicle(request)
        Success(returnNothing())
      } catch (e: OpMpException) {
        Failure(e)
      }
    }
  }

  override suspend fun updateVehicleStatus(
    vehicleRegNo: String,
    statusStr: String,
    bizSecurityId: String?
  ): CommonNetworkResultState<Nothing?> {
    return withContext(dispatcher) {
      try {
        // bizSecurityId may be null and is forwarded unchanged.
        val request =
          UpdateVehicleStatusRequest(vehicleRegNo, statusStr, bizSecurityId).insertRequestInfo()
        task.updateVehicleStatus(request)
        Success(returnNothing())
      } catch (e: OpMpException) {
        Failure(e)
      }
    }
  }
}
