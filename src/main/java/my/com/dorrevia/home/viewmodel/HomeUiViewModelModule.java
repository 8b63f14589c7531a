/*
 * Empty Hilt module installed in the ViewModel component; it declares no bindings.
 */
package my.com.dorrevia.home.viewmodel;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class HomeUiViewModelModule {
}
