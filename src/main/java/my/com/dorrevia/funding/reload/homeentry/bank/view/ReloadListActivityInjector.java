package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@OriginatingElement(
        topLevelClass = ReloadListActivity.class
)
@GeneratedEntryPoint
@InstallIn({a_2.class})
public interface ReloadListActivityInjector {
    // Sets the activity's injected members; the component must extend this interface.
    void inject(ReloadListActivity activity);
}
