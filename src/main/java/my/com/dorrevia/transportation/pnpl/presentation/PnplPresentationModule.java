package my.com.dorrevia.transportation.pnpl.presentation;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Declares no bindings; only installs an empty module into dagger.hilt.components.SingletonComponent.
 */
@Module
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public abstract class PnplPresentationModule {

}
