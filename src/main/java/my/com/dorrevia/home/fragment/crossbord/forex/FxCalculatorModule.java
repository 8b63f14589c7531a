/*
 * An empty Hilt module installed in the singleton component, declaring no bindings of its own.
 */
package my.com.dorrevia.home.fragment.crossbord.forex;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class FxCalculatorModule {
}
