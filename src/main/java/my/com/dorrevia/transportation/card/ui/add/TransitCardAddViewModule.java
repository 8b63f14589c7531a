package my.com.dorrevia.transportation.card.ui.add;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Declares no bindings, so installing it in SingletonComponent adds nothing there.
 */
@InstallIn(SingletonComponent.class)
@Module
public abstract class TransitCardAddViewModule {
}
