/*
 * Puts IMoneyPacketProfile into the activity-retained component by binding it to
 * MoneyPacketProfileImpl's injectable constructor.
 */
package my.com.dorrevia.funding.moneypacket.common.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.common.data.sp.IMoneyPacketProfile
import my.com.dorrevia.funding.moneypacket.common.data.sp.MoneyPacketProfileImpl

/**
 * Gives the create-packet screens and MoneyPacketMainViewModel their IMoneyPacketProfile.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class MoneyPacketProfileModule {
    /**
     * Neither this binding nor the class is scoped, so each injection gets a new instance. All of
     * them share one preferences file.
     */
    @Binds
    abstract fun bindMoneyPacketProfile(profile: MoneyPacketProfileImpl): IMoneyPacketProfile
}
