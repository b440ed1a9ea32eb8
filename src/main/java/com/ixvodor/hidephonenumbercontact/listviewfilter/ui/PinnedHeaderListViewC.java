/*
 * Draws three extra views over its rows: it measures them in onMeasure, places them in onLayout
 * and paints them in dispatchDraw after the rows. configureHeaderView, called after layout and
 * from the adapter's onScroll, sets the header's text and offset. Touches on the index bar, and
 * any touch while it is indexing, go to the bar instead of the rows.
 */
package com.ixvodor.hidephonenumbercontact.listviewfilter.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvodor.hidephonenumbercontact.listviewfilter.PinnedHeaderAdapterC;

/**
 * A ListView that draws over its rows the header of the first visible section, the index bar at
 * its right edge and, while the bar is touched, the preview of the touched letter.
 */
public class PinnedHeaderListViewC extends ListView {

    private View mHeaderView;
    /**
     * Set by configureHeaderView, together with mHeaderTop, which is zero or negative while the
     * header is pushed up.
     */
    private boolean mHeaderVisible;
    private int mHeaderTop;
    private IndexBarViewC mIndexBarView;
    private boolean mIndexBarVisibility = true;
    private View mPreviewView;
    private boolean mPreviewVisible;

    public PinnedHeaderListViewC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        requestLayout();
    }

    public void setIndexBarView(IndexBarViewC indexBarView) {
        mIndexBarView = indexBarView;
        requestLayout();
    }

    public void setPreviewView(View previewView) {
        mPreviewView = previewView;
        requestLayout();
    }

    public void setIndexBarVisibility(boolean visible) {
        mIndexBarVisibility = visible;
        invalidate();
    }

    private boolean indexBarShown() {
        return mIndexBarView != null && mIndexBarVisibility;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures each extra view set so far with the list's own specs; onLayout then places them
        // by these measured sizes.
        for (View view : new View[]{mHeaderView, mIndexBarView, mPreviewView}) {
            if (view != null) {
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
            // Recomputed after each layout, when the first visible position and the row bounds are
            // current.
            configureHeaderView(getFirstVisiblePosition());
        }
        if (mIndexBarView != null) {
            // The bar spans the full height with its top at 0, so a touch's y in the list is also
            // its y in the bar.
            mIndexBarView.layout(width - mIndexBarView.getMeasuredWidth(), 0, width, height);
        }
        if (mPreviewView != null) {
            // Centred: a 200-wide preview in a 1080-wide list starts at 440.
            int previewLeft = (width - mPreviewView.getMeasuredWidth()) / 2;
            int previewTop = (height - mPreviewView.getMeasuredHeight()) / 2;
            mPreviewView.layout(previewLeft, previewTop, previewLeft + mPreviewView.getMeasuredWidth(), previewTop + mPreviewView.getMeasuredHeight());
        }
    }

    /**
     * Puts the header of position's section at the top, pushed up by the next section's header
     * as that one scrolls in.
     */
    public void configureHeaderView(int position) {
        ListAdapter adapter = getAdapter();
        if (mHeaderView == null || !(adapter instanceof PinnedHeaderAdapterC)) {
            return;
        }
        PinnedHeaderAdapterC pinnedAdapter = (PinnedHeaderAdapterC) adapter;
        int state = pinnedAdapter.getPinnedHeaderState(position);
        // GONE only on an empty list or a negative position; the header then stays undrawn until a
        // later call.
        mHeaderVisible = state != PinnedHeaderAdapterC.PINNED_HEADER_GONE;
        if (!mHeaderVisible) {
            return;
        }
        pinnedAdapter.configurePinnedHeader(mHeaderView, position);
        mHeaderTop = 0;
        View firstView = getChildAt(0);
        int headerHeight = mHeaderView.getHeight();
        // Shifted only when the first row ends above the header's bottom: a 60-high header over a
        // row ending at 40 gets top -20, sliding up as the next header scrolls in.
        if (state == PinnedHeaderAdapterC.PINNED_HEADER_PUSHED_UP && firstView != null && firstView.getBottom() < headerHeight) {
            mHeaderTop = firstView.getBottom() - headerHeight;
        }
        invalidate();
    }

    public void showPreview(String text) {
        if (mPreviewView instanceof TextView) {
            ((TextView) mPreviewView).setText(text);
        }
        // Any preview view is shown, but only a TextView gets the text.
        mPreviewVisible = mPreviewView != null;
        invalidate();
    }

    public void hidePreview() {
        mPreviewVisible = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows and in this order, so the preview lies over the bar and the bar
        // over the header.
        super.dispatchDraw(canvas);
        if (mHeaderView != null && mHeaderVisible) {
            drawOver(canvas, mHeaderView, mHeaderTop);
        }
        if (indexBarShown()) {
            drawOver(canvas, mIndexBarView, mIndexBarView.getTop());
        }
        if (mPreviewView != null && mPreviewVisible) {
            drawOver(canvas, mPreviewView, mPreviewView.getTop());
        }
    }

    private void drawOver(Canvas canvas, View view, int top) {
        // save and restore keep the translation from affecting later drawing.
        canvas.save();
        canvas.translate(view.getLeft(), top);
        view.draw(canvas);
        canvas.restore();
    }

    /**
     * Touches on the index bar, and the rest of a gesture that began there, go to the bar.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the gesture from the rows, so its events then arrive in
        // onTouchEvent below.
        return touchesIndexBar(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchesIndexBar(event)) {
            return mIndexBarView.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private boolean touchesIndexBar(MotionEvent event) {
        // While indexing, moves left of the bar still count, so dragging off the bar keeps
        // scrolling the list.
        return indexBarShown() && (mIndexBarView.isIndexing() || event.getX() >= mIndexBarView.getLeft());
    }
}
