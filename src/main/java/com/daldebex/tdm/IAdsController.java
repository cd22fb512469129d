package com.daldebex.tdm;

/**
 * Ad services of the platform the game runs on. TdmGame implements it and forwards each call to
 * the controller it is given.
 */
public interface IAdsController {
    void showBannerAd();

    void hideBannerAd();

    void showInterstitialAd(Runnable then);

    boolean isNetworkConnected();
}
