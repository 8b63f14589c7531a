package my.com.dorrevia.near_me.ui.search_location;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class LocationSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds LocationSearchViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.near_me.ui.search_location.LocationSearchViewModel";
}
