/*
 * Static setters that write the loginStorage, repository and storage fields of a
 * GiftSelectContactActivity, one field per method with no checks. Because each assigns the field
 * directly, those fields must be visible to this package rather than private. Each method's
 * annotation names the exact field it fills, so a renamed or moved field has to match that string.
 */
package my.com.dorrevia.funding.gifting;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.member.IMobileInfoStorage;

@DaggerGenerated
@QualifierMetadata
public final class GiftSelectContactInjector {
  @InjectedFieldSignature("my.com.dorrevia.funding.gifting.GiftSelectContactActivity.loginStorage")
  public static void injectLoginStorage(GiftSelectContactActivity instance,
      ILoginStorage loginStorage) {
    instance.loginStorage = loginStorage;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.gifting.GiftSelectContactActivity.repository")
  public static void injectRepository(GiftSelectContactActivity instance,
      P2pGiftingRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("my.com.dorrevia.funding.gifting.GiftSelectContactActivity.storage")
  public static void injectStorage(GiftSelectContactActivity instance,
      IMobileInfoStorage storage) {
    instance.storage = storage;
  }
}
