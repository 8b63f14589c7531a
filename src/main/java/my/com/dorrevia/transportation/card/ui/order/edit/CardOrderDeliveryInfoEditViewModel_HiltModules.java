package my.com.dorrevia.transportation.card.ui.order.edit;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CardOrderDeliveryInfoEditViewModel.class
)
public final class CardOrderDeliveryInfoEditViewModel_HiltModules {
  private CardOrderDeliveryInfoEditViewModel_HiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // This puts CardOrderDeliveryInfoEditViewModel's class key into the HiltViewModelMap key set; the true value only
    // registers the key.
    @dagger.Provides
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(CardOrderDeliveryInfoEditViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Installs CardOrderDeliveryInfoEditViewModel in the view-model component. It declares no bindings: the component's
   * getHiltViewModelMap() builds the CardOrderDeliveryInfoEditViewModel provider itself.
   */
  @dagger.Module
  @dagger.hilt.InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
