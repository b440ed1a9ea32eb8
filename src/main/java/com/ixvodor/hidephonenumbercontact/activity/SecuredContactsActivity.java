/*
 * Shows the contacts kept in the local hidden-contact store as an alphabetical list with letter
 * headers and an index bar, and lets the user call, text or restore them to the device address
 * book. LoadContacts reads the hidden contacts off the main thread into contacts, then Populate
 * sorts a copy, puts a header row before each new first letter and hands the result to
 * setListAdaptor. Typing in the search box filters contacts into searchcontacts and reruns
 * Populate on the matches, with is_all_scontacts recording whether the full list or the matches
 * are on screen. Restoring joins a contact's numbers and types into comma-separated strings for
 * addContact, which writes a new raw contact in one provider batch; only if that succeeds is the
 * hidden record deleted. A banner ad is loaded into its container when the screen is created.
 */
package com.ixvodor.hidephonenumbercontact.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
import com.ixvodor.hidephonenumbercontact.database.DbHelper;
import com.ixvodor.hidephonenumbercontact.listviewfilter.PinnedHeaderAdapterSC;
import com.ixvodor.hidephonenumbercontact.listviewfilter.ui.IndexBarViewSC;
import com.ixvodor.hidephonenumbercontact.listviewfilter.ui.PinnedHeaderListViewSC;
import com.ixvodor.hidephonenumbercontact.preference.AppPreference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Implements ISimpleDialogListener so the Yes button of the confirmation built in
 * InsecureContactsDialog comes back to onPositiveButtonClicked.
 */
public class SecuredContactsActivity extends AppCompatActivity implements ISimpleDialogListener
{
	//ads
	LinearLayout adContainerView;
	/**
	 * Created in ShowBannerAd with the application context and added to adContainerView;
	 * BannerLoad sizes it and issues the request.
	 */
	AdView adView;
	/**
	 * Loaded once in onCreate; the back, add-contact and restore buttons all use this one shared
	 * instance when tapped.
	 */
	public static Animation push_animation;
	ProgressDialog mProgressDialog;
	/**
	 * The list last handed to Populate: contacts when the full list is shown, searchcontacts while
	 * a search has matches. The restore option clears it before reloading.
	 */
	ArrayList<Contact> mItems;
	/**
	 * Display rows in order, each letter header followed by its contacts. Row positions from the
	 * list view index into this list, and Populate replaces it as a whole when it finishes.
	 */
	public ArrayList<Contact> mListItems;
	/**
	 * Indices in mListItems of the header rows, in ascending order; passed to both the adapter and
	 * the index bar.
	 */
	ArrayList<Integer> mListSectionPos;
	EditText mSearchView;
	ProgressBar mLoadingView;
	PinnedHeaderListViewSC mListView;
	TextView mEmptyView;
	/**
	 * Gives access to the local hidden-contact store; LoadContacts reads through it and
	 * removeHiddenContact deletes through it.
	 */
	private DbHelper dbHelper;
	public static Button addContact;
	public static Button insecureContacts;
	public static TextView textViewTitle;
	ImageView imageViewBack;
	/**
	 * Last bitmap decoded by addContact for a photo row; overwritten on each restore that carries
	 * a photo.
	 */
	Bitmap mBitmap;
	
	public static Activity secure_contacts_activity;
	/**
	 * Every hidden contact as last read by LoadContacts, with no header rows; getSearchContacts
	 * always searches this list.
	 */
	ArrayList<Contact> contacts = new ArrayList<Contact>();
	/**
	 * Matches of the current search; empty when the search is blank or finds nothing, which makes
	 * is_all_scontacts true.
	 */
	ArrayList<Contact> searchcontacts = new ArrayList<Contact>();
	
	/**
	 * Replaced by setListAdaptor on every Populate that yields rows, and notified directly by the
	 * search and restore paths.
	 */
	public PinnedHeaderAdapterSC mAdaptor;
	
	/**
	 * Position in mListItems of the last tapped row, stored before the option menu opens so its
	 * listeners can read it when an option is picked.
	 */
	private int neededPos;
	
	/**
	 * True while the full list is on screen and false while search matches are; the text watcher
	 * sets it per keystroke and a row tap resets it to true once its menu is shown.
	 */
	boolean is_all_scontacts = true;
	
	
	/**
	 * Must run after setContentView, since it looks up the container in the inflated layout. A
	 * failed load leaves the empty container in place, as the failure callback does nothing.
	 */
	public void ShowBannerAd()
	{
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
	
	/**
	 * The size must be set before loadAd; it comes from BannerGetSize for the current screen
	 * width.
	 */
	private void BannerLoad()
	{
		AdRequest adRequest =  new AdRequest.Builder().build();
		AdSize adSize = BannerGetSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}
	
	/**
	 * Converts the screen width from pixels to density-independent units for an adaptive anchored
	 * banner, e.g. 1080 pixels at density 3.0 gives 360. The ad library picks the height for that
	 * width and the current orientation.
	 */
	private AdSize BannerGetSize()
	{
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		
		// The cast drops the fraction, e.g. 1080 pixels at density 2.625 gives 411.43 and so 411.
		int adWidth = (int) (widthPixels / density);
		
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	
	/**
	 * Everything after the layout is wrapped in one try, so a failure in any lookup or listener
	 * setup skips the rest, including the first LoadContacts.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppConstants.overridePendingTransitionEnter(SecuredContactsActivity.this);
		setContentView(R.layout.activity_secured_contacts);
		
		// Called before the try block, so an exception from ad setup is not caught here.
		ShowBannerAd();
		
		try
		{
			// The activity and its buttons, title and animation are stored in static fields so
			// other classes can reach them. onDestroy clears the activity and its views.
			secure_contacts_activity = SecuredContactsActivity.this;
			dbHelper = new DbHelper(this);
			
			push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);
			mSearchView = findViewById(R.id.search_view);
			// createFromAsset throws if the font file is absent, which skips the rest of the setup
			// through the catch.
			mSearchView.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/roboto/Roboto-Regular.ttf"));
			
			mLoadingView = findViewById(R.id.loading_view);
			
			mListView = findViewById(R.id.list_view);
			// Shown in place of the list when Populate ends with no rows.
			mEmptyView = findViewById(R.id.empty_view);
			textViewTitle = findViewById(R.id.textView_title);
			insecureContacts = findViewById(R.id.button_insecure);
			addContact = findViewById(R.id.button_addContact);
			imageViewBack = findViewById(R.id.imageview_back);
			
			// On returning from the add screen, onRestart reloads the list only if
			// AppPreference.Load has been set.
			addContact.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					view.startAnimation(push_animation);
					startActivity(new Intent(SecuredContactsActivity.this, AddSecureContactActivity.class));
				}
			});
			
			// Filters on every change in the search box, calling getSearchContacts with the whole
			// current text rather than the changed part.
			mSearchView.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// mListItems is null until the first LoadContacts finishes, so typing before
					// then does nothing.
					if (mListItems != null)
					{
						if (mListItems.size() > 0)
						{
							getSearchContacts(String.valueOf(s));
						}
						else
						{
							// Shown on each keystroke while the display list is empty, e.g. when
							// no contact is hidden or between LoadContacts and Populate finishing,
							// when mListItems is a fresh empty list.
							EUGeneralClass.ShowInfoToast(SecuredContactsActivity.this, "No contacts found for searching");
						}
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}
				
				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});
			
			// Goes through onBackPressed so the back arrow and the system back key leave the
			// screen the same way.
			imageViewBack.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					view.startAnimation(push_animation);
					onBackPressed();
				}
			});
			
			// Asks for confirmation; restoring then happens in onPositiveButtonClicked for every
			// row whose selected flag is set.
			insecureContacts.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					view.setAnimation(push_animation);
					InsecureContactsDialog();
				}
			});
			
			// The first load; later loads come from onRestart and from the restore option in
			// RowClickListener.
			new LoadContacts().execute();
			
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Reloads only when the shared AppPreference.Load flag is set, and clears it first so one
	 * setting gives exactly one reload. onCreate's load covers the first start.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		try {
			if (AppPreference.Load) {
				AppPreference.Load = false;
				new LoadContacts().execute();
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Both branches do the same work: each row of mListItems whose selected flag is set is written
	 * back to the address book and, only if that succeeds, deleted from the hidden store by id. It
	 * walks mListItems, so while a search is active it covers the matches on screen. The screen is
	 * then left through onBackPressed, so no reload happens here.
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode)
	{
		try
		{
			
			if (is_all_scontacts)
			{
				
				
				int count = mListItems.size();
				for (int k = 0; k < count; k++)
				{
					Contact contact = mListItems.get(k);
					
					if (contact.isSelected())
					{
						String Id;
						String ContactName;
						String Photo;
						String Number;
						String Type;
						int Size =contact.Number.size();
						Id = contact.getId();
						ContactName = contact.getName();
						Photo = contact.getPhoto();
						// The default profile picture becomes null so addContact writes no photo
						// row for it.
						if (Photo.equals("android.resource://com.ixvodor.hidephonenumbercontacts/drawable/profile")){
							Photo=null;
						}
						// Numbers and types are joined in the same order so index i of each split
						// in addContact refers to the same phone, e.g. numbers 111 and 222 with
						// types 2 and 1 give "111,222" and "2,1".
						if (Size==1){
							Number=contact.Number.get(0).number;
							Type=contact.Number.get(0).type;
						} else if (Size>1){
							Number=contact.Number.get(0).number;
							Type=contact.Number.get(0).type;
							for (int z=1;z<Size;z++) {
								Number = Number + ","+contact.Number.get(z).number;
								Type = Type + ","+contact.Number.get(z).type;
							}
						} else {
							// With no numbers both stay null; the split in addContact then throws,
							// it returns false, and the contact stays hidden.
							Number=null;
							Type=null;
						}
						if (addContact(ContactName,Number,Type,Photo))
							removeHiddenContact(Id);
					}
				}
				// Leaves the screen even when some contacts failed to restore; those stay in the
				// hidden store.
				SecuredContactsActivity.this.onBackPressed();
			}
			else if (!is_all_scontacts)
			{
				int count = mListItems.size();
				for (int k = 0; k < count; k++)
				{
					Contact contact = mListItems.get(k);
					
					if (contact.isSelected())
					{
						String Id;
						String ContactName;
						String Photo;
						String Number;
						String Type;
						int Size =contact.Number.size();
						Id = contact.getId();
						ContactName = contact.getName();
						Photo = contact.getPhoto();
						if (Photo.equals("android.resource://com.ixvodor.hidephonenumbercontacts/drawable/profile")){
							Photo=null;
						}
						if (Size==1){
							Number=contact.Number.get(0).number;
							Type=contact.Number.get(0).type;
						} else if (Size>1){
							Number=contact.Number.get(0).number;
							Type=contact.Number.get(0).type;
							for (int z=1;z<Size;z++) {
								Number = Number + ","+contact.Number.get(z).number;
								Type = Type + ","+contact.Number.get(z).type;
							}
						} else {
							Number=null;
							Type=null;
						}
						if (addContact(ContactName,Number,Type,Photo))
							removeHiddenContact(Id);
					}
				}
				SecuredContactsActivity.this.onBackPressed();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * An empty string or one with no matches brings back the full list with the index bar, e.g.
	 * "an" over Anna, Bob and Dan keeps Anna and Dan and hides the index bar, while "zz" shows all
	 * three again.
	 */
	public void getSearchContacts(String search)
	{
		try
		{
			// A new list each time, so a Populate still reading the previous one is not disturbed.
			searchcontacts = new ArrayList<Contact>();
			boolean isStartWith = false;
			// A blank search skips the loop, leaving searchcontacts empty and so choosing the full
			// list below.
			if (search.length() > 0)
			{
				for (int p = 0; p < contacts.size(); p++)
				{
					String s = contacts.get(p).getName().trim().toLowerCase();
					// This is a substring match anywhere in the trimmed, lower-cased name, not a
					// prefix match. The list searched is contacts, every hidden contact and no
					// section headers, so each keystroke searches the whole list.
					isStartWith = s.contains(search.toLowerCase());
					if (isStartWith)
					{
						searchcontacts.add(contacts.get(p));
					}
					else if (s.length() == 1)
					{
						if (Character.isLetter(s.charAt(0)))
							searchcontacts.remove(contacts.get(p));
					}
				}
			}
			
			if (searchcontacts.isEmpty())
			{
				searchcontacts.clear();
				is_all_scontacts = true;
			}
			else
				is_all_scontacts = false;
			
			
			// mAdaptor exists here because the watcher calls this only while mListItems has rows,
			// and Populate gives mListItems rows only right before setListAdaptor builds mAdaptor.
			// This refresh redraws the current rows; the filtered rows arrive with the next
			// setListAdaptor.
			mAdaptor.notifyDataSetChanged();
			
			// The index bar is shown over the full list and hidden over search matches.
			mListView.setIndexBarVisibility(is_all_scontacts);
			
			// Populate replaces mListItems and mListSectionPos when it finishes. Until then the
			// rows shown stay, and the next keystroke still searches.
			mItems = is_all_scontacts ? contacts : searchcontacts;
			
			try
			{
				// AsyncTask.execute runs tasks one at a time in start order, so the Populate for
				// the last keystroke finishes last and its rows are the ones left on screen.
				new Populate().execute(mItems);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the adapter, pinned header, index bar and preview from the current mListItems and
	 * mListSectionPos, so it must run after Populate has assigned both. The adapter also serves as
	 * the scroll listener, which keeps the pinned header in step with the rows. Each call inflates
	 * a fresh header, index bar and preview view.
	 */
	public void setListAdaptor()
	{
		try
		{
			mAdaptor = new PinnedHeaderAdapterSC(this, mListItems, mListSectionPos);
			mListView.setAdapter(mAdaptor);
			
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			mListView.setPinnedHeaderView(inflater.inflate(R.layout.section_row_view, mListView, false));
			
			// The index bar gets the same list objects as the adapter, so its letters and the row
			// positions agree.
			IndexBarViewSC sideIndexBar = (IndexBarViewSC) inflater.inflate(R.layout.index_bar_view_sc, mListView, false);
			sideIndexBar.setData(mListView, mListItems, mListSectionPos);
			mListView.setIndexBarView(sideIndexBar);
			
			mListView.setPreviewView(inflater.inflate(R.layout.preview_view, mListView, false));
			
			mListView.setOnScrollListener(mAdaptor);
			
			// The click listener reads row data from mListItems when a row is tapped, not from the
			// adapter.
			mListView.setOnItemClickListener(new RowClickListener());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Reads every hidden contact from the store off the main thread behind a progress dialog the
	 * user cannot cancel, then starts Populate on them.
	 */
	private class LoadContacts extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(SecuredContactsActivity.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Please wait, Loading contacts.");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		public Void doInBackground(Void... params)
		{
			try
			{
				// If the read throws, contacts keeps whatever it held before, and that list is
				// what Populate shows.
				contacts = dbHelper.getHiddenContacts();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Void args)
		{
			try
			{
				// Close progressdialog
				mProgressDialog.dismiss();

				// After every load the full list is shown, so any earlier search result is dropped
				// here.
				mItems = contacts;
				
				// Fresh empty lists until Populate finishes; meanwhile the search box sees zero
				// rows and shows its toast instead of searching.
				mListSectionPos = new ArrayList<Integer>();
				mListItems = new ArrayList<Contact>();
				
				new Populate().execute(mItems);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Turns a flat contact list into display rows with letter headers. Each task writes to its own
	 * lists, and the activity's lists change only in onPostExecute, on the main thread.
	 */
	public class Populate extends AsyncTask<ArrayList<Contact>, Void, Void>
	{
		private final ArrayList<Contact> listItems = new ArrayList<Contact>();
		private final ArrayList<Integer> listSectionPos = new ArrayList<Integer>();

		private Populate()
		{
		}
		
		/**
		 * Populate passes the empty-text view as the third view, so neither the list nor the empty
		 * message shows while rows are built.
		 */
		private void showLoading(View contentView, View loadingView, View titleView)
		{
			contentView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
		}
		
		private void showContent(View contentView, View loadingView, View empty)
		{
			contentView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			empty.setVisibility(View.GONE);
		}
		
		/**
		 * Used when Populate ends with no rows, such as when no contact is hidden or the build
		 * throws before adding any row.
		 */
		private void showEmptyText(View contentView, View loadingView, View empty)
		{
			contentView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected void onPreExecute()
		{
			try
			{
				// Runs on the main thread before doInBackground, so the spinner shows for every
				// build, including each search keystroke.
				showLoading(mListView, mLoadingView, mEmptyView);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			super.onPreExecute();
		}
		
		@Override
		public Void doInBackground(ArrayList<Contact>... params)
		{
			try
			{
				// Populate fills this task's own lists off the main thread. onPostExecute hands
				// them to mListItems and mListSectionPos, then setListAdaptor to the adapter and
				// index bar.
				@SuppressWarnings("unchecked")
				ArrayList<Contact> data = new ArrayList<Contact>(params[0]);
				// An empty input skips all work and ends with no rows, which shows the empty text.
				if (data.size() > 0)
				{
					// data is a copy, so this sort leaves the list passed in as it is. A contact
					// with a null name makes the comparator throw, and the catch leaves both lists
					// empty.
					Collections.sort(data, new NameSorter());
					// Starts empty so the first contact always opens a section.
					String previousSection = "";
					for (int i = 0; i < data.size(); i++)
					{
						Contact values = data.get(i);
						// A contact with a null name gets here only when it is the sole contact,
						// since with two or more the sort throws first; it is left out of the
						// rows.
						if (values.getName() != null)
						{
							// A header entry is inserted whenever the first letter changes
							String section = values.getName().substring(0, 1).toUpperCase(Locale.getDefault());
							// A header row is a Contact with an empty id, the letter as its name,
							// an empty photo and one empty number; one is built for each contact
							// but added only when a new section starts.
							Contact item = new Contact();
							item.setId("");
							item.setName(section);
							item.setPhoto("");
							item.addNumber("", "");
							// Sorted adam, Alice and Bob give rows A, adam, Alice, B, Bob with
							// section positions 0 and 3.
							if (!previousSection.equalsIgnoreCase(section))
							{
								listItems.add(item);
								listItems.add(values);
								listSectionPos.add(listItems.indexOf(item));
								previousSection = section;
							}
							else
								listItems.add(values);
						}
					}
				}
			}
			catch (Exception ex)
			{
				// A throw inside the loop keeps the rows added so far, and onPostExecute still
				// shows them.
				ex.printStackTrace();
			}
			return null;
		}
		
		@Override
		public void onPostExecute(Void params)
		{
			try
			{
				if (!isCancelled())
				{
					// Both lists are swapped in together, so positions in mListSectionPos always
					// index into the mListItems beside them.
					mListItems = listItems;
					mListSectionPos = listSectionPos;
					// With rows the adapter is rebuilt; with none the old adapter stays attached
					// but hidden behind the empty text.
					if (mListItems.size() > 0)
					{
						setListAdaptor();
						showContent(mListView, mLoadingView, mEmptyView);
					}
					else
						showEmptyText(mListView, mLoadingView, mEmptyView);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			super.onPostExecute(params);
		}
	}
	
	/**
	 * Opens a three-option menu for the tapped row. The branch is chosen by is_all_scontacts at
	 * tap time; both offer calling, texting and restoring, and they differ in labels and in that
	 * restoring from search results also clears the search box.
	 */
	public class RowClickListener implements AdapterView.OnItemClickListener
	{
		RowClickListener()
		{
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
		{
			try
			{
				// Kept in a field rather than captured, so the option listeners read whatever
				// position was tapped last when an option is picked.
				neededPos = position;
				
				if (is_all_scontacts)
				{
					final Dialog d = new Dialog(SecuredContactsActivity.this);
					d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					d.requestWindowFeature(Window.FEATURE_NO_TITLE);
					d.setContentView(R.layout.custom_dialog_c);
					ListView lv = d.findViewById(R.id.dialogueList);
					
					
					// Positions 0, 1 and 2 of this list map to the switch cases below.
					String[] data = new String[]{ "Call", "SMS", "Insecure Contact" };
					lv.setAdapter(new ArrayAdapter(SecuredContactsActivity.this, R.layout.row_view_c, data));
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
						{

							// Sized for all of the contact's numbers and filled only when there is
							// more than one.
							String[] numbers = new String[mListItems.get(neededPos).Number.size()];
							int count =mListItems.get(neededPos).Number.size();
							
							switch (pos)
							{
								case 0:
									
									// One number acts at once, several open a second list to pick
									// from, and none does nothing but close the menu.
									if(count==1){
										MakeCall(mListItems.get(neededPos).Number.get(0).number);	
									}else if (count>1){
										for (int n=0;n<count;n++){
											numbers[n]= mListItems.get(neededPos).Number.get(n).number;
										}
										// The second list shows the numbers as stored; its
										// listener reads from this numbers array.
										Dialog DialogNumberList = new Dialog(SecuredContactsActivity.this);
										DialogNumberList.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
										DialogNumberList.requestWindowFeature(Window.FEATURE_NO_TITLE);
										DialogNumberList.setContentView(R.layout.custom_dialog_c);
										ListView ListViewNumberList = DialogNumberList.findViewById(R.id.dialogueList);
										ListViewNumberList.setAdapter(new ArrayAdapter(SecuredContactsActivity.this, R.layout.row_view_c, numbers));
										ListViewNumberList.setOnItemClickListener(new AdapterView.OnItemClickListener()
										{
											@Override
											public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
											{
												String SelectedNumber;
												int count =mListItems.get(neededPos).Number.size();
												// The chosen label is matched back against the
												// contact's numbers, so a number listed twice starts
												// the dialer once per match.
												SelectedNumber =  numbers[pos];
												for (int n=0;n<count;n++){
													String ListedNumber = mListItems.get(neededPos).Number.get(n).number;
													if (SelectedNumber.equals(ListedNumber)){
														MakeCall(ListedNumber);
													}
													
												}
												DialogNumberList.dismiss();
											}
										});
										DialogNumberList.show();
									}
									
									break;
								case 1:
									
									if(count==1){
										SendSMS(mListItems.get(neededPos).Number.get(0).number);	
									} else if (count>1){
										
										for (int n=0;n<count;n++){
											numbers[n]= mListItems.get(neededPos).Number.get(n).number;
										}
										Dialog DialogNumberList = new Dialog(SecuredContactsActivity.this);
										DialogNumberList.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
										DialogNumberList.requestWindowFeature(Window.FEATURE_NO_TITLE);
										DialogNumberList.setContentView(R.layout.custom_dialog_c);
										ListView ListViewNumberList = DialogNumberList.findViewById(R.id.dialogueList);
										ListViewNumberList.setAdapter(new ArrayAdapter(SecuredContactsActivity.this, R.layout.row_view_c, numbers));
										ListViewNumberList.setOnItemClickListener(new AdapterView.OnItemClickListener()
										{
											@Override
											public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
											{
												String SelectedNumber;
												int count =mListItems.get(neededPos).Number.size();
												SelectedNumber =  numbers[pos];
												for (int n=0;n<count;n++){
													String ListedNumber = mListItems.get(neededPos).Number.get(n).number;
													if (SelectedNumber.equals(ListedNumber)){
														SendSMS(ListedNumber);
													}

												}
												DialogNumberList.dismiss();
											}
										});
										DialogNumberList.show();
									}
									
									break;
								case 2:
									// Restores this one contact the same way
									// onPositiveButtonClicked does, joining numbers and types in
									// matching order for addContact.
									String contactId = mListItems.get(neededPos).id;
									String ContactName = mListItems.get(neededPos).Name;
									String Photo = mListItems.get(neededPos).photoPath;
									if (Photo.equals("android.resource://com.ixvodor.hidephonenumbercontacts/drawable/profile"))
									{
										Photo=null;
									}
									
									String Number;
									String Type;
									
									
									if (count==1){
										Number=mListItems.get(neededPos).Number.get(0).number;
										Type=mListItems.get(neededPos).Number.get(0).type;
									} else if (count>1){
										Number=mListItems.get(neededPos).Number.get(0).number;
										Type=mListItems.get(neededPos).Number.get(0).type;
										for (int z=1;z<count;z++) {
											Number = Number + ","+mListItems.get(neededPos).Number.get(z).number;
											Type = Type + ","+mListItems.get(neededPos).Number.get(z).type;
										}
									} else {
										Number=null;
										Type=null;
									}
									// Removal is keyed by id, so a namesake stays hidden. It runs
									// only when addContact wrote the contact back.
									if (addContact(ContactName,Number,Type,Photo))
										removeHiddenContact(contactId);
									mItems.clear();
									contacts.clear();
									mListSectionPos.clear();
									mListItems.clear();
									mAdaptor.notifyDataSetChanged();
									// The cleared lists leave nothing on screen until LoadContacts
									// reloads the hidden contacts and Populate rebuilds the
									// sections.
									new LoadContacts().execute();
									break;
							}
							
							// Closes the menu after every option; a number list opened for several
							// numbers stays until a number is picked.
							d.dismiss();
						}
					});
					d.show();
				}
				else if (!is_all_scontacts)
				{
					
					final Dialog d = new Dialog(SecuredContactsActivity.this);
					d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					d.requestWindowFeature(Window.FEATURE_NO_TITLE);
					d.setContentView(R.layout.custom_dialog_c);
					ListView lv = d.findViewById(R.id.dialogueList);
					
					
					// Labels differ from the full-list menu, but each position means the same
					// action.
					String[] data = new String[]{ "Call", "Sms", "InSecure it" };
					lv.setAdapter(new ArrayAdapter(SecuredContactsActivity.this, R.layout.row_view_c, data));
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
						{
							switch (pos)
							{
								case 0:
									String[] numbers = new String[mListItems.get(neededPos).Number.size()];
									int count =mListItems.get(neededPos).Number.size();
									if(count==1){
										MakeCall(mListItems.get(neededPos).Number.get(0).number);	
									}else if (count>1){
										for (int n=0;n<count;n++){
											numbers[n]= mListItems.get(neededPos).Number.get(n).number;
										}
										Dialog DialogNumberList = new Dialog(SecuredContactsActivity.this);
										DialogNumberList.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
										DialogNumberList.requestWindowFeature(Window.FEATURE_NO_TITLE);
										DialogNumberList.setContentView(R.layout.custom_dialog_c);
										ListView ListViewNumberList = DialogNumberList.findViewById(R.id.dialogueList);
										ListViewNumberList.setAdapter(new ArrayAdapter(SecuredContactsActivity.this, R.layout.row_view_c, numbers));
										ListViewNumberList.setOnItemClickListener(new AdapterView.OnItemClickListener()
										{
											@Override
											public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
											{
												String SelectedNumber;
												int count =mListItems.get(neededPos).Number.size();
												SelectedNumber =  numbers[pos];
												for (int n=0;n<count;n++){
													String ListedNumber = mListItems.get(neededPos).Number.get(n).number;
													if (SelectedNumber.equals(ListedNumber)){
														MakeCall(ListedNumber);
													}
													
												}
												DialogNumberList.dismiss();
											}
										});
										DialogNumberList.show();
									}
									break;
								
								case 1:
									String[] numbers1 = new String[mListItems.get(neededPos).Number.size()];
									int count1 =mListItems.get(neededPos).Number.size();
									
									if(count1==1){
										SendSMS(mListItems.get(neededPos).Number.get(0).number);	
									} else if (count1>1){
										
										for (int n=0;n<count1;n++){
											numbers1[n]= mListItems.get(neededPos).Number.get(n).number;
										}
										Dialog DialogNumberList = new Dialog(SecuredContactsActivity.this);
										DialogNumberList.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
										DialogNumberList.requestWindowFeature(Window.FEATURE_NO_TITLE);
										DialogNumberList.setContentView(R.layout.custom_dialog_c);
										ListView ListViewNumberList = DialogNumberList.findViewById(R.id.dialogueList);
										ListViewNumberList.setAdapter(new ArrayAdapter(SecuredContactsActivity.this, R.layout.row_view_c, numbers1));
										ListViewNumberList.setOnItemClickListener(new AdapterView.OnItemClickListener()
										{
											@Override
											public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
											{
												String SelectedNumber;
												int count =mListItems.get(neededPos).Number.size();
												SelectedNumber =  numbers1[pos];
												for (int n=0;n<count;n++){
													String ListedNumber = mListItems.get(neededPos).Number.get(n).number;
													if (SelectedNumber.equals(ListedNumber)){
														SendSMS(ListedNumber);
													}
													
												}
												DialogNumberList.dismiss();
											}
										});
										DialogNumberList.show();
									}
									break;
								case 2:
									String contactId = mListItems.get(neededPos).id;
									String ContactName = mListItems.get(neededPos).Name;
									String Photo = mListItems.get(neededPos).photoPath;
									if (Photo.equals("android.resource://com.ixvodor.hidephonenumbercontacts/drawable/profile"))
									{
										Photo=null;
									}
									int Size =mListItems.get(neededPos).Number.size();
									String Number;
									String Type;
									
									
									if (Size==1){
										Number=mListItems.get(neededPos).Number.get(0).number;
										Type=mListItems.get(neededPos).Number.get(0).type;
									} else if (Size>1){
										Number=mListItems.get(neededPos).Number.get(0).number;
										Type=mListItems.get(neededPos).Number.get(0).type;
										for (int z=1;z<Size;z++) {
											Number = Number + ","+mListItems.get(neededPos).Number.get(z).number;
											Type = Type + ","+mListItems.get(neededPos).Number.get(z).type;
										}
									} else {
										Number=null;
										Type=null;
									}
									if (addContact(ContactName,Number,Type,Photo))
										removeHiddenContact(contactId);
									// Cleared before the lists: setText runs the text watcher at
									// once, and while mListItems still has rows it calls
									// getSearchContacts with an empty string, which sets
									// is_all_scontacts to true. With the lists already cleared the
									// watcher would show its no-contacts toast instead.
									mSearchView.setText("");
									mItems.clear();
									contacts.clear();
									mListSectionPos.clear();
									mListItems.clear();
									mAdaptor.notifyDataSetChanged();
									new LoadContacts().execute();
									break;
							}
							
							d.dismiss();
						}
					});
					d.show();
				}
				// Runs as soon as the menu is shown, not when an option is picked. Menus already
				// open keep their branch, while later taps and the Yes handler take the full-list
				// branch until the next keystroke sets the flag again.
				is_all_scontacts = true;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Puts names with the same initial next to each other, which the section loop in Populate
	 * needs so each letter gets a single header.
	 */
	public class NameSorter implements Comparator<Contact>
	{
		@Override
		public int compare(Contact a, Contact b)
		{
			// Case is ignored, so names with the same initial in either case sort together. A null
			// name on either side throws.
			return a.getName().compareToIgnoreCase(b.getName());
		}
	}
	
	/**
	 * The answer comes back through the ISimpleDialogListener methods this activity implements:
	 * Yes reaches onPositiveButtonClicked, No the empty onNegativeButtonClicked.
	 */
	public void InsecureContactsDialog() {
		try {
			SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
					.setMessage("Do you want to remove from secured contacts ?")
					.setPositiveButtonText("Yes")
					.setNegativeButtonText("No")
					.show();
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * No closes the dialog and changes nothing.
	 */
	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}
	
	/**
	 * Deletes by id from the local store only. Callers run it only after addContact returned true,
	 * so a failed write never drops a contact; errors here are logged and not reported.
	 */
	public void removeHiddenContact(String contactId){
		try {
			dbHelper.deleteContact(contactId);
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	// Writes the contact back to the device address book; numbers and types come comma-joined.
	// True when the contact was written.
	public boolean addContact(String name,String num,String type,String pic) {
		// Any exception inside, including a bad number string or a refused write to the contacts
		// provider, lands in a catch and returns false with nothing written, since nothing is
		// applied before applyBatch.
		try {
			String[] phoneNumbers = num.split(",");
			// types needs at least as many entries as numbers; a shorter list makes types[i] throw
			// in the loop below, and the contact is not written.
			String[] types = type.split(",");
			
			
			int numberCount = phoneNumbers.length;
			
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			
			// Always 0, as the list is empty; every later row refers back to the raw contact that
			// operation 0 creates.
			int rawContactInsertIndex = ops.size();
			// Null account type and name create a raw contact not tied to any sync account.
			ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
					.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
					.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
			
			// The display name row; the provider links it to the new raw contact through the back
			// reference.
			ops.add(ContentProviderOperation
					.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(
							ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
							rawContactInsertIndex)
					.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
			
			// String.split always returns at least one element, so numberCount is never 0. An empty
			// string gives [""], and parseInt("") then throws. This single-number branch does the
			// same work as one pass of the loop below.
			if (numberCount==1){
				
				String Num = phoneNumbers[0];
				// The parsed type is matched against the ContactsContract Phone TYPE constants,
				// TYPE_CUSTOM (0) through TYPE_MMS (20), and each branch writes the constant it
				// matched, so a value outside 0 to 20 adds no phone row. A non-numeric type makes
				// parseInt throw, and the outer catch then abandons the whole batch before
				// applyBatch.
				int phoneType = Integer.parseInt(types[0]);
				
				if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM)
							.build());
					
				} else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_HOME){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
							.build());
				} else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
							.build());
				}
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
							.build());
				}
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK)
							.build());
				}
				
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME)
							.build());
				}
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_PAGER){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_PAGER)
							.build());
				}
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
							.build());
				}
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MAIN){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MAIN)
							.build());
				}
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT)
							.build());
				}
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK)
							.build());
				}
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_CAR){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_CAR)
							.build());
				}
				
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN)
							.build());
				}
				
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_ISDN){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_ISDN)
							.build());
				}
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MMS){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MMS)
							.build());
				}
				
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX)
							.build());
				}
				
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_RADIO){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_RADIO)
							.build());
				}
				
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_TELEX){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_TELEX)
							.build());
				}
				
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD)
							.build());
				}
				
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE)
							.build());
				}
				
				else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER){
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(
									ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
									rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER)
							.build());
				}
				
			} else if (numberCount>1){
				// Each number pairs with the type at the same index, e.g. "111,222" with "2,1"
				// gives 111 as TYPE_MOBILE and 222 as TYPE_HOME.
				for (int i=0;i<numberCount;i++){
					String Num = phoneNumbers[i];
					int phoneType = Integer.parseInt(types[i]);
					
					if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM)
								.build());
						
					} else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_HOME){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
								.build());
					} else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
								.build());
					}
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
								.build());
					}
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK)
								.build());
					}
					
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME)
								.build());
					}
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_PAGER){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_PAGER)
								.build());
					}
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
								.build());
					}
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MAIN){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MAIN)
								.build());
					}
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT)
								.build());
					}
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK)
								.build());
					}
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_CAR){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_CAR)
								.build());
					}
					
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN)
								.build());
					}
					
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_ISDN){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_ISDN)
								.build());
					}
					
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MMS){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MMS)
								.build());
						continue;
					}
					
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX)
								.build());
						continue;
					}
					
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_RADIO){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_RADIO)
								.build());
						continue;
					}
					
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_TELEX){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_TELEX)
								.build());
						continue;
					}
					
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD)
								.build());
						continue;
					}
					
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE)
								.build());
						continue;
					}
					
					else if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER){
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,Num)
								.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER)
								.build());
					}
				}
			}
			
			// Null, which callers pass for the default picture, means no photo row.
			if (pic != null){
				// A contacts-provider content URI is read through the content resolver at full
				// size; any other path except the default picture is read as a file and shrunk by
				// decodeFile.
				if(pic.contains("content://com.android.contacts")){
					try {
						// A failure to read the photo is only logged, and the contact is still
						// written without it.
						mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(pic));
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						if (mBitmap != null) {
							// PNG ignores the quality argument. The bytes go into a Photo row
							// marked super-primary, so it becomes the contact's main picture.
							mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
							ops.add(ContentProviderOperation
									.newInsert(ContactsContract.Data.CONTENT_URI)
									.withValueBackReference(
											ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
											rawContactInsertIndex)
									.withValue(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
									.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
									.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO,stream.toByteArray()).build());
							try {
								stream.flush();
							}
							catch (IOException e) {
								e.printStackTrace();
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else if(!pic.equals("android.resource://com.ixvodor.hidephonenumbercontacts/drawable/profile")){
					// decodeFile returns null for an unreadable file, which skips the photo row.
					mBitmap = decodeFile(new File(pic));
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					if (mBitmap!=null){
						mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						ops.add(ContentProviderOperation
								.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(
										ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
										rawContactInsertIndex)
								.withValue(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO,stream.toByteArray()).build());
						try {
							stream.flush();
						}
						catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			try {
				try {
					// All operations are applied in one batch, and the success toast is shown only
					// if no exception is thrown. Failures are only logged and return false.
					getContentResolver().applyBatch(
							ContactsContract.AUTHORITY, ops);
					EUGeneralClass.ShowSuccessToast(SecuredContactsActivity.this,"Contact is successfully added!");
					return true;
				} catch (OperationApplicationException e) {
					e.printStackTrace();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
		// Reached after any failure; the caller then keeps the contact hidden.
		return false;
	}
	
	/**
	 * Reads the file twice: first only the bounds, then the pixels at a power-of-two sample size.
	 * The loop doubles scale while halving once more keeps both sides at or above 340, e.g. 1600
	 * by 1200 stops at scale 2, because the next step would give 400 by 300, and decodes to about
	 * 800 by 600, while 500 by 500 stays at scale 1.
	 */
	public Bitmap decodeFile(File f) {
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(f);
			BitmapFactory.decodeStream(boundsStream,null,o);
			boundsStream.close();
			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = 340;
			// If the bounds cannot be decoded the sizes are not positive, the loop stops at once,
			// and the second decode returns null.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			while (true) {
				if (width_tmp / scale / 2 < REQUIRED_SIZE
						|| height_tmp / scale / 2 < REQUIRED_SIZE) {
					break;
				}
				scale *= 2;
			}
			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream,null,o2);
			stream.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * ACTION_DIAL opens the dialer with the number filled in; the user still places the call, so
	 * no call permission is needed.
	 */
	public void MakeCall(String number){
		try{
			EUGeneralHelper.is_ad_closed = false;
			Intent intent = new Intent(Intent.ACTION_DIAL);
			// The number goes after tel: as stored, e.g. 5551234 gives tel:5551234.
			intent.setData(Uri.parse("tel:"+number));
			startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * First tries a view intent with the SMS type and the number in the address extra. If no app
	 * takes it, startActivity throws and the fallback reads the default SMS app package from
	 * secure settings; when that app has a launch entry, an sms: URI is opened instead. The error
	 * toast appears only if the fallback itself throws, so a default app without a launch intent
	 * ends with nothing shown.
	 */
	public void SendSMS(final String number) {
		try	{
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
			smsIntent.putExtra("sms_body","");
			smsIntent.setType("vnd.android-dir/mms-sms");
			smsIntent.putExtra("address", number);
			smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(smsIntent);
		}catch (Exception e){
			try{
				String myDefaultPackage = Settings.Secure.getString(getApplicationContext().getContentResolver(), "sms_default_application");
				PackageManager packageManager=getApplicationContext().getPackageManager();
				Intent launchIntent = packageManager.getLaunchIntentForPackage(myDefaultPackage);
				if (launchIntent != null) {
					// The intent names no package; the default app's launch intent serves only as
					// a check.
					Intent smsIntent1 = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null));
					smsIntent1.putExtra("sms_body","");
					smsIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(smsIntent1);
				}
			}catch (Exception ee){
				EUGeneralClass.ShowErrorToast(SecuredContactsActivity.this, "SMS failed, please try again later!");
				ee.printStackTrace();
			}
		}
	}

	/**
	 * The back arrow, the system back key and the restore-all path all leave through here.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		BackScreen();
	}

	/**
	 * Applies the exit transition right after finish().
	 */
	public void BackScreen()
	{
		finish();
		AppConstants.overridePendingTransitionExit(SecuredContactsActivity.this);
	}

	/**
	 * Clears the static references only if they still belong to this instance, so a newer instance
	 * that has already registered itself keeps its views when an older one is destroyed later.
	 */
	@Override
	protected void onDestroy() {
		if (secure_contacts_activity == this) {
			secure_contacts_activity = null;
			textViewTitle = null;
			insecureContacts = null;
			addContact = null;
		}
		super.onDestroy();
	}
}
