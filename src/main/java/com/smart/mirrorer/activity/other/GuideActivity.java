/*
 * Runs a four-page swipeable introduction and then hands off to the login-way screen. onCreate
 * reads whether a back arrow may be shown, builds the views and only then loads the images,
 * because loadGuideImages needs the pager that initViews finds. Each page is a full-bleed
 * ImageView decoded up front from one of two image sets, chosen by MyApp.language. onPageSelected
 * tracks the current page and toggles the start and back buttons; pressing start on the last page
 * records that the app has been launched before and finishes.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.goin2app.SelectLoginWayActivity;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.BitmapLoader;
import com.smart.mirrorer.util.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * GuideActivity 向用户显示APP特色界面，4个界面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

    private ViewPager pager;

    private Button startButton;

    private ImageView backButton;

    private List<ImageView> pageViews;

    /**
     * Index of the selected page, kept by onPageSelected and read by onStartClicked to decide
     * between moving forward and leaving.
     */
    private int currentPage;

    /**
     * Comes from the isVisibleIvBack extra; when it is false the back arrow is left as the layout
     * defines it and is never toggled.
     */
    private boolean showBack = false;
    int[] guideImages;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCurrentContext(this);
        if(getIntent() != null){
            showBack = getIntent().getBooleanExtra("isVisibleIvBack",false);
        }
        // Two flags inherited from BaseActivity are cleared before any views are built.
        isShowDialog = false;
        isShowInstantConversation = false;
        initViews();
        loadGuideImages();
    }

    protected void initViews()
    {
        setContentView(R.layout.activity_guide);

        this.pager = (ViewPager) findViewById(R.id.pager_guide);
        this.startButton = (Button) findViewById(R.id.bt_guide_start);
        backButton = (ImageView) findViewById(R.id.iv_back);
        if(showBack){
            backButton.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(this);
        this.startButton.setOnClickListener(this);
    }


    protected void loadGuideImages()
    {

        // Only zh and en are matched; each set holds four images in page order.
        if (MyApp.language.equals("zh")) {
            guideImages = new int[]{
                    R.mipmap.guide_1,
                    R.mipmap.guide_2,
                    R.mipmap.guide_3,
                    R.mipmap.guide_4
            };
        } else if (MyApp.language.equals("en")) {
            guideImages = new int[]{
                    R.mipmap.g1,
                    R.mipmap.g2,
                    R.mipmap.g3,
                    R.mipmap.g4
            };
        }


        // Every bitmap is decoded here rather than per page, so all four pages hold their images
        // from the start.
        this.pageViews = new ArrayList<>();

        //         定义引导页显示的图片
        for (int imgRes : guideImages) {
            ImageView iv = new ImageView(this);
            iv.setImageBitmap(BitmapLoader.decodeResource(AppUtils.getAppContext(), imgRes));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            this.pageViews.add(iv);
        }

        // 设置ViewPager适配器
        this.pager.setAdapter(new GuidePagerAdapter());
        // 设置ViewPager滑动监听器
        this.pager.addOnPageChangeListener(this);

        // 设置缓存的页面数量
        this.pager.setOffscreenPageLimit(3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // With four pages the start button shows only at position 3; the back arrow, when enabled,
        // shows only at position 0.
        this.startButton.setVisibility(position == (this.pageViews.size() - 1) ? View.VISIBLE : View.GONE);
        if(showBack){
            backButton.setVisibility(position==0?View.VISIBLE:View.GONE);
        }
        this.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_guide_start:
                onStartClicked();
                break;
        }
    }

    private void onStartClicked()
    {
        if (this.pageViews != null && this.pageViews.size() > 0)
        {
            // On the last page the login-way screen is started and the first-start flag is stored
            // as false before this screen closes; on any other page the pager moves one page
            // forward.
            if (this.currentPage == (this.pageViews.size() - 1))
            {//最后一页 点击跳转
                AppUtils.startIntent(this, new Intent(this, SelectLoginWayActivity.class));
                // 保存标志值状态，表示不是首次启动了
                SharedPrefsHelper.putValue("sp_is_first_start_app", false);
                finish();
            }
            else
            {
                this.pager.setCurrentItem(this.currentPage+1);
            }
        }
    }

    private class GuidePagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Pages are the prebuilt ImageViews, so the same view is added back and returned as
            // the page key that isViewFromObject compares by identity.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object)
        {
            ImageView iv = pageViews.get(position);
            // The bitmap is recycled first and then cleared from the view, so the view no longer
            // draws it once it is detached.
            recycleImage(iv);
            iv.setImageBitmap(null);
            container.removeView(iv);
        }

        /**<br> Description: 释放ImageView的图片资源
         */
        void recycleImage(ImageView iv){
            if(iv != null){
                Drawable drawable = iv.getDrawable();
                if(drawable != null && drawable instanceof BitmapDrawable){
                    Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
                    if(bmp != null && !bmp.isRecycled()){
                        bmp.recycle();
                    }
                }
                // This sits outside the drawable check, so a collection is requested even when the
                // view held no bitmap.
                System.gc();
            }
        }
    }
}
