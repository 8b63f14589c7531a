package my.com.dorrevia.funding.microlending.upload.rpc;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.funding.oss.IUploadService;

import daggerinternal.Preconditions;
import daggerinternal.Provider2;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UploadRpcProvider implements Provider2 {
  /**
   * The provided service is passed through checkNotNullFromProvides, so a null from provideService
   * is rejected here instead of being injected.
   */
  public static IUploadService provideUploadService(UploadModule uploadModule) {
    return Preconditions.checkNotNullFromProvides(uploadModule.provideService());
  }
}
