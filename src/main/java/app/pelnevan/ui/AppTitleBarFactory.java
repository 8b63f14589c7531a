package app.pelnevan.ui;

import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.griver.api.ui.titlebar.GVTitleBar;
import com.alibaba.griver.ui.GriverViewFactoryImpl;
import com.alibaba.griver.ui.titlebar.GriverTitleBar;

public class AppTitleBarFactory extends GriverViewFactoryImpl {

    @Override
    public GVTitleBar createTitleBar(Context context, App app) {
        // Tiny apps keep the stock Pelnevan title bar, and every other app gets AppTitleBar. app
        // must not be null.
        if (app.isTinyApp()) {
            return new GriverTitleBar(context);
        }
        return new AppTitleBar(context);
    }

}
