/*
 * Builds SharedPreferencesUtil objects for dependency injection from two stored suppliers, one for
 * the FirebaseApp and one for a CustomModel.Factory. get() reads both suppliers and hands the
 * values to the static newInstance, which runs the SharedPreferencesUtil constructor; create wraps
 * the factory constructor. Unlike the model file manager factory, the qualifier metadata here
 * names no qualifier.
 */
package com.google.firebase.ml.modeldownloader.internal;

import b5.CddCheckHelper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.modeldownloader.CustomModel;
import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SharedPreferencesUtil_Factory implements Factory<SharedPreferencesUtil> {
  private final CddCheckHelper<FirebaseApp> firebaseAppProvider;

  private final CddCheckHelper<CustomModel.Factory> modelFactoryProvider;

  public SharedPreferencesUtil_Factory(CddCheckHelper<FirebaseApp> firebaseAppProvider,
      CddCheckHelper<CustomModel.Factory> modelFactoryProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
    this.modelFactoryProvider = modelFactoryProvider;
  }

  @Override
  public SharedPreferencesUtil get() {
    // Each call reads both suppliers again and returns a fresh SharedPreferencesUtil; no instance
    // is cached in this class.
    return newInstance(firebaseAppProvider.get(), modelFactoryProvider.get());
  }

  public static SharedPreferencesUtil_Factory create(CddCheckHelper<FirebaseApp> firebaseAppProvider,
      CddCheckHelper<CustomModel.Factory> modelFactoryProvider) {
    return new SharedPreferencesUtil_Factory(firebaseAppProvider, modelFactoryProvider);
  }

  public static SharedPreferencesUtil newInstance(FirebaseApp firebaseApp,
      CustomModel.Factory modelFactory) {
    return new SharedPreferencesUtil(firebaseApp, modelFactory);
  }
}
