package com.jh.information.utils;

//这个类记录的是各种接口地址和组装原文地址的值
public class InterfaceUtil {
    //主url
    public static String main="http://203.0.113.10:88";
    //原文地址
    public static String newsUrl="http://203.0.113.10:90/news?id=";
    //文章类型
    public static String articleType=main+"/webapp/articleType";
    //文章列表
    public static String articleList=main+"/webapp/articleList";
    //推荐信息
    public static String recommend=main+"/webapp/recommend";
    //获取个人信息
    public static String getuserInfo=main+"/webapp/getUserInfo";
    //文章信息补全
    public static String articleListInfo=main+"/webapp/articleListInfo";
    //推送数据
    public static String pushDate=main+"/webapp/advertisingCompleted";
    //最新版本信息
    public static String lastversion=main+"/webapp/lastversion";
}
