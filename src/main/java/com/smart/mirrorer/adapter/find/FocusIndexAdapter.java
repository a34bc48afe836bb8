/*
 * An alphabetically indexed list of followed users built on IndexableAdapter, which asks for two
 * kinds of rows: index titles bound to item_index_contact and user rows bound to
 * item_find_focus_sortbyword. Each user row shows the name, certification badge, answer and star
 * counts, position and company, and avatar, and sets two click handlers. Tapping the row starts
 * UserInfomationActivity for a result with the shared requestCode. Tapping the ask icon shows a
 * toast when the user is the signed-in one; otherwise it builds a MsgInfo and passes it to
 * AppActions.showAskOptions. In this class the keyword is only stored and exposed through its
 * getter and setter.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class FocusIndexAdapter extends me.yokeyword.indexablerv.IndexableAdapter<  FocusListBean.DataBean.RowsBean> {
    /**
     * Because the field is static, every instance passes the same code to startActivityForResult,
     * so the activity's onActivityResult can recognise the profile screen's return.
     */
    private static int requestCode=0x40;
    private final String linkUrl;
    private LayoutInflater inflater;
    private String keyword="";
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    private BaseActivity activity;

    /**
     * The activity serves as the inflater source, the Glide owner, the source of toast text and
     * the host that receives the profile result.
     */
    public FocusIndexAdapter(  BaseActivity activity) {
        linkUrl = "http://share.example/link";
        inflater = LayoutInflater.from(activity);
        this.activity=activity;
        this.keyword="";
    }
    /**
     * Only delegates to IndexableAdapter.setDatas.
     */
    @Override
    public void setDatas(List<FocusListBean.DataBean.RowsBean> dataItems) {
        super.setDatas(dataItems);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        View v = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexViewHolder(v);
    }
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_find_focus_sortbyword, parent, false);
        return new ContentViewHolder(v);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexViewHolder) holder).indexText.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder,  final FocusListBean.DataBean.RowsBean item) {
        AppLogger.error("devurl", item.toString());
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        // The shown text is whatever AppActionUtils.emptyToDefault returns when given the raw
        // position and the joined "position·company" string.
        contentViewHolder.companyView.setText(AppActionUtils.emptyToDefault(item.getPosition(),item.getPosition() + "·" + item.getCompany()));
        com.bumptech.glide.Glide.with(activity).load(item.getHeadImgUrl()).dontAnimate().into(contentViewHolder.avatarView);
        contentViewHolder.askIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AppLogger.info("testuid","____"+ activity.mUid+"___"+ item.getBuid());
               // The signed-in uid string is compared with buid converted to a string; for
               // example, mUid "42" matches buid 42. A match shows the com_txt11 toast instead of
               // opening the ask options.
               if (activity.mUid.equals(item.getBuid()+"")){
                   ToastUtils.showShort(activity.getResources().getString(R.string.com_txt11));
               }else{
                   sendAskMessage(item);
               }

            }
        });
        contentViewHolder.nameView.setText(item.getNickName());
        // The badge shows only when certified equals 3; every other value hides it.
        contentViewHolder.vipIcon.setVisibility(item.getCertified() == 3 ? View.VISIBLE : View.GONE);
        contentViewHolder.countView.setText(""+item.getAnswer());
        contentViewHolder.scoreView.setText(""+item.getStar());
        // Listeners are set on every bind because holders are reused for other items, and each
        // closure captures the item it was bound with.
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.error("id="+item.getId()+",uid="+item.getUid()+",buid="+item.getBuid());
                Intent intent=new Intent(activity,UserInfomationActivity.class);
                intent.putExtra("role",1);
                // The profile is keyed by the item's buid, with role 1.
                intent.putExtra("keyUseUid",item.getBuid());
                activity.startActivityForResult(intent,requestCode);
            }
        });
        // The ask icon image depends on MyApp.language: exactly "zh" gets icon_new_ask, and any
        // other value gets ask_icons.
        if (MyApp.language.equals("zh")) {
            contentViewHolder.askIcon.setImageResource(R.mipmap.icon_new_ask);
        } else {
            contentViewHolder.askIcon.setImageResource(R.mipmap.ask_icons);
        }

        }
    /**
     * Copies the user's buid (as the account), head image, nickname, company and position into a
     * new MsgInfo, and leaves the rest of the ask flow to AppActions.showAskOptions.
     */
    private void sendAskMessage(final FocusListBean.DataBean.RowsBean bean) {
        AppLogger.info("askuid","buid="+bean.getBuid()+",id="+bean.getId()+"uid="+bean.getUid());
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setAccount(bean.getBuid()+"");
        msgInfo.setHeadImgUrl(bean.getHeadImgUrl());
        msgInfo.setNickName(bean.getNickName());
        msgInfo.setCompany(bean.getCompany());
        msgInfo.setPosition(bean.getPosition());
        AppActions.showAskOptions(activity,msgInfo);
    }



    /**
     * Holds the single text view of an index title row.
     */
    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;

        public IndexViewHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Caches the row's child views once per holder, so binds don't repeat the findViewById
     * lookups.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        ImageView vipIcon;
        TextView scoreView;
        TextView countView;
        TextView companyView;
        ImageView askIcon;

        public ContentViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.m_tv_name);
            companyView = (TextView) itemView.findViewById(R.id.m_tv_position_and_company);
            scoreView = ((TextView) itemView.findViewById(R.id.m_tv_score));
            countView = ((TextView) itemView.findViewById(R.id.m_tv_count));
            askIcon = (ImageView) itemView.findViewById(R.id.m_iv_ask);
            vipIcon = (ImageView) itemView.findViewById(R.id.m_iv_vip);
            avatarView = (CircleImageView) itemView.findViewById(R.id.m_civ_head_img);
        }
    }
}
