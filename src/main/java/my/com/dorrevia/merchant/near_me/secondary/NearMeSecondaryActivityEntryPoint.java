package my.com.dorrevia.merchant.near_me.secondary;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@OriginatingElement(
    topLevelClass = NearMeSecondaryActivity.class
)
@InstallIn({a_2.class})
@GeneratedEntryPoint
public interface NearMeSecondaryActivityEntryPoint {
    // Sets the activity's injected fields. It is implemented by the component that installs this
    // interface.
    void inject(NearMeSecondaryActivity nearMeSecondaryActivity);
}
