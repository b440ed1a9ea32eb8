/*
 * Robolectric tests of adding a contact by hand. The secured list's add button starts the form,
 * and the test builds the form from that started intent, types a name and number, and taps add.
 * The stored row is read back through DbHelper. The list is checked after it restarts, since it
 * picks up store changes on restart.
 */
package com.ixvodor.hidephonenumbercontact;

import static com.ixvodor.hidephonenumbercontact.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixvodor.hidephonenumbercontact.activity.AddSecureContactActivity;
import com.ixvodor.hidephonenumbercontact.activity.SecuredContactsActivity;
import com.ixvodor.hidephonenumbercontact.classes.Contact;
import com.ixvodor.hidephonenumbercontact.database.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddSecureContactTest {

    private ActivityController<SecuredContactsActivity> securedList;

    @Before
    public void setUp() {
        inlineTasks();
        securedList = Robolectric.buildActivity(SecuredContactsActivity.class).setup();
        idle();
    }

    private AddSecureContactActivity openForm() {
        click(securedList.get(), R.id.button_addContact);
        return Robolectric.buildActivity(AddSecureContactActivity.class, nextStarted(securedList.get())).setup().get();
    }

    private static void fill(AddSecureContactActivity form, String name, String number) {
        ((EditText) form.findViewById(R.id.edittext_name)).setText(name);
        ((EditText) form.findViewById(R.id.row_number)).setText(number);
        click(form, R.id.button_add);
    }

    @Test
    public void addedContactIsStoredAndShownWhenTheListReturns() {
        AddSecureContactActivity form = openForm();
        fill(form, "Zoe", "5550199");
        assertTrue(form.isFinishing());

        // The full pause, stop and restart cycle is needed because the list reloads the secured
        // store on restart; without it the new contact would not be in mListItems.
        securedList.pause().stop().restart().start().resume();
        idle();

        List<Contact> stored = new DbHelper(context()).getHiddenContacts();
        assertEquals(1, stored.size());
        assertEquals("5550199", stored.get(0).getNumber().get(0).number);
        assertEquals("2", stored.get(0).getNumber().get(0).type);
        assertEquals("android.resource://com.ixvodor.hidephonenumbercontacts/drawable/profile", stored.get(0).getPhoto());
        // Index 1, not 0, because row 0 is the letter header for Z.
        assertEquals("Zoe", securedList.get().mListItems.get(1).getName());
    }

    @Test
    public void emptyFieldsAreRefusedAndBackStoresNothing() {
        AddSecureContactActivity form = openForm();
        // A name with an empty number is enough to be refused: the form shows the toast and stays
        // open.
        fill(form, "Zoe", "");
        assertEquals("Name and number cannot be empty.", lastToast());
        assertFalse(form.isFinishing());

        click(form, R.id.imageview_back);
        assertTrue(form.isFinishing());
        // Back only finishes the form, so the store is still empty.
        assertEquals(0, new DbHelper(context()).getHiddenContacts().size());
    }
}
