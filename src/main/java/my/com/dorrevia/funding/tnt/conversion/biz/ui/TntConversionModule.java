/*
 * A module installed in the singleton component that contributes no bindings.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui;

import dagger.hilt.InstallIn;

@InstallIn(dagger.hilt.components.SingletonComponent.class)
@dagger.Module
public abstract class TntConversionModule {
}
