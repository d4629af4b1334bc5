package com.boxit;

/** Stand-in for the ad SDK: it shows no ads and posts no notification, and keeps what it is given. */
public class BxAds {
    public static Object[] init, rewardNotification;

    public static void Init(Object... args) { init = args; }

    public static void NotificationReward_Init(Object... args) { rewardNotification = args; }

    /** The reward owed for a notification; none, since none is posted. */
    public static int NotificationReward_GetRewardAmount() { return 0; }
}
