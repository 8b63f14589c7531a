package my.com.dorrevia.home.checklist.viewmodel;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Empty Hilt module installed in e_2; it adds no bindings of its own.
 */
@dagger.Module
@InstallIn(e_2.class)
public abstract class ChecklistViewModelModule {
}
