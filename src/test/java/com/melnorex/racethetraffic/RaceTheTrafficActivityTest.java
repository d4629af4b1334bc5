package com.melnorex.racethetraffic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.boxit.BxAds;
import com.bx.googleplayservices.RequestCodes;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class RaceTheTrafficActivityTest {
    /**
     * The store link the +1 button must be initialised with, both at creation and again after a
     * resume.
     */
    private static final String URL = "https://market.android.com/details?id=com.melnorex.racethetraffic";
    private ActivityController<RaceTheTrafficActivity> controller;
    private RaceTheTrafficActivity activity;

    /**
     * Both fakes must exist before setup(), which runs create, start and resume. The package is
     * what Utils.checkAvaiability looks for, and a com.google account is what makes
     * GoogleApiClient.connect return true, so start(true, false) gives services with a sign-in
     * that fails.
     */
    private void start(boolean servicesInstalled, boolean googleAccount) {
        Context context = RuntimeEnvironment.getApplication();
        if (servicesInstalled) {
            PackageInfo services = new PackageInfo();
            services.packageName = "com.google.android.gms";
            shadowOf(context.getPackageManager()).installPackage(services);
        }
        if (googleAccount)
            shadowOf(AccountManager.get(context)).addAccount(new Account("player@example.com", "com.google"));
        controller = Robolectric.buildActivity(RaceTheTrafficActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Removes and returns the oldest launch-for-result still queued in the shadow, or null when
     * none is left, so a later call sees only newer launches.
     */
    private IntentForResult nextScreen() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private PlusOneButton plusOne() {
        return activity.findViewById(R.id.plus_one_medium_button);
    }

    @Test public void launcherStartsThePlayerFullScreenWithAdsAndHiddenPlusOne() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest must route the launcher intent to this activity.
        assertEquals(RaceTheTrafficActivity.class.getName(),
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        start(true, false);
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(1, activity.mUnityPlayer.glesMode);
        // The mask the activity requests passes through BaseGameActivity into the client
        // unchanged.
        assertEquals(7, activity.getApiClient().clients);
        // BxAds keeps its Init arguments in order: the activity first, the player second.
        assertSame(activity, BxAds.init[0]);
        assertSame(activity.mUnityPlayer, BxAds.init[1]);
        assertEquals("Train your driving skills!", BxAds.rewardNotification[0]);
        assertEquals(View.INVISIBLE, plusOne().getVisibility());
        assertEquals(URL, plusOne().url);
    }

    @Test public void withoutServicesNoClientsAreRequestedAndTheRequestStaysPending() {
        start(false, true);
        // Without the services package the usual mask must not be requested, and the leaderboard
        // request stays pending because nothing signs in or opens.
        assertNotEquals(7, activity.getApiClient().clients);
        activity.googleServicesShowLeaderboard("lap");
        assertFalse(activity.isGoogleServicesSignedIn());
        assertTrue(activity._googlePlayLeaderboardRequested);
        assertNull(nextScreen());
    }

    @Test public void lifeAndKeysReachThePlayer() {
        start(true, false);
        controller.pause();
        assertTrue(activity.mUnityPlayer.paused);
        controller.resume();
        assertFalse(activity.mUnityPlayer.paused);
        Configuration configuration = new Configuration();
        activity.onConfigurationChanged(configuration);
        assertSame(configuration, activity.mUnityPlayer.configuration);
        controller.windowFocusChanged(true);
        assertTrue(activity.mUnityPlayer.windowFocus);
        controller.windowFocusChanged(false);
        assertFalse(activity.mUnityPlayer.windowFocus);
        // A plain key press must not reach onKeyMultiple; only the ACTION_MULTIPLE event with a
        // repeat count of 3 is forwarded and reported as handled.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        activity.dispatchKeyEvent(down);
        assertNull(activity.mUnityPlayer.keyMultiple);
        KeyEvent multiple = new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3);
        assertTrue(activity.dispatchKeyEvent(multiple));
        assertSame(multiple, activity.mUnityPlayer.keyMultiple);
        controller.pause().stop().destroy();
        assertTrue(activity.mUnityPlayer.quit);
    }

    @Test public void signInSucceedsWithAGoogleAccount() {
        start(true, true);
        // Having an account is not enough; the activity stays signed out until
        // googleServicesSignIn runs.
        assertFalse(activity.isGoogleServicesSignedIn());
        activity.googleServicesSignIn();
        assertTrue(activity.isGoogleServicesSignedIn());
    }

    @Test public void failedSignInDropsThePendingLeaderboard() {
        start(true, false);
        // With services but no account, asking for a leaderboard starts a sign-in that fails, and
        // the failure clears the pending request and its id, so no screen opens.
        activity.googleServicesShowLeaderboard("lap");
        assertFalse(activity.isGoogleServicesSignedIn());
        assertFalse(activity._googlePlayLeaderboardRequested);
        assertEquals("", activity._googlePlayLeaderboardRequestedId);
        assertNull(nextScreen());
    }

    @Test public void leaderboardOpensOnceAfterSignInThenDirectly() {
        start(true, true);
        activity.googleServicesShowLeaderboard("lap");
        // The first request signs in, then opens the pending leaderboard with the leaderboard
        // request code and the id as an extra.
        IntentForResult screen = nextScreen();
        assertEquals(RequestCodes.REQUEST_LEADERBOARDS, screen.requestCode);
        assertEquals("lap", screen.intent.getStringExtra("leaderboard_id"));
        // Signing in again opens nothing, since the pending request was used up.
        activity.googleServicesSignIn();
        assertNull(nextScreen());
        activity.googleServicesShowLeaderboard("distance");
        assertEquals("distance", nextScreen().intent.getStringExtra("leaderboard_id"));
    }

    @Test public void allLeaderboardsOpenOnceAfterSignInThenDirectly() {
        start(true, true);
        activity.googleServicesShowLeaderboards();
        assertEquals(RequestCodes.REQUEST_ALL_LEADERBOARDS, nextScreen().requestCode);
        activity.googleServicesSignIn();
        assertNull(nextScreen());
        activity.googleServicesShowLeaderboards();
        assertEquals(RequestCodes.REQUEST_ALL_LEADERBOARDS, nextScreen().requestCode);
    }

    @Test public void scoresReachTheLeaderboardOnlyWhenSignedIn() {
        start(true, true);
        // Signed out, nothing reaches the static bestScores map; this null check relies on no
        // other test writing the key score.
        activity.googleServicesSubmitScore("score", 120);
        assertNull(Games.Leaderboards.bestScores.get("score"));
        activity.googleServicesSignIn();
        activity.googleServicesSubmitScore("score", 120);
        assertEquals(Long.valueOf(120), Games.Leaderboards.bestScores.get("score"));
    }

    @Test public void plusOneShowsHidesAndIsInitialisedOnResume() {
        start(true, false);
        activity.googleServicesShowPlusOne();
        assertEquals(View.VISIBLE, plusOne().getVisibility());
        activity.googleServicesHidePlusOne();
        assertEquals(View.INVISIBLE, plusOne().getVisibility());
        // Clearing url shows that the resume itself initialises the button again, not only
        // creation.
        plusOne().url = null;
        controller.pause().resume();
        assertEquals(URL, plusOne().url);
    }
}
