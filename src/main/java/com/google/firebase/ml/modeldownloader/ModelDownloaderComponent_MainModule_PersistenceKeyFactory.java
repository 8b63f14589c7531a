/*
 * Supplies a String binding for injection. get() asks the stored provider for a FirebaseApp and
 * passes it to the static persistenceKey. That method returns the result of k_2.d after
 * Preconditions.checkNotNullFromProvides. The provider is queried afresh on each get(), and no
 * value is kept between calls.
 */
package com.google.firebase.ml.modeldownloader;

import provider.CddCheckHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.modeldownloader.dagger.internal.DaggerGenerated;
import com.google.firebase.ml.modeldownloader.dagger.internal.Factory;
import com.google.firebase.ml.modeldownloader.dagger.internal.Preconditions;
import com.google.firebase.ml.modeldownloader.dagger.internal.QualifierMetadata;
import com.google.firebase.ml.modeldownloader.dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelDownloaderComponent_MainModule_PersistenceKeyFactory implements Factory<String> {
  private final CddCheckHelper<FirebaseApp> appProvider;

  public ModelDownloaderComponent_MainModule_PersistenceKeyFactory(CddCheckHelper<FirebaseApp> appProvider
      ) {
    this.appProvider = appProvider;
  }

  @Override
  public String get() {
    return persistenceKey(appProvider.get());
  }

  public static ModelDownloaderComponent_MainModule_PersistenceKeyFactory create(
       CddCheckHelper<FirebaseApp> appProvider) {
    return new ModelDownloaderComponent_MainModule_PersistenceKeyFactory(appProvider);
  }

  /**
   * Callable directly with an app; get() routes through here, so both paths apply the same
   * null-from-provides check.
   */
  public static String persistenceKey(FirebaseApp app) {
    return Preconditions.checkNotNullFromProvides(k_2.d(app));
  }
}
