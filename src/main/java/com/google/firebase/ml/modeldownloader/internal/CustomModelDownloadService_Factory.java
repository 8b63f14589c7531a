/*
 * Builds CustomModelDownloadService objects for dependency injection. create stores six dependency
 * holders. Each get() asks every holder for its value in constructor-argument order and hands the
 * values to newInstance, which calls the service constructor. Nothing is cached here, so every
 * get() yields a new service. newInstance can also be called directly when the six values are
 * already at hand.
 */
package com.google.firebase.ml.modeldownloader.internal;

import android.content.Context;

import providers.CddCheckHelper;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.ml.modeldownloader.CustomModel;
import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

/**
 * The qualifier metadata records the Blocking qualifier used among this factory's dependencies,
 * and the empty scope metadata declares no scope for the service.
 */
@DaggerGenerated
@QualifierMetadata("com.google.firebase.annotations.concurrent.Blocking")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomModelDownloadService_Factory implements Factory<CustomModelDownloadService> {
  private final CddCheckHelper<Context> contextProvider;

  private final CddCheckHelper<FirebaseOptions> optionsProvider;

  // This holder yields a Provider rather than the installations API itself, so get() passes the
  // Provider through and the API object is not obtained in this class.
  private final CddCheckHelper<Provider<FirebaseInstallationsApi>> installationsApiProvider;

  private final CddCheckHelper<FirebaseMlLogger> eventLoggerProvider;

  private final CddCheckHelper<CustomModel.Factory> modelFactoryProvider;

  private final CddCheckHelper<Executor> blockingExecutorProvider;

  public CustomModelDownloadService_Factory(CddCheckHelper<Context> contextProvider,
      CddCheckHelper<FirebaseOptions> optionsProvider,
      CddCheckHelper<Provider<FirebaseInstallationsApi>> installationsApiProvider,
      CddCheckHelper<FirebaseMlLogger> eventLoggerProvider,
      CddCheckHelper<CustomModel.Factory> modelFactoryProvider,
      CddCheckHelper<Executor> blockingExecutorProvider) {
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
    this.installationsApiProvider = installationsApiProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.modelFactoryProvider = modelFactoryProvider;
    this.blockingExecutorProvider = blockingExecutorProvider;
  }

  @Override
  public CustomModelDownloadService get() {
    // Each holder is queried once per call, left to right in the order the constructor expects. If
    // any get() throws, the exception propagates and no service is constructed.
    return newInstance(contextProvider.get(), optionsProvider.get(), installationsApiProvider.get(), eventLoggerProvider.get(), modelFactoryProvider.get(), blockingExecutorProvider.get());
  }

  public static CustomModelDownloadService_Factory create(CddCheckHelper<Context> contextProvider,
      CddCheckHelper<FirebaseOptions> optionsProvider,
      CddCheckHelper<Provider<FirebaseInstallationsApi>> installationsApiProvider,
      CddCheckHelper<FirebaseMlLogger> eventLoggerProvider,
      CddCheckHelper<CustomModel.Factory> modelFactoryProvider,
      CddCheckHelper<Executor> blockingExecutorProvider) {
    return new CustomModelDownloadService_Factory(contextProvider, optionsProvider, installationsApiProvider, eventLoggerProvider, modelFactoryProvider, blockingExecutorProvider);
  }

  // Builds the service straight from resolved values without touching the holders, and get()
  // funnels through here.
  public static CustomModelDownloadService newInstance(Context context, FirebaseOptions options,
      Provider<FirebaseInstallationsApi> installationsApiProvider,
      FirebaseMlLogger eventLogger, CustomModel.Factory modelFactory,
      Executor blockingExecutor) {
    return new CustomModelDownloadService(context, options, installationsApiProvider, eventLogger, modelFactory, blockingExecutor);
  }
}
