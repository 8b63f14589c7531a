/*
 * Empty Dagger module installed in the singleton component, adding no bindings.
 */
package my.com.dorrevia.funding.reload.cardholder.home;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn({SingletonComponent.class})
public abstract class CardholderHomeModule {}
