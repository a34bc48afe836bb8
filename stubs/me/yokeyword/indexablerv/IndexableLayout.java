// Stand-in for IndexableRecyclerView IndexableLayout: a list grouped by the first letter of each item's
// index field (pinyin for Chinese), with header groups on top and a letter bar on the right that scrolls
// to a group and shows the letter as an overlay.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * Unlike the library, no sticky letter title stays pinned at the top of the list while it scrolls.
 */
public class IndexableLayout extends FrameLayout {
    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private static final String INDEX_SIGN = "#";

    private final RecyclerView mRecy;
    private final LinearLayout mIndexBar;
    private final TextView mOverlay;
    private IndexableAdapter mAdapter;
    private final List<IndexableHeaderAdapter> mHeaderAdapters = new ArrayList<>();
    private final List<Object[]> mRows = new ArrayList<>(); // {type, title or item, header adapter}
    private final List<String> mIndexes = new ArrayList<>();
    private final List<Integer> mIndexPositions = new ArrayList<>();
    private int mCompareMode = MODE_FAST;
    private final RowAdapter mRowAdapter = new RowAdapter();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    /**
     * The library's own layout attributes, such as the letter bar's text colour, size and
     * background, are not read here; the bar keeps fixed styling.
     */
    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecy = new RecyclerView(context);
        mRecy.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecy, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        mIndexBar.setGravity(Gravity.CENTER);
        addView(mIndexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        mIndexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onIndexTouch(event);
                return true;
            }
        });
        mOverlay = new TextView(context);
        mOverlay.setTextSize(36);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setVisibility(GONE);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        addView(mOverlay, new LayoutParams(size, size, Gravity.CENTER));
        setOverlayStyle_Center();
    }

    public RecyclerView getRecyclerView() {
        return mRecy;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        mRecy.setAdapter(mRowAdapter);
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        adapter.mLayout = this;
        mHeaderAdapters.add(adapter);
        rebuild();
    }

    public <T> void removeHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaderAdapters.remove(adapter);
        rebuild();
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    public void setIndexBarVisibility(boolean visible) {
        mIndexBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOverlayStyle_Center() {
        mOverlay.setBackgroundColor(0xBB000000);
    }

    /**
     * Only recolours the centre overlay here; the library instead shows a Material Design bubble
     * beside the letter bar in this colour.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
        mOverlay.setBackgroundColor(color);
    }

    private static String pinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] py = c >= 0x4e00 && c <= 0x9fa5 ? PinyinHelper.toHanyuPinyinStringArray(c) : null;
            sb.append(py != null && py.length > 0 ? py[0].replaceAll("\\d", "") : String.valueOf(c));
        }
        return sb.toString().toUpperCase();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        mRows.clear();
        mIndexes.clear();
        mIndexPositions.clear();
        for (IndexableHeaderAdapter header : mHeaderAdapters) {
            addGroup(header.mIndex, header.mIndexTitle);
            if (header.mDatas != null) for (Object item : header.mDatas) mRows.add(new Object[]{header.getItemViewType(), item, header});
        }
        List<IndexableEntity> items = mAdapter == null || mAdapter.getItems() == null ? new ArrayList<IndexableEntity>() : new ArrayList<IndexableEntity>(mAdapter.getItems());
        final TreeMap<String, List<IndexableEntity>> groups = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                if (a.equals(b)) return 0;
                if (a.equals(INDEX_SIGN)) return 1;
                if (b.equals(INDEX_SIGN)) return -1;
                return a.compareTo(b);
            }
        });
        final java.util.Map<IndexableEntity, String> keys = new java.util.HashMap<>();
        for (IndexableEntity item : items) {
            String field = item.getFieldIndexBy() == null ? "" : item.getFieldIndexBy().trim();
            String py = pinyin(field);
            item.setFieldPinyinIndexBy(py);
            keys.put(item, py);
            String letter = py.length() > 0 && py.charAt(0) >= 'A' && py.charAt(0) <= 'Z' ? py.substring(0, 1) : INDEX_SIGN;
            if (!groups.containsKey(letter)) groups.put(letter, new ArrayList<IndexableEntity>());
            groups.get(letter).add(item);
        }
        for (String letter : groups.keySet()) {
            List<IndexableEntity> group = groups.get(letter);
            if (mCompareMode == MODE_ALL_LETTERS) {
                Collections.sort(group, new Comparator<IndexableEntity>() {
                    @Override
                    public int compare(IndexableEntity a, IndexableEntity b) {
                        return keys.get(a).compareTo(keys.get(b));
                    }
                });
            }
            addGroup(letter, letter);
            for (IndexableEntity item : group) mRows.add(new Object[]{TYPE_CONTENT, item, null});
        }
        mIndexBar.removeAllViews();
        for (String index : mIndexes) {
            TextView letter = new TextView(getContext());
            letter.setText(index);
            letter.setTextSize(11);
            letter.setPadding(12, 2, 12, 2);
            mIndexBar.addView(letter);
        }
        mRowAdapter.notifyDataSetChanged();
    }

    private void addGroup(String index, String title) {
        if (index != null) {
            mIndexes.add(index);
            mIndexPositions.add(mRows.size());
        }
        if (title != null) mRows.add(new Object[]{TYPE_TITLE, title, null});
    }

    private void onIndexTouch(MotionEvent event) {
        if (mIndexes.isEmpty()) return;
        int i = (int) (event.getY() / Math.max(1, mIndexBar.getHeight()) * mIndexes.size());
        i = Math.max(0, Math.min(mIndexes.size() - 1, i));
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mOverlay.setVisibility(GONE);
            return;
        }
        mOverlay.setText(mIndexes.get(i));
        mOverlay.setVisibility(VISIBLE);
        RecyclerView.LayoutManager lm = mRecy.getLayoutManager();
        if (lm instanceof LinearLayoutManager) ((LinearLayoutManager) lm).scrollToPositionWithOffset(mIndexPositions.get(i), 0);
        else mRecy.scrollToPosition(mIndexPositions.get(i));
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return (Integer) mRows.get(position)[0];
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return mAdapter.onCreateTitleViewHolder(parent);
            if (viewType == TYPE_CONTENT) return mAdapter.onCreateContentViewHolder(parent);
            for (IndexableHeaderAdapter header : mHeaderAdapters) {
                if (header.getItemViewType() == viewType) return header.onCreateContentViewHolder(parent);
            }
            throw new IllegalStateException("no adapter for view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] row = mRows.get(position);
            int type = (Integer) row[0];
            if (type == TYPE_TITLE) mAdapter.onBindTitleViewHolder(holder, (String) row[1]);
            else if (type == TYPE_CONTENT) mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row[1]);
            else ((IndexableHeaderAdapter) row[2]).onBindContentViewHolder(holder, row[1]);
        }
    }
}
