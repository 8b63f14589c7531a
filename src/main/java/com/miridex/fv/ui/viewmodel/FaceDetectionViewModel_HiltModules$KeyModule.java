package com.miridex.fv.ui.viewmodel;

@dagger.Module
@dagger.hilt.InstallIn({n3.b_2.class})
public final class FaceDetectionViewModel_HiltModules$KeyModule {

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
