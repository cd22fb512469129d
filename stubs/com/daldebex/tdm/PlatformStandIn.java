package com.daldebex.tdm;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the platform services the Android build hands to TdmGame: ads, analytics, store
 * pages, Play Games achievements and leaderboard, and billing. None of them exists on the desktop,
 * so each call is only logged with its arguments. The network counts as connected; the no-ads
 * purchase is never made, so the game stays unpaid.
 */
public class PlatformStandIn implements IAdsController, ActionResolver {
    private static final String TAG = "Platform";

    private void log(String call) {
        Gdx.app.log(TAG, call);
    }

    @Override
    public void showBannerAd() {
        log("showBannerAd");
    }

    @Override
    public void hideBannerAd() {
        log("hideBannerAd");
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        log("showInterstitialAd");
        // Nothing is shown, so the ad counts as closed at once.
        if (then != null) then.run();
    }

    @Override
    public boolean isNetworkConnected() {
        return true;
    }

    @Override
    public void rateGame() {
        log("rateGame");
    }

    @Override
    public void shareGame(String text) {
        log("shareGame " + text);
    }

    @Override
    public void moreGames() {
        log("moreGames");
    }

    @Override
    public void showAchievement() {
        log("showAchievement");
    }

    @Override
    public void showScores() {
        log("showScores");
    }

    @Override
    public void iapClick() {
        log("iapClick: not purchased");
    }

    @Override
    public void sendScreen(String screenName) {
        log("sendScreen " + screenName);
    }

    @Override
    public void sendActivity(String category, String action) {
        log("sendActivity " + category + ": " + action);
    }

    @Override
    public void submitScore(int level, int score) {
        log("submitScore " + level + " " + score);
    }
}
