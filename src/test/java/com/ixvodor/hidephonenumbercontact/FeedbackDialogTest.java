/*
 * Drives the material feedback dialog that DialogManager shows over StartActivity, under
 * Robolectric. setUp opens the activity, discards the intent it starts at launch, shows the dialog
 * with a 4.0 rating and a mail address, then finds it by its fragment tag. Each test taps one of
 * the dialog's buttons and checks three things: the intent that started, the error on the field
 * and whether the dialog still shows.
 */
package com.ixvodor.hidephonenumbercontact;

import static com.ixvodor.hidephonenumbercontact.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ixvodor.hidephonenumbercontact.activity.StartActivity;
import com.ixvodor.hidephonenumbercontact.ratingdialog.DialogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    private ActivityController<StartActivity> controller;
    private StartActivity activity;
    private Dialog dialog;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        activity = controller.get();
        // Pops whatever StartActivity starts on launch, so later nextStarted checks see only an
        // intent the dialog sends.
        nextStarted(activity);
        DialogManager.showMaterialFeedback(activity, 4.0f, "feedback@example.com");
        idle();
        findDialog();
    }

    private void findDialog() {
        // The dialog has to be looked up again after a recreate, because the activity's fragment
        // manager then holds a new fragment and dialog under the same "fragment_rate" tag.
        dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_rate")).getDialog();
    }

    @Test
    public void sendMailsTheRatingAndFeedbackThroughGmailAfterRotation() {
        // Recreating stands in for a rotation. The activity and dialog references must be
        // refreshed afterwards, and the new activity's launch intent must be drained again.
        controller.recreate();
        activity = controller.get();
        nextStarted(activity);
        findDialog();
        // Registers a Gmail compose activity for plain-text ACTION_SEND, so the send path has a
        // Gmail target; the mail intent is then expected to name that package.
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), gmail);

        ((EditText) dialog.findViewById(R.id.et_feedback)).getText().append("Nice app!!"); // typed into the live buffer
        dialog.findViewById(R.id.bt_feedbackSend).performClick();
        idle();

        Intent mail = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hide Contacts App Rating...!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body starts with the float rating as "4.0", then the typed text, then a device-info
        // section whose contents are not checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ratings:\n4.0\n\nFeedback:\nNice app!!\n\nDevice Info:"));
        assertEquals("com.google.android.gm", mail.getComponent().getPackageName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sendWithNothingTypedShowsTheFieldError() {
        // With an empty field the send is refused: no intent starts, the field shows the
        // 10-character error and the dialog stays open.
        dialog.findViewById(R.id.bt_feedbackSend).performClick();
        idle();
        assertNull(nextStarted(activity));
        assertEquals("Please enter at least 10 characters.", ((EditText) dialog.findViewById(R.id.et_feedback)).getError().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void maybeLaterCloses() {
        dialog.findViewById(R.id.bt_maybeLater).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(activity));
    }
}
