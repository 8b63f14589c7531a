package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Empty module installed in n3.e_2; it contributes no bindings here.
 */
@Module
@InstallIn(n3.e_2.class)
public abstract class MoneyPacketReceiveModule {
}
