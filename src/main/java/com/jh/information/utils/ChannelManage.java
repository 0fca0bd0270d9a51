/*
 * Holds the user's selected channel list in a static field shared across the process; getManage
 * returns that list reference and setManage replaces it, and it starts as an empty list.
 */
package com.jh.information.utils;

import java.util.ArrayList;
import java.util.List;

public class ChannelManage {

    private boolean userExist = false;
    public static ChannelManage channelManage;

    /* 默认的用户选择频道列表 */
    public static List<ChannelItem> defaultUserChannels=new ArrayList<>();

    public static List<ChannelItem> getManage() {
        return defaultUserChannels;
    }

    public static void setManage(List<ChannelItem> defaultUserChannels) {
          ChannelManage.defaultUserChannels = defaultUserChannels;
    }
}
