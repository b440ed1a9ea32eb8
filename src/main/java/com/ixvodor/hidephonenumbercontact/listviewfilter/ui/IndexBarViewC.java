/*
 * Draws one letter per section down the list's right edge, each in an equal band of the view's
 * height. setData hands it the list and the same item and section lists the adapter uses; a press
 * starts indexing, each move selects the band under the finger, and lifting ends indexing and
 * hides the preview.
 */
package com.ixvodor.hidephonenumbercontact.listviewfilter.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvodor.hidephonenumbercontact.classes.Contact;

import java.util.ArrayList;

/**
 * The column of section letters at the list's right edge. Touching a letter scrolls the list to
 * its section and shows that letter in the list's preview.
 */
public class IndexBarViewC extends View {

    private PinnedHeaderListViewC mListView;
    private ArrayList<Contact> mListItems = new ArrayList<Contact>();
    private ArrayList<Integer> mListSectionPos = new ArrayList<Integer>();
    /**
     * True from a press on the bar until it is lifted or cancelled; the list view reads it through
     * isIndexing to keep sending the gesture here.
     */
    private boolean mIndexing;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBarViewC(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(PinnedHeaderListViewC listView, ArrayList<Contact> listItems, ArrayList<Integer> listSectionPos) {
        mListView = listView;
        mListItems = listItems;
        mListSectionPos = listSectionPos;
        invalidate();
    }

    public boolean isIndexing() {
        return mIndexing;
    }

    private float sectionHeight() {
        // Used only with at least one section: the draw loop then does nothing and touches are
        // refused.
        return (float) getHeight() / mListSectionPos.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mListSectionPos.size(); i++) {
            String letter = mListItems.get(mListSectionPos.get(i)).getName();
            // Letter i is centred in its band: with height 520 and 26 sections each band is 20
            // tall, so the third letter sits at 50, plus a third of the text size to bring the
            // baseline toward the centre.
            canvas.drawText(letter, getWidth() / 2f, sectionHeight() * (i + 0.5f) + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListView == null || mListSectionPos.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIndexing = true;
                selectSectionAt(event.getY());
                // Returning true on the press makes the rest of the gesture come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIndexing) {
                    selectSectionAt(event.getY());
                }
                return mIndexing;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIndexing = false;
                mListView.hidePreview();
                return true;
            default:
                return mIndexing;
        }
    }

    private void selectSectionAt(float y) {
        // The band index is clamped to the sections, so a finger above or below the bar picks the
        // first or last: bands of 20 and y 45 give 2, y 530 with 26 sections gives 25.
        int section = Math.max(0, Math.min(mListSectionPos.size() - 1, (int) (y / sectionHeight())));
        int position = mListSectionPos.get(section);
        mListView.setSelection(position);
        mListView.showPreview(mListItems.get(position).getName());
    }
}
