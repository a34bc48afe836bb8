// Stand-in for PLDroidPlayer's AVOptions (player settings by name). No decoder runs here (see PLVideoViewBase), so
// nothing reads the settings.
package com.pili.pldroid.player;

public class AVOptions {
    public void setInteger(String key, int value) {
    }
}
