package my.com.dorrevia.funding.transfers.pages.receive.view;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ReceiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ReceiveViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModel";
}
