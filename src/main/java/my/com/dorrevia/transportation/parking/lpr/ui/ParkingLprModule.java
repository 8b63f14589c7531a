package my.com.dorrevia.transportation.parking.lpr.ui;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Declares no bindings; only installs an empty module into e_2.
 */
@Module
@InstallIn(e_2.class)
public abstract class ParkingLprModule {

}
