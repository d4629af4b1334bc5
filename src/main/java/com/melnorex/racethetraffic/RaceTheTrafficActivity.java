/*
 * Hosts a UnityPlayer as the full-screen content view and forwards lifecycle, focus, configuration
 * and multi-key events to it. It also implements the IGooglePlayServices calls for leaderboards,
 * score submission, sign-in and a +1 button overlay. A leaderboard asked for while signed out is
 * stored in _googlePlayLeaderboardRequested and _googlePlayLeaderboardRequestedId, and a sign-in
 * is begun. onSignInSucceeded then opens the stored board and clears the pair, and onSignInFailed
 * clears it too. The +1 button is built by SetGooglePlusOne during onCreate, so every method
 * touching _mPlusOneMediumButton relies on onCreate having completed.
 */
package com.melnorex.racethetraffic;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.boxit.BxAds;
import com.boxit.IGooglePlayServices;
import com.bx.googleplayservices.RequestCodes;
import com.bx.googleplayservices.Utils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.unity3d.player.UnityPlayer;

public class RaceTheTrafficActivity extends BaseGameActivity implements IGooglePlayServices{

	protected UnityPlayer mUnityPlayer;
	
	// Google Services.
	public boolean _googlePlayConnected = false;
	public boolean _googlePlayLeaderboardRequested = false;
	public String _googlePlayLeaderboardRequestedId = "";
	public GoogleApiClient _client = null;
	public PlusOneButton _mPlusOneMediumButton;
	public boolean _googlePlayPlusOneVisible = false;
	private static final String URL = "https://market.android.com/details?id=com.melnorex.racethetraffic";
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	
	
    @Override protected void onCreate (Bundle savedInstanceState)
    {
    	// Clients are requested only when services are usable, and this happens before
    	// super.onCreate runs.
    	Utils.checkAvaiability(this);
    	if (Utils.canUseServices())
    		setRequestedClients(7);
    	
        // Android requires requestWindowFeature to be called before content is added, which
        // happens at setContentView below; calling it later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);      
        super.onCreate(savedInstanceState);                 
        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);  
	    getWindow().setFormat(PixelFormat.RGB_565);
		mUnityPlayer = new UnityPlayer(this);               
		// The setting defaults to true when absent, so the window goes full screen unless the
		// player settings explicitly say false.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  
		// gles_mode falls back to 1 when unset, and the player starts without 32-bit color,
		// consistent with the RGB_565 window format set above.
		final int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		final boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);      
				
		View playerView = mUnityPlayer.getView();        
		// The player view becomes the entire content, and focus is requested so key events reach
		// it.
		setContentView(playerView);               
		playerView.requestFocus();   
		
		// Initialize boxit
		BxAds.Init(this, this.mUnityPlayer, 0,0,1,0,false);
		
		// Load reward notification configuration
		BxAds.NotificationReward_Init("Train your driving skills!",72, 100, 50, 0);
		BxAds.NotificationReward_GetRewardAmount();
		
		// Add the +1 button
		SetGooglePlusOne();
    }
    protected void onDestroy ()
    {
    	mUnityPlayer.quit();   
        super.onDestroy();
    } 
    
    // Pause Unity
    protected void onPause()
    {  
    	// The superclass is paused before Unity here, while onResume resumes the superclass first
    	// and Unity last.
    	super.onPause();    	
    	mUnityPlayer.pause();
    }      
    // Resume Unity
    protected void onResume()
    {   
    	super.onResume(); 
        // This needs _mPlusOneMediumButton to exist already, which SetGooglePlusOne guarantees
        // once onCreate has completed.
        _mPlusOneMediumButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
    	mUnityPlayer.resume();
    }
    
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);    	
		mUnityPlayer.configurationChanged(newConfig);
    }              
	public void onWindowFocusChanged(boolean hasFocus)
	{  
    	super.onWindowFocusChanged(hasFocus);    	
		mUnityPlayer.windowFocusChanged(hasFocus);
    }   
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events go straight to the player; every other event takes the
		// normal dispatch path.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		return super.dispatchKeyEvent(event);       
	}
	    
    // Google Play services
	@Override
	public void onSignInFailed() {
		// A failed sign-in drops any pending leaderboard request, so a later successful sign-in
		// will not open it.
		_googlePlayConnected = false;
		_googlePlayLeaderboardRequested = false;
		_googlePlayLeaderboardRequestedId = "";
	}
	@Override
	public void onSignInSucceeded() {
		_googlePlayConnected = true;
		// Show the leaderboard that was requested before sign-in completed
		if (_googlePlayLeaderboardRequested)
		{
			// An empty stored id means the full list was asked for, e.g.
			// googleServicesShowLeaderboards stores "" and this branch then opens all
			// leaderboards.
			if (!"".equals(_googlePlayLeaderboardRequestedId))
			{
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),_googlePlayLeaderboardRequestedId),RequestCodes.REQUEST_LEADERBOARDS );
			}
			else
			{
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),RequestCodes.REQUEST_ALL_LEADERBOARDS);
			}		
			// The pending request is cleared after launching, so a later sign-in does not reopen
			// the board.
			_googlePlayLeaderboardRequested = false;
			_googlePlayLeaderboardRequestedId = "";
		}
	}
	
	void SetGooglePlusOne(){
		RelativeLayout lLayout = new RelativeLayout(this);
		lLayout.setId(123123);
		// The same params are used for the inflated view inside the wrapper and for the wrapper
		// laid over the player view, pinning both to the top-left corner.
		RelativeLayout.LayoutParams lParamsMediumButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    lParamsMediumButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    lParamsMediumButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.fragment_main, null);
		lLayout.addView(contentView,lParamsMediumButton);
		// Overlay the button layout on top of the player view
		addContentView(lLayout, lParamsMediumButton);
		_mPlusOneMediumButton = findViewById(R.id.plus_one_medium_button);
		_mPlusOneMediumButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
		// The button starts hidden unless googleServicesShowPlusOne has already set the flag.
		if (!_googlePlayPlusOneVisible) {
			_mPlusOneMediumButton.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void googleServicesShowLeaderboard(String leaderboardId) {
		if (_googlePlayConnected)
		{
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboardId),RequestCodes.REQUEST_LEADERBOARDS);		
		}
		else
		{
			// If services are unusable, no sign-in begins and the request stays pending until some
			// later sign-in succeeds or fails.
			_googlePlayLeaderboardRequested = true;
			_googlePlayLeaderboardRequestedId = leaderboardId;
			if (Utils.canUseServices())
				beginUserInitiatedSignIn();
		}
	}

	@Override
	public void googleServicesShowLeaderboards() {
		if (_googlePlayConnected)
		{
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),RequestCodes.REQUEST_ALL_LEADERBOARDS);
		}
		else
		{
			// The empty id marks the all-leaderboards case for onSignInSucceeded.
			_googlePlayLeaderboardRequested = true;
			_googlePlayLeaderboardRequestedId = "";
			if (Utils.canUseServices())
				beginUserInitiatedSignIn();
		}
		
	}

	@Override
	public void googleServicesShowPlusOne() {
		_mPlusOneMediumButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
		_googlePlayPlusOneVisible = true;		
		_mPlusOneMediumButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void googleServicesHidePlusOne() {		
		_mPlusOneMediumButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
		_googlePlayPlusOneVisible = false;
		_mPlusOneMediumButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void googleServicesSignIn() {
		if (Utils.canUseServices())
			beginUserInitiatedSignIn();
	}

	@Override
	public void googleServicesSubmitScore(String leaderboardId, long score) {
		// Scores submitted while signed out are dropped, not queued.
		if (_googlePlayConnected)
		{
			Games.Leaderboards.submitScore(getApiClient(), leaderboardId,score);
		}
	}

	@Override
	public boolean isGoogleServicesSignedIn() {
		// This reports only the flag set by the sign-in callbacks, not a live query of the client.
		return _googlePlayConnected;
	}

	
}
