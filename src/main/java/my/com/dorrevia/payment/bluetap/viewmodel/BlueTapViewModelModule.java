package my.com.dorrevia.payment.bluetap.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Empty module: it adds no bindings and only attaches to the component named in InstallIn.
 */
@Module
@InstallIn(e_2.class)
abstract public class BlueTapViewModelModule
{

}
