package my.com.dorrevia.payment.consolidated;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

/**
 * Empty module: no bindings are added, only installation into the component in InstallIn.
 */
@Module
@InstallIn(e_2.class)
public abstract class ConsolidatedPaymentViewModule
{

}
