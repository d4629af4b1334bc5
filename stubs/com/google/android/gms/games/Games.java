package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the games service: leaderboard screens as intents, and each leaderboard's best score. */
public class Games {
    public static class Leaderboards {
        public static final Map<String, Long> bestScores = new HashMap<>();

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("games.SHOW_LEADERBOARD").putExtra("leaderboard_id", leaderboardId);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("games.SHOW_ALL_LEADERBOARDS");
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            // Keeps a local best per id, where the real call sends the score to the games service.
            bestScores.merge(leaderboardId, score, Math::max);
        }
    }
}
