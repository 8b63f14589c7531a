package my.com.dorrevia.search.ui.result;

import dagger.hilt.InstallIn;

/**
 * Empty module installed in n3.e_2; it adds no bindings itself.
 */
@dagger.Module
@InstallIn({n3.e_2.class})
public abstract class SearchResultModule {
}
