/*
 * Shows one image with the status bar hidden and closes when the image is tapped. Glide loads the
 * image from the URL in the imgUrl extra into the bound ImageView.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;

public class ShowPicActivity extends BaseActivity {

    @BindView(R.id.m_iv_pic)
    ImageView mIvPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        // Binding must come after setContentView and before loadPic, which writes into mIvPic.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        loadPic();
    }

    private void loadPic() {
        Glide.with(this).load(getIntent().getStringExtra("imgUrl"))
                .into(mIvPic);
    }

    @OnClick(R.id.m_iv_pic)
    public void onViewClicked() {
        onBackPressed();
    }
}
