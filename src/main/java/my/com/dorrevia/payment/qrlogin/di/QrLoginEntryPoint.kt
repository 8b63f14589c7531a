package my.com.dorrevia.payment.qrlogin.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import my.com.dorrevia.payment.qrlogin.repo.IQrLoginRepo
import dagger.hilt.components.SingletonComponent as AppComponent

/**
 * Lets code outside Hilt injection fetch the singleton repo from AppComponent.
 */
@EntryPoint
@InstallIn(AppComponent::class)
interface QrLoginEntryPoint {
    fun repo(): IQrLoginRepo
}
