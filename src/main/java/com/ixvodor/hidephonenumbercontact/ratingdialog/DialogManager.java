/*
 * Shows the feedback dialog for a given rating and recipient address, adding it under the tag
 * "fragment_rate" to the activity's support fragment manager.
 */
package com.ixvodor.hidephonenumbercontact.ratingdialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class DialogManager {

    public static void showMaterialFeedback(Context context, float rating,String email) {
        FragmentManager fragManager = getFragManager(context);
        MaterialFeedback feedbackDialog = new MaterialFeedback(email);
        feedbackDialog.setRating(rating);
        feedbackDialog.show(fragManager, "fragment_rate");
    }

    private static FragmentManager getFragManager(Context context) {
        // The context must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        return ((AppCompatActivity) context).getSupportFragmentManager();
    }

}
