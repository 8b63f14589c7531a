/*
 * Declares an empty abstract Dagger module, installed in the singleton component, that adds no
 * bindings.
 */
package my.com.dorrevia.payment.bluetap.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
abstract public class BlueTapViewModelModule
{

}
