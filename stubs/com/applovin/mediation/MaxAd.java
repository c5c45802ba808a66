package com.applovin.mediation;

/**
 * Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): an ad that was loaded. The
 * stand-in never loads one.
 */
public interface MaxAd {
}
