/*
 * Binds UserAskInfoFragment's recycler view, empty view, radio group and its two radio buttons by
 * id when constructed, and nulls all five fields on unbind. findRequiredViewAsType fails when an
 * id is missing from the layout or its view has another type, so all five must exist in the
 * inflated layout. target doubles as the bound flag: unbind clears it last, and a second unbind
 * throws IllegalStateException.
 */
package com.smart.mirrorer.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;

public class UserAskInfoFragment_ViewBinding<T extends UserAskInfoFragment> implements Unbinder {
	protected T target;

	@UiThread
	public UserAskInfoFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRecyclerView'", EmptyRecyclerView.class);
		target.idEmptyview = Utils.findRequiredViewAsType(source, R.id.id_emptyview, "field 'idEmptyview'", EmptyView.class);
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
		target.radioBtn1 = Utils.findRequiredViewAsType(source, R.id.radiobutton_1, "field 'radioBtn1'", RadioButton.class);
		target.radioBtn2 = Utils.findRequiredViewAsType(source, R.id.radio_btn2, "field 'radioBtn2'", RadioButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;
		target.idEmptyview = null;
		target.radioGroup = null;
		target.radioBtn1 = null;
		target.radioBtn2 = null;

		this.target = null;
	}
}
