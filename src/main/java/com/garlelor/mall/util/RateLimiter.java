package com.garlelor.mall.util;

/**
 * Rate limiter to prevent fast multiple clicks
 */
public class RateLimiter {

    public static final int MIN_INTERVAL = 300;

    /**
     * Static and shared by every caller, so a click on one button within 300 ms blocks a click on
     * any other.
     */
    private static long lastClickTime;
    private static long lastTimedClick;

    /**
     * Check if the click is within the allowed interval
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast;
        if (time - lastClickTime >= MIN_INTERVAL) {
            isFast = false;
            // The time is only stored for an accepted click, so repeated fast taps do not extend
            // the window.
            lastClickTime = time;
        } else {
            isFast = true;
        }
        return isFast;
    }

    /**
     * Reset the click timestamp used by isFastClick
     */
    public static void reset() {
        // With the time at 0, the next isFastClick() returns false.
        lastClickTime = 0L;
    }

    /**
     * Check if the click is within a specific interval
     */
    public static boolean isFastClickWithin(int millisecond) {
        long time = System.currentTimeMillis();
        boolean isFast;
        // Uses its own timestamp, separate from isFastClick and untouched by reset().
        if (time - lastTimedClick >= millisecond) {
            isFast = false;
            lastTimedClick = time;
        } else {
            isFast = true;
        }
        return isFast;
    }

}
