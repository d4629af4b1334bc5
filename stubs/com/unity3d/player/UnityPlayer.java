/*
 * Imitates the engine's player view, recording each call in fields instead of running a game.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the game engine's player: an empty view that keeps what the engine is told. */
public class UnityPlayer extends FrameLayout {
    private final Bundle settings = new Bundle();
    public int glesMode;
    public boolean trueColor8888, paused, quit, windowFocus;
    public Configuration configuration;
    public KeyEvent keyMultiple;

    public UnityPlayer(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    public Bundle getSettings() { return settings; }

    public View getView() { return this; }

    public void init(int glesMode, boolean trueColor8888) {
        this.glesMode = glesMode;
        this.trueColor8888 = trueColor8888;
    }

    public void pause() { paused = true; }

    public void resume() { paused = false; }

    /**
     * Only sets a flag, whereas the real player shuts the engine down.
     */
    public void quit() { quit = true; }

    public void configurationChanged(Configuration configuration) { this.configuration = configuration; }

    public void windowFocusChanged(boolean hasFocus) { windowFocus = hasFocus; }

    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        keyMultiple = event;
        return true;
    }
}
