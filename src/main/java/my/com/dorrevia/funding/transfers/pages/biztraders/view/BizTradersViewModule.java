package my.com.dorrevia.funding.transfers.pages.biztraders.view;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;
/**
 * Empty module; installing it adds no bindings to the SingletonComponent component.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class BizTradersViewModule {
}
