package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class SendMoneyPacketActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds SendMoneyPacketActivityViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModel";
}
