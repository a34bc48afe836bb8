/*
 * Builds the top-level find screen: a title bar with action icons, a search bar, and a two-tab
 * pager holding FindAskFragment and FindAnswerFragment. initView builds the tab titles and puts
 * both child fragments into a TabPagerAdapterWithIds on the child fragment manager. It also gives
 * the CommonTabLayout matching TabEntity items, and the tab listener switches the pager page.
 * Clicks open video recording (or mobile registration when no mobile number is stored),
 * FriendActivity, or SearchTypeActivity for a result. The host activity stored in onAttach is the
 * context for every Intent.
 */
package com.smart.mirrorer.fragment.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.TakeVideoShortActivity;
import com.smart.mirrorer.activity.look.FriendActivity;
import com.smart.mirrorer.activity.look.SearchTypeActivity;
import com.smart.mirrorer.adapter.list.TabPagerAdapterWithIds;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.view.TabEntity;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFindFragment extends BaseFragment {

    @BindView(R.id.btn_test)
    Button btnTest;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.m_pager_indicator)
    CommonTabLayout mPagerIndicator;
    @BindView(R.id.iv_addfriend)
    ImageView ivAddfriend;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.view_page)
    NoScrollViewPager viewPage;
    @BindView(R.id.v)
    View v;
    Unbinder unbinder;

    private TabPagerAdapterWithIds pagerAdapter;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private BaseActivity activity;
    private View contentView;

    FindAskFragment askFragment;
    FindAnswerFragment answerFragment;


    public static HomeFindFragment newInstance() {
        HomeFindFragment fragment = new HomeFindFragment();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initView because it uses them immediately. The Unbinder is
        // released in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_home_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvTitle.setText(getString(R.string.find));
        ivAdd.setImageResource(R.mipmap.ren_add);
        ivAdd.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.GONE);
        tabTitles = new String[]{getString(R.string.the_question_txt), getString(R.string.the_answer_txt)};
        // Using the child fragment manager makes the two pages belong to this fragment rather than
        // to the activity.
        fragmentManager = getChildFragmentManager();

        fragments = new ArrayList<>();
        askFragment = FindAskFragment.newInstance();
        answerFragment = FindAnswerFragment.newInstance();
        fragments.add(askFragment);
        fragments.add(answerFragment);
        pagerAdapter = new TabPagerAdapterWithIds(fragmentManager, fragments, tabTitles);
        viewPage.setAdapter(pagerAdapter);
        // With two pages, a limit of 1 also keeps the page that is off screen alive.
        viewPage.setOffscreenPageLimit(1);
        tabEntities.clear();
        // Loops over the two titles only, so the last two of the four ids in tabIcons are never
        // read. Each tab uses the same icon for its selected and unselected states.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }

        mPagerIndicator.setTabData(tabEntities);
        mPagerIndicator.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPagerIndicator.setCurrentTab(position);
                // Switches pages without a scroll animation. No page-change listener is set here,
                // so selection flows only from tabs to pager.
                viewPage.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    String[] tabTitles;
    int[] tabIcons = {R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close, R.mipmap.ad_close};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();


    /**
     * Of the bound views, the switch acts only on iv_addfriend, iv_add and search_ll. Any other id
     * reaches default and does nothing.
     */
    @OnClick({2131755412, 2131755546, 2131755547, 2131755548, 2131755331})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_addfriend:
                // Taps are acted on only when ClickThrottle500ms.allowClick() returns true, so
                // rapid repeats are dropped.
                if (ClickThrottle500ms.allowClick()) {
                    // When no mobile number is stored, the user is sent to mobile registration
                    // instead of to recording.
                    if (TextUtils.isEmpty(mBaseAct.mSettings.mobile.get())) {
                        AppActionUtils.goToMobileRegister(activity, false);
                    } else {
                        HashMap<String, String> map = new HashMap<String, String>();
                        // Logs a recordVideo analytics event with an empty attribute map and value
                        // 5 before opening the recorder.
                        MobclickAgent.onEventValue(activity, "recordVideo", map, 5);
                        Intent intent = new Intent(activity, TakeVideoShortActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_add:
                Intent friendIntent = new Intent(activity, FriendActivity.class);
                startActivity(friendIntent);
                break;
            case R.id.search_ll:
                Intent intent = new Intent(activity, SearchTypeActivity.class);
                // Opened for a result with request code 3.
                startActivityForResult(intent, 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) activity;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the two child fragments once this fragment is destroyed.
        askFragment = null;
        answerFragment = null;
    }
}
