package com.miridex.fv.ui.viewmodel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FaceDetectionViewModel.class
)
public final class FaceDetectionViewModel_HiltModules {
  private FaceDetectionViewModel_HiltModules() {
  }

  /**
   * This module declares no bindings; it exists only to be installed.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.components.SingletonComponent.class})
  public abstract static class BindsModule {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {

      // This puts FaceDetectionViewModel's class key into the HiltViewModelMap key set; the true
      // value only registers the key.
      @dagger.Provides
      @dagger.multibindings.IntoMap
      @dagger.multibindings.LazyClassKey(FaceDetectionViewModel.class)
      @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
      public static boolean provide() {
          return true;
      }
  }
}
