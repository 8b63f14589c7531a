package my.com.dorrevia.ewallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.member.IMemberInfoStorage;

/**
 * Factory for IMemberInfoStorage; the Singleton scope metadata means the owning component keeps one instance
 * for the app.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class MemberInfoStorageProvider implements Factory {
  @Override
  public IMemberInfoStorage get() {
    return createMemberInfoStorage();
  }

  public static IMemberInfoStorage createMemberInfoStorage() {
    // Throws if provideMemberInfoStorage returns null, so a null storage fails here instead of later in
    // callers.
    return Preconditions.checkNotNullFromProvides(
        HummingBirdHiltModule.INSTANCE.provideMemberInfoStorage());
  }
}
