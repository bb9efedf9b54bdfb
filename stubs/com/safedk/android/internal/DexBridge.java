package com.safedk.android.internal;

import android.app.Application;

/** Stand-in for an ad monitoring SDK's start hook: it does nothing. */
public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
