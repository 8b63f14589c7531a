package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Empty module installed in SingletonComponent; it adds no bindings of its own.
 */
@Module
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public abstract class MoneyPacketReceiveViewModel {
}
