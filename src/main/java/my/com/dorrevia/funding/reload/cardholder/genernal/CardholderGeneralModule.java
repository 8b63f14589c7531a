/*
 * Empty Dagger module installed in the application-wide singleton component; it contributes no
 * bindings.
 */
package my.com.dorrevia.funding.reload.cardholder.genernal;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn({SingletonComponent.class})
public abstract class CardholderGeneralModule {}
