package my.com.dorrevia.home.checklist.viewmodel;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Empty Hilt module installed in SingletonComponent; it adds no bindings of its own.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class ChecklistViewModelModule {
}
