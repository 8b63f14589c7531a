package my.com.dorrevia.merchant.near_me.secondary;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Declares no bindings, so installing it into SingletonComponent adds nothing.
 */
@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class NearMeSecondaryModule {
}
