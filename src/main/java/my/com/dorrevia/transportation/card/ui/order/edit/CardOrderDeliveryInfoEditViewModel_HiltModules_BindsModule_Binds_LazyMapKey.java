package my.com.dorrevia.transportation.card.ui.order.edit;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class CardOrderDeliveryInfoEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds CardOrderDeliveryInfoEditViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditViewModel";
}
