package my.com.dorrevia.transportation.parking.lpr.ui;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Declares no bindings; only installs an empty module into SingletonComponent.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class ParkingLprModule {

}
