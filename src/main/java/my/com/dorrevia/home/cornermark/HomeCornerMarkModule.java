package my.com.dorrevia.home.cornermark;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Declares no bindings; it only ties this package to that component.
 */
@Module
@InstallIn({e_2.class})
public abstract class HomeCornerMarkModule {
}
