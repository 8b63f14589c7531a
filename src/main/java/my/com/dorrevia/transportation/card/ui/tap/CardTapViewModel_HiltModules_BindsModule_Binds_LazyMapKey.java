package my.com.dorrevia.transportation.card.ui.tap;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class CardTapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds CardTapViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.transportation.card.ui.tap.CardTapViewModel";
}
