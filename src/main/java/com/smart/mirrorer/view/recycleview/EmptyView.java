/*
 * Builds a placeholder panel by inflating the handle_exception layout into itself, with a loading
 * pane, a no-data pane, and a network-error pane that holds a reload text. Callers pick a pane
 * with showState. The no-data text and image and the reload click handler can be changed
 * afterwards.
 */
package com.smart.mirrorer.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.mirrorer.R;

/*
 * 用于加载出错时的视图，比如Loading图，NoData图，网络加载错误，点击重新加载
 */
public class EmptyView extends LinearLayout {
	private Context context;
	private View loadingView;
	private View noDataView;
	private View networkErrorView;
	private TextView reloadTextView;
	private TextView noDataTextView;
	private ImageView emptyImageView;
	private LayoutInflater layoutInflater;
	/**
	 * Read only inside initView; the third constructor assigns it before calling initView, which
	 * is what lets it reach the reload text. Later changes go through setOnRefreshClickListener.
	 */
	private OnClickListener refreshClickListener;	// 重新加载的点击监听

	public final static int STATE_NO_DATA = 1;			// 无数据状态，显示数据为空的视图
	public final static int STATE_LOADING = 2;			// 加载状态，显示Loading视图
	public final static int STATE_NETWORK_ERROR = 3;	// 网络错误，显示加载错误视图

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The inflater has to exist before initView, which uses it to inflate the layout.
		layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView(context);
	}

	public EmptyView(Context context) {
		super(context);
		this.context = context;
		layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView(context);
	}

	public EmptyView(Context context, OnClickListener refreshClickListener) {
		super(context);
		this.context = context;
		layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.refreshClickListener = refreshClickListener;
		initView(context);
	}

	private void initView(Context context) {
		// Passing this as the root attaches the inflated children to this LinearLayout, so the
		// findViewById lookups below search that content.
		layoutInflater.inflate(R.layout.handle_exception, EmptyView.this);
		loadingView = this.findViewById(R.id.fl_loading);
		noDataView = this.findViewById(R.id.fl_nodata);
		networkErrorView = this.findViewById(R.id.fl_networkError);

		reloadTextView = (TextView) this.findViewById(R.id.tv_reload);

		if (refreshClickListener != null) {
			reloadTextView.setOnClickListener(refreshClickListener);
		}

		noDataTextView = (TextView) this.findViewById(R.id.tv_nodata);
		emptyImageView = (ImageView) this.findViewById(R.id.iv_empty);
	}

	// 从父视图中移除自身
	public void removeFromParent() {
		((ViewGroup) this.getParent()).removeView(this);
	}

	// 显示EmptyView各个状态
	public void showState(int stateCode) {
		// Each known state makes exactly one of the three panes visible and hides the other two;
		// any other code leaves the current visibility unchanged.
		switch (stateCode) {
			case STATE_NO_DATA:
				loadingView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
				networkErrorView.setVisibility(View.GONE);
				break;
			case STATE_LOADING:
				loadingView.setVisibility(View.VISIBLE);
				noDataView.setVisibility(View.GONE);
				networkErrorView.setVisibility(View.GONE);
				break;
			case STATE_NETWORK_ERROR:
				loadingView.setVisibility(View.GONE);
				noDataView.setVisibility(View.GONE);
				networkErrorView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	public void setEmptyTips(String tips) {
		noDataTextView.setText(tips);
	}

	public void setEmptyImage(int rsid) {
		emptyImageView.setImageResource(rsid);
	}

	/**
	 * Replaces any listener given to the constructor, since a view keeps a single click listener.
	 */
	public void setOnRefreshClickListener(OnClickListener listener) {
		reloadTextView.setOnClickListener(listener);
	}
}
