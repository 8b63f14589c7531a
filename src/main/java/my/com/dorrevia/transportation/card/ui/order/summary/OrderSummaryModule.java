/*
 * Declares an empty Dagger module installed in the singleton component, adding no bindings.
 */
package my.com.dorrevia.transportation.card.ui.order.summary;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class OrderSummaryModule {
}
