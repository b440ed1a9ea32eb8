package com.ixvodor.hidephonenumbercontact;

import android.app.Activity;

public class AppConstants {

    /**
     * The new screen slides in from the right while the old one leaves to the left.
     */
    public static void overridePendingTransitionEnter(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
    }

    /**
     * The previous screen slides back in from the left while the closing one leaves to the right.
     */
    public static void overridePendingTransitionExit(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }
}
