/*
 * Empty Dagger module installed in the ViewModel component; it adds no bindings.
 */
package my.com.dorrevia.payment.duitnow.cb.viewmodel;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.InstallIn;

@dagger.Module
@InstallIn(
        ViewModelComponent.class
)
public abstract class DuitNowCallbackModule {}
