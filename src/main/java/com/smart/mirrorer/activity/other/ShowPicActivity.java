package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.l;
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
        ButterKnife.bind(this);
        // The status bar is hidden while the picture is shown.
        ImmersionBar.a(this)
                .a(BarHide.FLAG_HIDE_STATUS_BAR)
                .f();
        loadPic();
    }

    /**
     * The image at the imgUrl extra is loaded into mIvPic.
     */
    private void loadPic() {
        l.a(this).a(getIntent().getStringExtra("imgUrl"))
                .a(mIvPic);
    }

    /**
     * Tapping the picture acts like the back key.
     */
    @OnClick(R.id.m_iv_pic)
    public void onViewClicked() {
        onBackPressed();
    }
}
