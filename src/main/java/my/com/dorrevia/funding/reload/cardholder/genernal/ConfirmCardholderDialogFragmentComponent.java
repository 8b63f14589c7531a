/*
 * Entry point installed in the fragment component; Hilt_ConfirmCardholderDialogFragment casts its
 * component to this interface and calls injectConfirmCardholderDialogFragment to fill the
 * fragment's injected members.
 */
package my.com.dorrevia.funding.reload.cardholder.genernal;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = ConfirmCardholderDialogFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ConfirmCardholderDialogFragmentComponent {
  void injectConfirmCardholderDialogFragment(
      ConfirmCardholderDialogFragment confirmCardholderDialogFragment);
}
