package my.com.dorrevia.search.ui.suggested;

import dagger.hilt.InstallIn;

/**
 * Empty module installed in SingletonComponent; it adds no bindings itself.
 */
@dagger.Module
@InstallIn({dagger.hilt.components.SingletonComponent.class})
public abstract class SearchSuggestionModule {
}
