/*
 * Declares how callers obtain the RPC configuration for an application and the build
 * configuration.
 */
package my.com.dorrevia.common.configcenter

import android.app.Application
import rpc.TngRpcConfig

interface IConfigCenter {
    fun getTngRpcConfig(context: Application): TngRpcConfig
    /**
     * The build configuration.
     */
    val tngBuildConfig: TngBuildConfig
}
