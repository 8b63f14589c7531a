/*
 * Empty Dagger module in the singleton component; it adds no bindings.
 */
package my.com.dorrevia.funding.reload.homeentry;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class HomeEntryActivityModuleExtra {}
