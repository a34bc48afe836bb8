/*
 * Callback passing an int room id together with a waiting rob row.
 */
package com.smart.mirrorer.listener;

import com.smart.mirrorer.bean.other.WaitRobBean;

public interface RobListener {
    void onRob(int roomId, WaitRobBean.RowsBean questionAudio);
}
