package com.boxit;

/** Stand-in for the ad SDK's bridge interface that hands the game's Google Play calls to the activity. */
public interface IGooglePlayServices {
    void googleServicesShowLeaderboard(String leaderboardId);
    void googleServicesShowLeaderboards();
    void googleServicesShowPlusOne();
    void googleServicesHidePlusOne();
    void googleServicesSignIn();
    void googleServicesSubmitScore(String leaderboardId, long score);
    boolean isGoogleServicesSignedIn();
}
