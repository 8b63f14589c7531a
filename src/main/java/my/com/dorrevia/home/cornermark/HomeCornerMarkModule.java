/*
 * Declares a module installed in the application-wide singleton component that contributes no
 * bindings.
 */
package my.com.dorrevia.home.cornermark;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn({SingletonComponent.class})
public abstract class HomeCornerMarkModule {
}
