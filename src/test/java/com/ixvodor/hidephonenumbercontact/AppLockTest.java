/*
 * Robolectric tests of the lock flow: setting and checking the security question,
 * LockScreenActivity saving the contacts-app list once AppLockService binds, the service opening
 * AppLockActivity over that app, unlocking by PIN or by security answer, and the boot and
 * usage-access paths. Unlock state lives in static fields of AppLockService and AppLockActivity,
 * so setUp resets them before each test. Helpers build each activity from the intent its
 * predecessor started, so the wiring between screens is exercised as well.
 */
package com.ixvodor.hidephonenumbercontact;

import static com.ixvodor.hidephonenumbercontact.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixvodor.hidephonenumbercontact.activity.AppLockActivity;
import com.ixvodor.hidephonenumbercontact.activity.LockScreenActivity;
import com.ixvodor.hidephonenumbercontact.activity.SecurityPageActivity;
import com.ixvodor.hidephonenumbercontact.activity.StartActivity;
import com.ixvodor.hidephonenumbercontact.preference.AppPreference;
import com.ixvodor.hidephonenumbercontact.services.AppLockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private static final String CONTACTS_APP = "com.android.contacts";

    @Before
    public void setUp() {
        // These statics outlive a test. A package left in mUnlockedAppList or a leftover
        // applockActivity would make checkForegroundApp return without starting the lock.
        AppLockService.mUnlockedAppList.clear();
        AppLockService.currentLockedApp = null;
        AppLockActivity.applockActivity = null;
    }

    private static SecurityPageActivity securityPage(String securityCheck) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The first intent StartActivity starts on setup is dropped, so the next one read belongs
        // to the click.
        nextStarted(start);
        click(start, R.id.relativelayout_set_security_question);
        // The extra is set again so the helper can open the page in either mode.
        Intent intent = nextStarted(start).putExtra("securitycheck", securityCheck);
        return Robolectric.buildActivity(SecurityPageActivity.class, intent).setup().get();
    }

    private static void answer(SecurityPageActivity page, String text) {
        ((EditText) page.findViewById(R.id.edt_answer)).setText(text);
        click(page, R.id.btn_set);
    }

    private static void setAnswer(String answer) {
        // These are the keys the security page itself writes; commit puts them in place before the
        // page is built.
        context().getSharedPreferences("block", Context.MODE_PRIVATE).edit()
                .putString("sanswer", answer).putString("questionset", "yes").commit();
    }

    @Test
    public void firstVisitStoresTheChosenQuestionAndAnswer() {
        SecurityPageActivity page = securityPage("true");
        answer(page, "");
        assertEquals("Answer cannot be empty. Please enter answer.", lastToast());
        assertFalse(page.isFinishing());

        ((Spinner) page.findViewById(R.id.spin_que)).setSelection(2);
        idle();
        answer(page, "Rex");

        SharedPreferences block = context().getSharedPreferences("block", Context.MODE_PRIVATE);
        assertEquals("Rex", block.getString("sanswer", null));
        // The spinner position is stored as a string, so position 2 reads back as "2".
        assertEquals("2", block.getString("spos", null));
        assertEquals("yes", block.getString("questionset", null));
        // The first answer also writes the first_time flag into app_preference, the same file
        // AppPreference uses.
        assertTrue(context().getSharedPreferences("app_preference", Context.MODE_PRIVATE).getBoolean("first_time", false));
        assertTrue(page.isFinishing());
    }

    @Test
    public void setQuestionChecksTheAnswer() {
        setAnswer("Rex");
        SecurityPageActivity page = securityPage("true");
        // With questionset already yes, the page compares the input with sanswer; a mismatch shows
        // the toast and keeps it open.
        answer(page, "Max");
        assertEquals("Sorry! your answer is not match", lastToast());
        assertFalse(page.isFinishing());
        answer(page, "Rex");
        assertTrue(page.isFinishing());
    }

    /**
     * Registers a package with the given ApplicationInfo flags in Robolectric's shadow package
     * manager.
     */
    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    @Test
    public void lockScreenSavesTheSystemContactsAppsOnceTheServiceConnects() {
        // Of three candidates, only the system app with the contacts package name ends up saved;
        // the system phone app and the non-system contacts app do not.
        install(CONTACTS_APP, ApplicationInfo.FLAG_SYSTEM);
        install("com.android.phone", ApplicationInfo.FLAG_SYSTEM);
        install("org.example.contacts", 0);
        Application app = (Application) context();
        // Binding to AppLockService is answered with a real service's binder, so
        // LockScreenActivity's connection callback fires, and that is when the list gets saved.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AppLockService.class),
                new ComponentName(app, AppLockService.class), Robolectric.setupService(AppLockService.class).onBind(null));

        Robolectric.buildActivity(LockScreenActivity.class).setup();
        idle();

        // getArrayList parses the JSON array that saveArrayList wrote under the arraylist key.
        assertEquals(List.of(CONTACTS_APP), AppPreference.getArrayList(AppPreference.arraylist, context()));
    }

    /**
     * The saved contacts app comes to the foreground while the service runs.
     */
    private static ServiceController<AppLockService> contactsAppOpened() {
        AppPreference.saveArrayList(new ArrayList<>(List.of(CONTACTS_APP)), AppPreference.arraylist, context());
        UsageStatsManager usageStats = (UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE);
        // The event is 100 ms old, inside the first query window: onCreate sets mLastCheck to now
        // minus 1000 ms, so queryEvents covers it.
        shadowOf(usageStats).addEvent(CONTACTS_APP, System.currentTimeMillis() - 100, UsageEvents.Event.MOVE_TO_FOREGROUND);
        ServiceController<AppLockService> service = Robolectric.buildService(AppLockService.class).create();
        // onCreate only posts the first check to the main looper; the check runs when the looper
        // is idled.
        idle();
        return service;
    }

    private static ActivityController<AppLockActivity> lockScreenOver(ServiceController<AppLockService> service) {
        // The service sets currentLockedApp before starting the lock, so both can be checked from
        // the first started activity.
        Intent lock = shadowOf(service.get()).getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(CONTACTS_APP, AppLockService.currentLockedApp);
        return Robolectric.buildActivity(AppLockActivity.class, lock).setup();
    }

    @Test
    public void guardedAppAsksThePinAndStaysUnlockedAfterIt() {
        new AppPreference(context()).savePIN("2468");
        ServiceController<AppLockService> service = contactsAppOpened();
        ActivityController<AppLockActivity> controller = lockScreenOver(service);
        AppLockActivity lock = controller.get();
        // While open, the lock activity sits in the static applockActivity; checkForegroundApp
        // returns early while it is set, so no second lock stacks on top.
        assertTrue(AppLockActivity.applockActivity == lock);

        typePin(lock, "1111");
        assertEquals("PIN incorrect!", lastToast());
        assertFalse(lock.isFinishing());
        typePin(lock, "2468");

        assertTrue(lock.isFinishing());
        // The right PIN adds the package to mUnlockedAppList and clears currentLockedApp before
        // finishing.
        assertEquals(List.of(CONTACTS_APP), AppLockService.mUnlockedAppList);
        assertNull(AppLockService.currentLockedApp);
        controller.pause().stop().destroy();
        assertNull(AppLockActivity.applockActivity);
        // Two seconds run two more checks at the 1000 ms interval. mForegroundApp still holds the
        // contacts package, but that package is now unlocked, so nothing starts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(service.get()).getNextStartedActivity());
    }

    @Test
    public void hintUnlocksWithTheSecurityAnswer() {
        setAnswer("Rex");
        AppLockActivity lock = lockScreenOver(contactsAppOpened()).get();
        click(lock, R.id.rel_hint);
        Intent hint = nextStarted(lock);
        // The hint opens the security page in check mode "false", unlike the "true" sent from the
        // home screen.
        assertEquals("false", hint.getStringExtra("securitycheck"));

        SecurityPageActivity page = Robolectric.buildActivity(SecurityPageActivity.class, hint).setup().get();
        answer(page, "Rex");

        // A matching answer unlocks the app the same way the PIN does.
        assertEquals(List.of(CONTACTS_APP), AppLockService.mUnlockedAppList);
        assertNull(AppLockService.currentLockedApp);
        assertTrue(page.isFinishing());
    }

    @Test
    public void bootStartsTheServiceAndMissingUsageAccessOpensItsSettings() {
        // The boot broadcast reaches BootUpReceiver, which starts AppLockService.
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent started = shadowOf((Application) context()).getNextStartedService();
        assertEquals(AppLockService.class.getName(), started.getComponent().getClassName());

        AppOpsManager appOps = (AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        // With usage access denied, StartActivity first opens usage-access settings and then
        // requests the contacts permissions.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context().getPackageName(), AppOpsManager.MODE_IGNORED);
        StartActivity denied = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted(denied).getAction());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(denied).getAction());

        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context().getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Once usage access and both contacts permissions are granted, StartActivity starts
        // nothing.
        assertNull(nextStarted(Robolectric.buildActivity(StartActivity.class).setup().get()));
    }
}
