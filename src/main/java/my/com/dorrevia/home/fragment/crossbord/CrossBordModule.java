/*
 * An empty Hilt module installed in the singleton component, declaring no bindings.
 */
package my.com.dorrevia.home.fragment.crossbord;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class CrossBordModule {
}
