package my.com.dorrevia.home.ui.banner;

import dagger.Module;
import dagger.hilt.InstallIn;

import n3.e_2;

@Module
@InstallIn(e_2.class)
public abstract class BannerViewModelModule {

}
