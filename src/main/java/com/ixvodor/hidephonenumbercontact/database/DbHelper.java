/*
 * Keeps secured contacts in a SQLite table where each row holds an id, a name, a photo and two
 * comma-joined strings, one of numbers and one of their types in matching order. insertOrIgnore
 * writes a row, getHiddenContacts splits the strings back into Contact objects, and deleteContact
 * removes a row by id.
 */
package com.ixvodor.hidephonenumbercontact.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvodor.hidephonenumbercontact.classes.Contact;

import java.util.ArrayList;

/**
 * The secured contacts store: one row per contact, its numbers and their types comma-joined in
 * matching order.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "secured_contacts.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "hidden_contacts";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, which makes a second insert with the same id a conflict that
        // insertOrIgnore skips.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT, photo TEXT, numbers TEXT, types TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the contact unless a row with the same id is already there.
     */
    public void insertOrIgnore(String id, String name, String photo, String numbers, String types) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("photo", photo);
        values.put("numbers", numbers);
        values.put("types", types);
        // With CONFLICT_IGNORE a duplicate id leaves the stored row untouched and raises no error.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Every stored contact, each number paired with the type at the same place.
     */
    public ArrayList<Contact> getHiddenContacts() {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        // No selection and no ordering, so every row comes back, in whatever order SQLite returns
        // them.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "name", "photo", "numbers", "types"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            Contact contact = new Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2), false);
            String numbers = cursor.getString(3);
            // A null types column gives no types, so each number of that row pairs with null.
            String[] types = cursor.isNull(4) ? new String[0] : cursor.getString(4).split(",");
            if (numbers != null) {
                String[] split = numbers.split(",");
                for (int i = 0; i < split.length; i++) {
                    // Numbers past the end of types get a null type: numbers 111,222 with types 2
                    // give 111 as type 2 and 222 with null.
                    contact.addNumber(split[i], i < types.length ? types[i] : null);
                }
            }
            contacts.add(contact);
        }
        cursor.close();
        return contacts;
    }

    public void deleteContact(String id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }
}
