/*
 * Shows an AppLovin MAX app-open ad each time the whole app process comes to the foreground. The
 * constructor registers the object with the process lifecycle, then creates the ad, sets its
 * listener and starts loading it. On each ON_START, showAdIfReady shows the ad if it has loaded
 * and otherwise requests another load. Closing the ad or failing to display it starts the next
 * load, so an ad can be ready for the next start.
 */
package com.prirorio.mediaplayer;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

public class AppOpenAdd implements LifecycleObserver, MaxAdListener {

    private final MaxAppOpenAd appOpenAd;
    private final Context context;
    private final String ADS_UNIT = "YOUR_APP_OPEN_AD_UNIT_ID";
    public AppOpenAdd( Context context) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.context = context;
        appOpenAd = new MaxAppOpenAd(ADS_UNIT, context);
        appOpenAd.setListener(this);
        appOpenAd.loadAd();
    }
    private void showAdIfReady() {
        // Does nothing until the AppLovin SDK is initialized, so a start before that neither shows
        // an ad nor loads one.
        if (this.appOpenAd == null || !AppLovinSdk.getInstance(context).isInitialized()) {
            return;
        }
        if (this.appOpenAd.isReady()) {
            this.appOpenAd.showAd(ADS_UNIT);
        } else {
            this.appOpenAd.loadAd();
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfReady();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

        this.appOpenAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        this.appOpenAd.loadAd();
    }
}
