package my.com.dorrevia.funding.transfers.pages.biztraders.view;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Empty module; installing it adds no bindings to the e_2 component.
 */
@dagger.Module
@InstallIn(e_2.class)
public abstract class BizTradersFragmentModule {
}
