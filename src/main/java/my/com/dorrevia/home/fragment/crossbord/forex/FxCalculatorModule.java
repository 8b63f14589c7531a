package my.com.dorrevia.home.fragment.crossbord.forex;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Empty module with no bindings. It is kept only so this package installs a module into the
 * annotated component.
 */
@dagger.Module
@InstallIn(e_2.class)
public abstract class FxCalculatorModule {
}
