package my.com.dorrevia.funding.gifting.purchase.select;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SelectGiftCardViewModel.class
)
public final class SelectGiftCardViewModel_HiltModules {
  private SelectGiftCardViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts SelectGiftCardViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(SelectGiftCardViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs SelectGiftCardViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the SelectGiftCardViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
