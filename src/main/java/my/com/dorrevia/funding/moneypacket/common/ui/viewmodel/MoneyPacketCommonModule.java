package my.com.dorrevia.funding.moneypacket.common.ui.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Declares no bindings; the annotations alone attach this module to the component named by e_2.
 */
@Module
@InstallIn({e_2.class})
public abstract class MoneyPacketCommonModule {
}
