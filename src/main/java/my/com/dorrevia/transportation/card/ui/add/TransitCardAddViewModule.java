package my.com.dorrevia.transportation.card.ui.add;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Declares no bindings, so installing it in e_2 adds nothing there.
 */
@InstallIn(e_2.class)
@Module
public abstract class TransitCardAddViewModule {
}
