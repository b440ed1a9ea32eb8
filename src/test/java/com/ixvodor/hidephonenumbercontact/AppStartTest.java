/*
 * Robolectric walk through start-up. The launcher activity is taken from the package manager's
 * launch intent and unlocked with the saved PIN; it is expected to open StartActivity and finish.
 * Each home tile is then clicked, and the activity its intent names is checked.
 */
package com.ixvodor.hidephonenumbercontact;

import static com.ixvodor.hidephonenumbercontact.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixvodor.hidephonenumbercontact.activity.ChangePINActivity;
import com.ixvodor.hidephonenumbercontact.activity.ContactsActivity;
import com.ixvodor.hidephonenumbercontact.activity.SecuredContactsActivity;
import com.ixvodor.hidephonenumbercontact.activity.SecurityPageActivity;
import com.ixvodor.hidephonenumbercontact.activity.StartActivity;
import com.ixvodor.hidephonenumbercontact.preference.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @SuppressWarnings("unchecked")
    @Test
    public void launcherTakesThePinAndTheHomeOpensEachScreen() throws Exception {
        new AppPreference(context()).savePIN("2468");
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The launcher class is loaded from the launch intent's component name, so the test
        // follows whatever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity lock = Robolectric.buildActivity(launcher, launch).setup().get();

        // The typed PIN equals the one saved above; with none saved, getPIN would expect "0000".
        typePin(lock, "2468");

        Intent home = nextStarted(lock);
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(lock.isFinishing());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, home).setup().get();
        nextStarted(start); // the run-time request for the contacts permissions
        click(start, R.id.linearlayout_contactslist);
        // Each click is followed by reading exactly one started intent, so the tiles are checked
        // one at a time in order.
        assertEquals(ContactsActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        click(start, R.id.linearlayout_securedcontacts);
        assertEquals(SecuredContactsActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        click(start, R.id.linearlayout_pinlocksettings);
        assertEquals(ChangePINActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        click(start, R.id.relativelayout_set_security_question);
        Intent security = nextStarted(start);
        assertEquals(SecurityPageActivity.class.getName(), security.getComponent().getClassName());
        // The home tile opens the security page with "true", while the lock screen's hint uses
        // "false".
        assertEquals("true", security.getStringExtra("securitycheck"));
    }
}
