/*
 * Inflates one layout holding a SmartRefreshLayout, an EmptyRecyclerView and an EmptyView, then
 * links the list to the empty view so it swaps over when there are no items. The getters expose
 * the three children so callers can set adapters, states and refresh handlers.
 */
package com.smart.mirrorer.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

/*
 * 带刷新布局与空视图的RecyclerView容器
 */
public class RefreshRecycleView extends LinearLayout {
	private Context context;
	private EmptyRecyclerView recyclerView;
	private SmartRefreshLayout refreshLayout;
	private LayoutInflater layoutInflater;
	private EmptyView emptyView;
	
	public RefreshRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
	}
	
	public RefreshRecycleView(Context context) {
		super(context);
		this.context = context;
		layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
	}
	
	private void initView() {
		// The casts below depend on this layout's ids resolving to exactly these view types.
		layoutInflater.inflate(R.layout.layout_only_empty_recyclerview, this);
		
		refreshLayout = (SmartRefreshLayout) findViewById(R.id.m_refresh_layout);
		emptyView=(EmptyView)findViewById(R.id.id_emptyview);
		recyclerView = (EmptyRecyclerView) findViewById(R.id.id_stickynavlayout_innerscrollview);
		recyclerView.setEmptyView(emptyView);//加载为空数据的视图
		
		/*点击重新加载时触发刷新*/
		emptyView.setOnRefreshClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// A reload tap triggers the refresh layout's own refresh, so retrying reuses
				// whatever refresh handling the caller attached to it.
				refreshLayout.autoRefresh();
			}
		});
	}

	// 提供外部访问控件的接口
	public EmptyRecyclerView getRecyclerView() {
		return recyclerView;
	}

	public EmptyView getEmptyView() {
		return emptyView;
	}

	public SmartRefreshLayout getRefreshLayout() {
		return refreshLayout;
	}
}
