/*
 * Shows one user's background (education, experience, interests) in a vertical list under an intro
 * header. newInstance stores the uid in the arguments and onCreate reads it back. onCreateView
 * inflates the header with the host activity's inflater, and onActivityCreated installs the
 * adapter and adds that header. loadData does nothing; data arrives only through refreshIfVisible,
 * which runs on visibility changes and on resume. It fetches when both inherited flags are set and
 * more than three seconds have passed since the last response. The list holds at most one item,
 * the whole response bean.
 */
package com.smart.mirrorer.fragment.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.UserBackgroundAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.bean.my.PersonalInfomationBean;
import com.smart.mirrorer.fragment.home.HomeBaseFragment;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class UserBackgroundFragment extends HomeBaseFragment {

    @BindView(R.id.id_empty_recyclerview)
    EmptyRecyclerView idEmptyRecyclerview;
    @BindView(R.id.id_emptyview)
    EmptyView idEmptyview;
    private UserBackgroundAdapter adapter;
    private List<PersonalInfomationBean> infoItems = new ArrayList<>();
    /**
     * Set in onAttach, which runs before onCreateView needs its layout inflater.
     */
    private Activity activity;
    /**
     * Null or empty makes loadBackground fall back to the logged-in user's uid.
     */
    private String uid;
    private long lastRefreshTime;
    /**
     * Inflated against the recycler view's parent without attaching, and shown only as the
     * adapter's header.
     */
    private View introHeader;
    TextView introView;


    public static UserBackgroundFragment newInstance(String id) {
        UserBackgroundFragment fragment = new UserBackgroundFragment();
        Bundle bundle=new Bundle();
        bundle.putString("uid",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when created other than through newInstance, uid stays null.
        if(getArguments()!=null){
            uid=getArguments().getString("uid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(AppUtils.getAppContext(), R.layout.fragment_user_background2, null);
        ButterKnife.bind(this, view);
        // Depends on onAttach having stored the activity, and on ButterKnife having bound
        // idEmptyRecyclerview just above.
        introHeader = activity.getLayoutInflater().inflate(R.layout.item_intro_layout,(ViewGroup) idEmptyRecyclerview.getParent(),false);
        introView = (TextView) introHeader.findViewById(R.id.tv_job_company);
        return view;
    }

    /**
     * Usable only after onCreateView has assigned introView. Null or empty text shows the
     * no_person_intro string instead.
     */
    public void setIntro(String intro){
        if(TextUtils.isEmpty(intro)){
            introView.setText(activity.getResources().getString(R.string.no_person_intro));
        }else {
            introView.setText(intro);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        idEmptyRecyclerview.setLayoutManager(manager);
        idEmptyRecyclerview.setEmptyView(idEmptyview);
        adapter = new UserBackgroundAdapter(getActivity(), infoItems);
        idEmptyRecyclerview.setAdapter(adapter);
        // The header is added after the adapter is attached to the recycler view.
        adapter.addHeaderView(introHeader);
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil2.error("UserCollectionsFragment setUserVisibleHint:" + isVisibleToUser);
        refreshIfVisible();
    }

    private void refreshIfVisible() {
        if (isVisibleToUser & isLoaded) {
            // Example: a response at 5000 ms and a check at 7000 ms is skipped, while a check at
            // 8100 ms fetches again.
            if (System.currentTimeMillis() - lastRefreshTime > 3000) {
                loadBackground();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadBackground() {
        OkHttpUtils.post()
                .url(ApiEndpoints.findUserEducationUrl)
                .addParams("user.id", TextUtils.isEmpty(uid) ? MyApp.getUserManager().userInfo.getUid() : uid)
                .build()
                .execute(new SimpleCallback<ResultData2<PersonalInfomationBean>>() {

                    @Override
                    public void onResponse(ResultData2<PersonalInfomationBean> response, int id) {
                        // Any reply, whatever its status, restarts the three-second window; errors
                        // do not.
                        lastRefreshTime = System.currentTimeMillis();
                        idEmptyview.showState(1);
                        if (response != null && response.getStatus() == 1 & response.getData() != null) {
                            // The list is cleared only on a successful reply, so other statuses
                            // keep the previous item on screen.
                            infoItems.clear();
                            // Example: empty education, empty experience and blank interests add
                            // nothing, leaving the list empty.
                            if(CollectionUtil.isNotEmpty(response.getData().getEducation())||CollectionUtil.isNotEmpty(response.getData().getExperience())|| !TextUtils.isEmpty(response.getData().getInterests())){
                                infoItems.add(response.getData());
                            }
                        }
                        // Redraws after every reply, including unsuccessful ones.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error leaves the list untouched and only switches the empty view's
                        // state.
                        idEmptyview.showState(3);
                        e.printStackTrace();
                    }
                });
    }
}
