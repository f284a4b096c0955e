/*
 * Holds one static slot for the current Activity; the last writer wins, and nothing here clears
 * it.
 */
package com.callalor.common;

import android.app.Activity;
import android.app.Application;

/**
 * Application base of the app. nowActicity is the screen that dialogs built outside an activity
 * (ErrorTexDialog, NoNetWorkDialog) attach to.
 */
public class BaseApplication extends Application {

    public static Activity nowActicity;
}
