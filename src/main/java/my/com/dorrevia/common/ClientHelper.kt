package my.com.dorrevia.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.db.DbManger

/**
 * Holds the host client (application context, plugins, activity observers) and the build
 * settings, both handed over once by TngdConfigCenter.init, plus the app-wide coroutine scopes.
 * Settings are read only through tngBuildConfig.
 */
object ClientHelper {

    /**
     * Set by initConfig; read before that it throws UninitializedPropertyAccessException.
     */
    lateinit var client: IClient
        @JvmName("clientValue") get

    lateinit var tngBuildConfig: TngBuildConfig
        @JvmName("tngBuildConfigValue") get

    /**
     * Main-thread scope that lives as long as the process; a failing child does not cancel the
     * others.
     */
    val clientScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        @JvmName("clientScopeValue") get

    val clientScopeDefault: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        @JvmName("clientScopeDefaultValue") get

    val clientScopeIo: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun getClient(): IClient = client

    fun getTngBuildConfig(): TngBuildConfig = tngBuildConfig

    fun getClientScope(): CoroutineScope = clientScope

    fun getClientScopeDefault(): CoroutineScope = clientScopeDefault

    fun initConfig(client: IClient, tngBuildConfig: TngBuildConfig) {
        this.client = client
        this.tngBuildConfig = tngBuildConfig
    }

    /**
     * Opens the common databases (the multilingual copy store among them) once the client is set.
     */
    fun initializeCommon() {
        DbManger.initDb(client.context)
    }
}
