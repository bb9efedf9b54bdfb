/*
 * Application subclass that installs MultiDex once the base context is attached. On create it
 * logs, notifies DexBridge first, and only then reaches the framework onCreate through the static
 * hook and the private bridge.
 */
package com.cyletia.android.bluetube;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MyApplication extends Application {

    // Hook that runs the framework's onCreate after SafeDK has been notified
    public static void safedkOnCreate(MyApplication application) {
        application.superOnCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context exists, and before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/cyletia/android/bluetube/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedkOnCreate(this);
    }

    private void superOnCreate() {
        super.onCreate();
    }
}
