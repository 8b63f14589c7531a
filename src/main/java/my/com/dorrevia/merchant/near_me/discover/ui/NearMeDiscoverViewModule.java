/*
 * Empty Hilt module installed in the view-model component; it declares no bindings of its own.
 */
package my.com.dorrevia.merchant.near_me.discover.ui;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn({ViewModelComponent.class})
public abstract class NearMeDiscoverViewModule {
}
