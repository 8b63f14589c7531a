package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.c_2;

@OriginatingElement(
        topLevelClass = SelectOptionFragment.class
)
@GeneratedEntryPoint
@InstallIn({c_2.class})
public interface SelectOptionFragmentInjector {
    void inject(SelectOptionFragment fragment);
}
