/*
 * Binds UserAnswerInfoFragment's recycler view and empty view by id when constructed, and nulls
 * both fields on unbind. findRequiredViewAsType fails if the layout lacks either id or the view
 * has another type.
 */
package com.smart.mirrorer.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;

public class UserAnswerInfoFragment_ViewBinding<T extends UserAnswerInfoFragment> implements Unbinder {
	protected T target;

	@UiThread
	public UserAnswerInfoFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'", EmptyRecyclerView.class);
		target.idEmptyview = Utils.findRequiredViewAsType(source, R.id.id_emptyview, "field 'idEmptyview'", EmptyView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is cleared last in unbind, so a second unbind reaches this throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;
		target.idEmptyview = null;

		this.target = null;
	}
}
