/*
 * Supplies the app package name as a named String binding by passing the application context to
 * ModelDownloaderComponent.MainModule.appPackageName. Each get() resolves the context and works
 * out the name again, and nothing is cached here.
 */
package com.google.firebase.ml.modeldownloader;

import android.content.Context;

import b5.Provider;

import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.Preconditions;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelDownloaderComponent_MainModule_AppPackageNameFactory implements Factory<String> {
  private final Provider<Context> applicationContextProvider;

  public ModelDownloaderComponent_MainModule_AppPackageNameFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public String get() {
    return appPackageName(applicationContextProvider.get());
  }

  public static ModelDownloaderComponent_MainModule_AppPackageNameFactory create(
      Provider<Context> applicationContextProvider) {
    return new ModelDownloaderComponent_MainModule_AppPackageNameFactory(applicationContextProvider);
  }

  /**
   * The module result goes through checkNotNullFromProvides, so a null package name stops here and
   * does not reach the classes that take the named String.
   */
  public static String appPackageName(Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(ModelDownloaderComponent.MainModule.appPackageName(applicationContext));
  }
}
