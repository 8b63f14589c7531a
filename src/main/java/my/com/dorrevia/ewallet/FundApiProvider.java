/*
 * Supplies the singleton-scoped IFundApi binding: get() delegates to getFundApi(), which calls
 * provideFundApi() on the Hilt module's INSTANCE every time and rejects null. Any caching for the
 * scope is done by the component, not by this factory.
 */
package my.com.dorrevia.ewallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.funding.rpc.IFundApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FundApiProvider implements Factory {
  @Override
  public IFundApi get() {
    return getFundApi();
  }

  public static IFundApi getFundApi() {
    return Preconditions.checkNotNullFromProvides(HummingBirdHiltModule.INSTANCE.provideFundApi());
  }
}
