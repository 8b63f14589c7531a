package my.com.dorrevia.transportation.pnpl.presentation;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Declares no bindings; only installs an empty module into n3.e_2.
 */
@Module
@InstallIn(n3.e_2.class)
public abstract class PnplPresentationModule {

}
