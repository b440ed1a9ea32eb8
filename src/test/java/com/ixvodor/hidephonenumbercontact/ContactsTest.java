/*
 * Robolectric tests of the two contact lists: ContactsActivity, built from the phone's contacts
 * provider, and SecuredContactsActivity, built from DbHelper's hidden_contacts table. They cover
 * sorting under letter header rows, search, and the row dialog's call, text and secure options.
 * They also cover batch moves of ticked rows through a yes/no confirm, and round trips that move
 * numbers from phone to store and back. Results are read from each activity's mListItems and also
 * straight from the provider and the store, through phoneNumbers and storedNames.
 */
package com.ixvodor.hidephonenumbercontact;

import static com.ixvodor.hidephonenumbercontact.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.ixvodor.hidephonenumbercontact.activity.ContactsActivity;
import com.ixvodor.hidephonenumbercontact.activity.SecuredContactsActivity;
import com.ixvodor.hidephonenumbercontact.classes.Contact;
import com.ixvodor.hidephonenumbercontact.database.DbHelper;
import com.ixvodor.hidephonenumbercontact.listviewfilter.ui.PinnedHeaderListViewC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void setUp() {
        inlineTasks();
        registerContactsProvider();
    }

    private static ContactsActivity openContacts() {
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        idle();
        return activity;
    }

    private static SecuredContactsActivity openSecured() {
        SecuredContactsActivity activity = Robolectric.buildActivity(SecuredContactsActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Header rows are Contact entries too, so the letter headers appear in the returned names.
     */
    private static List<String> names(List<Contact> rows) {
        List<String> names = new ArrayList<>();
        for (Contact row : rows) {
            names.add(row.getName());
        }
        return names;
    }

    /**
     * The phone's numbers as "name number type", in insertion order.
     */
    private static List<String> phoneNumbers() {
        List<String> numbers = new ArrayList<>();
        // Each contact's phone rows are fetched by CONTACT_ID. A contact left with no number adds
        // nothing, so an empty result also covers a contact removed outright.
        Cursor contacts = context().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        while (contacts.moveToNext()) {
            String id = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            String name = contacts.getString(contacts.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
            Cursor phones = context().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
            while (phones.moveToNext()) {
                numbers.add(name + " " + phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        + " " + phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE)));
            }
            phones.close();
        }
        contacts.close();
        return numbers;
    }

    private static List<String> storedNames() {
        return names(new DbHelper(context()).getHiddenContacts());
    }

    /**
     * Taps the row, then the option at index option of the dialog that opens.
     */
    private static void chooseOption(PinnedHeaderListViewC list, int row, int option) {
        // Row positions count header rows: in A, Anna, B, Bob, Bob is at 3.
        list.performItemClick(null, row, row);
        idle();
        // The options are the list inside the most recent dialog, under R.id.dialogueList.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.dialogueList);
        options.performItemClick(null, option, option);
        idle();
    }

    /**
     * From here on, background tasks wait in the returned list until a test runs them.
     */
    private static List<Runnable> queueTasks() {
        List<Runnable> queued = new ArrayList<>();
        // Robolectric's paused AsyncTask shadow hands each background runnable to queued::add
        // instead of running it.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        return queued;
    }

    private static void tick(PinnedHeaderListViewC list, int row) {
        // The row view is built through the adapter, as the list would build it, and then its
        // checkbox is clicked.
        View view = list.getAdapter().getView(row, null, list);
        ((CheckBox) view.findViewById(R.id.CheckBox01)).performClick();
    }

    private static void answerConfirm(AppCompatActivity activity, int button) {
        // The confirm dialog is found by SimpleDialogFragment's TAG and answered with
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
        ((AlertDialog) fragment.getDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void listKeepsContactsWithNumbersSortedUnderLetterHeaders() throws Exception {
        // Bob has "555 01" and "55501", which end up as one number, plus "777". The contact named
        // "+1 555-0100" and Zed, who has no number, are not listed.
        addPhoneContact("Bob Stone", "555 01", "2", "55501", "1", "777", "3");
        addPhoneContact("Anna", "111", "2");
        addPhoneContact("Al", "222", "2");
        addPhoneContact("+1 555-0100", "333", "2");
        addPhoneContact("Zed");

        ContactsActivity activity = openContacts();

        // Spaces are dropped from names, so "Bob Stone" shows as "BobStone".
        assertEquals(List.of("A", "Al", "Anna", "B", "BobStone"), names(activity.mListItems));
        Contact bob = activity.mListItems.get(4);
        assertEquals(2, bob.getNumber().size());
        assertEquals("55501", bob.getNumber().get(0).number);
        assertEquals("777", bob.getNumber().get(1).number);
        PinnedHeaderListViewC list = activity.findViewById(R.id.list_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Header rows are disabled in the adapter: row 3 is the B header and row 4 is Bob.
        assertFalse(list.getAdapter().isEnabled(3));
        assertTrue(list.getAdapter().isEnabled(4));
    }

    @Test
    public void emptyAddressBookShowsTheEmptyView() {
        ContactsActivity activity = openContacts();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list_view).getVisibility());
    }

    @Test
    public void indexBarScrollsToTheTouchedSection() throws Exception {
        for (String name : new String[]{"Al", "Amy", "Ann", "Ava", "Bo", "Cy"}) {
            // Rows come out as A at 0, Al to Ava at 1 to 4, B at 5, Bo at 6, C at 7 and Cy at 8.
            addPhoneContact(name, "1" + name.length(), "2");
        }
        ContactsActivity activity = openContacts();
        PinnedHeaderListViewC list = activity.findViewById(R.id.list_view);
        // A layout pass gives the list its 800 px height, which the touch position is measured
        // against.
        list.layout(0, 0, 480, 800);
        // Three sections over 800 px: the lowest third is C, at row 7.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 479, 790, 0));
        idle();
        assertEquals(7, list.getSelectedItemPosition());
    }

    @Test
    public void searchKeepsNamesStartingWithTheTextUntilCleared() throws Exception {
        addPhoneContact("Anna", "111", "2");
        addPhoneContact("Diane", "222", "2");
        addPhoneContact("Andy", "333", "2");
        ContactsActivity activity = openContacts();
        EditText search = activity.findViewById(R.id.search_view);

        // Search here matches the start of names: "ann" keeps only Anna, and "an" adds Andy.
        search.setText("ann");
        idle();
        assertEquals(List.of("A", "Anna"), names(activity.mListItems));
        search.setText("an");
        idle();
        assertEquals(List.of("A", "Andy", "Anna"), names(activity.mListItems));

        search.setText("");
        idle();
        assertEquals(List.of("A", "Andy", "Anna", "D", "Diane"), names(activity.mListItems));

        // The rows shown change only when the search's rows are handed over on the main thread.
        List<Runnable> queued = queueTasks();
        search.setText("d");
        // Running only the queued background part leaves the adapter at its five rows; idle then
        // delivers the new rows.
        queued.remove(0).run();
        assertEquals(5, ((PinnedHeaderListViewC) activity.findViewById(R.id.list_view)).getAdapter().getCount());
        idle();
        assertEquals(List.of("D", "Diane"), names(activity.mListItems));
    }

    @Test
    public void rowOptionsCallTextAndSecure() throws Exception {
        addPhoneContact("Anna", "111", "2");
        addPhoneContact("Bob", "222", "2", "333", "1");
        ContactsActivity activity = openContacts();
        PinnedHeaderListViewC list = activity.findViewById(R.id.list_view);

        // Options 0 and 1 dial and text the only number of Anna, at row 1.
        chooseOption(list, 1, 0);
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:111", call.getDataString());

        chooseOption(list, 1, 1);
        Intent sms = nextStarted(activity);
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("111", sms.getStringExtra("address"));

        // Bob at row 3 has two numbers, so calling first asks which one; picking index 1 dials
        // 333.
        chooseOption(list, 3, 0);
        ListView numberPicker = ShadowDialog.getLatestDialog().findViewById(R.id.dialogueList);
        assertEquals(2, numberPicker.getAdapter().getCount());
        numberPicker.performItemClick(null, 1, 1);
        assertEquals("tel:333", nextStarted(activity).getDataString());

        // Option 2 secures Bob: he goes into the store, his numbers leave the phone, and the list
        // drops him.
        chooseOption(list, 3, 2);
        assertEquals(List.of("Bob"), storedNames());
        // Bob is gone from the phone, and only Anna's number remains.
        assertEquals(List.of("Anna 111 2"), phoneNumbers());
        assertEquals(List.of("A", "Anna"), names(activity.mListItems));

        // A failed write to the secured store keeps the contact on the phone.
        new DbHelper(context()).getWritableDatabase().execSQL("DROP TABLE hidden_contacts");
        // With the table gone the insert fails, and Anna's number must still be on the phone.
        chooseOption(list, 1, 2);
        assertEquals(List.of("Anna 111 2"), phoneNumbers());
    }

    @Test
    public void tickedRowsAreSecuredOnYesOnly() throws Exception {
        addPhoneContact("Anna", "111", "2");
        addPhoneContact("Bob", "222", "2");
        addPhoneContact("Cy", "333", "2");
        ContactsActivity activity = openContacts();
        PinnedHeaderListViewC list = activity.findViewById(R.id.list_view);
        // Rows 1 and 5 are Anna and Cy in A, Anna, B, Bob, C, Cy.
        tick(list, 1);
        tick(list, 5);

        click(activity, R.id.button_secure);
        // No writes nothing: the store stays empty and all three numbers stay on the phone.
        answerConfirm(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of(), storedNames());
        assertEquals(3, phoneNumbers().size());

        click(activity, R.id.button_secure);
        answerConfirm(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Contacts secured!", lastToast());
        assertEquals(List.of("Anna", "Cy"), storedNames());
        assertEquals(List.of("Bob 222 2"), phoneNumbers());
        // Yes moves the ticked contacts, shows the toast and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reopeningWithAnUnchangedCountReusesTheCache() throws Exception {
        addPhoneContact("Anna", "111", "2");
        addPhoneContact("Bob", "222", "2");
        // This first open fills the cache that later opens reuse while the contact count is
        // unchanged.
        openContacts().finish();
        // Same count, other contact: the cached list still shows.
        new ContactsActivity().deleteContact(context(), "1");
        addPhoneContact("Cy", "333", "2");
        assertEquals(List.of("A", "Anna", "B", "Bob"), names(openContacts().mListItems));

        // A third contact changes the count to 3, so the list reloads and shows Bob, Cy and Dee.
        addPhoneContact("Dee", "444", "2");
        assertEquals(List.of("B", "Bob", "C", "Cy", "D", "Dee"), names(openContacts().mListItems));
    }

    private static void store(String id, String name, String numbers, String types) {
        // Numbers and types are stored as comma-joined strings, paired by position.
        new DbHelper(context()).insertOrIgnore(id, name, "android.resource://com.ixvodor.hidephonenumbercontacts/drawable/profile", numbers, types);
    }

    @Test
    public void securedListIsSortedWithHeadersAndSearchesInsideNames() {
        store("1", "Diane", "222", "2");
        store("2", "Anna", "111", "2");
        store("3", "Bob", "333", "2");
        SecuredContactsActivity activity = openSecured();
        assertEquals(List.of("A", "Anna", "B", "Bob", "D", "Diane"), names(activity.mListItems));

        EditText search = activity.findViewById(R.id.search_view);
        search.setText("ann");
        idle();
        assertEquals(List.of("A", "Anna"), names(activity.mListItems));
        search.setText("an");
        idle();
        // Unlike the phone list, this search matches inside names, so "an" finds both Anna and
        // Diane.
        assertEquals(List.of("A", "Anna", "D", "Diane"), names(activity.mListItems));
        search.setText("");
        idle();
        assertEquals(List.of("A", "Anna", "B", "Bob", "D", "Diane"), names(activity.mListItems));

        // Typed while the first search's rows are still being built.
        List<Runnable> queued = queueTasks();
        search.setText("o");
        search.setText("an");
        // Both queued searches run, "o" first. The list must end on the result for "an", not on B,
        // Bob, the result for "o".
        queued.forEach(Runnable::run);
        idle();
        assertEquals(List.of("A", "Anna", "D", "Diane"), names(activity.mListItems));
    }

    @Test
    public void securedRowOptionsCallTextAndWriteBackEveryNumberWithItsType() {
        // Bob's numbers 222 and 333 pair with types 2 and 1.
        store("7", "Bob", "222,333", "2,1");
        store("8", "Anna", "111", "2");
        SecuredContactsActivity activity = openSecured();
        PinnedHeaderListViewC list = activity.findViewById(R.id.list_view);

        chooseOption(list, 1, 0);
        assertEquals("tel:111", nextStarted(activity).getDataString());
        chooseOption(list, 1, 1);
        assertEquals("111", nextStarted(activity).getStringExtra("address"));

        // Row 3 is Bob, and option 2 of his dialog writes him back to the phone.
        list.performItemClick(null, 3, 3);
        idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogueList)).performItemClick(null, 2, 2);
        list.layout(0, 0, 480, 800); // a layout pass before the reload arrives
        idle();
        // Each number returns with the type at its position.
        assertEquals(List.of("Bob 222 2", "Bob 333 1"), phoneNumbers());
        assertEquals(List.of("Anna"), storedNames());
        assertEquals(List.of("A", "Anna"), names(activity.mListItems));
    }

    @Test
    public void tickedSecuredRowsAreWrittenBackOnYes() {
        store("1", "Anna", "111", "2");
        store("2", "Bob", "222", "3");
        store("3", "Cy", "333", "x"); // a type the phone can't take: Cy stays secured
        store("4", "Anna", "444", "2"); // a namesake, not ticked
        SecuredContactsActivity activity = openSecured();
        PinnedHeaderListViewC list = activity.findViewById(R.id.list_view);
        // Sorted rows are A, Anna (id 1), Anna (id 4), B, Bob, C, Cy, so rows 1, 4 and 6 tick Anna
        // with 111, Bob and Cy.
        tick(list, 1);
        tick(list, 4);
        tick(list, 6);

        click(activity, R.id.button_insecure);
        answerConfirm(activity, DialogInterface.BUTTON_POSITIVE);

        assertEquals(List.of("Anna 111 2", "Bob 222 3"), phoneNumbers());
        // Cy and the unticked Anna remain in the store.
        assertEquals(List.of("Cy", "Anna"), storedNames());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void securingThenUnsecuringRestoresNumbersAndTypes() throws Exception {
        addPhoneContact("Bob", "222", "3", "333", "1", "444", "7");
        ContactsActivity contacts = openContacts();
        // Bob is the only contact, at row 1; option 2 secures him and empties the phone.
        chooseOption(contacts.findViewById(R.id.list_view), 1, 2);
        assertEquals(List.of(), phoneNumbers());

        SecuredContactsActivity secured = openSecured();
        chooseOption(secured.findViewById(R.id.list_view), 1, 2);
        // Writing back restores all three numbers with their types 3, 1 and 7, and empties the
        // store.
        assertEquals(List.of("Bob 222 3", "Bob 333 1", "Bob 444 7"), phoneNumbers());
        assertEquals(List.of(), storedNames());
    }
}
