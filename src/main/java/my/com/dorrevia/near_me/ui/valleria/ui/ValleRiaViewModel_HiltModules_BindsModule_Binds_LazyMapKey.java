package my.com.dorrevia.near_me.ui.valleria.ui;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ValleRiaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ValleRiaViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel";
}
