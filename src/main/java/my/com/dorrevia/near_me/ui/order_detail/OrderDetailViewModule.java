/*
 * Module installed in the view-model component for order detail that declares no bindings.
 */
package my.com.dorrevia.near_me.ui.order_detail;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module
@InstallIn({ViewModelComponent.class})
public abstract class OrderDetailViewModule {
}
