/*
 * Builds DataTransportMlEventSender objects for dependency injection from one holder that yields a
 * Provider of TransportFactory. create stores the holder, and get() reads it and passes the
 * Provider to newInstance, which calls the sender constructor. The Singleton scope is only
 * recorded as metadata, because get() builds a new sender on every call.
 */
package com.google.firebase.ml.modeldownloader.internal;

import providers.CddCheckHelper;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;
import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataTransportMlEventSender_Factory implements Factory<DataTransportMlEventSender> {
  private final CddCheckHelper<Provider<TransportFactory>> transportFactoryProvider;

  public DataTransportMlEventSender_Factory(
      CddCheckHelper<Provider<TransportFactory>> transportFactoryProvider) {
    this.transportFactoryProvider = transportFactoryProvider;
  }

  @Override
  public DataTransportMlEventSender get() {
    // The holder is read on every call, and only the Provider is passed on, so no TransportFactory
    // is obtained here.
    return newInstance(transportFactoryProvider.get());
  }

  public static DataTransportMlEventSender_Factory create(
      CddCheckHelper<Provider<TransportFactory>> transportFactoryProvider) {
    return new DataTransportMlEventSender_Factory(transportFactoryProvider);
  }

  public static DataTransportMlEventSender newInstance(
      Provider<TransportFactory> transportFactory) {
    return new DataTransportMlEventSender(transportFactory);
  }
}
