package com.applovin.mediation.nativeAds.adPlacer;

/**
 * Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): where native ads would go in a
 * list. The stand-in places none.
 */
public class MaxAdPlacerSettings {
    private final String adUnitId;
    private int repeatingInterval;

    public MaxAdPlacerSettings(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRepeatingInterval(int repeatingInterval) {
        this.repeatingInterval = repeatingInterval;
    }
}
