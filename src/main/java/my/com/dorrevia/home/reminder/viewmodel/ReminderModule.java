/*
 * Declares a Hilt module installed in the singleton component that contributes no bindings.
 */
package my.com.dorrevia.home.reminder.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class ReminderModule {
}
