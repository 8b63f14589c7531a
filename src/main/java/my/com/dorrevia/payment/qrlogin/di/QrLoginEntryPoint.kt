package my.com.dorrevia.payment.qrlogin.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import my.com.dorrevia.payment.qrlogin.repo.IQrLoginRepo
import dagger.hilt.components.SingletonComponent

/**
 * Lets code outside Hilt injection fetch the singleton repo from SingletonComponent.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface QrLoginEntryPoint {
    fun repo(): IQrLoginRepo
}
