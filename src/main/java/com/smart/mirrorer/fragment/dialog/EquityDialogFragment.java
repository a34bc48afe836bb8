/*
 * Dialog with two actions: one closes it, and the other opens EquityDetailsShareholdersActivity
 * and then closes it. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView. The binding class routes both clicks to onViewClicked.
 */
package com.smart.mirrorer.fragment.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.EquityDetailsShareholdersActivity;

public class EquityDialogFragment extends DialogFragment {
    Unbinder binder;

    @BindView(R.id.tv_bianji) TextView tvBianji;
    @BindView(R.id.tv_contiue_look) TextView tvContiueLook;
    @BindView(R.id.tv_watch_details) TextView tvWatchDetails;

    public static EquityDialogFragment newInstance() {
        
        return new EquityDialogFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equity_dialog, container, false);
        binder = ButterKnife.bind(this,view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    /**
     * Dispatches on the clicked view's id; only the two ids in the annotation reach this method.
     */
    @OnClick({R.id.tv_contiue_look, R.id.tv_watch_details}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contiue_look:
                dismiss();
                break;
            case R.id.tv_watch_details:
        
                // The application context only names the target class in the intent. The
                // fragment's startActivity launches it from the host activity.
                startActivity(new Intent(MyApp.getInstance().getApplicationContext(), EquityDetailsShareholdersActivity.class));
                dismiss();
                break;
        }
    }
}
