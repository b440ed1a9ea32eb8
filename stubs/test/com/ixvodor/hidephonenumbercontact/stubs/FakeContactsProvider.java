// Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
// lacks: an in-memory SQLite store answering just the calls the app makes. Tests and the start
// command register it; it never ships in the app.
package com.ixvodor.hidephonenumbercontact.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

public class FakeContactsProvider extends ContentProvider {

    private static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    private static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    private static final int CONTACTS = 1, LOOKUP = 2, PHONES = 3, RAW_CONTACTS = 4, DATA = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/lookup/*", LOOKUP);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
    }

    private SQLiteDatabase db;

    /**
     * One raw contact per contact; names, numbers and photos are data rows as on a phone.
     */
    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, lookup TEXT, account_type TEXT, account_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT, data2 TEXT, data15 BLOB, is_super_primary INTEGER)");
        // photo_uri is always NULL here, unlike the platform provider, which gives a photo URI for
        // contacts that have one.
        db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id, r.lookup AS lookup,"
                + " (SELECT data1 FROM data d WHERE d.raw_contact_id = r._id AND d.mimetype = '" + NAME + "') AS display_name,"
                + " NULL AS photo_uri,"
                + " EXISTS (SELECT 1 FROM data d WHERE d.raw_contact_id = r._id AND d.mimetype = '" + PHONE + "') AS has_phone_number"
                + " FROM raw_contacts r");
        db.execSQL("CREATE VIEW phones AS SELECT _id, raw_contact_id AS contact_id, data1, data2 FROM data WHERE mimetype = '" + PHONE + "'");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONES:
                return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
            default:
                // Only the contacts and phones URIs answer queries in this stub; the platform
                // provider serves many more, such as raw_contacts and data.
                throw new IllegalArgumentException("Unsupported query " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                long id = db.insert("raw_contacts", "lookup", values);
                ContentValues lookup = new ContentValues();
                lookup.put("lookup", "lookup-" + id);
                db.update("raw_contacts", lookup, "_id = ?", new String[]{String.valueOf(id)});
                return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id);
            case DATA:
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, db.insert("data", null, values));
            default:
                throw new IllegalArgumentException("Unsupported insert " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != LOOKUP) {
            throw new IllegalArgumentException("Unsupported delete " + uri);
        }
        String[] key = {uri.getLastPathSegment()};
        db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE lookup = ?)", key);
        return db.delete("raw_contacts", "lookup = ?", key);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every update throws here, while the platform provider applies updates.
        throw new UnsupportedOperationException("The app never updates contacts");
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type for any URI in this stub, unlike the platform provider, which reports one
        // for its content URIs.
        return null;
    }
}
