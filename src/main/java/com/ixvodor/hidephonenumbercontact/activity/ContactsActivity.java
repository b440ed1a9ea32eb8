/*
 * Lists the device contacts that have phone numbers under letter section headers, filters them by
 * a search box, offers call, SMS and secure actions per row, and moves chosen contacts into a
 * local database while deleting them from the system contacts provider. onCreate either rebuilds
 * the list from a file cache, when the provider's count still matches the count saved by the last
 * full load, or runs LoadContacts, which scans the provider in getContacts, rewrites the cache and
 * then starts Populate. Populate turns whatever list sits in mItems into header and contact rows
 * and installs them through setListAdaptor. Search, the row menu, the confirmation dialog and both
 * tasks all share and replace the fields contacts, mItems, mListItems and mListSectionPos.
 */
package com.ixvodor.hidephonenumbercontact.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ixvodor.hidephonenumbercontact.AppConstants;
import com.ixvodor.hidephonenumbercontact.EUGeneralClass;
import com.ixvodor.hidephonenumbercontact.EUGeneralHelper;
import com.ixvodor.hidephonenumbercontact.R;
import com.ixvodor.hidephonenumbercontact.classes.Contact;
import com.ixvodor.hidephonenumbercontact.classes.ContactPhone;
import com.ixvodor.hidephonenumbercontact.database.DbHelper;
import com.ixvodor.hidephonenumbercontact.kosalgeek.FileCacher;
import com.ixvodor.hidephonenumbercontact.listviewfilter.PinnedHeaderAdapterC;
import com.ixvodor.hidephonenumbercontact.listviewfilter.ui.IndexBarViewC;
import com.ixvodor.hidephonenumbercontact.listviewfilter.ui.PinnedHeaderListViewC;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactsActivity extends AppCompatActivity implements ISimpleDialogListener {

    ImageView imageViewBack;
    /**
     * Static, so it stays reachable through the class until onDestroy clears it for the instance
     * that set it.
     */
    public static TextView textViewTitle;
    EditText mSearchView;
    ProgressBar mLoadingView;
    TextView mEmptyView;
    PinnedHeaderListViewC mListView;
    ProgressDialog mProgressDialog;
    /**
     * Rows the list shows, section header rows included. Each finished Populate replaces the whole
     * list. It stays null until onCreate or LoadContacts sets an empty list before a build.
     */
    public ArrayList<Contact> mListItems;

    /**
     * Static for the same reason as the title view, and cleared under the same ownership check in
     * onDestroy.
     */
    public static Button secureContacts;
    /**
     * Row index of the last tapped row. The nested menu listeners read it later, after the tap
     * handler that stored it has returned.
     */
    private int neededPos;
    /**
     * Count saved by the last full provider load. It stays 0 when no count was ever saved, so any
     * nonzero provider count then forces a reload.
     */
    int contactsCount;
    /**
     * Every loaded contact, with no header rows. It is both what Populate builds from by default
     * and what each search scans.
     */
    ArrayList<Contact> contacts = new ArrayList<Contact>();
    /**
     * Result of the latest search. Each search assigns a new list, so a Populate already reading
     * the previous result keeps its own copy.
     */
    ArrayList<Contact> searchcontacts = new ArrayList<Contact>();

    /**
     * Saves the contacts list to all_contacts.txt, so a later start can skip the per-contact
     * provider scan.
     */
    FileCacher<ArrayList<Contact>> cacher;

    /**
     * Recreated by every setListAdaptor call, so it always wraps the newest mListItems.
     */
    public PinnedHeaderAdapterC mAdaptor;
    SharedPreferences sharedPreferences;

    private DbHelper dbHelp;

    /**
     * Loaded once in onCreate and shared by the back button, the secure button and any other code
     * reaching it through the class.
     */
    public static Animation push_animation;
    /**
     * Input list for the next Populate: either contacts itself or the current search result, never
     * a copy.
     */
    ArrayList<Contact> mItems;
    /**
     * Row indexes in mListItems where section header rows sit. The index bar receives it together
     * with the rows.
     */
    ArrayList<Integer> mListSectionPos;
    /**
     * Points at the newest instance; onDestroy nulls it only when it still points at the instance
     * being destroyed.
     */
    public static Activity contacts_activity;

    /**
     * False while a nonempty search result is shown. It selects which branch the row menu and the
     * secure confirmation take.
     */
    boolean is_all_contacts = true;

    LinearLayout adContainerView;
    AdView adView;

    RelativeLayout rel_ad_layout;

    /**
     * Creates the banner in code, adds it to the layout's ad container and requests an ad sized to
     * the screen width. The listener is attached after the request was sent, and a failed load
     * leaves the container as it is.
     */
    public void ShowBannerAd() {
        adContainerView = findViewById(R.id.adsmultyViews);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainerView.addView(adView);
        BannerLoad();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        });

    }

    private void BannerLoad() {
        // The size must be set on the view before loadAd is called. Here it comes from
        // BannerGetSize, so the banner matches the current orientation.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = BannerGetSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    /**
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner size expects. A 1080-pixel wide screen at density 2.625 gives 1080 / 2.625 = 411.4,
     * truncated by the int cast to 411.
     */
    private AdSize BannerGetSize() {
        Display display = getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.overridePendingTransitionEnter(ContactsActivity.this);
        setContentView(R.layout.activity_contacts);

        // The banner is set up before the try block below, so its setup is not covered by that
        // block's catch.
        ShowBannerAd();

        try {

            // These statics are overwritten by each new instance and cleared in onDestroy.
            contacts_activity = ContactsActivity.this;
            cacher = new FileCacher<ArrayList<Contact>>(this, "all_contacts.txt");
            // The "Contacts" key here holds the provider row count from the last full load.
            sharedPreferences = getSharedPreferences("COUNTCONS", MODE_PRIVATE);
            // Used only by insertIntodb to store contacts that are being secured.
            dbHelp = new DbHelper(this);

            push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);

            mSearchView = findViewById(R.id.search_view);
            // The search box font is loaded from the app's assets.
            mSearchView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
            mLoadingView = findViewById(R.id.loading_view);
            mListView = findViewById(R.id.list_view);
            mEmptyView = findViewById(R.id.empty_view);
            textViewTitle = findViewById(R.id.textView_title);
            secureContacts = findViewById(R.id.button_secure);
            imageViewBack = findViewById(R.id.imageview_back);

            // Each text change reruns the search over the full list. The null check skips
            // searching before any load has created mListItems, and an empty row list shows a
            // toast instead of searching.
            mSearchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mListItems != null) {
                        if (mListItems.size() > 0) {
                            getSearchContacts(String.valueOf(s));
                        } else
                            EUGeneralClass.ShowInfoToast(ContactsActivity.this, "No contacts found for searching");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Plays the push animation and then leaves through onBackPressed, which also finishes
            // the activity.
            imageViewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(push_animation);
                    onBackPressed();
                }
            });

            // Only opens the confirmation dialog. The actual work runs in onPositiveButtonClicked
            // once the user taps Yes.
            secureContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setAnimation(push_animation);
                    HideContactsDialog();
                }
            });

            // A cache is reused only while the provider's count of contacts with numbers matches
            // the count saved at the last full load. A difference in either direction clears the
            // cache and reloads. For example, a saved 120 against a current 118 runs LoadContacts,
            // while 120 against 120 rebuilds from the file.
            if (cacher.hasCache()) {
                try {
                    ContentResolver cr = getContentResolver();
                    // Only the row count is needed from this query, so the cursor is closed right
                    // after reading it.
                    Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI},
                            ContactsContract.Contacts.HAS_PHONE_NUMBER, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
                    int contactsCountChanged = cur.getCount();
                    cur.close();
                    if (sharedPreferences.contains("Contacts")) {
                        contactsCount = sharedPreferences.getInt("Contacts", 0);
                    }
                    if (contactsCount != contactsCountChanged) {
                        if (contactsCount < contactsCountChanged) {
                            try {
                                cacher.clearCache();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            new LoadContacts().execute();
                        } else if (contactsCount > contactsCountChanged) {
                            try {
                                cacher.clearCache();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            new LoadContacts().execute();
                        }
                    } else {
                        // Every cached list is appended, and each contact is rebuilt with its
                        // selection flag false, so nothing starts selected. The number list is
                        // taken over from the cached object rather than rebuilt.
                        for (ArrayList<Contact> cachedContacts : cacher.getAllCaches()) {
                            for (Contact c : cachedContacts) {
                                Contact con = new Contact(c.id, c.Name, c.photoPath, false);
                                con.Number = c.getNumber();
                                contacts.add(con);
                            }

                        }
                        // Populate reads mItems; the row and section lists are replaced when it
                        // finishes.
                        mItems = contacts;
                        // mListItems is empty but not null while Populate runs, so typing during
                        // the build shows the no-contacts toast instead of searching.
                        mListSectionPos = new ArrayList<>();
                        mListItems = new ArrayList<>();
                        try {
                            new Populate().execute(mItems);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // No cache file exists yet, so the provider is scanned in full.
                new LoadContacts().execute();
            }

        } catch (Exception e) {
            // Any setup failure is only logged, and the screen keeps whatever views were prepared
            // before the failure.
            e.printStackTrace();
        }

    }

    /**
     * Keeps only rows whose trimmed, lower-cased name starts with the filter. A row is added when
     * its name contains the filter and removed again when the name does not start with it. For
     * filter "an", "anna" stays while "diane" is added and then dropped. The candidates are all
     * loaded contacts, so each keystroke searches the whole list. Names were stored without
     * spaces, so a filter containing a space matches nothing. Each search fills a new list, so a
     * Populate still reading the previous one is not disturbed.
     */
    public void getSearchContacts(String filterString) {
        try {
            searchcontacts = new ArrayList<Contact>();

            // An empty filter yields an empty result, which the branch below treats as a request
            // to show all contacts.
            if (filterString.length() > 0) {
                for (int s = 0; s < contacts.size(); s++) {
                    Contact cnc = contacts.get(s);
                    String con = cnc.getName().trim().toLowerCase();
                    if (con.contains(filterString.toLowerCase()))
                        searchcontacts.add(cnc);
                    if (con.length() > 0) {
                        if (con.startsWith(filterString.toLowerCase())) {
                        } else
                            searchcontacts.remove(cnc);
                    }
                }
            } else {
                searchcontacts.clear();
            }

            Log.e("Search data size: ", Integer.toString(searchcontacts.size()));
            // An empty result, from an empty box or no match, falls back to the full list and
            // shows the index bar again. A nonempty result hides the index bar and makes the row
            // menu use its search branch.
            if (!searchcontacts.isEmpty()) {
                is_all_contacts = false;
                mAdaptor.notifyDataSetChanged();
                mListView.setIndexBarVisibility(false);
                mItems = searchcontacts;
            } else {
                is_all_contacts = true;
                mListView.setIndexBarVisibility(true);
                mItems = contacts;
            }
            // Rebuilds the rows from mItems; the list shows the loading view until the new rows
            // are ready.
            new Populate().execute(mItems); /* populates listview */
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Both branches do the same work. For every selected row, its numbers and their types are
        // comma-joined in matching order: numbers "123", "456" with types "x", "y" give "123,456"
        // and "x,y". A row with no numbers passes null for both. The row is written to the local
        // database, and the provider contact is deleted only when that write succeeded. Both calls
        // swallow their own errors, so the loop goes on either way.
        try {
            // mListItems also holds header rows; only rows whose isSelected returns true are
            // written and deleted.
            if (is_all_contacts) {
                for (int i = 0; i < mListItems.size(); i++) {
                    Contact contact = mListItems.get(i);
                    if (contact.isSelected()) {
                        int nums = contact.Number.size();
                        String idd = contact.getId();
                        String name = contact.getName();
                        String photo = contact.getPhoto();
                        String numberfr = null;
                        String type = null;
                        if (nums == 1) {
                            numberfr = contact.Number.get(0).number;
                            type = contact.Number.get(0).type;
                        } else if (nums > 1) {
                            numberfr = contact.Number.get(0).number;
                            type = contact.Number.get(0).type;
                            for (int j = 1; j < nums; j++) {
                                numberfr += "," + contact.Number.get(j).number;
                                type += "," + contact.Number.get(j).type;
                            }
                        }
                        if (insertIntodb(idd, name, photo, numberfr, type))
                            deleteContact(ContactsActivity.this, idd);
                    }
                }
                // The toast and closing the screen happen after the loop whether or not any row
                // was selected or written.
                EUGeneralClass.ShowSuccessToast(ContactsActivity.this, "Contacts secured!");
                onBackPressed();
            } else if (!is_all_contacts) {
                for (int i = 0; i < mListItems.size(); i++) {
                    Contact contact = mListItems.get(i);
                    if (contact.isSelected()) {
                        int nums = contact.Number.size();
                        String idd = contact.getId();
                        String name = contact.getName();
                        String photo = contact.getPhoto();
                        String numberfr = null;
                        String type = null;
                        if (nums == 1) {
                            numberfr = contact.Number.get(0).number;
                            type = contact.Number.get(0).type;
                        } else if (nums > 1) {
                            numberfr = contact.Number.get(0).number;
                            type = contact.Number.get(0).type;
                            for (int j = 1; j < nums; j++) {
                                numberfr += "," + contact.Number.get(j).number;
                                type += "," + contact.Number.get(j).type;
                            }
                        }
                        if (insertIntodb(idd, name, photo, numberfr, type))
                            deleteContact(ContactsActivity.this, idd);
                    }
                }
                EUGeneralClass.ShowSuccessToast(ContactsActivity.this, "Contacts secured!");
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the LoadContacts background thread and only appends to contacts, so callers clear
     * contacts before reloading. Spaces are stripped from names and numbers.
     */
    public void getContacts() {
        try {
            ContentResolver cr = getContentResolver();
            // Sorted by display name, so contacts reach Populate in alphabetical order and names
            // with the same first letter fall under a single header.
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI}, ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1", null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
            if (cur != null) {
                int countcons;
                // The count is saved only when at least one row comes back. It is the provider
                // total before the filters below drop any contact, so it matches the count query
                // in onCreate rather than the size of contacts.
                if ((countcons = cur.getCount()) > 0) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("Contacts", countcons);
                    editor.apply();
                    while (cur.moveToNext()) {
                        Contact con = new Contact();
                        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String photo = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                        con.setId(id);
                        con.setName(name == null ? null : name.replace(" ", ""));
                        if (photo != null) {
                            con.setPhoto(photo);
                        } else con.setPhoto("android.resource://com.ixvodor.hidephonenumbercontacts/drawable/profile");

                        // One extra query per contact reads all of its phone rows by contact id.
                        Cursor corNums = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        if (corNums != null) {
                            while (corNums.moveToNext()) {
                                String nmbr = corNums.getString(corNums.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String type = corNums.getString(corNums.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                                // A missing type falls back to the mobile type code, so the types
                                // list always has one entry for each number.
                                if (type == null) type = String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                                // A null number throws here, and the outer catch ends the whole
                                // scan with the contacts added so far.
                                con.addNumber(nmbr.replace(" ", ""), type);
                            }
                            corNums.close();
                        }

                        // A contact is kept only with at least one number, a non-null name and a
                        // name that is not only digits. Its numbers are then replaced by the
                        // deduplicated, sorted list.
                        if (!con.getNumber().isEmpty() && name != null && !containNumbersOnly(name)) {
                            ArrayList<ContactPhone> phones_data = removeDuplicates(con.getNumber());
                            con.getNumber().clear();
                            con.setNumber(phones_data);
                            contacts.add(con);
                        }
                    }
                }
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips spaces, hyphens and plus signs, then asks whether the rest is digits, any single
     * character, then digits. "+1 555-0100" becomes "15550100" and matches, and "12a34" matches
     * too because the middle character may be anything. "Anna 2" becomes "Anna2" and fails, and
     * "42" fails because the pattern needs at least three characters. Any exception leaves the
     * result false.
     */
    public boolean containNumbersOnly(String t) {
        boolean matches = false;
        try {
            if (t.contains(" ")) {
                t = t.replace(" ", "");
            }
            if (t.contains("-")) {
                t = t.replace("-", "");
            }
            if (t.contains("+")) {
                t = t.replace("+", "");
            }
            Matcher m = Pattern.compile("\\d+.\\d+").matcher(t);
            matches = m.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matches;
    }

    /**
     * The first of two equal numbers is kept with its type, since a TreeSet does not replace an
     * element that compares equal. For "555" with type 2 followed by "555" with type 1, the result
     * holds "555" with type 2.
     */
    public ArrayList<ContactPhone> removeDuplicates(ArrayList<ContactPhone> arrayList) {
        // Numbers are ordered ignoring case, so an entry equal to one already present is dropped
        // and the rest come out sorted by number.
        Set<ContactPhone> listOfPhone = new TreeSet<ContactPhone>(new Comparator<ContactPhone>() {
            @Override
            public int compare(ContactPhone o1, ContactPhone o2) {
                return o1.number.compareToIgnoreCase(o2.number);
            }
        });
        listOfPhone.addAll(arrayList);
        return new ArrayList<ContactPhone>(listOfPhone);
    }

    /**
     * Builds a new adapter and index bar over the current mListItems and mListSectionPos on each
     * call, so it has to run after those lists were replaced, as Populate's onPostExecute does.
     * The adapter also serves as the scroll listener, and row taps go to RowClickListener.
     */
    public void setListAdaptor() {
        try {
            mAdaptor = new PinnedHeaderAdapterC(this, mListItems, mListSectionPos);
            mListView.setAdapter(mAdaptor);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the list view for its layout parameters but not attached to it; the
            // list view draws this as the pinned header.
            mListView.setPinnedHeaderView(layoutInflater.inflate(R.layout.section_row_view, mListView, false));

            // The index bar gets the same row and section lists as the adapter, so it can jump
            // from a letter to its header row.
            IndexBarViewC mIndexBar = (IndexBarViewC) layoutInflater.inflate(R.layout.index_bar_view_c, mListView, false);
            mIndexBar.setData(mListView, mListItems, mListSectionPos);
            mListView.setIndexBarView(mIndexBar);

            mListView.setPreviewView(layoutInflater.inflate(R.layout.preview_view, mListView, false));

            mListView.setOnScrollListener(mAdaptor);
            mListView.setOnItemClickListener(new RowClickListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity implements ISimpleDialogListener, which is how a Yes answer reaches
     * onPositiveButtonClicked. Tapping No leads to an empty handler.
     */
    public void HideContactsDialog() {
        try {
            SimpleDialogFragment.createBuilder(ContactsActivity.this, getSupportFragmentManager())
                    .setMessage("Do you want to secure selected contacts ?")
                    .setPositiveButtonText("Yes")
                    .setNegativeButtonText("No")
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the contact up by _ID to read its lookup key, then deletes through the lookup URI,
     * which removes the aggregate contact with its raw contacts. A failure on one row is printed
     * and does not stop the loop, and an id with no match deletes nothing.
     */
    public void deleteContact(Context ctx, String id) {
        try {
            ContentResolver cr = ctx.getContentResolver();
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts._ID + " = ? ", new String[]{id}, null);
            if (cur != null && cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    try {
                        String lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                        cr.delete(uri, null, null);
                    } catch (Exception e) {
                        System.out.println(e.getStackTrace());
                    }
                }
            }
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the contact is in the local database, so its provider copy may be deleted.
     */
    public boolean insertIntodb(String cont_id, String cont_name, String cont_img, String cont_number, String cont_typ) {
        // The result only reflects whether insertOrIgnore threw; returning normally counts as
        // success.
        try {
            dbHelp.insertOrIgnore(cont_id, cont_name, cont_img, cont_number, cont_typ);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public void MakeCall(String num) {
        try {
            EUGeneralHelper.is_ad_closed = false;
            Intent i = new Intent(Intent.ACTION_DIAL);
            i.setData(Uri.parse("tel:" + num));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the generic SMS compose intent first. If starting it throws, it looks up the default
     * SMS app from the secure setting and, when that app has a launch intent, opens an sms: URI
     * for the number. When no launch intent is found nothing opens, and only a second exception
     * shows the error toast.
     */
    public void SendSMS(String num) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body", "");
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("address", num);
            // The new-task flag lets the intent start even when the context used has no task of
            // its own.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(sendIntent);
        } catch (Exception e) {
            try {
                Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(
                        Settings.Secure.getString(getApplicationContext().getContentResolver(), "sms_default_application"));
                if (intent != null) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", num, null));
                    intent1.putExtra("sms_body", "");
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            } catch (Exception ex) {
                EUGeneralClass.ShowErrorToast(ContactsActivity.this, "SMS failed, please try again later!");
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; BackScreen then finishes the activity and applies
        // the exit transition.
        super.onBackPressed();
        BackScreen();
    }

    public void BackScreen() {
        finish();
        AppConstants.overridePendingTransitionExit(ContactsActivity.this);
    }

    @Override
    protected void onDestroy() {
        // An older instance destroyed after a newer one started must not null the newer instance's
        // static views, hence the identity check.
        if (contacts_activity == this) {
            contacts_activity = null;
            textViewTitle = null;
            secureContacts = null;
        }
        super.onDestroy();
    }

    /**
     * Each run shows the loading view, builds rows from the list given to execute, then swaps in
     * its new lists and rebuilds the adapter. Several runs can be queued by fast typing. Each one
     * writes only its own lists, and AsyncTask.execute runs them one after another, so the last
     * request started is the last to install its rows.
     */
    public class Populate extends AsyncTask<ArrayList<Contact>, Void, Void> {
        /**
         * Owned by this task until onPostExecute hands both lists to the activity.
         */
        private final ArrayList<Contact> listItems = new ArrayList<Contact>();
        private final ArrayList<Integer> listSectionPos = new ArrayList<Integer>();

        private Populate() {
        }

        /**
         * Each of these three helpers makes exactly one of the list, loading and empty views
         * visible.
         */
        private void showLoading(View contentView, View loadingView, View emptyView) {
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        private void showContent(View contentView, View loadingView, View emptyView) {
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }

        private void showEmptyText(View contentView, View loadingView, View emptyView) {
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            try {
                showLoading(mListView, mLoadingView, mEmptyView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPreExecute();
        }

        /**
         * Runs off the main thread and builds the rows and section positions in this task's own
         * lists from the list passed in. onPostExecute hands them to mListItems and
         * mListSectionPos on the main thread, so the list shown is never changed from here.
         */
        @Override
        public Void doInBackground(ArrayList<Contact>... params) {
            try {
                ArrayList<Contact> items = params[0];

                if (items.size() > 0) {
                    // Starts empty, so the first named contact always opens a section.
                    String lastSection = "";
                    for (int i = 0; i < items.size(); i++) {
                        Contact item = items.get(i);

                        // Contacts with a null name produce no row at all.
                        if (item.getName() != null) {
                            String name = item.getName();

                            // section header row for the first letter of the name
                            Contact contact = new Contact();
                            // Upper-cased with the default locale. An empty name makes substring
                            // throw, and the catch below ends the loop with the rows built so far.
                            String section = name.substring(0, 1).toUpperCase(Locale.getDefault());
                            contact.setId("");
                            contact.setName(section);
                            contact.setPhoto("");
                            // The header row gets one empty number entry, so its Number list has
                            // size 1 like an ordinary row.
                            contact.addNumber("", "");
                            // A header is added only when the first letter changes, ignoring case.
                            // Names "Anna", "amy", "Bob" give rows A, Anna, amy, B, Bob, with
                            // section positions 0 and 3.
                            if (!lastSection.equalsIgnoreCase(section)) {
                                lastSection = section;
                                listItems.add(contact);
                                listItems.add(item);
                                // indexOf looks the header row up after it was added, giving the
                                // index recorded for the index bar.
                                listSectionPos.add(listItems.indexOf(contact));
                            } else
                                listItems.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                // A cancelled task leaves the current rows and adapter in place.
                if (!isCancelled()) {
                    mListItems = listItems;
                    mListSectionPos = listSectionPos;
                    // No rows at all, for instance when no contact passed the filters, shows the
                    // empty text instead of the list.
                    if (mListItems.size() > 0) {
                        setListAdaptor();
                        showContent(mListView, mLoadingView, mEmptyView);
                    } else {
                        showEmptyText(mListView, mLoadingView, mEmptyView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Shows a cancelable progress dialog, scans the provider and rewrites the cache off the main
     * thread, then starts Populate on the full list. contacts must be empty when it starts,
     * because getContacts only appends to it.
     */
    private class LoadContacts extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(ContactsActivity.this);
            mProgressDialog.setMessage("Please wait, Loading contacts.");
            mProgressDialog.setIndeterminate(false);
            // Cancelling the dialog only dismisses it; the task keeps running and still calls
            // dismiss when it finishes.
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                getContacts();
                // The cache receives whatever getContacts appended, even after an error inside it,
                // because getContacts catches its own exceptions.
                cacher.writeCache(contacts);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                mProgressDialog.dismiss();
                // Same hand-off as the cached path in onCreate: mItems points at contacts, and
                // empty row and section lists stand in until Populate replaces them.
                mItems = contacts;
                mListSectionPos = new ArrayList<Integer>();
                mListItems = new ArrayList<Contact>();
                new Populate().execute(mItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A row tap opens a menu with Call, SMS and Secure. Call and SMS act directly on a single
     * number or open a second list when the row has several. Secure writes the row to the
     * database, deletes it from the provider, empties every list and reloads from the provider.
     */
    public class RowClickListener implements AdapterView.OnItemClickListener {
        RowClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            try {
                // position counts header rows as well, which matches mListItems because the
                // adapter was built over that list.
                neededPos = position;
                if (is_all_contacts) {
                    final Dialog dialog = new Dialog(ContactsActivity.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog_c);
                    ListView list = dialog.findViewById(R.id.dialogueList);
                    String[] btns = {"Call", "SMS", "Secure Contact"};
                    ArrayAdapter arrayAdapter = new ArrayAdapter(ContactsActivity.this, R.layout.row_view_c, btns);
                    list.setAdapter(arrayAdapter);
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            // Read when the option is chosen, not when the row was tapped, so it
                            // uses whatever mListItems holds at that moment.
                            int nums = mListItems.get(neededPos).Number.size();
                            // Filled only when the row has more than one number, to feed the
                            // number picker.
                            final String[] numbers = new String[nums];
                            switch (position) {
                                case 0:
                                    if (nums == 1)
                                        MakeCall(mListItems.get(neededPos).Number.get(0).number);
                                    else if (nums > 1) {
                                        for (int i = 0; i < nums; i++)
                                            numbers[i] = mListItems.get(neededPos).Number.get(i).number;
                                        final Dialog dialog1 = new Dialog(ContactsActivity.this);
                                        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog1.setContentView(R.layout.custom_dialog_c);
                                        ListView list = dialog1.findViewById(R.id.dialogueList);
                                        ArrayAdapter arrayAdapter = new ArrayAdapter(ContactsActivity.this, R.layout.row_view_c, numbers);
                                        list.setAdapter(arrayAdapter);
                                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                                final int nums1 = mListItems.get(neededPos).Number.size();
                                                // The chosen string is matched against the row's
                                                // numbers, and each equal entry starts a call.
                                                final String value = numbers[position];
                                                for (int i = 0; i < nums1; i++) {
                                                    String val = mListItems.get(neededPos).Number.get(i).number;
                                                    if (value.equals(val)) {
                                                        MakeCall(val);
                                                    }
                                                }
                                                dialog1.dismiss();
                                            }
                                        });
                                        dialog1.show();
                                    }
                                    break;
                                case 1:
                                    if (nums == 1) {
                                        SendSMS(mListItems.get(neededPos).Number.get(0).number);
                                    } else if (nums > 1) {
                                        for (int i = 0; i < nums; i++)
                                            numbers[i] = mListItems.get(neededPos).Number.get(i).number;
                                        final Dialog dialog1 = new Dialog(ContactsActivity.this);
                                        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog1.setContentView(R.layout.custom_dialog_c);
                                        ListView list = dialog1.findViewById(R.id.dialogueList);
                                        ArrayAdapter arrayAdapter = new ArrayAdapter(ContactsActivity.this, R.layout.row_view_c, numbers);
                                        list.setAdapter(arrayAdapter);
                                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                                final int nums = mListItems.get(neededPos).Number.size();
                                                final String value = numbers[position];
                                                for (int i = 0; i < nums; i++) {
                                                    String val = mListItems.get(neededPos).Number.get(i).number;
                                                    if (value.equals(val)) {
                                                        SendSMS(val);
                                                    }
                                                }
                                                dialog1.dismiss();
                                            }
                                        });
                                        dialog1.show();
                                    }
                                    break;
                                case 2:
                                    String val_id = mListItems.get(neededPos).id;
                                    String val_name = mListItems.get(neededPos).Name;
                                    String val_img = mListItems.get(neededPos).photoPath;
                                    // Numbers and their types are comma-joined in matching order,
                                    // and a row with no numbers passes null for both, as in
                                    // onPositiveButtonClicked.
                                    String val_num = null, val_typ = null;
                                    if (nums == 1) {
                                        val_num = mListItems.get(neededPos).Number.get(0).number;
                                        val_typ = mListItems.get(neededPos).Number.get(0).type;
                                    } else if (nums > 1) {
                                        val_num = mListItems.get(neededPos).Number.get(0).number;
                                        val_typ = mListItems.get(neededPos).Number.get(0).type;
                                        for (int i = 1; i < nums; i++) {
                                            val_num += "," + mListItems.get(neededPos).Number.get(i).number;
                                            val_typ += "," + mListItems.get(neededPos).Number.get(i).type;
                                        }
                                    }
                                    if (insertIntodb(val_id, val_name, val_img, val_num, val_typ))
                                        deleteContact(ContactsActivity.this, val_id);
                                    // mItems can be the same list as contacts; both are cleared
                                    // anyway, and the adapter is notified so the old rows
                                    // disappear before the reload.
                                    mItems.clear();
                                    contacts.clear();
                                    mListSectionPos.clear();
                                    mListItems.clear();
                                    mAdaptor.notifyDataSetChanged();
                                    // The reload queries the provider again, where the secured
                                    // contact is now gone, and rewrites the cache.
                                    new LoadContacts().execute();
                                    break;
                            }
                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                } else if (!is_all_contacts) {
                    final Dialog dialog = new Dialog(ContactsActivity.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog_c);
                    ListView list = dialog.findViewById(R.id.dialogueList);
                    String[] btns = {"Call", "Sms", "Secure it"};
                    ArrayAdapter arrayAdapter = new ArrayAdapter(ContactsActivity.this, R.layout.row_view_c, btns);
                    list.setAdapter(arrayAdapter);
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            int nums = mListItems.get(neededPos).Number.size();
                            final String[] numbers = new String[nums];
                            switch (position) {
                                case 0:
                                    if (nums == 1)
                                        MakeCall(mListItems.get(neededPos).Number.get(0).number);
                                    else if (nums > 1) {
                                        for (int i = 0; i < nums; i++)
                                            numbers[i] = mListItems.get(neededPos).Number.get(i).number;
                                        final Dialog dialog1 = new Dialog(ContactsActivity.this);
                                        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog1.setContentView(R.layout.custom_dialog_c);
                                        ListView list = dialog1.findViewById(R.id.dialogueList);
                                        ArrayAdapter arrayAdapter = new ArrayAdapter(ContactsActivity.this, R.layout.row_view_c, numbers);
                                        list.setAdapter(arrayAdapter);
                                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                                final int nums = mListItems.get(neededPos).Number.size();
                                                final String value = numbers[position];
                                                for (int i = 0; i < nums; i++) {
                                                    String val = mListItems.get(neededPos).Number.get(i).number;
                                                    if (value.equals(val)) {
                                                        MakeCall(val);
                                                    }
                                                }
                                                dialog1.dismiss();
                                            }
                                        });
                                        dialog1.show();
                                    }
                                    break;
                                case 1:
                                    if (nums == 1) {
                                        SendSMS(mListItems.get(neededPos).Number.get(0).number);
                                    } else if (nums > 1) {
                                        for (int i = 0; i < nums; i++)
                                            numbers[i] = mListItems.get(neededPos).Number.get(i).number;
                                        final Dialog dialog1 = new Dialog(ContactsActivity.this);
                                        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog1.setContentView(R.layout.custom_dialog_c);
                                        ListView list = dialog1.findViewById(R.id.dialogueList);
                                        ArrayAdapter arrayAdapter = new ArrayAdapter(ContactsActivity.this, R.layout.row_view_c, numbers);
                                        list.setAdapter(arrayAdapter);
                                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                                final int nums = mListItems.get(neededPos).Number.size();
                                                final String value = numbers[position];
                                                for (int i = 0; i < nums; i++) {
                                                    String val = mListItems.get(neededPos).Number.get(i).number;
                                                    if (value.equals(val)) {
                                                        SendSMS(val);
                                                    }
                                                }
                                                dialog1.dismiss();
                                            }
                                        });
                                        dialog1.show();
                                    }
                                    break;
                                case 2:
                                    String val_id = mListItems.get(neededPos).id;
                                    String val_name = mListItems.get(neededPos).Name;
                                    String val_img = mListItems.get(neededPos).photoPath;
                                    String val_num = null, val_typ = null;
                                    if (nums == 1) {
                                        val_num = mListItems.get(neededPos).Number.get(0).number;
                                        val_typ = mListItems.get(neededPos).Number.get(0).type;
                                    } else if (nums > 1) {
                                        val_num = mListItems.get(neededPos).Number.get(0).number;
                                        val_typ = mListItems.get(neededPos).Number.get(0).type;
                                        for (int i = 1; i < nums; i++) {
                                            val_num += "," + mListItems.get(neededPos).Number.get(i).number;
                                            val_typ += "," + mListItems.get(neededPos).Number.get(i).type;
                                        }
                                    }
                                    if (insertIntodb(val_id, val_name, val_img, val_num, val_typ))
                                        deleteContact(ContactsActivity.this, val_id);
                                    // Clearing the box fires onTextChanged while mListItems still
                                    // has rows, which resets is_all_contacts and points mItems
                                    // back at contacts before the lists below are cleared and
                                    // reloaded.
                                    mSearchView.setText("");
                                    mItems.clear();
                                    contacts.clear();
                                    mListSectionPos.clear();
                                    mListItems.clear();
                                    mAdaptor.notifyDataSetChanged();
                                    new LoadContacts().execute();
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                // Reset after each tap, so the next tap uses the all-contacts branch unless a new
                // search sets it false again.
                is_all_contacts = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No work is needed when the confirmation is dismissed, so every row keeps its selection.
     */
    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    /**
     * Tapping No leaves every row and its selection as it was.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

}
