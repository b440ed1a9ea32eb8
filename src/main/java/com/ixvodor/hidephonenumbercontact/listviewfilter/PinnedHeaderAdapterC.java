/*
 * Builds the rows of the pinned-header contacts list from one flat list in which header entries
 * sit among contacts, their indices given by sectionPositions. getView picks the row kind by those
 * positions and binds each contact's check box to its selected flag; getPinnedHeaderState and
 * configurePinnedHeader answer PinnedHeaderListViewC, which onScroll calls with the first visible
 * row.
 */
package com.ixvodor.hidephonenumbercontact.listviewfilter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvodor.hidephonenumbercontact.R;
import com.ixvodor.hidephonenumbercontact.classes.Contact;
import com.ixvodor.hidephonenumbercontact.listviewfilter.ui.PinnedHeaderListViewC;

import java.util.ArrayList;

/**
 * Rows of the contacts list: a one-letter header row at each section position, a contact row
 * (photo, name, first number, check box) everywhere else. As the list's scroll listener it keeps
 * the pinned header in step with the first visible row.
 */
public class PinnedHeaderAdapterC extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * States read by PinnedHeaderListViewC: not drawn, drawn at the top, or shifted up by the next
     * header.
     */
    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SECTION = 1;

    private final LayoutInflater inflater;
    private final ArrayList<Contact> items;
    /**
     * Indices in items of the header entries; both lists are the caller's own, kept by reference.
     */
    private final ArrayList<Integer> sectionPositions;

    public PinnedHeaderAdapterC(Context context, ArrayList<Contact> items, ArrayList<Integer> sectionPositions) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.sectionPositions = sectionPositions;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list keep header and contact views apart, so convertView comes back as
        // the same kind of row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // contains is a linear scan of sectionPositions, run on each call.
        return sectionPositions.contains(position) ? TYPE_SECTION : TYPE_ITEM;
    }

    /**
     * Header rows can't be tapped.
     */
    @Override
    public boolean isEnabled(int position) {
        return !sectionPositions.contains(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Contact contact = items.get(position);
        if (getItemViewType(position) == TYPE_SECTION) {
            // The header layout's root is cast to TextView and shows the entry's name, which is
            // the section letter.
            TextView header = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.section_row_view, parent, false));
            header.setText(contact.getName());
            return header;
        }
        View row = convertView != null ? convertView : inflater.inflate(R.layout.row_view, parent, false);
        ((ImageView) row.findViewById(R.id.iv_photo)).setImageURI(contact.getPhoto() == null ? null : Uri.parse(contact.getPhoto()));
        ((TextView) row.findViewById(R.id.row_title)).setText(contact.getName());
        ((TextView) row.findViewById(R.id.rowdetail)).setText(contact.getNumber().isEmpty() ? "" : contact.getNumber().get(0).number);
        CheckBox checkBox = row.findViewById(R.id.CheckBox01);
        // The old listener is removed first; otherwise setChecked on a recycled row would fire the
        // listener bound to the contact that row showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(contact.isSelected());
        checkBox.setOnCheckedChangeListener((button, checked) -> contact.setSelected(checked));
        return row;
    }

    /**
     * GONE on an empty list, PUSHED_UP when the next row starts a new section, else VISIBLE.
     */
    public int getPinnedHeaderState(int position) {
        if (position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        // With sections at 0 and 5, position 4 is PUSHED_UP because row 5 starts a section, and
        // position 2 is VISIBLE.
        return sectionPositions.contains(position + 1) ? PINNED_HEADER_PUSHED_UP : PINNED_HEADER_VISIBLE;
    }

    /**
     * Shows in the pinned header the letter of the section that holds position.
     */
    public void configurePinnedHeader(View header, int position) {
        int section = 0;
        // Keeps the last section position not past position, the nearest one when the list is
        // ascending: sections 0, 5, 9 and position 7 give 5. With none at or before position,
        // entry 0 is used.
        for (int sectionPosition : sectionPositions) {
            if (sectionPosition <= position) {
                section = sectionPosition;
            }
        }
        ((TextView) header).setText(items.get(section).getName());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListViewC has a header to move; other lists are left alone.
        if (view instanceof PinnedHeaderListViewC) {
            ((PinnedHeaderListViewC) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
