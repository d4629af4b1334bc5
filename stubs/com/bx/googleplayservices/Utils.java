package com.bx.googleplayservices;

import android.app.Activity;
import android.content.pm.PackageManager;

/** Stand-in: finds whether Google Play services are installed on the device. */
public class Utils {
    private static boolean usable;

    public static void checkAvaiability(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            usable = true;
        } catch (PackageManager.NameNotFoundException e) {
            usable = false;
        }
    }

    public static boolean canUseServices() { return usable; }
}
