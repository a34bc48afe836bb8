/*
 * Keeps a collapsed flag and maps it to TextView's max-lines limit: collapsed uses
 * mMaxCollapsedLines, expanded lifts the limit. The view registers itself as its own click
 * listener, so any tap toggles the state.
 */
package com.smart.mirrorer.view.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text that shows at most mMaxCollapsedLines lines and toggles to its full length when tapped.
 */
public class ExpandableTextView1 extends TextView implements View.OnClickListener {
    private int mMaxCollapsedLines = 3;
    private boolean mCollapsed = true;

    public ExpandableTextView1(Context context) {
        this(context, null);
    }

    public ExpandableTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setMaxLines(mMaxCollapsedLines);
    }

    public void setmMaxCollapsedLines(int maxCollapsedLines) {
        mMaxCollapsedLines = maxCollapsedLines;
        // While expanded, the new limit is only stored and takes effect at the next collapse.
        if (mCollapsed) {
            setMaxLines(maxCollapsedLines);
        }
    }

    /**
     * This overloads TextView.setText rather than overriding it, so only calls with a String
     * argument collapse the view again; calls with other CharSequence types keep the current
     * state.
     */
    public void setText(String text) {
        mCollapsed = true;
        setMaxLines(mMaxCollapsedLines);
        super.setText(text);
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        setMaxLines(mCollapsed ? mMaxCollapsedLines : Integer.MAX_VALUE);
    }
}
