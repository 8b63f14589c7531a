/*
 * Builds ModelFileDownloadService instances for the dependency-injection framework. Five
 * CddCheckHelper values are stored at construction, and each call to get asks every one of them
 * for its object and passes the results to the service constructor. The static create method
 * builds the factory from those five holders. newInstance skips the holders and takes ready
 * objects directly, so both paths end at the same constructor call.
 */
package com.google.firebase.ml.modeldownloader.internal;

import android.content.Context;

import support.CddCheckHelper;

import com.google.firebase.ml.modeldownloader.CustomModel;
import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelFileDownloadService_Factory implements Factory<ModelFileDownloadService> {
  /**
   * The holders are stored unresolved: get is not called on any of them until this factory's own
   * get runs.
   */
  private final CddCheckHelper<Context> contextProvider;

  private final CddCheckHelper<FirebaseMlLogger> eventLoggerProvider;

  private final CddCheckHelper<ModelFileManager> modelFileManagerProvider;

  private final CddCheckHelper<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private final CddCheckHelper<CustomModel.Factory> modelFactoryProvider;

  public ModelFileDownloadService_Factory(
      CddCheckHelper<Context> contextProvider,
      CddCheckHelper<FirebaseMlLogger> eventLoggerProvider,
      CddCheckHelper<ModelFileManager> modelFileManagerProvider,
      CddCheckHelper<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      CddCheckHelper<CustomModel.Factory> modelFactoryProvider) {
    this.contextProvider = contextProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.modelFileManagerProvider = modelFileManagerProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
    this.modelFactoryProvider = modelFactoryProvider;
  }

  @Override
  public ModelFileDownloadService get() {
    // Arguments are fetched left to right, context first and model factory last. An exception
    // thrown by any holder's get propagates, and no service is built.
    return newInstance(contextProvider.get(), eventLoggerProvider.get(),
        modelFileManagerProvider.get(), sharedPreferencesUtilProvider.get(),
        modelFactoryProvider.get());
  }

  public static ModelFileDownloadService_Factory create(
      CddCheckHelper<Context> contextProvider,
      CddCheckHelper<FirebaseMlLogger> eventLoggerProvider,
      CddCheckHelper<ModelFileManager> modelFileManagerProvider,
      CddCheckHelper<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      CddCheckHelper<CustomModel.Factory> modelFactoryProvider) {
    return new ModelFileDownloadService_Factory(contextProvider, eventLoggerProvider, modelFileManagerProvider, sharedPreferencesUtilProvider, modelFactoryProvider);
  }

  public static ModelFileDownloadService newInstance(Context context,
      FirebaseMlLogger eventLogger, ModelFileManager modelFileManager,
      SharedPreferencesUtil sharedPreferencesUtil, CustomModel.Factory modelFactory) {
    // Each call constructs a separate service, and the factory itself caches nothing between
    // calls.
    return new ModelFileDownloadService(context, eventLogger, modelFileManager, sharedPreferencesUtil, modelFactory);
  }
}
