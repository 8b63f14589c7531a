package my.com.dorrevia.funding.balance;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class HideBalanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds HideBalanceViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.balance.HideBalanceViewModel";
}
