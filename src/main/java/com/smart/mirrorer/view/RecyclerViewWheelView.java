/*
 * A horizontal RecyclerView that works as a wheel picker: wheelSize items span the screen width,
 * and the middle slot holds the current choice. Labels come from the checked HelpInfo entries,
 * from setData, or from a server request when the given list is empty. The outer labels list and
 * the adapter's own copy are kept in step through WheelAdapter.setLabels. While scrolling,
 * updateSelection works out the centred adapter position from the first child's offset, reports
 * it, and enlarges items near the peak slot. When scrolling stops, the view snaps to a whole item
 * and reports the settled label. itemWidth is set only by setWheelSize, so snapping and scaling
 * have a real width only after that call.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.bean.other.HelpInfo;
import com.smart.mirrorer.bean.other.LaberInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.HelpInfoHolder;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Adapter positions start with wheelSize / 2 blank items, so adapter position wheelSize / 2 holds
 * label 0; getSelection and bindPosition both remove that offset.
 */
public class RecyclerViewWheelView extends RecyclerView {

    private final static int DEFAULT_WHEEL_SIZE = 3;
    private Handler handler;
    private SpeedLinearLayoutManager layoutManager;
    private WheelAdapter adapter;
    private List<LaberInfo> labels = new ArrayList<>();


    /**
     * setWheelSize keeps this odd and at least 3.
     */
    private int wheelSize = DEFAULT_WHEEL_SIZE;
    /**
     * Extra size given at the peak slot: with 0.2 the item there is drawn at 1.2 times its size.
     */
    private float scale = 0.2f;//缩放比例
    /**
     * When true, the adapter reports Integer.MAX_VALUE items and maps positions onto labels modulo
     * labels.size().
     */
    private boolean cycleEnable;

    /**
     * Screen width divided by wheelSize; stays 0 until setWheelSize runs.
     */
    private int itemWidth;
    /**
     * An adapter position, not a label index; 0 means not yet set, and getSelection then treats it
     * as wheelSize / 2.
     */
    private int selectedPosition;
    private boolean selectOnClickRight;
    private OnWheelItemSelectedListener wheelListener;
    private Context context;
    /**
     * Static, so every instance shares it; each successful server fetch replaces it.
     */
    private static List<HelpInfo> helpInfos = new ArrayList<>();
    /**
     * Flipped or set only by the idle handler.
     */
    private boolean alignedToggle;
    boolean pendingRightScroll;
    private boolean scrollOneTime;
    private boolean isDragging;//是否正在拖拽中

    public RecyclerViewWheelView(Context context) {
        super(context);
        init(context);
    }

    public RecyclerViewWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerViewWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //速度系数
    private double speedRatio = 0.3;

    /**
     * Stores the ratio that onTouchEvent applies on release, and also hands it to the layout
     * manager at once.
     */
    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
        wheelLayoutManager.setSpeedRatio(speedRatio);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Only checked entries become labels; an empty list triggers a server fetch instead.
     */
    public void setHelpInfos(List<HelpInfo> helpInfos) {
        refreshItems(helpInfos);
    }

    private SpeedLinearLayoutManager wheelLayoutManager;

    private void init(final Context context) {
        this.context = context;
        wheelLayoutManager = new SpeedLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Starts at 1.0; the configured speedRatio only takes effect after a touch is released.
        wheelLayoutManager.setSpeedRatio(1.0);
        setLayoutManager(wheelLayoutManager);
        handler = new Handler();
        adapter = new WheelAdapter();
        // The initial labels come from the shared HelpInfoHolder list, or from the server if that
        // list is empty.
        refreshItems(HelpInfoHolder.helpInfos);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case SCROLL_STATE_IDLE://滚动停止
                        LogUtil2.error("SCROLL_STATE_IDLE");
                        // Resets so that the next scroll, including the snap below, runs at normal
                        // speed.
                        wheelLayoutManager.setSpeedRatio(1.0);
                        // The leftmost laid-out child; its x is how far the wheel sits past a
                        // whole-item boundary.
                        View firstChild = getChildAt(0);
                        if (firstChild != null) {
                            float currentX = firstChild.getX();
                            if (currentX == 0) {
                                alignedToggle = true;
                            } else {
                                // snap to the nearest item
                                if (Math.abs(currentX) < itemWidth / 2) {
                                    LogUtil2.error("current 1");
                                    // currentX is negative here, so scrolling by it pulls the
                                    // first child back to 0: with itemWidth 360 and x -100, the
                                    // wheel moves 100 px back.
                                    smoothScrollBy((int) currentX, 0);
                                } else {
                                    LogUtil2.error("current 2");
                                    // currentX + itemWidth is the distance that brings the next
                                    // child to 0: with itemWidth 360 and x -250, that is a 110 px
                                    // scroll forward.
                                    smoothScrollBy((int) (currentX + itemWidth), 0);
                                    pendingRightScroll = true;
                                }
                                alignedToggle = !alignedToggle ? true : false;
                            }

                            LogUtil2.error("isScrollOneTime=" + isScrollOneTime());
                            LaberInfo currentLabel = getSelectLabel();
                            LogUtil2.error("current =" + (currentLabel == null ? null : currentLabel.getName()));
                            // Fires on this idle and again when the snap scroll itself goes idle;
                            // the click and drag flags are cleared only when a listener is
                            // registered.
                            if (wheelListener != null) {
                                wheelListener.onItemSettled(getSelection(), getSelectLabel());
                                selectOnClickRight = false;
                                pendingRightScroll = false;
                                isDragging = false;
                            }
                        }
                        // Cleared on every idle, whether or not a listener exists.
                        scrollOneTime = false;
                        break;
                    case SCROLL_STATE_DRAGGING: //触摸滑动中
                        LogUtil2.error("SCROLL_STATE_DRAGGING");
                        isDragging = true;
                        break;
                    case SCROLL_STATE_SETTLING: //自然降速中
                        LogUtil2.error("SCROLL_STATE_SETTLING");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so the selection and scales follow the finger and the
                // snap animation.
                updateSelection();
            }
        });
    }

    private void refreshItems(List<HelpInfo> helpInfos) {
        // An empty list is not filtered; the server result is used instead.
        if (helpInfos.size() == 0) {
            getFieldList();
        } else {
            labels.clear();
            for (int i = 0; i < helpInfos.size(); i++) {
                HelpInfo helpInfo = helpInfos.get(i);
                if (helpInfo.isChecked()) {
                    labels.add(new LaberInfo(helpInfo.getField(), R.mipmap.icon_home_ask_cat_bg, helpInfo.getImg()));
                }
            }
            adapter.setLabels(labels);
            // Setting the adapter again rebinds every item with the new labels.
            setAdapter(adapter);
        }
    }

    private void getFieldList() {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.getFieldAllUrl)
                .build()
                .execute(new SimpleCallback<ResultData2<List<HelpInfo>>>() {

                    @Override
                    public void onResponse(ResultData2<List<HelpInfo>> response, int id) {
                        handleHelpInfos(response, id);
                    }

                    public void handleHelpInfos(ResultData2<List<HelpInfo>> ld, final int id) {
                        LogUtil2.error("获取领域信息成功 onSuccess");
                        // The request counts as usable only when status is 1 and data is present;
                        // otherwise the current labels stay.
                        if (ld == null || ld.getData() == null || ld.getStatus() != 1) {
                            return;
                        }
                        // Unlike refreshItems, every fetched entry becomes a label, whether or not
                        // it is checked.
                        helpInfos = ld.getData();
                        labels.clear();
                        List<LaberInfo> laberInfos = new ArrayList<>();
                        for (HelpInfo helpInfo : helpInfos) {
                            laberInfos.add(new LaberInfo(helpInfo.getField(), R.mipmap.icon_home_ask_cat_bg, helpInfo.getImg()));
                        }
                        labels.addAll(laberInfos);
                        adapter.setLabels(labels);
                        RecyclerViewWheelView.this.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Call call, Exception error, int id) {
                        error.printStackTrace();
                        ToastUtils2.showShort("获取领域信息失败");
                        LogUtil2.error("获取领域信息失败 onError");
                    }


                });
    }

    /**
     * Copies the given labels into the view's own list, then passes them to the adapter, which
     * keeps a second copy.
     */
    public void setData(List<LaberInfo> labels) {
        if (adapter != null) {
            LogUtil2.error("set");
            this.labels.clear();
            for (LaberInfo s : labels) {
                this.labels.add(s);
            }
            adapter.setLabels(this.labels);
            setAdapter(adapter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag runs at normal speed.
                wheelLayoutManager.setSpeedRatio(1.0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The fling that follows release uses speedRatio until the idle handler resets it.
                wheelLayoutManager.setSpeedRatio(speedRatio);
                break;
        }
        return super.onTouchEvent(event);
    }

    private void updateSelection() {
        // For wheelSize 3 this is 1: the centred item is one slot right of the leftmost.
        int centerIndex = wheelSize / 2;
        int firstPosition = wheelLayoutManager.findFirstVisibleItemPosition();

        View firstChild = getChildAt(0);
        if (firstChild == null) {
            return;
        }

        //当前居中的position
        int currentPosition;

        if (wheelSize == 3) {
            if (Math.abs(getChildAt(0).getX()) <= itemWidth / 2) {
                // With first position 4, itemWidth 360 and x -100, 100 ≤ 180 gives position 5;
                // with x -250 the next item is nearer, giving 6.
                currentPosition = firstPosition + centerIndex;
            } else {
                currentPosition = firstPosition + centerIndex + 1;
            }
        } else {
            if (Math.abs(getChildAt(0).getX()) <= itemWidth / 2) {
                currentPosition = firstPosition + centerIndex;
            } else {
                currentPosition = firstPosition + centerIndex + 1;
            }
        }

        selectedPosition = currentPosition;

        if (wheelListener != null) {
            // Called on every scroll step, even when the position has not changed.
            wheelListener.onItemScrolled(getSelection(), getSelectLabel());
        }
        updateItemScales(firstPosition, currentPosition, centerIndex);
    }

    private void updateItemScales(int firstPosition, int currentPosition, int centerIndex) {
        // Walks wheelSize + 1 positions starting one before the leftmost slot, e.g. 3 to 6 for
        // wheelSize 3 and position 5. pos - firstPosition converts to a child index, and
        // out-of-range indexes give null.
        for (int pos = currentPosition - centerIndex - 1; pos < currentPosition + centerIndex + 1; pos++) {
            View item = getChildAt(pos - firstPosition);
            if (item != null) {
                // This is the absolute left-edge offset, not a centre distance.
                float centerX = Math.abs(item.getX());
                float extraScale = 1.0f;
                if (wheelSize == 3) {
                    if (centerX >= 0 && centerX <= itemWidth) {
                        // Grows toward the middle slot: with itemWidth 360, x 180 gives 1.1, and x
                        // 360 gives the peak 1 + scale.
                        extraScale = 1 + scale * Math.abs(centerX) / (itemWidth);
                    } else if (centerX >= itemWidth && centerX < itemWidth * 2) {
                        // Shrinks past the middle slot: x 540 gives 1.1, and it reaches 1.0 at
                        // 720.
                        extraScale = 1 + scale - scale * (Math.abs(centerX) - itemWidth * 1) / itemWidth;
                    } else {
                        extraScale = 1.0f;
                    }
                } else {
                    // For other sizes the peak sits at x = 2 * itemWidth, which is the middle slot
                    // when wheelSize is 5.
                    if (centerX >= itemWidth && centerX <= itemWidth * 2) {
                        extraScale = 1 + scale * (Math.abs(centerX) - itemWidth) / (itemWidth);
                    } else if (centerX >= itemWidth * 2 && centerX <= itemWidth * 3) {
                        extraScale = 1 + scale - scale * (Math.abs(centerX) - itemWidth * 2) / itemWidth;
                    } else {
                        extraScale = 1.0f;
                    }
                }
                item.setScaleX(extraScale);
                item.setScaleY(extraScale);
            }
        }
    }


    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.wheelListener = listener;
    }

    /**
     * The item count changes, so all items rebind, and the wheel jumps to the current selection in
     * the new position space.
     */
    public void setCycleEnable(boolean enable) {
        if (cycleEnable != enable) {
            cycleEnable = enable;
            adapter.notifyDataSetChanged();
            smoothScrollToPosition(getSelection());
        }
    }

    @Override
    public void smoothScrollToPosition(final int position) {
        // Posted so it runs after the current work, such as the rebind in setCycleEnable;
        // scrollToPosition jumps without animation.
        handler.post(new Runnable() {
            @Override
            public void run() {
                wheelLayoutManager.scrollToPosition(wrapPosition(position));
            }
        });
    }

    private int wrapPosition(int position) {
        if (labels == null || labels.size() == 0) {
            return 0;
        }
        if (cycleEnable) {
            // Starts near the middle of the huge range on a label boundary, so the label index
            // stays the same: with 10 labels, position 3 becomes 1073741823, and 1073741823 % 10
            // is 3.
            return position + (Integer.MAX_VALUE / 2) / labels.size() * labels.size();
        }
        return position;
    }

    public int getSelection() {
        if (selectedPosition == 0) {
            selectedPosition = wheelSize / 2;
        }
        // selectedPosition is an adapter position; the first wheelSize / 2 positions are blank
        // padding, so they are subtracted before wrapping. With wheelSize 3, adapter position 1 is
        // label 0. With no labels there is nothing to select, so 0 is returned.
        if (labels.size() == 0) {
            return 0;
        }
        return (selectedPosition - wheelSize / 2) % labels.size();
    }

    /**
     * A negative selection is clamped to 0; an empty or out-of-range list yields null through the
     * caught exception.
     */
    public LaberInfo getSelectLabel() {
        int position = getSelection();
        if (position < 0) {
            position = 0;
        }
        LaberInfo s = null;
        try {
            s = labels.get(position);
        } catch (Exception e) {

        }
        return s;
    }

    public void setWheelSize(int wheelSize) throws CycleWheelViewException {
        // Rejects 1, 4 and 6, for example; a middle slot needs an odd count of at least 3.
        if (wheelSize < DEFAULT_WHEEL_SIZE || wheelSize % 2 != 1) {
            throw new CycleWheelViewException("Wheel Size Error , Must Be 3,5,7,9...");
        }
        this.wheelSize = wheelSize;
        updateItemSize();
    }

    private void updateItemSize() {
        itemWidth = computeItemWidth();
        // Needs the view to have layout params already, e.g. when inflated from XML; the view then
        // spans wheelSize items.
        getLayoutParams().width = itemWidth * wheelSize;
    }

    private int computeItemWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        // A 1080 px wide screen with wheelSize 3 gives 360 px items.
        return point.x / wheelSize;
    }


    /**
     * onItemScrolled reports each scroll step; onItemSettled reports each time scrolling goes
     * idle.
     */
    public interface OnWheelItemSelectedListener {
        void onItemScrolled(int position, LaberInfo label);

        void onItemSettled(int position, LaberInfo label);
    }

    public class WheelAdapter extends RecyclerView.Adapter {

        /**
         * The adapter's own copy; getItemCount and bindPosition read this list, not the view's.
         */
        private List<LaberInfo> labels = new ArrayList<>();

        public WheelAdapter() {
        }

        public void setLabels(List<LaberInfo> labels) {
            this.labels.clear();
            this.labels.addAll(labels);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_cyclewheel_custom, null);
            // The item is inflated without a parent, so its width is set here: screen width /
            // wheelSize, letting wheelSize items fill the screen.
            v.setLayoutParams(new ViewGroup.LayoutParams(computeItemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            return new WheelViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof WheelViewHolder) {
                ((WheelViewHolder) holder).bindPosition(position);
            }
        }

        @Override
        public int getItemCount() {
            // Without cycling, 5 labels and wheelSize 3 give 7 items: one blank item, five labels,
            // then one blank item.
            return cycleEnable ? Integer.MAX_VALUE : labels.size() + wheelSize - 1;
        }

        class WheelViewHolder extends RecyclerView.ViewHolder {
            private final TextView titleView;
            private final ImageView iconView;

            public WheelViewHolder(final View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_label_item_wheel_custom);
                titleView.setTextColor(Color.parseColor("#ff8c8c8c"));
                iconView = (ImageView) itemView.findViewById(R.id.iv_label_item_wheel_custom);
                // Runs once, after the first layout, to make the icon square.
                iconView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        iconView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int height = iconView.getHeight();
                        int width = iconView.getWidth();
                        Log.e("recyclerViewWheelView", "h=" + height + ",w=" + width);
                        if (height == 0 || width == 0) {
                            return;
                        }
                        // Uses the larger side, so an 80 by 60 icon becomes 80 by 80.
                        if (height > width) {
                            width = height;
                        } else {
                            height = width;
                        }
                        //拿到原始布局父类(RelativeLayout)的位置布局信息,然后进行修改位置参数
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = width;
                        iconView.setLayoutParams(layoutParams);
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Click-driven scrolls run at normal speed.
                        wheelLayoutManager.setSpeedRatio(1.0);
                        float currentX = itemView.getX();
                        if (wheelSize == 3) {
                            // Moves the clicked item to x = itemWidth, the middle slot: a right
                            // item at 720 scrolls 360 forward, and a left item at 0 scrolls 360
                            // back.
                            smoothScrollBy((int) (currentX - itemWidth), 0);
                            if (currentX > itemWidth) {
                                selectOnClickRight = true;
                            }
                        } else {
                            // For larger wheels the target is x = 2 * itemWidth.
                            smoothScrollBy((int) (currentX - itemWidth * 2), 0);
                        }
                    }
                });
            }

            public void bindPosition(int position) {
                // With 5 labels and wheelSize 3 and no cycling, positions 0 and 6 are blank, and 1
                // to 5 show labels 0 to 4; with cycling, only the leading positions are blank.
                if (position < wheelSize / 2 || (!cycleEnable && position >= labels.size() + wheelSize / 2)) {
                    titleView.setText("");
                    iconView.setVisibility(View.GONE);
                } else {
                    titleView.setText(labels.get((position - wheelSize / 2) % labels.size()).getName());
                    iconView.setVisibility(View.VISIBLE);
                    // Glide loads the label's image URL into the icon.
                    Glide.with(context).load(labels.get((position - wheelSize / 2) % labels.size()).getImgUrl()).into(iconView);
                }
            }
        }
    }

    public class CycleWheelViewException extends Exception {

        /**
         * Constructs a new {@code Exception} with the current stack trace and
         * the specified detail message.
         *
         * @param detailMessage the detail message for this exception.
         */
        public CycleWheelViewException(String detailMessage) {
            super(detailMessage);
        }

        private static final long serialVersionUID = 1L;

    }

    /**
     * Callers set this flag; the idle handler clears it on every stop.
     */
    public boolean isScrollOneTime() {
        return scrollOneTime;
    }

    public void setScrollOneTime(boolean scrollOneTime) {
        this.scrollOneTime = scrollOneTime;
    }

    /**
     * Returns 0 until setWheelSize has run.
     */
    public int getItemWidht() {
        return itemWidth;
    }

}
