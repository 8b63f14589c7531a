package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Empty module installed in n3.e_2; it contributes no bindings here.
 */
@Module
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public abstract class MoneyPacketReceiveModule {
}
