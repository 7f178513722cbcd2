package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

/**
 * The app's start: the manifest's application, holding the context the mod's code reads.
 */
public class ApplicationLoader extends Application {

    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
