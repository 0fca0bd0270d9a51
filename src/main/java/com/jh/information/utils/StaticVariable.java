/*
 * Holds static state shared across the process, such as the fetched user. getID returns a random
 * UUID that is generated once and then kept in preferences under onlyId.
 */
package com.jh.information.utils;

import android.content.Context;

import com.jh.information.entity.UserIdentifying;

import java.util.List;
import java.util.UUID;

public class StaticVariable {

    public static UserIdentifying userIdentifying=null;
    public static String appId="5433755";
    public static String codeId="102458353";

    public static List<String> tabList;

    public static int item=0;

    public static boolean upapp=true;
    /**获取设备的唯一id*/
    public static String getID(Context context){
        // With an empty-string default, the first call finds nothing and creates and stores a
        // UUID; every later call returns that same stored value.
        String ID = PreferenceHelper.readString(context,"onlyId","");
        if(ID.equals("")){
            UUID uuid = UUID.randomUUID();
            String onlyID = uuid.toString();
            if (onlyID != null && !"".equals(onlyID.trim())) {
                PreferenceHelper.write(context,"onlyId",onlyID);
                return onlyID;
            } else {
                UUID uuidNew = UUID.randomUUID();
                String onlyIDNew = uuidNew.toString();
                PreferenceHelper.write(context,"onlyId",onlyIDNew);
                return onlyIDNew;
            }
        }else{
            return ID;
        }
    }
}
