/*
 * Hosts the home screen's two-tab pager, a focus video page and a recommend page, and handles the
 * search, discover and record buttons. onAttach stores the host activity, onCreateView binds the
 * views and records whether all five media permissions are held, and onViewCreated builds the
 * pager and tab strip, whose two listeners keep them on the same index. loadTopData requests
 * recommended head rows, sending the stored location or zeros, and passes them to the ask and
 * answer pages when both are set. The EasyPermissions callbacks only update the granted flag.
 */
package com.smart.mirrorer.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.FindActivity;
import com.smart.mirrorer.activity.home.TakeVideoShortActivity;
import com.smart.mirrorer.activity.look.SearchTypeActivity;
import com.smart.mirrorer.adapter.list.TabPagerAdapterWithIds;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.find.FindHeadBean;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.fragment.recommend.RecommendAnswerFragment;
import com.smart.mirrorer.fragment.recommend.RecommendAskNewFragment;
import com.smart.mirrorer.fragment.video.HomeVideoFocusFragment;
import com.smart.mirrorer.fragment.video.TuiJianFragment;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ClickThrottle1000ms;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p>
 * 主界面--推荐界面
 */
public class HomePageRecommendFragment extends BaseFragment implements PopupWindow.OnDismissListener, EasyPermissions.PermissionCallbacks {

    /**
     * Filled by the view binding in onCreateView, so it is null before that and again after
     * unbinding.
     */
    @BindView(R.id.m_view_page)
    ViewPager mViewPager;
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;

    @BindView(R.id.search_ll)
    LinearLayout search_ll;

    /**
     * Child manager, so the pager's pages live inside this fragment's lifecycle rather than the
     * activity's.
     */
    private FragmentManager childFragmentManager;

    /**
     * Set in onAttach, which runs before onCreateView, so checkPermissions and the click handlers
     * can use it; a host that is not a BaseActivity fails the cast there.
     */
    private BaseActivity activity;
    //tabLayout数据源
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Order here must match the titles array in initViews: index 0 is the focus page, index 1 the
     * recommend page.
     */
    private List<Fragment> fragments;

    private HomeVideoFocusFragment videoFocusFragment;
    private TuiJianFragment tuiJianFragment;
    private RecommendAskNewFragment askNewFragment;//最新问答页面
    private RecommendAnswerFragment answerFragment;//我要回答
    private TabPagerAdapterWithIds pagerAdapter;

    //百度经纬度
    private BDLocation location;


    /**
     * No arguments bundle is set; all setup happens in the lifecycle callbacks.
     */
    public static HomePageRecommendFragment newInstance() {
        HomePageRecommendFragment fragment = new HomePageRecommendFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts false, is overwritten in onCreateView by the current check, and later by the
     * EasyPermissions callbacks.
     */
    private boolean permissionGranted = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {

        View customView = AppUtils.inflateWithParent(R.layout.fragment_home_page_recommend, container);

        // Must run before initViews touches mViewPager and mPagerIndicator, which stay null until
        // bound.
        ButterKnife.bind(this, customView);

        //默认权限
        permissionGranted = checkPermissions();

        return customView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so the pager and indicator exist here.
        initViews();
    }

    private final int requestCode = 100;
    /**
     * Checked as one set: checkPermissions returns true only if every entry is granted, so one
     * missing permission makes it false.
     */
    private final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };


    /**
     * 检查所有的权限
     */
    private boolean checkPermissions() {
        // Below Android 6.0 permissions are granted at install, so the check short-circuits to
        // true; from 6.0 up EasyPermissions tests each entry against the host activity.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || EasyPermissions.hasPermissions(this.activity, permissions);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }


    private void initViews() {

        childFragmentManager = getChildFragmentManager();

        // A new list each time, so a recreated view gets fresh page instances instead of ones from
        // an earlier pager.
        fragments = new ArrayList<>();
        tuiJianFragment = TuiJianFragment.newInstance();
        videoFocusFragment = HomeVideoFocusFragment.newInstance();

        fragments.add(videoFocusFragment);
        fragments.add(tuiJianFragment);

        // Titles line up with the fragments list by index; both the adapter and the tab strip rely
        // on that.
        String[] titles = {getResources().getString(R.string.focus_txt), getResources().getString(R.string.recommend_txt)};
        // The same drawable is used for the selected and unselected state; the array needs at
        // least as many entries as titles or the loop below throws.
        int[] iconUnselectIds = {
                R.mipmap.ad_close,
                R.mipmap.ad_close
        };

        pagerAdapter = new TabPagerAdapterWithIds(childFragmentManager, fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of one keeps both pages alive at all times.
        mViewPager.setOffscreenPageLimit(1);
        // Cleared first because the field outlives the view: without it, a second initViews after
        // the view is recreated would append two more tabs, giving four.
        tabEntities.clear();
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], iconUnselectIds[i], iconUnselectIds[i]));
        }

        mPagerIndicator.setTabData(tabEntities);
        // Tab taps jump the pager with no scroll animation; swipes come back through
        // onPageSelected below, which moves the indicator, so both widgets show the same index
        // either way.
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPagerIndicator.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on index 1, the recommend page, and sets the indicator to the same index directly.
        mViewPager.setCurrentItem(1);
        mPagerIndicator.setCurrentTab(1);
    }


    /**
     * The argument is only logged; the coordinates sent come from the location field. With a fix
     * at 39.9, 116.4 the call sends "39.9" in the first coordinate slot and "116.4" in the second,
     * latitude before longitude. The response is cast to ResultData2<FindHeadBean> before
     * handling.
     */
    public void loadTopData(String location) {

        LogUtil2.info("topdata", "___" + location);

        String jingDu;
        String weiDu;
        if (this.location == null) {
            jingDu = "0";
            weiDu = "0";
        } else {
            jingDu = this.location.getLatitude() + "";
            weiDu = this.location.getLongitude() + "";
        }
        AppActions.fetchFindRecommendList(MyApp.language, mBaseAct.mUid, jingDu, weiDu, "1", "30", new SimpleCallback() {
            @Override
            public void onResponse(Object response, int flag) {
                handleResult((ResultData2<FindHeadBean>) response, flag);
            }

            public void handleResult(ResultData2<FindHeadBean> result, int id) {

                // Head data is only pushed when the status is 1 and at least one row came back. An
                // empty result leaves both fragments' current data as it is. This fragment does not
                // create the ask and answer pages (TuiJianFragment holds its own), so it pushes only
                // to pages that were set.
                if (result.getStatus() == 1 && result.getData().getRows().size() > 0
                        && askNewFragment != null && answerFragment != null) {

                    askNewFragment.setHeadRows(result.getData().getRows());
                    answerFragment.setHeadRows(result.getData().getRows());
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({
            R.id.search_ll,
            R.id.iv_search,
            R.id.iv_start_record,
    })
    public void onClick(View view) {
        Intent intent;
        // Only the three ids bound to this method arrive here; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.search_ll:
                intent = new Intent(activity, SearchTypeActivity.class);
                // Started for a result under request code 3 so the search screen can report back
                // to this fragment.
                startActivityForResult(intent, 3);
                break;
            case R.id.iv_start_record:
                //录制视频
                if (ClickThrottle500ms.allowClick()) {
                    // A user with no stored phone number goes to mobile registration instead of
                    // the recorder; TextUtils.isEmpty treats null and "" alike.
                    if (TextUtils.isEmpty(mBaseAct.mSettings.phone.get())) {
                        AppActionUtils.goToMobileRegister(activity, false);
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        // Reports a "recordVideo" analytics event with no attributes and a value
                        // of 5 before opening the recorder.
                        MobclickAgent.onEventValue(activity, "recordVideo", map, 5);
                        intent = new Intent(activity, TakeVideoShortActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_search:
                //发现
                if (ClickThrottle1000ms.allowClick()) {
                    intent = new Intent(activity, FindActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Stores the refusal; requestCode and perms are ignored, so any denied request clears the
     * flag.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //用户权限拒绝通知
        this.permissionGranted = false;
    }

    /**
     * Any granted callback sets the flag, whatever request code or subset of permissions it
     * reports.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 成功授予用户权限
        this.permissionGranted = true;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
            }
        }
    };
}
