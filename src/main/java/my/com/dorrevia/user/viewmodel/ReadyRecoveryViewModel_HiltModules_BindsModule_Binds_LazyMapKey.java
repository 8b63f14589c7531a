package my.com.dorrevia.user.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ReadyRecoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ReadyRecoveryViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.user.viewmodel.ReadyRecoveryViewModel";
}
