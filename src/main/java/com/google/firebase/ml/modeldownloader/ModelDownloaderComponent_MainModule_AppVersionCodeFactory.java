/*
 * Supplies the app version code as a named String by calling
 * ModelDownloaderComponent.MainModule.appVersionCode with the application context and the package
 * name from a second provider.
 */
package com.google.firebase.ml.modeldownloader;

import android.content.Context;

import b5.Provider;

import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.Preconditions;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata about the binding, but get() below works out the value again on
 * every call, and this class keeps no result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelDownloaderComponent_MainModule_AppVersionCodeFactory implements Factory<String> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<String> appPackageNameProvider;

  public ModelDownloaderComponent_MainModule_AppVersionCodeFactory(
      Provider<Context> applicationContextProvider, Provider<String> appPackageNameProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.appPackageNameProvider = appPackageNameProvider;
  }

  @Override
  public String get() {
    // Both providers are resolved on each call, the context first, so the package name used is
    // whatever the package-name provider returns at that moment.
    return appVersionCode(applicationContextProvider.get(), appPackageNameProvider.get());
  }

  public static ModelDownloaderComponent_MainModule_AppVersionCodeFactory create(
      Provider<Context> applicationContextProvider, Provider<String> appPackageNameProvider) {
    return new ModelDownloaderComponent_MainModule_AppVersionCodeFactory(applicationContextProvider, appPackageNameProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides rejects it before the value is
   * returned.
   */
  public static String appVersionCode(Context applicationContext, String appPackageName) {
    return Preconditions.checkNotNullFromProvides(ModelDownloaderComponent.MainModule.appVersionCode(applicationContext, appPackageName));
  }
}
