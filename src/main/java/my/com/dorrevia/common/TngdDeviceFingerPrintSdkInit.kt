/*
 * Holds process-wide state for the device fingerprint module: a logger, a holder for the
 * InitializerConfig, and the fixed list of data sources whose info is reported.
 * initTngdDeviceFingerPrintSdk must be called before the other two are used. Until then logger is
 * null, and the config is handed to initializerConfig only inside that suspend call.
 */
package my.com.dorrevia.common

import android.app.Application

import my.com.dorrevia.tngddevicefingerprint.data.device.AppInfoDataSourceImpl
import my.com.dorrevia.tngddevicefingerprint.data.device.DeviceInfoDataSourceImpl
import my.com.dorrevia.tngddevicefingerprint.data.device.IDeviceInfoDataSource
import my.com.dorrevia.tngddevicefingerprint.data.device.LocationDataSource
import my.com.dorrevia.tngddevicefingerprint.data.device.NetworkInfoDataSourceImpl
import my.com.dorrevia.tngddevicefingerprint.data.local.DeviceFingerprintDataStoreRepoImpl
import my.com.dorrevia.tngddevicefingerprint.data.local.IDeviceFingerprintLocalRepository
import my.com.dorrevia.tngddevicefingerprint.data.remote.IDeviceFingerprintRemoteRepository
import my.com.dorrevia.tngddevicefingerprint.data.repository.IDateTimeGenerator
import my.com.dorrevia.tngddevicefingerprint.data.repository.ILogging
import my.com.dorrevia.tngddevicefingerprint.domain.AppInfo
import my.com.dorrevia.tngddevicefingerprint.domain.DfpConfig
import my.com.dorrevia.tngddevicefingerprint.domain.InitializerConfig

object TngdDeviceFingerPrintSdkInit {
    /**
     * Other code in the module reads the config through this holder. What reads before init, or a
     * second init, do depends on AsyncInitializer.
     */
    internal val initializerConfig: AsyncInitializer<InitializerConfig> =
        AsyncInitializer()

    private var logging: ILogging? = null
    internal val logger: ILogging?
        get() = logging

    /**
     * The four sources are created once, when this object is first accessed, and every caller
     * shares the same instances.
     */
    internal val reportInfoList = arrayOf<IDeviceInfoDataSource>(
        AppInfoDataSourceImpl(),
        DeviceInfoDataSourceImpl(),
        LocationDataSource(),
        NetworkInfoDataSourceImpl()
    )

    /**
     * Init the variables needed in the using of the app
     */
    suspend fun initTngdDeviceFingerPrintSdk(
        mApp: Application,
        appInfo: AppInfo? = null,
        dfpConfig: DfpConfig,
        deviceFingerprintLocalRepo: IDeviceFingerprintLocalRepository = DeviceFingerprintDataStoreRepoImpl(mApp),
        reportRemoteRepository: IDeviceFingerprintRemoteRepository,
        logging: ILogging,
        dateTimeGenerator: IDateTimeGenerator
    ) {
        // This is set before the config is built, so logger is non-null from here on even if
        // building the config throws.
        this.logging = logging

        // Unless the caller passes a local repository, the DataStore-backed one created from mApp
        // is used.
        initializerConfig.init {
            InitializerConfig(
                mApp,
                appInfo,
                dfpConfig,
                deviceFingerprintLocalRepo,
                reportRemoteRepository,
                dateTimeGenerator
            )
        }

    }
}
