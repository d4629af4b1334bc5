package com.bx.googleplayservices;

/** Stand-in: request codes of the Google Play games screens. */
public interface RequestCodes {
    int REQUEST_LEADERBOARDS = 5001;
    int REQUEST_ALL_LEADERBOARDS = 5002;
}
