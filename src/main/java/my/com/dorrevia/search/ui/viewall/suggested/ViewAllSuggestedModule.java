package my.com.dorrevia.search.ui.viewall.suggested;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Empty module installed in SingletonComponent; it adds no bindings itself.
 */
@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class ViewAllSuggestedModule {
}
