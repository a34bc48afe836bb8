/*
 * Full-width drop-down panel for a system message, holding a status line, an avatar with a name,
 * and a row for going to look at the message. The constructor inflates the layout and stores these
 * views in fields; no data is bound to them here. show places the panel below the anchor, offset
 * sideways by half the difference between the anchor's width and the width value stored on the
 * popup.
 */
package com.smart.mirrorer.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;

public class SystemMessagePopup extends PopupWindow {

    private  Activity activity;
    private  View contentView;
    private  int width = 0;
    private TextView statusText;
    private ImageView avatarView;
    private TextView nameView;


    private ImageView avatarView2;
    private TextView nameView2;
    private RelativeLayout gotoLookLayout;



    public SystemMessagePopup(BaseActivity activity){
        this.activity = activity;
        LayoutInflater infalter = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = infalter.inflate(R.layout.system_message, null);
        width = contentView.getMeasuredWidth();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        // 设置此参数获得焦点，否则无法点击
        setFocusable(true);
        setOutsideTouchable(true);



        // Each lookup searches only this popup's inflated layout, so an id must exist in that
        // layout or the field ends up null.
        statusText=(TextView) findView(R.id.tv_status_txt);
        avatarView=(ImageView) findView(R.id.civ);
        nameView=(TextView) findView(R.id.tv_name);

        avatarView2=(ImageView) findView(R.id.civ);
        nameView2=(TextView) findView(R.id.tv_name);
        gotoLookLayout= (RelativeLayout) findView(R.id.rl_gotolook);



    }

    public void show(View parent) {
        // 在控件的下方居中显示
        setFocusable(true);
        setOutsideTouchable(true);
        this.showAsDropDown(parent,(parent.getWidth()-getWidth())/2, 0);
        this.update();
    }

    /**
     * Typed lookup inside the popup's own layout. Because of the unchecked cast, asking for the
     * wrong view type fails with ClassCastException at the assignment.
     */
    public <T extends View> T findView(int id) {
        return (T) contentView.findViewById(id);
    }



}
