/*
 * Decides when a device fingerprint must be reported, uploads collected device info with bounded
 * retries, and stores the returned token per indicator. The report path is: read the stored token,
 * check isNeedReport, collect info on defaultDispatchers, upload on ioDispatchers through
 * startUploadReport and handleFailedResult, then save the result. Every collaborator (local repo,
 * remote repo, config, clock) is read from the shared InitializerConfig in
 * TngdDeviceFingerPrintSdkInit, so that must be set before any call. Public methods catch
 * exceptions, log them, and fall back to an empty map, an empty string or no save.
 */
package my.com.dorrevia.tngddevicefingerprint.data.repository

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.DfpCommonNetworkResultState
import my.com.dorrevia.common.DfpNetworkError
import my.com.dorrevia.common.DfpTimeUtil
import my.com.dorrevia.common.TngdDeviceFingerPrintSdkInit
import my.com.dorrevia.common.tracker.Tracker
import my.com.dorrevia.tngddevicefingerprint.data.device.AppInfoDataSourceImpl
import my.com.dorrevia.tngddevicefingerprint.domain.DeviceTokenInfo
import my.com.dorrevia.tngddevicefingerprint.domain.DfpConfig
import my.com.dorrevia.tngddevicefingerprint.domain.InitializerConfig

internal class DefaultDeviceFingerprintRepoImpl(
    private val ioDispatchers: CoroutineDispatcher = Dispatchers.IO,
    private val defaultDispatchers: CoroutineDispatcher = Dispatchers.Default
) : IDeviceFingerprintRepository {
    /**
     * Returns the collected map, or an empty map if anything throws; collectDeviceInfo handles its
     * own collection errors, so this fallback covers failures outside it.
     */
    override suspend fun getDeviceInfo(utdid: String): Map<String, Any> {
        return try {
            collectDeviceInfo(utdid)
        } catch (e: Exception) {
            TngdDeviceFingerPrintSdkInit.logger?.logException(e, "getDfpToken")
            println("getDeviceInfo exception $e")
            emptyMap()
        }
    }

    /**
     * Only reads the locally stored token for this indicator and never uploads; yields an empty
     * string when nothing is stored, the token is null, or the lookup throws.
     */
    override suspend fun getDfpToken(indicator: String): String {
        return try {
            getInitConfig()
                .deviceFingerprintLocalRepo
                .getDeviceTokenInfo(indicator)
                ?.deviceToken ?: ""
        } catch (e: Exception) {
            println("getDfpToken exception $e")
            TngdDeviceFingerPrintSdkInit.logger?.logException(e, "getDfpToken")
            ""
        }
    }

    override suspend fun report(utdid: String, indicator: String) {
        try {
            val deviceTokenInfo: DeviceTokenInfo? =
                getInitConfig()
                    .deviceFingerprintLocalRepo
                    .getDeviceTokenInfo(indicator)

            // When no report is needed, the method returns early and the stored token stays
            // untouched.
            val isNeedReport = isNeedReport(deviceTokenInfo)

            if (!isNeedReport) {
                return
            }

            val deviceInfoMap = collectDeviceInfo(utdid)
            // The old token, or an empty string if none exists, is sent along; a null result
            // (non-retryable error or retries exhausted) ends report without saving.
            val updatedDeviceTokenInfo =
                uploadReport(deviceInfoMap, deviceTokenInfo?.deviceToken.orEmpty()) ?: return
            saveDeviceTokenInfo(
                updatedDeviceTokenInfo,
                indicator
            )
        } catch (e: Exception) {
            TngdDeviceFingerPrintSdkInit.logger?.logException(e, "report")
            println("report exception $e")

        }
    }

    /**
     * 收集设备信息
     * 运行在[defaultDispatchers]
     *
     * @param utdid
     * @return Map<String, Any> 收集到的设备信息列表
     */
    private suspend fun collectDeviceInfo(utdid: String): Map<String, Any> {
        return withContext(defaultDispatchers) {
            try {
                // Each data source contributes its entries to one flat list; entries with null
                // values are dropped, and toMap keeps the last value when two sources share a key.
                TngdDeviceFingerPrintSdkInit.reportInfoList.flatMap {
                    when (it) {
                        is AppInfoDataSourceImpl -> {
                            // A preset appInfo in the config is preferred, with the given utdid
                            // substituted; the source computes the info from mApp only when no
                            // preset exists.
                            val appInfo = TngdDeviceFingerPrintSdkInit.initializerConfig.get().appInfo
                            val mapInfo = appInfo?.copy(utdid = utdid)?.toMap()
                                ?: it.getInfo(getInitConfig().mApp, utdid)
                            mapInfo.entries
                        }

                        else -> {
                            it.getInfo(getInitConfig().mApp).entries
                        }
                    }
                }.mapNotNull { entry -> entry.value?.let { entry.key to it } }.toMap()
            } catch (e: Exception) {
                // Any failure is tracked and a single placeholder entry is returned in place of
                // partial data.
                Tracker.trackCollectDeviceInfoError(e, e.message)
                mapOf("" to "")
            }
        }
    }

    /**
     * 失败后的处理逻辑
     *
     * @param error
     * @param deviceInfo
     * @param retriedCount
     * @param previousToken
     */
    private suspend fun handleFailedResult(
        error: DfpNetworkError,
        deviceInfo: Map<String, Any>,
        retriedCount: Int,
        previousToken: String,
    ): DeviceTokenInfo? {
        // Only GeneralError is handled here; it is tracked before the retry decision.
        return when (error) {
            is DfpNetworkError.GeneralError -> {
                Tracker.trackReportApiFailed(error.errorCode)

                val dfpConfig = getDfpConfig()

                // Codes outside retryAbleApiErrorCodes stop with null; retryable ones call
                // startUploadReport again with retriedCount increased by one, making the retry
                // loop recursive.
                if (dfpConfig.retryAbleApiErrorCodes.contains(error.errorCode).not()) {
                    null
                } else {
                    /**
                     * 在已经失败了一次尝试之后，
                     * 增加尝试次数retriedCount
                     */
                    startUploadReport(deviceInfo, retriedCount + 1, previousToken)
                }
            }

        }
    }

    /**
     * 执行上传请求
     *
     * @param deviceInfoMap
     */
    private suspend fun startUploadReport(
        deviceInfoMap: Map<String, Any>,
        retriedCount: Int,
        previousToken: String,
    ): DeviceTokenInfo? {
        val dfpConfig = getDfpConfig()
        // The count is checked before each upload: with retryApiMaxCount = 2, uploads run at
        // counts 0, 1 and 2, and count 3 returns null, so at most max + 1 attempts happen.
        return if (retriedCount > dfpConfig.retryApiMaxCount) {
            null
        } else {
            withContext(ioDispatchers) {
                val result = getInitConfig().reportRemoteRepository.uploadDfp(
                    deviceInfoMap,
                    previousToken
                )
                when (result) {
                    is DfpCommonNetworkResultState.Failure -> {
                        handleFailedResult(
                            result.error,
                            deviceInfoMap,
                            retriedCount,
                            previousToken
                        )
                    }

                    is DfpCommonNetworkResultState.Success -> {
                        // The server result is stamped with the current time in whole seconds
                        // (5,999 ms becomes 5), which isNeedReport later passes to
                        // isNeedForceRefresh.
                        val dataResult = result.data
                        dataResult.copy(
                            storedEpochInSeconds =
                                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                        )
                    }
                }
            }
        }
    }

    /**
     * 执行上传请求
     *
     * @param deviceInfoMap
     */
    private suspend fun uploadReport(
        deviceInfoMap: Map<String, Any>,
        previousToken: String
    ): DeviceTokenInfo? {
        // Retry counting starts at zero for the first attempt.
        return startUploadReport(deviceInfoMap, 0, previousToken)
    }

    /**
     * 检查是否需要执行上传
     */
    private suspend fun isNeedReport(existingTokenInfo: DeviceTokenInfo?): Boolean {
        // Checks run in order: a missing token always reports, then the force-refresh rule on the
        // stored epoch, and otherwise a report happens only if the token is invalid now and the
        // time is outside its degraded period.
        return when {
            (existingTokenInfo == null) || (existingTokenInfo.tokenNotExist()) -> {
                true
            }

            getDfpConfig().isNeedForceRefresh(
                existingTokenInfo.storedEpochInSeconds,
            ) -> {
                true
            }

            else -> {
                val currentDateTime = getCurrentDateTimeInUtc()
                existingTokenInfo.tokenIsNotValid(currentDateTime) &&
                    existingTokenInfo.isNotInDegradedPeriod(currentDateTime)
            }
        }
    }

    /**
     * 获取当前时间
     */
    private suspend fun getCurrentDateTimeInUtc(): Date {
        // The time comes from the config's dateTimeGenerator rather than the system clock and is
        // converted to UTC before the validity checks.
        val dateTimeGenerator = getInitConfig().dateTimeGenerator.currentDateTime
        return DfpTimeUtil.convertToUtc(
            "currentDateTime",
            dateTimeGenerator
        )
    }

    /**
     * 读取Dfp配置类
     *
     * @return Dfp配置类
     */
    private suspend fun getDfpConfig(): DfpConfig {
        return getInitConfig().dfpConfig
    }

    /**
     * Reads the shared config on every call instead of caching it, so each step sees the currently
     * registered InitializerConfig.
     */
    suspend fun getInitConfig(): InitializerConfig {
        return TngdDeviceFingerPrintSdkInit.initializerConfig.get()
    }

    /**
     * 将上报结果存入本地
     *
     * @param deviceTokenInfo 上报结果
     */
    private suspend fun saveDeviceTokenInfo(
        deviceTokenInfo: DeviceTokenInfo,
        indicator: String
    ) {
        // The result is stored under indicator, the same key that report and getDfpToken read
        // from.
        getInitConfig().deviceFingerprintLocalRepo.saveDeviceTokenInfo(
            deviceTokenInfo,
            indicator
        )
    }
}
