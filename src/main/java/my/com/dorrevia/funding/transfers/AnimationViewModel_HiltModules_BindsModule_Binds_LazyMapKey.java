package my.com.dorrevia.funding.transfers;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class AnimationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds AnimationViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.transfers.AnimationViewModel";
}
