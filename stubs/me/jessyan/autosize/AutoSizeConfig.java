package me.jessyan.autosize;

import android.app.Application;

/**
 * Stand-in for AndroidAutoSize's config (no registry serves it): the application and the design
 * width in dp the screen is scaled to.
 */
public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private Application application;
    private int designWidthInDp = 360;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public AutoSizeConfig init(Application application) {
        this.application = application;
        return this;
    }
}
