/*
 * Exercises the PIN lock screen and the change-PIN screen by tapping their keypads through
 * TestSupport. It then reads back the stored PIN, the prompt text, the latest toast and the next
 * started activity. Each test seeds the PIN through AppPreference before building the activity.
 * The last test sets FastSave's REMOVE_ADS and GOOGLE_PLAY_STORE_USER_ONLY flags and the network
 * state, then checks when the banner layout shows.
 */
package com.ixvodor.hidephonenumbercontact;

import static com.ixvodor.hidephonenumbercontact.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ixvodor.hidephonenumbercontact.activity.ChangePINActivity;
import com.ixvodor.hidephonenumbercontact.activity.LockScreenActivity;
import com.ixvodor.hidephonenumbercontact.activity.StartActivity;
import com.ixvodor.hidephonenumbercontact.preference.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call builds a fresh lock screen taken through create, start and resume, so it sees
     * whatever preferences and network state are set at that moment.
     */
    private static LockScreenActivity lockScreen() {
        return Robolectric.buildActivity(LockScreenActivity.class).setup().get();
    }

    /**
     * Reaches the change-PIN screen the way a user does. It drains StartActivity's launch intent,
     * taps the PIN-lock settings row, then builds ChangePINActivity from the intent that tap
     * started.
     */
    private static ChangePINActivity changePinFromHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        nextStarted(start);
        click(start, R.id.linearlayout_pinlocksettings);
        return Robolectric.buildActivity(ChangePINActivity.class, nextStarted(start)).setup().get();
    }

    @Test
    public void firstRunAsksForTheDefaultPinThenStoresTheNewOne() {
        // The default as read back from storage: equal to "0000" but not the same object.
        new AppPreference(context()).savePIN(new String("0000"));
        LockScreenActivity lock = lockScreen();
        typePin(lock, "1111");
        // A wrong guess at the default PIN is refused with a toast, and the prompt stays at the
        // first stage.
        assertEquals("PIN not matched!", lastToast());
        assertEquals("Please enter PIN", text(lock, R.id.txtPleaseEnterPIN));
        // Four deletes make sure no slot still holds a digit from the refused attempt before the
        // default is typed.
        for (int i = 0; i < 4; i++) {
            click(lock, R.id.rel_del);
        }
        typePin(lock, "0000");
        // Typing the default moves to the confirm stage without leaving the screen. The next four
        // digits become the new PIN, which is stored and opens StartActivity.
        assertEquals("Confirm PIN :", text(lock, R.id.txtPleaseEnterPIN));
        assertNull(nextStarted(lock));

        typePin(lock, "4321");

        assertEquals("4321", new AppPreference(context()).getPIN());
        assertEquals(StartActivity.class.getName(), nextStarted(lock).getComponent().getClassName());
    }

    @Test
    public void wrongPinIsRefusedAndClearsTheSlots() {
        new AppPreference(context()).savePIN("2468");
        LockScreenActivity lock = lockScreen();
        // A stored PIN other than the default skips the set-up stage; a wrong entry toasts, blanks
        // every slot and keeps the screen open.
        typePin(lock, "1357");
        assertEquals("PIN incorrect!", lastToast());
        assertEquals("", text(lock, R.id.button_PIN1));
        assertEquals("", text(lock, R.id.button_PIN4));
        assertNull(nextStarted(lock));
        assertFalse(lock.isFinishing());
    }

    @Test
    public void deleteClearsTheLastFilledSlotAndHintCloses() {
        new AppPreference(context()).savePIN("2468");
        // Turns off the vibrate flag in the app_preference store before the screen is built, so
        // the key presses run with it off.
        context().getSharedPreferences("app_preference", Context.MODE_PRIVATE).edit().putBoolean("vibrate", false).commit();
        LockScreenActivity lock = lockScreen();
        // Worked example: "24" fills slots 1 and 2 with "*", and one delete empties only slot 2.
        // "468" then completes 2-4-6-8 and unlocks.
        typePin(lock, "24");
        click(lock, R.id.rel_del);
        assertEquals("*", text(lock, R.id.button_PIN1));
        assertEquals("", text(lock, R.id.button_PIN2));
        typePin(lock, "468");
        assertEquals(StartActivity.class.getName(), nextStarted(lock).getComponent().getClassName());

        // A second, untouched lock screen checks that the hint button finishes the activity.
        LockScreenActivity other = lockScreen();
        click(other, R.id.rel_hint);
        assertTrue(other.isFinishing());
    }

    @Test
    public void changePinStoresTheConfirmedNewPin() {
        new AppPreference(context()).savePIN("2468");
        ChangePINActivity change = changePinFromHome();
        assertEquals("Enter old PIN", text(change, R.id.txtPleaseEnterPIN));
        // The three stages come in turn: old PIN, new PIN, confirmation. Only a matching
        // confirmation stores 1357, shows the toast and finishes the screen.
        typePin(change, "2468");
        assertEquals("Enter new PIN", text(change, R.id.txtPleaseEnterPIN));
        typePin(change, "1357");
        assertEquals("Confirm PIN", text(change, R.id.txtPleaseEnterPIN));
        typePin(change, "1357");
        assertEquals("PIN changed successfully!", lastToast());
        assertEquals("1357", new AppPreference(context()).getPIN());
        assertTrue(change.isFinishing());
    }

    @Test
    public void changePinRefusesAWrongOldPinAndAMismatch() {
        new AppPreference(context()).savePIN("2468");
        ChangePINActivity wrongOld = changePinFromHome();
        // A wrong old PIN toasts and keeps the first prompt.
        typePin(wrongOld, "1111");
        assertEquals("PIN not matched!", lastToast());
        assertEquals("Enter old PIN", text(wrongOld, R.id.txtPleaseEnterPIN));

        ChangePINActivity mismatch = changePinFromHome();
        typePin(mismatch, "2468");
        typePin(mismatch, "1357");
        // A confirmation that differs from the new PIN toasts, leaves the stored 2468 as it was
        // and keeps the screen open.
        typePin(mismatch, "9999");
        assertEquals("New & Confirm PIN does not matched!", lastToast());
        assertEquals("2468", new AppPreference(context()).getPIN());
        assertFalse(mismatch.isFinishing());
    }

    /**
     * Writes both ad flags straight into the "FastSave" preferences file that the FastSave class
     * reads; commit makes them visible to the next activity built.
     */
    private static void setFlags(boolean removeAds, boolean playStoreUser) {
        context().getSharedPreferences("FastSave", Context.MODE_PRIVATE).edit()
                .putBoolean("REMOVE_ADS", removeAds).putBoolean("GOOGLE_PLAY_STORE_USER_ONLY", playStoreUser).commit();
    }

    /**
     * Builds a new lock screen on each call, so the banner check runs against the flags and
     * network state of that moment.
     */
    private static ViewGroup adLayout() {
        return lockScreen().findViewById(R.id.ad_layout);
    }

    @Test
    public void bannerShowsOnlyForPlayStoreUsersOnlineWithAds() {
        setFlags(false, true);
        ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class).setup();
        ActivityController<ChangePINActivity> change = Robolectric.buildActivity(ChangePINActivity.class).setup();
        // Pausing and resuming both screens checks that a resume does not stack a second banner:
        // each ad layout still holds exactly one child.
        lock.pause().resume();
        change.pause().resume();
        ViewGroup shown = lock.get().findViewById(R.id.ad_layout);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(1, shown.getChildCount());
        assertTrue(shown.getChildAt(0) instanceof AdView);
        assertEquals(1, ((ViewGroup) change.get().findViewById(R.id.ad_layout)).getChildCount());

        // Each later case changes one condition from the shown case: not a Play Store user, then
        // ads removed, then no active network. Any one of them hides the layout.
        setFlags(false, false);
        assertEquals(View.GONE, adLayout().getVisibility());

        setFlags(true, true);
        assertEquals(View.GONE, adLayout().getVisibility());

        setFlags(false, true);
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, adLayout().getVisibility());
    }
}
