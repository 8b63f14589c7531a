package my.com.dorrevia.transportation.card.ui.order.processor;

import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Holds no bindings; it only registers an empty module in that component.
 */
@dagger.Module
@InstallIn(e_2.class)
public abstract class OrderProcessorViewModule {
}
