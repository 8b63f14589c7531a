package my.com.dorrevia.common.security.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

@OriginatingElement(
    topLevelClass = SecurityErrorActivity.class
)
@InstallIn(a_2.class)
@GeneratedEntryPoint
public interface SecurityErrorActivityEntryPoint {
  void injectActivity(SecurityErrorActivity activity);
}
