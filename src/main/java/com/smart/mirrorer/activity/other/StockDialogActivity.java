/*
 * Offers two choices for the video id in the "vid" extra: close the dialog, or open
 * EquityDetailsShareholdersActivity with the same id. Both buttons finish this screen.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;

/**
 * Shown after a rated session (event 248) as a dialog: keep browsing, or open the share details
 * of the video "vid".
 */
public class StockDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_equity_dialog);
        setCurrentContext(this);
        // Final so the click listener can capture it; if the extra is missing it is null and is
        // passed on as null.
        final String vid = getIntent().getStringExtra("vid");
        findViewById(R.id.tv_contiue_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_watch_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StockDialogActivity.this, EquityDetailsShareholdersActivity.class);
                intent.putExtra("vid", vid);
                startActivity(intent);
                // Finished after starting the details page, so going back from the details returns
                // to the screen under this dialog rather than to the dialog.
                finish();
            }
        });
    }
}
