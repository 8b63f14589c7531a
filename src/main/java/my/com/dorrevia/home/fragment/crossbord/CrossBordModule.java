package my.com.dorrevia.home.fragment.crossbord;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Empty module with no bindings. It exists only so this package installs a module into the
 * component named in the annotation.
 */
@dagger.Module
@InstallIn(e_2.class)
public abstract class CrossBordModule {
}
