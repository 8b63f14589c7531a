package my.com.dorrevia.search.ui.viewall.suggested;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Empty module installed in e_2; it adds no bindings itself.
 */
@dagger.Module
@InstallIn({e_2.class})
public abstract class ViewAllSuggestedModule {
}
