package com.smart.mirrorer.event;

import com.smart.mirrorer.event.notice.ValueHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Index of subscriber methods, looked up by subscriber class. */
public class EventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.other.VideoFindHeadDetailsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.video.HomeVideoFocusFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.conversation.ChatRoomHistoryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.home.HomeMyCenterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.home.TakeVideoShortActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.find.FindBaseFragment4Recommend.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.home.RecommendTodayAnswersMasterActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.other.NearByActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.other.LivePreviewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.find.HomeNewFindQuestionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.home.LiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.home.HomeConversationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.otheruser.OtherUserPriaiseInfoTestFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.user.UserPriaiseInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.other.HistoryOrderDetailAcitivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventFinish", FinishActivityEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.find.FindAnswerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.user.UserInfomationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.home.MyStockPresellInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.conversation.InteractionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.home.RecommendTodayQuestionsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.conversation.ChatRoomNewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.msg.DongTaiBaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.find.FindQuestionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.video.TuiJianFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.find.HomeNewFindAnswerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.user.UserInfoBaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.otheruser.OtherUserInfoBaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.video.CarefullyChosenFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.find.FindAskFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.dialog.ARewardBottomDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.other.StartCallVideoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.home.PayStockPercentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.msg.MsgFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onConversationReload", ValueHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
            new SubscriberMethodInfo("onChatOpened", com.smart.mirrorer.event.notice.LabelHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChatMessage", com.netease.nimlib.sdk.msg.model.IMMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.home.RecommendTodayTopicActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.find.FindBaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.base.context.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.home.HomeCenterFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.home.MyStockUnpresellInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.activity.home.VideoPlayBackActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.smart.mirrorer.fragment.home.HomeBaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EventBusInfo.class),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
