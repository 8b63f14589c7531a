/*
 * Bundles what initialisation needs: the Application, optional app info, the DFP settings, the
 * local and remote repositories and a date-time source. Only appInfo may be left out, and it
 * defaults to null.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

import android.app.Application

import my.com.dorrevia.tngddevicefingerprint.data.local.IDeviceFingerprintLocalRepository
import my.com.dorrevia.tngddevicefingerprint.data.remote.IDeviceFingerprintRemoteRepository
import my.com.dorrevia.tngddevicefingerprint.data.repository.IDateTimeGenerator

data class InitializerConfig(
        val mApp: Application,
        val appInfo: AppInfo? = null,
        val dfpConfig: DfpConfig,
        val deviceFingerprintLocalRepo: IDeviceFingerprintLocalRepository,
        val reportRemoteRepository: IDeviceFingerprintRemoteRepository,
        val dateTimeGenerator: IDateTimeGenerator
)
