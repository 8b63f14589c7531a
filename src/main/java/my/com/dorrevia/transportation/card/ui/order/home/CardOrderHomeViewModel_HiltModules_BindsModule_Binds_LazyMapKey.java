package my.com.dorrevia.transportation.card.ui.order.home;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class CardOrderHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds CardOrderHomeViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel";
}
