package my.com.dorrevia.merchant.near_me.secondary;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

/**
 * Declares no bindings, so installing it into e_2 adds nothing.
 */
@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class NearMeSecondaryModule {
}
