/*
 * Static helpers the Robolectric tests share: the application context, draining the main looper,
 * and registering the contacts provider and seeding contacts into it. They also tap views and PIN
 * keys and read back the latest toast and the next started activity. Every tap idles the main
 * looper after the click, so work the click posted has run before a test asserts.
 */
package com.ixvodor.hidephonenumbercontact;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.ixvodor.hidephonenumbercontact.stubs.FakeContactsProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * What the tests share: background tasks run inline, the stand-in contacts provider, taps.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * AsyncTasks run at once; their results arrive when the main looper idles.
     */
    public static void inlineTasks() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void registerContactsProvider() {
        // Creates the provider and registers it under the contacts authority, so resolver calls
        // there reach it; addPhoneContact needs this first.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /**
     * Writes a phone contact as a contacts app would: a raw contact, its name, then each
     * number followed by its type.
     */
    public static void addPhoneContact(String name, String... numbersAndTypes) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The raw contact must stay first: back reference 0 points each data row at the id this
        // first operation returns within the same batch.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        // numbersAndTypes holds pairs, number then type; an odd count throws
        // ArrayIndexOutOfBoundsException at the last pair. Example: ("555 0102", "1", "555 0103",
        // "3") gives two phone rows.
        for (int i = 0; i < numbersAndTypes.length; i += 2) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, numbersAndTypes[i])
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, numbersAndTypes[i + 1]).build());
        }
        // All rows go in one batch, which the back references need.
        context().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    public static void click(Activity activity, int id) {
        // An id not in the activity's layout gives null here, and the click then throws
        // NullPointerException.
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /**
     * Taps the PIN pad's digit keys for each character of pin.
     */
    public static void typePin(Activity activity, String pin) {
        int[] digits = {R.id.button_num0, R.id.button_num1, R.id.button_num2, R.id.button_num3, R.id.button_num4,
                R.id.button_num5, R.id.button_num6, R.id.button_num7, R.id.button_num8, R.id.button_num9};
        for (char c : pin.toCharArray()) {
            // Maps each character to its key by subtracting '0', so pin must hold only digits. Any
            // other character indexes outside the array and throws.
            click(activity, digits[c - '0']);
        }
    }

    public static String lastToast() {
        // Null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent nextStarted(Activity activity) {
        // Pops the oldest started intent from the shadow's queue, or returns null when none is
        // left. Each call consumes one intent, which is why tests call it to discard launch
        // intents.
        return shadowOf(activity).getNextStartedActivity();
    }
}
