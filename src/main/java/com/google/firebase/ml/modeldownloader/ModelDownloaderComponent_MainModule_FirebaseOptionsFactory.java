/*
 * Supplies FirebaseOptions for injection. get() asks the stored provider for a FirebaseApp and
 * hands it to the static firebaseOptions. That method passes the result of k_2.c through
 * Preconditions.checkNotNullFromProvides. Nothing is cached, so each get() queries the provider
 * again.
 */
package com.google.firebase.ml.modeldownloader;

import provider.CddCheckHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.Preconditions;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelDownloaderComponent_MainModule_FirebaseOptionsFactory implements Factory<FirebaseOptions> {
  /**
   * Provider of the app, fixed at construction and read on every get().
   */
  private final CddCheckHelper<FirebaseApp> appProvider;

  public ModelDownloaderComponent_MainModule_FirebaseOptionsFactory(CddCheckHelper<FirebaseApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseOptions get() {
    return firebaseOptions(appProvider.get());
  }

  public static ModelDownloaderComponent_MainModule_FirebaseOptionsFactory create(
      CddCheckHelper<FirebaseApp> appProvider) {
    return new ModelDownloaderComponent_MainModule_FirebaseOptionsFactory(appProvider);
  }

  /**
   * Static entry point usable without a provider instance; get() delegates here so both paths
   * share the same check.
   */
  public static FirebaseOptions firebaseOptions(FirebaseApp app) {
    return Preconditions.checkNotNullFromProvides(k_2.c(app));
  }
}
