/*
 * A Hilt module, installed in the singleton component, that declares no bindings of its own.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@InstallIn({SingletonComponent.class})
@dagger.Module
public abstract class ReloadVerificationViewModule {
}
