package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;

/** Stand-in for the Google sign-in client: connects when the device holds a Google account. */
public class GoogleApiClient {
    private final Context context;
    public final int clients;

    public GoogleApiClient(Context context, int clients) {
        this.context = context;
        this.clients = clients;
    }

    /**
     * The real connect returns void and reports later; this one answers at once.
     */
    public boolean connect() {
        return AccountManager.get(context).getAccountsByType("com.google").length > 0;
    }
}
