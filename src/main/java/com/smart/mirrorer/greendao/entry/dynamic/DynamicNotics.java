/*
 * Defines row models and the multitype ItemViewBinder providers that draw them in a RecyclerView.
 * Each model of the first three kinds carries a string code and a JSONObject content. Its provider
 * inflates a row layout and hands the model to the holder's bindData, which switches on the code.
 * bindData fills the texts, loads avatar and video images with Glide, and attaches click
 * listeners. The listeners post Messages to MyApp.handler, with ids in a Bundle keyed by what they
 * send. JSON lookup failures during binding are caught and printed by the provider.
 */
package com.smart.mirrorer.greendao.entry.dynamic;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.greendao.entry.SuperMsgModel;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.view.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only a container for the nested model and provider types; it holds no state of its own.
 */
public class DynamicNotics {

    /**
     * One notice row. code picks how bindData renders it, and content holds the JSON fields read
     * at bind time and again at click time. isfollow is compared with "0" to decide whether the
     * subscribe button shows. createtime is passed to the relative-time formatter.
     */
    public static class BaseModel extends SuperMsgModel {
        private String uidname;
        /**
         * Keys read from content across the holders are uid, content, unickName, uImg, aVideoImg,
         * vid, buid, bunickName and buImg. Most are read with get, which throws JSONException when
         * the key is absent.
         */
        private JSONObject content;
        private int uid;
        private long createtime;
        private String bdelete;
        private int status;
        private String isfollow;
        private int type;
        /**
         * An empty or null code makes every bindData do nothing, and a code not listed in the
         * matching switch renders nothing either.
         */
        private String code;

        public String getUidname() {
            return uidname;
        }

        public void setUidname(String uidname) {
            this.uidname = uidname;
        }


        public JSONObject getContent() {
            return content;
        }

        public void setContent(JSONObject content) {
            this.content = content;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getBdelete() {
            return bdelete;
        }

        public void setBdelete(String bdelete) {
            this.bdelete = bdelete;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }

        /**
         * This pair overrides SuperMsgModel's type accessors and keeps the value in this class's
         * own field.
         */
        @Override
        public int getType() {
            return type;
        }

        @Override
        public void setType(int type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    ;

    /**
     * An empty subclass, so an ItemViewBinder can be tied to this class alone. The codes it
     * renders are the cases of Model1ViewProvider.ViewHolder.bindData.
     */
    public static class Model1 extends BaseModel {
    }

    /**
     * Draws Model1 rows: creates holders from item_dymaic_model1 and delegates all filling to the
     * holder.
     */
    public static class Model1ViewProvider extends ItemViewBinder<Model1,
            Model1ViewProvider.ViewHolder> {

        @NonNull
        @Override
        protected Model1ViewProvider.ViewHolder
        onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself. parent is passed
            // only so the layout's own layout params are applied.
            View root = inflater.inflate(R.layout.item_dymaic_model1, parent, false);
            return new Model1ViewProvider.ViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(@NonNull Model1ViewProvider.ViewHolder holder, @NonNull Model1 model) {
            // A JSONException from bindData is printed and swallowed. Views set before the failing
            // lookup keep their new values, and the rest keep whatever the recycled holder showed
            // before.
            try {
                holder.bindData(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Holds the views of one Model1 row. The fields are package-visible so the binding class
         * can assign them directly.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.m_civ_head_img)
            CircleImageView user_avatar;
            @BindView(R.id.m_tv_ask_name_and_answer_name)
            TextView nickname;
            @BindView(R.id.todo)
            TextView todo;
            @BindView(R.id.m_tv_question)
            TextView question;
            @BindView(R.id.m_tv_time)
            TextView time;
            @BindView(R.id.m_iv_head_img_ask)
            ImageView vAskImg;
            @BindView(R.id.m_iv_head_img_answer)
            ImageView vAnswerImg;
            @BindView(R.id.m_iv_play_video)
            ImageView m_iv_play_video;

            public ViewHolder(View itemView) {
                super(itemView);
                // Looks up the matching binding class for this holder, which fills the annotated
                // fields. The Unbinder it returns is not kept, so the fields stay bound for the
                // holder's lifetime.
                ButterKnife.bind(this, itemView);
            }

            /**
             * Asks Glide to load an empty string into each of the three image views, with
             * defuat_error_pic as the error image. bindData does not call this.
             */
            public void invalidate() {
                Glide
                        .with(MyApp.getInstance().getApplicationContext())
                        .load("")
                        .error(R.drawable.defuat_error_pic)
                        .into(user_avatar);
                Glide
                        .with(MyApp.getInstance().getApplicationContext())
                        .load("")
                        .error(R.drawable.defuat_error_pic)
                        .into(vAskImg);
                Glide
                        .with(MyApp.getInstance().getApplicationContext())
                        .load("")
                        .error(R.drawable.defuat_error_pic)
                        .into(vAnswerImg);
            }

            /**
             * Renders one row by its code. Every case does the same eight steps with a different
             * action label and, for 010001, a fixed nickname. Each case sets an avatar tap that
             * posts what 1, then the nickname, label, question text and time. It then sets the
             * avatar and answer images, and a play tap that posts what 2. Lookups run in that
             * order, so a missing key stops binding at that step.
             */
            public void bindData(Model1 m) throws JSONException {
                // Nothing is set for an empty code, so a recycled holder keeps its earlier texts,
                // images and listeners.
                if (TextUtils.isEmpty(m.getCode())) {
                }else{
                    // A String switch compares with equals, so "010001" must match exactly,
                    // including the leading zero.
                    switch (m.getCode()) {
                        // 010001 shows the fixed nickname 我 ("me") instead of content's unickName,
                        // with the label 赞了问题 ("liked the question").
                        case "010001":
                            // The listener captures m and reads content only when tapped. Binding
                            // the holder again replaces this listener, so a tap always refers to
                            // the last model bound.
                            user_avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Message.obtain takes a Message from the shared pool
                                        // instead of allocating one each tap.
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        // String.valueOf turns the stored uid into text, so an
                                        // Integer 42 becomes "42" and a JSON null becomes "null".
                                        // An absent uid makes get throw, the catch below prints
                                        // it, and no message is sent.
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        // The message is queued on MyApp.handler's looper. Only
                                        // what and the Bundle keys set here reach the receiving
                                        // side.
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            nickname.setText("我");
                            todo.setText("赞了问题");
                            // content must be present and hold a string. A missing key throws
                            // JSONException, while a number fails the cast with a
                            // ClassCastException that the provider's catch does not handle.
                            question.setText((CharSequence) m.getContent().get("content"));
                            // createtime is passed with the pattern MM/dd to
                            // DateUtil.formatRelativeTime, and its result is shown as is.
                            time.setText(DateUtil.formatRelativeTime(m.getCreatetime(), "MM/dd"));
                            // get throws if uImg is absent, so the key must exist. An explicit
                            // JSON null equals the JSONObject.NULL sentinel by identity and falls
                            // back to the default head image.
                            if (m.getContent().get("uImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("uImg"))
                                        .into(user_avatar);
                            } else {
                                user_avatar.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            // Unlike uImg, a missing aVideoImg is tolerated. has and isNull are
                            // checked first, so both {} and {"aVideoImg":null} show the default
                            // head image in vAnswerImg.
                            if (m.getContent().has("aVideoImg")&&!m.getContent().isNull("aVideoImg")&&m.getContent().getString("aVideoImg")!=null){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("aVideoImg"))
                                        .into(vAnswerImg);
                            } else {
                                vAnswerImg.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            // The play tap posts what 2 with both vid and uid from content, read
                            // when tapped.
                            m_iv_play_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        // vid is read first, so an absent vid throws before uid is
                                        // read, and the message is never sent.
                                        bundle.putString("vid", String.valueOf(m.getContent().get("vid")));
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        // 010004 and 010005 fall through to one branch. The nickname comes from
                        // content's unickName, and the label is 赞了我的问题 ("liked my question").
                        case "010004":
                        case "010005":
                            user_avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // unickName must be a string. A JSON null arrives as JSONObject.NULL
                            // and fails this cast.
                            nickname.setText((CharSequence) m.getContent().get("unickName"));
                            todo.setText("赞了我的问题");
                            question.setText((CharSequence) m.getContent().get("content"));
                            time.setText(DateUtil.formatRelativeTime(m.getCreatetime(), "MM/dd"));
                            if (m.getContent().get("uImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("uImg"))
                                        .into(user_avatar);
                            } else {
                                user_avatar.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            if (m.getContent().has("aVideoImg")&&!m.getContent().isNull("aVideoImg")&&m.getContent().getString("aVideoImg")!=null){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("aVideoImg"))
                                        .into(vAnswerImg);
                            }else {
                                vAnswerImg.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            m_iv_play_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vid", String.valueOf(m.getContent().get("vid")));
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        // 010101 matches the 010004 branch step for step except for its label,
                        // 赞了问题 ("liked the question").
                        case "010101":
                            user_avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            nickname.setText((CharSequence) m.getContent().get("unickName"));
                            todo.setText("赞了问题");
                            question.setText((CharSequence) m.getContent().get("content"));
                            time.setText(DateUtil.formatRelativeTime(m.getCreatetime(), "MM/dd"));
                            if (m.getContent().get("uImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("uImg"))
                                        .into(user_avatar);
                            } else {
                                user_avatar.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            if (m.getContent().has("aVideoImg")&&!m.getContent().isNull("aVideoImg")&&m.getContent().getString("aVideoImg")!=null){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("aVideoImg"))
                                        .into(vAnswerImg);
                            } else {
                                vAnswerImg.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            m_iv_play_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vid", String.valueOf(m.getContent().get("vid")));
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        // 030004 and 030005 share one branch labelled 评论了我的问题 ("commented on my
                        // question"). From here on, both Glide loads also set defuat_error_pic as
                        // the image shown if the load fails.
                        case "030004":
                        case "030005":
                            user_avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            nickname.setText((CharSequence) m.getContent().get("unickName"));
                            todo.setText("评论了我的问题");
                            question.setText((CharSequence) m.getContent().get("content"));
                            time.setText(DateUtil.formatRelativeTime(m.getCreatetime(), "MM/dd"));
                            // Only a non-null uImg reaches Glide. A null one is handled below by
                            // setting the default head image directly, without any load.
                            if (m.getContent().get("uImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("uImg"))
                                        .error(R.drawable.defuat_error_pic)
                                        .into(user_avatar);
                            }else {
                                user_avatar.setImageResource(R.mipmap.icon_home_head_img_default);
                            }

                            if (m.getContent().has("aVideoImg")&&!m.getContent().isNull("aVideoImg")&&m.getContent().getString("aVideoImg")!=null){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("aVideoImg"))
                                        .error(R.drawable.defuat_error_pic)
                                        .into(vAnswerImg);
                            }else {
                                vAnswerImg.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            m_iv_play_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vid", String.valueOf(m.getContent().get("vid")));
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        // 030101 is labelled 评论了问题 ("commented on the question"). Otherwise it
                        // matches the 030004 branch, including the error image on both loads.
                        case "030101":
                            user_avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            nickname.setText((CharSequence) m.getContent().get("unickName"));
                            todo.setText("评论了问题");
                            question.setText((CharSequence) m.getContent().get("content"));
                            time.setText(DateUtil.formatRelativeTime(m.getCreatetime(), "MM/dd"));
                            if (m.getContent().get("uImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("uImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(user_avatar);
                            }else {
                                user_avatar.setImageResource(R.mipmap.icon_home_head_img_default);
                            }

                            if (m.getContent().has("aVideoImg")&&!m.getContent().isNull("aVideoImg")&&m.getContent().getString("aVideoImg")!=null){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("aVideoImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(vAnswerImg);
                            }else {
                                vAnswerImg.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            m_iv_play_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vid", String.valueOf(m.getContent().get("vid")));
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        // 040004 and 040005 share a branch labelled 解锁了我的的问题 ("unlocked my
                        // question"), with the same steps and error images as the 030 cases.
                        case "040004":
                        case "040005":
                            user_avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            nickname.setText((CharSequence) m.getContent().get("unickName"));
                            todo.setText("解锁了我的的问题");
                            question.setText((CharSequence) m.getContent().get("content"));
                            time.setText(DateUtil.formatRelativeTime(m.getCreatetime(), "MM/dd"));
                            if (m.getContent().get("uImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("uImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(user_avatar);
                            }else {
                                user_avatar.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            if (m.getContent().has("aVideoImg")&&!m.getContent().isNull("aVideoImg")&&m.getContent().getString("aVideoImg")!=null){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("aVideoImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(vAnswerImg);
                            }else {
                                vAnswerImg.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            m_iv_play_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vid", String.valueOf(m.getContent().get("vid")));
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        // 040101 is labelled 解锁了问题 ("unlocked the question").
                        case "040101":
                            user_avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            nickname.setText((CharSequence) m.getContent().get("unickName"));
                            todo.setText("解锁了问题");
                            question.setText((CharSequence) m.getContent().get("content"));
                            time.setText(DateUtil.formatRelativeTime(m.getCreatetime(), "MM/dd"));
                            if (m.getContent().get("uImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("uImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(user_avatar);
                            }else {
                                user_avatar.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            if (m.getContent().has("aVideoImg")&&!m.getContent().isNull("aVideoImg")&&m.getContent().getString("aVideoImg")!=null){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("aVideoImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(vAnswerImg);
                            }else {
                                vAnswerImg.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            m_iv_play_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vid", String.valueOf(m.getContent().get("vid")));
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        // 060101 is the last Model1 case, labelled 回答了问题 ("answered the
                        // question"). Any other code leaves the holder untouched.
                        case "060101":
                            user_avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            nickname.setText((CharSequence) m.getContent().get("unickName"));
                            todo.setText("回答了问题");
                            question.setText((CharSequence) m.getContent().get("content"));
                            time.setText(DateUtil.formatRelativeTime(m.getCreatetime(), "MM/dd"));
                            if (m.getContent().get("uImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("uImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(user_avatar);
                            }else {
                                user_avatar.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            if (m.getContent().has("aVideoImg")&&!m.getContent().isNull("aVideoImg")&&m.getContent().getString("aVideoImg")!=null){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("aVideoImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(vAnswerImg);
                            }else {
                                vAnswerImg.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            m_iv_play_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vid", String.valueOf(m.getContent().get("vid")));
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                    }
                }
            }
        }
    }

    public static class Model2 extends BaseModel {//关注动态
    }

    /**
     * Draws Model2 rows from item_dymaic_model2. JSON failures are handled the same way as in the
     * Model1 provider.
     */
    public static class Model2ViewProvider extends ItemViewBinder<Model2,
            Model2ViewProvider.ViewHolder> {

        @NonNull
        @Override
        protected Model2ViewProvider.ViewHolder
        onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View root = inflater.inflate(R.layout.item_dymaic_model2, parent, false);
            return new Model2ViewProvider.ViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(@NonNull Model2ViewProvider.ViewHolder holder, @NonNull Model2 model) {
            try {
                holder.bindData(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Holds one Model2 row. There are no video views, and a subscribe text button takes their
         * place.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.m_civ_head_img)
            CircleImageView user_avatar;
            @BindView(R.id.m_tv_ask_name_and_answer_name)
            TextView nickname;
            @BindView(R.id.todo)
            TextView todo;
            @BindView(R.id.m_tv_question)
            TextView question;
            @BindView(R.id.m_tv_time)
            TextView time;
            /**
             * Its visibility and click listener are set on every 020002 bind, so a recycled row
             * never keeps the previous row's button state.
             */
            @BindView(R.id.m_tv_subscribe)
            TextView subscribe;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Asks Glide to load an empty string into the avatar, with defuat_error_pic as the
             * error image. bindData does not call this.
             */
            public void invalidate() {
                Glide
                        .with(MyApp.getInstance().getApplicationContext())
                        .load("")
                        .error(R.drawable.defuat_error_pic)
                        .into(user_avatar);
            }

            /**
             * Renders only code 020002: the follower's avatar tap, nickname, the label 关注了我
             * ("followed me"), an empty question line, the subscribe button, time and avatar
             * image.
             */
            public void bindData(Model2 m) throws JSONException {
                if (TextUtils.isEmpty(m.getCode())) {
                } else {
                    switch (m.getCode()) {
                        // All other codes, and an empty one, leave the holder as it was.
                        case "020002":
                            user_avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // unickName is read with get, so it must exist and be a string.
                            nickname.setText((CharSequence) m.getContent().get("unickName"));
                            todo.setText("关注了我");
                            // The question line is cleared because this layout reuses the question
                            // view and this row has no question.
                            question.setText("");
                            // Calling equals on the literal makes a null isfollow safe. Any value
                            // other than "0", null included, hides the button.
                            if ("0".equals(m.getIsfollow())) {//未关注
                                subscribe.setVisibility(View.VISIBLE);
                                //去关注
                                subscribe.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            Message message = Message.obtain();
                                            message.what = 3;
                                            Bundle bundle = new Bundle();
                                            // The Bundle key is buid, but its value is content's
                                            // uid, that is, the same user the avatar tap opens.
                                            bundle.putString("buid", String.valueOf(m.getContent().get("uid")));
                                            message.setData(bundle);
                                            MyApp.handler.sendMessage(message);
                                            subscribe.setVisibility(View.INVISIBLE);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else {
                                // INVISIBLE keeps the button's space, so rows line up the same
                                // whether or not the button shows.
                                subscribe.setVisibility(View.INVISIBLE);
                            }
                            time.setText(DateUtil.formatRelativeTime(m.getCreatetime(), "MM/dd"));
                            // uImg must be present. An explicit JSON null shows the default head
                            // image instead of starting a Glide load.
                            if (m.getContent().get("uImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("uImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(user_avatar);
                            }else {
                                user_avatar.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * An empty subclass whose rows show two users, one following the other. It is rendered by
     * Model3ViewProvider.
     */
    public static class Model3 extends BaseModel {
    }

    /**
     * Draws Model3 rows from item_dymaic_model3 and delegates filling to the holder.
     */
    public static class Model3ViewProvider extends ItemViewBinder<Model3,
            Model3ViewProvider.ViewHolder> {

        @NonNull
        @Override
        protected Model3ViewProvider.ViewHolder
        onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View root = inflater.inflate(R.layout.item_dymaic_model3, parent, false);
            return new Model3ViewProvider.ViewHolder(root);
        }

        @Override
        protected void onBindViewHolder(@NonNull Model3ViewProvider.ViewHolder holder, @NonNull Model3 model) {
            try {
                holder.bindData(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Holds one Model3 row: two avatars, texts and a subscribe button.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.m_civ_head_img)
            CircleImageView user_avatar;
            @BindView(R.id.m_tv_ask_name_and_answer_name)
            TextView nickname;
            @BindView(R.id.todo)
            TextView todo;
            @BindView(R.id.m_tv_question)
            TextView question;
            @BindView(R.id.m_tv_time)
            TextView time;
            @BindView(R.id.m_tv_subscribe)
            TextView subscribe;
            /**
             * Paired with the buid, bunickName and buImg keys of content.
             */
            @BindView(R.id.m_civ_head_img2)
            CircleImageView user_avatar2;//被关注的人

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Asks Glide to load an empty string into both avatars, with defuat_error_pic as the
             * error image. bindData does not call this.
             */
            public void invalidate() {
                Glide
                        .with(MyApp.getInstance().getApplicationContext())
                        .load("")
                        .error(R.drawable.defuat_error_pic)
                        .into(user_avatar);
                Glide
                        .with(MyApp.getInstance().getApplicationContext())
                        .load("")
                        .error(R.drawable.defuat_error_pic)
                        .into(user_avatar2);
            }

            /**
             * Renders only code 020101. It sets a tap on each avatar, the nickname, a label naming
             * the followed user, an empty question line, the subscribe button, time and both
             * avatar images.
             */
            public void bindData(Model3 m) throws JSONException {
                if (TextUtils.isEmpty(m.getCode())) {
                } else {
                    switch (m.getCode()) {
                        // The first avatar opens content's uid and the second opens buid. Both
                        // post what 1 with role 0.
                        case "020101":
                            user_avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid", String.valueOf(m.getContent().get("uid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            // Reads buid when tapped, so a missing buid throws inside the listener
                            // and is only printed.
                            user_avatar2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Message message = Message.obtain();
                                        message.what = 1;
                                        Bundle bundle = new Bundle();
                                        // The key stays uid even though the value is buid, so the
                                        // receiver handles both avatar taps alike.
                                        bundle.putString("uid", String.valueOf(m.getContent().get("buid")));
                                        bundle.putInt("role", 0);
                                        message.setData(bundle);
                                        MyApp.handler.sendMessage(message);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            nickname.setText((CharSequence) m.getContent().get("unickName"));
                            // The label joins 关注了 ("followed") with bunickName. For bunickName
                            // "Ann" it reads 关注了Ann. bunickName must be present and a string.
                            todo.setText("关注了" + (CharSequence) m.getContent().get("bunickName"));
                            question.setText("");
                            // The same "0" rule as Model2 decides whether the button shows.
                            if ("0".equals(m.getIsfollow())) {//未关注
                                subscribe.setVisibility(View.VISIBLE);
                                //去关注
                                subscribe.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            Message message = Message.obtain();
                                            message.what = 3;
                                            Bundle bundle = new Bundle();
                                            // An absent buid throws here, so no message is sent.
                                            bundle.putString("buid", String.valueOf(m.getContent().get("buid")));
                                            message.setData(bundle);
                                            MyApp.handler.sendMessage(message);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else {
                                subscribe.setVisibility(View.INVISIBLE);
                            }
                            // Time uses the same MM/dd pattern as every other row kind.
                            time.setText(DateUtil.formatRelativeTime(m.getCreatetime(), "MM/dd"));
                            if (m.getContent().get("uImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("uImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(user_avatar);
                            }else {
                                user_avatar.setImageResource(R.mipmap.icon_home_head_img_default);
                            }

                            // buImg follows the uImg rule. It must be present, and an explicit
                            // JSON null shows the default head image in the second avatar.
                            if (m.getContent().get("buImg")!=JSONObject.NULL){
                                Glide
                                        .with(MyApp.getInstance().getApplicationContext())
                                        .load((String)m.getContent().get("buImg"))
                                        .error(R.drawable.defuat_error_pic)                                .into(user_avatar2);
                            }else {
                                user_avatar2.setImageResource(R.mipmap.icon_home_head_img_default);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Extends SuperMsgModel directly, so it carries none of BaseModel's code, content or follow
     * fields.
     */
    public static class Model4 extends SuperMsgModel {
    }

    public static class Model4ViewProvider extends ItemViewBinder<Model4,
            Model4ViewProvider.ViewHolder> {

        @NonNull
        @Override
        protected Model4ViewProvider.ViewHolder
        onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return null;
        }

        @Override
        protected void onBindViewHolder(@NonNull Model4ViewProvider.ViewHolder holder, @NonNull Model4 model) {
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Also extends SuperMsgModel directly, with no fields of its own.
     */
    public static class Model5 extends SuperMsgModel {
    }

    public static class Model5ViewProvider extends ItemViewBinder<Model5,
            Model5ViewProvider.ViewHolder> {

        @NonNull
        @Override
        protected Model5ViewProvider.ViewHolder
        onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return null;
        }

        @Override
        protected void onBindViewHolder(@NonNull Model5ViewProvider.ViewHolder holder, @NonNull Model5 model) {
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
