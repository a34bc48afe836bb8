/*
 * Connects the activity's annotated fields to views in the inflated layout and sends taps on the
 * back button, the title and the four section headers to onViewClicked. The constructor looks up
 * each id under the source view, fails if a view is missing or has the wrong type, and stores the
 * six clickable views in private fields. unbind uses those fields to remove the listeners, then
 * nulls every bound field and the target. Because it clears the target, a second call is rejected.
 */
package com.smart.mirrorer.activity.findquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

/**
 * The type parameter lets the binding write fields on the activity class or on any subclass passed
 * as the target.
 */
public class HotQuestionSingleFieldActivity_ViewBinding<T extends HotQuestionSingleFieldActivity> implements Unbinder {
	protected T target;
	/**
	 * These six fields hold the views that received click listeners, so unbind can detach exactly
	 * those listeners.
	 */
	private View viewIvBack;
	private View viewTvAnswerCarefully;
	private View viewTvNewAnswer;
	private View viewTvAnswerRank;
	private View viewTvMasterRank;
	private View viewTvTitle;

	@UiThread
	public HotQuestionSingleFieldActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent. The description string names the field and
		// method in that error, and castView reuses it if the view has the wrong type.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		viewIvBack = view;
		// The debouncing listener drops clicks that arrive before it re-enables itself after a
		// handled click, so a quick double tap does not start the same screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// v and bottomLine are declared as plain View, so they are bound without a cast.
		target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
		view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
		target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
		viewTvTitle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// Views with no click handler use findRequiredViewAsType, which does the lookup and the
		// typed cast in one call and keeps no extra reference.
		target.tvField = Utils.findRequiredViewAsType(source, R.id.tv_field, "field 'tvField'", TextView.class);
		target.answerCarefullyRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer_carefully_recyclerview, "field 'answerCarefullyRecyclerview'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_answer_carefully, "field 'tvAnswerCarefully' and method 'onViewClicked'");
		target.tvAnswerCarefully = Utils.castView(view, R.id.tv_answer_carefully, "field 'tvAnswerCarefully'", TextView.class);
		viewTvAnswerCarefully = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_answer_rank, "field 'tvAnswerRank' and method 'onViewClicked'");
		target.tvAnswerRank = Utils.castView(view, R.id.tv_answer_rank, "field 'tvAnswerRank'", TextView.class);
		viewTvAnswerRank = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.answerRankRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer_rank_recyclerview, "field 'answerRankRecyclerview'", RecyclerView.class);
		target.masterRankRecyclerview = Utils.findRequiredViewAsType(source, R.id.master_rank_recyclerview, "field 'masterRankRecyclerview'", RecyclerView.class);
		target.newAnswerRecyclerview = Utils.findRequiredViewAsType(source, R.id.new_answer_recyclerview, "field 'newAnswerRecyclerview'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_master_rank, "field 'tvMasterRank' and method 'onViewClicked'");
		target.tvMasterRank = Utils.castView(view, R.id.tv_master_rank, "field 'tvMasterRank'", TextView.class);
		viewTvMasterRank = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_new_answer, "field 'tvNewAnswer' and method 'onViewClicked'");
		target.tvNewAnswer = Utils.castView(view, R.id.tv_new_answer, "field 'tvNewAnswer'", TextView.class);
		viewTvNewAnswer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvTxt1 = Utils.findRequiredViewAsType(source, R.id.tv_txt1, "field 'tvTxt1'", TextView.class);
		target.tvTxt2 = Utils.findRequiredViewAsType(source, R.id.tv_txt2, "field 'tvTxt2'", TextView.class);
		target.tvTxt3 = Utils.findRequiredViewAsType(source, R.id.tv_txt3, "field 'tvTxt3'", TextView.class);
		target.tvTxt4 = Utils.findRequiredViewAsType(source, R.id.tv_txt4, "field 'tvTxt4'", TextView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.network_erro_ll = Utils.findRequiredViewAsType(source, R.id.newwork_erro, "field 'network_erro_ll'", LinearLayout.class);
		target.reloadView = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'reloadView'", TextView.class);
		target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
		target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
		target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.rollPagerView, "field 'rollPagerView'", RollPagerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is set to null at the end of unbind, so a second call finds it null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivBack = null;
		target.v = null;
		target.tvTitle = null;
		target.tvField = null;
		target.answerCarefullyRecyclerview = null;
		target.tvAnswerCarefully = null;
		target.tvAnswerRank = null;
		target.answerRankRecyclerview = null;
		target.masterRankRecyclerview = null;
		target.newAnswerRecyclerview = null;
		target.tvMasterRank = null;
		target.tvNewAnswer = null;
		target.tvTxt1 = null;
		target.tvTxt2 = null;
		target.tvTxt3 = null;
		target.tvTxt4 = null;
		target.refreshLayout = null;
		target.network_erro_ll = null;
		target.reloadView = null;
		target.nestedScrollView = null;
		target.bottomLine = null;
		target.rollPagerView = null;

		// Removing the listeners drops the anonymous click handlers, which hold the activity
		// through the captured target.
		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
		viewTvTitle.setOnClickListener(null);
		viewTvTitle = null;
		viewTvAnswerCarefully.setOnClickListener(null);
		viewTvAnswerCarefully = null;
		viewTvAnswerRank.setOnClickListener(null);
		viewTvAnswerRank = null;
		viewTvMasterRank.setOnClickListener(null);
		viewTvMasterRank = null;
		viewTvNewAnswer.setOnClickListener(null);
		viewTvNewAnswer = null;

		// Clearing the target both releases the activity and marks this binding as already
		// unbound.
		this.target = null;
	}
}
