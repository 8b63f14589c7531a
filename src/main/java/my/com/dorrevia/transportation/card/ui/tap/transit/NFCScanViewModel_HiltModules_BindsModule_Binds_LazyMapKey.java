package my.com.dorrevia.transportation.card.ui.tap.transit;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class NFCScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds NFCScanViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanViewModel";
}
