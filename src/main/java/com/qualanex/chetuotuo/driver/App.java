package com.qualanex.chetuotuo.driver;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * The application: keeps its context and instance for code that has no context at hand.
 */
public class App extends Application {

    public static Context appContext;
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Folder for photos and picked images, under the app's files dir. Callers create it with
     * FileUtils.createDir before writing there.
     */
    public String getImagePath() {
        return new File(getFilesDir(), "images").getAbsolutePath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }
}
