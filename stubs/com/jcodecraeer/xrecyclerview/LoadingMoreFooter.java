// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview) LoadingMoreFooter: a spinner and "loading" text
// shown as a list's last row.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {
    private int mProgressStyle;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        addView(text);
    }

    /** The style number picks one of the library's spinner animations; this footer shows one spinner for all. */
    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }
}
