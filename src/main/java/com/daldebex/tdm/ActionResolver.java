package com.daldebex.tdm;

/**
 * Platform services the screens call: store pages, sharing, Play Games, billing and analytics.
 */
public interface ActionResolver {
    void rateGame();

    void shareGame(String text);

    void moreGames();

    void showAchievement();

    void showScores();

    void iapClick();

    void sendScreen(String screenName);

    void sendActivity(String category, String action);

    void submitScore(int level, int score);
}
