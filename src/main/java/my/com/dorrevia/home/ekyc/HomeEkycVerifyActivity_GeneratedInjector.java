package my.com.dorrevia.home.ekyc;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
        topLevelClass = HomeEkycVerifyActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface HomeEkycVerifyActivity_GeneratedInjector {
    // Called only from Hilt_HomeEkycVerifyActivity.inject(), whose injected flag limits it to
    // once per activity instance.
    void injectHomeEkycVerifyActivity(HomeEkycVerifyActivity homeEkycVerifyActivity);
}
