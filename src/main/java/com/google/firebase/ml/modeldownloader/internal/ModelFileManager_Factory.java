/*
 * Builds ModelFileManager objects for dependency injection: the constructor stores three
 * suppliers, and get() pulls a Context, a String key and a SharedPreferencesUtil from them and
 * passes them to newInstance, which calls the ModelFileManager constructor. create is a static
 * shorthand for the constructor. The annotations record singleton scope and a named qualifier only
 * as metadata; this class keeps no built instance, so each get() call constructs a new
 * ModelFileManager.
 */
package com.google.firebase.ml.modeldownloader.internal;

import android.content.Context;

import b5.CddCheckHelper;

import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelFileManager_Factory implements Factory<ModelFileManager> {
  private final CddCheckHelper<Context> applicationContextProvider;

  private final CddCheckHelper<String> persistenceKeyProvider;

  private final CddCheckHelper<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  public ModelFileManager_Factory(
      CddCheckHelper<Context> applicationContextProvider,
      CddCheckHelper<String> persistenceKeyProvider,
      CddCheckHelper<SharedPreferencesUtil> sharedPreferencesUtilProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.persistenceKeyProvider = persistenceKeyProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
  }

  @Override
  public ModelFileManager get() {
    // Suppliers are read in constructor-argument order at each call rather than at construction,
    // so the arguments reflect whatever the suppliers return at that moment.
    return newInstance(
        applicationContextProvider.get(),
        persistenceKeyProvider.get(),
        sharedPreferencesUtilProvider.get());
  }

  public static ModelFileManager_Factory create(
      CddCheckHelper<Context> applicationContextProvider,
      CddCheckHelper<String> persistenceKeyProvider,
      CddCheckHelper<SharedPreferencesUtil> sharedPreferencesUtilProvider) {
    return new ModelFileManager_Factory(applicationContextProvider, persistenceKeyProvider, sharedPreferencesUtilProvider);
  }

  public static ModelFileManager newInstance(Context applicationContext, String persistenceKey,
      SharedPreferencesUtil sharedPreferencesUtil) {
    return new ModelFileManager(applicationContext, persistenceKey, sharedPreferencesUtil);
  }
}
