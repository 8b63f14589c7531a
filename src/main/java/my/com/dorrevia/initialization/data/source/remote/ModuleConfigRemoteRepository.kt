/*
 * Fetches the remote module configuration on the IO dispatcher and returns it as a Kotlin Result.
 * fetchModuleConfig creates a NearMeTask proxy and posts a ModuleVersionRequest carrying the
 * current user id. It wraps the response in CommonNetworkResultState, then maps Success into a new
 * ModuleConfig and Failure into Result.failure. Two private helpers hold a fixed JSON sample and a
 * lenient decoder that turns such text into a ModuleConfig.
 */
package my.com.dorrevia.initialization.data.source.remote

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.utils.getUserId
import my.com.dorrevia.initialization.data.dto.ModuleConfig
import my.com.dorrevia.initialization.data.dto.ModuleVersionRequest

/**
 * The class has no fields, so the single injected instance carries no state between calls.
 */
@Singleton
class ModuleConfigRemoteRepository @Inject constructor() {
    /**
     * 获取module版本
     *
     * @return 远程模块配置的Result，请求失败时为失败结果
     */
    suspend fun fetchModuleConfig(): Result<ModuleConfig> =
        withContext(Dispatchers.IO) {
            // Any Exception thrown while building the proxy or making the call reaches the outer
            // catch instead of escaping to the caller.
            try {
                // A new proxy is created on every call.
                val networkTask = NetworkTaskProxy.create(NearMeTask::class.java)

                // This is a plain blocking call, made safe for the caller by the surrounding
                // withContext(Dispatchers.IO).
                val response =
                    networkTask.fetchModuleVersion(
                        ModuleVersionRequest(getUserId())
                    )

                val result =
                    try {
                        CommonNetworkResultState.Success(response)
                    } catch (e: Exception) {
                        CommonNetworkResultState.Failure(e)
                    }

                when (result) {
                    is CommonNetworkResultState.Failure -> Result.failure(result.throwable)
                    is CommonNetworkResultState.Success -> {
                        LogUtils.d("ModuleConfigRemoteRepository fetchModuleConfig success: ${result.data}")
                        // Copies the five fields one by one from the response into the domain
                        // object, so a field added to ModuleVersionResponse is dropped unless it
                        // is also listed here.
                        val moduleConfig =
                            ModuleConfig(
                                modules = response.modules,
                                defaultLocation = response.defaultLocation,
                                minIOSOSVersion = response.minIOSOSVersion,
                                minAndroidOSVersion = response.minAndroidOSVersion,
                                minModuleVersionCode = response.minModuleVersionCode,
                            )
                        Result.success(moduleConfig)
                    }
                }
            } catch (e: Exception) {
                // For example, a network error thrown by fetchModuleVersion ends up here, and the
                // caller receives Result.failure holding that same exception.
                Result.failure(e)
            }
        }

    /**
     * 返回模拟的模块配置JSON数据
     */
    private fun performNetworkRequest(): String {
        // 模拟返回JSON数据
        return """
            {
                "modules": [
                    {
                        "moduleName": "LANDING_PAGE",
                        "version": "1",
                        "configUrl": "https://<cdn>/landingPage/<version>"
                    },
                                    {
                        "moduleName": "BRAND_PROFILE_LISTING",
                        "version": "2",
                        "configUrl": "https://<cdn>/brand-profile-listing/<version>"
                    },
                                    {
                        "moduleName": "BRAND_PROFILE",
                        "version": "3",
                        "configUrl": "https://<cdn>/brand-profile/<version>"
                    },
                ],
                "defaultLocation": {
                    "formattedAddress": "Klang Valley",
                    "countryCode": "MY",
                    "countryName": "Malaysia",
                    "latitude":"2.6817",
                    "longitude":"101.6613",
                    "geohash":"w283z9",
                    "locationDetailName":"Klang Valley",
                },
                "minIOSOSVersion": "14.0",
                "minAndroidOSVersion": "9.0",
                "minModuleVersionCode": "100",
            }
            """.trimIndent()
    }

    /**
     * 解析JSON响应为ModuleConfig对象
     */
    private fun parseResponseToModuleConfig(jsonResponse: String): ModuleConfig {
        val json =
            Json {
                // Keys that ModuleConfig does not declare are skipped, so they do not make
                // decoding throw.
                ignoreUnknownKeys = true
            }

        // Malformed text or a missing required field still throws a SerializationException, which
        // this method does not catch.
        return json.decodeFromString<ModuleConfig>(jsonResponse)
    }
}
