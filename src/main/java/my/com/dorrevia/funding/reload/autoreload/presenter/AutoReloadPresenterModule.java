package my.com.dorrevia.funding.reload.autoreload.presenter;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Abstract module with no bindings; it is installed in the component given by SingletonComponent and adds nothing
 * to it.
 */
@InstallIn(SingletonComponent.class)
@Module
public abstract class AutoReloadPresenterModule {
}
