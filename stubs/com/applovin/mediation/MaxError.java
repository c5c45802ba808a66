package com.applovin.mediation;

/**
 * Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): why an ad did not load or show.
 */
public interface MaxError {
    int getCode();

    String getMessage();
}
