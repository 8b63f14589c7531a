/*
 * Builds FirebaseModelDownloader objects for the dependency-injection graph. The constructor
 * stores nine providers. Each get() takes one value from every provider and passes them, by
 * position, through newInstance to the FirebaseModelDownloader constructor. The graph wires the
 * providers through create, while newInstance builds a downloader from values that are already
 * resolved. The only state is the final provider fields, so get() can be called again and again,
 * and each call returns a new object.
 */
package com.google.firebase.ml.modeldownloader;

import b5.Provider;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;
import com.google.firebase.ml.modeldownloader.internal.CustomModelDownloadService;
import com.google.firebase.ml.modeldownloader.internal.FirebaseMlLogger;
import com.google.firebase.ml.modeldownloader.internal.ModelFileDownloadService;
import com.google.firebase.ml.modeldownloader.internal.ModelFileManager;
import com.google.firebase.ml.modeldownloader.internal.SharedPreferencesUtil;

import java.util.concurrent.Executor;

/**
 * The two qualifier names match the two Executor providers, which have the same Java type. Only
 * parameter position tells the background executor from the blocking one, so swapping them in
 * create or the constructor would still compile but would give the downloader the wrong executor.
 */
@ScopeMetadata
@QualifierMetadata({"com.google.firebase.annotations.concurrent.Background", "com.google.firebase.annotations.concurrent.Blocking"})
@DaggerGenerated
public final class FirebaseModelDownloader_Factory implements Factory<FirebaseModelDownloader> {
  private final Provider<FirebaseOptions> firebaseOptionsProvider;

  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private final Provider<ModelFileDownloadService> fileDownloadServiceProvider;

  private final Provider<CustomModelDownloadService> modelDownloadServiceProvider;

  private final Provider<ModelFileManager> fileManagerProvider;

  private final Provider<FirebaseMlLogger> eventLoggerProvider;

  private final Provider<Executor> bgExecutorProvider;

  private final Provider<Executor> blockingExecutorProvider;

  private final Provider<CustomModel.Factory> modelFactoryProvider;

  // The providers are only stored here and not called, so no dependency is resolved until get()
  // runs.
  public FirebaseModelDownloader_Factory(
      Provider<FirebaseOptions> firebaseOptionsProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<ModelFileDownloadService> fileDownloadServiceProvider,
      Provider<CustomModelDownloadService> modelDownloadServiceProvider,
      Provider<ModelFileManager> fileManagerProvider, Provider<FirebaseMlLogger> eventLoggerProvider,
      Provider<Executor> bgExecutorProvider, Provider<Executor> blockingExecutorProvider,
      Provider<CustomModel.Factory> modelFactoryProvider) {
    this.firebaseOptionsProvider = firebaseOptionsProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
    this.fileDownloadServiceProvider = fileDownloadServiceProvider;
    this.modelDownloadServiceProvider = modelDownloadServiceProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.bgExecutorProvider = bgExecutorProvider;
    this.blockingExecutorProvider = blockingExecutorProvider;
    this.modelFactoryProvider = modelFactoryProvider;
  }

  @Override
  public FirebaseModelDownloader get() {
    // Each provider is called once per get(), in argument order from left to right, and the
    // results go straight to newInstance. Whether a provider hands back a shared or a new object
    // is up to that provider, but the downloader built here is always new.
    return newInstance(firebaseOptionsProvider.get(), sharedPreferencesUtilProvider.get(), fileDownloadServiceProvider.get(), modelDownloadServiceProvider.get(), fileManagerProvider.get(), eventLoggerProvider.get(), bgExecutorProvider.get(), blockingExecutorProvider.get(), modelFactoryProvider.get());
  }

  public static FirebaseModelDownloader_Factory create(
      Provider<FirebaseOptions> firebaseOptionsProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<ModelFileDownloadService> fileDownloadServiceProvider,
      Provider<CustomModelDownloadService> modelDownloadServiceProvider,
      Provider<ModelFileManager> fileManagerProvider, Provider<FirebaseMlLogger> eventLoggerProvider,
      Provider<Executor> bgExecutorProvider, Provider<Executor> blockingExecutorProvider,
      Provider<CustomModel.Factory> modelFactoryProvider) {
    return new FirebaseModelDownloader_Factory(firebaseOptionsProvider, sharedPreferencesUtilProvider, fileDownloadServiceProvider, modelDownloadServiceProvider, fileManagerProvider, eventLoggerProvider, bgExecutorProvider, blockingExecutorProvider, modelFactoryProvider);
  }

  // Arguments are passed by position to the FirebaseModelDownloader constructor, so their order
  // must match it, with the background executor before the blocking one.
  public static FirebaseModelDownloader newInstance(FirebaseOptions firebaseOptions,
      SharedPreferencesUtil sharedPreferencesUtil, ModelFileDownloadService fileDownloadService,
      CustomModelDownloadService modelDownloadService, ModelFileManager fileManager,
      FirebaseMlLogger eventLogger, Executor bgExecutor, Executor blockingExecutor,
      CustomModel.Factory modelFactory) {
    return new FirebaseModelDownloader(firebaseOptions, sharedPreferencesUtil, fileDownloadService, modelDownloadService, fileManager, eventLogger, bgExecutor, blockingExecutor, modelFactory);
  }
}
