package com.prirorio.mediaplayer;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;

/**
 * Application class: initialises the ad SDK and creates the one AppOpenAdd, which then tries an
 * app-open ad each time the app comes back to the foreground.
 */
public class MyApplication extends Application {

    AppOpenAdd appOpenAdd;

    @Override
    public void onCreate() {
        super.onCreate();
        AppLovinSdk.getInstance(this).initializeSdk();
        appOpenAdd = new AppOpenAdd(this);
    }
}
