package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for the sign-in helper: builds the client in onCreate and reports how sign-in ends. */
public abstract class BaseGameActivity extends Activity {
    private int requestedClients;
    private GoogleApiClient client;

    protected void setRequestedClients(int clients) { requestedClients = clients; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = new GoogleApiClient(this, requestedClients);
    }

    public GoogleApiClient getApiClient() { return client; }

    public void beginUserInitiatedSignIn() {
        // Calls back before returning, with no account picker; the real helper finishes sign-in
        // asynchronously.
        if (client.connect()) onSignInSucceeded();
        else onSignInFailed();
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();
}
