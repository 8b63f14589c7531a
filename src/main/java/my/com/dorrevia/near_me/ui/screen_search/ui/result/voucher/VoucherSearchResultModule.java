package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Module has no bindings; it only marks the view model for installation in the component named by
 * SingletonComponent.
 */
@dagger.Module
@InstallIn(
  value = SingletonComponent.class
)
public abstract class VoucherSearchResultModule {
}
