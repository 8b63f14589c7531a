package my.com.dorrevia.payment.qrlogin.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.qrlogin.repo.IQrLoginRepo
import my.com.dorrevia.payment.qrlogin.repo.QrLoginImpl
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class QrLoginModules {
    /**
     * Binds the interface to QrLoginImpl; Singleton here gives one shared instance across
     * SingletonComponent.
     */
    @Binds
    @Singleton
    abstract fun bindQrLoginRepo(repo: QrLoginImpl): IQrLoginRepo
}
