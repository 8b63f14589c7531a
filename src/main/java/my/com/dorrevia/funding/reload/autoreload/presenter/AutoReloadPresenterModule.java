package my.com.dorrevia.funding.reload.autoreload.presenter;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Abstract module with no bindings; it is installed in the component given by e_2 and adds nothing
 * to it.
 */
@InstallIn(e_2.class)
@Module
public abstract class AutoReloadPresenterModule {
}
