package com.jh.information.utils;

//这个类记录的是各种接口地址和组装原文地址的值
public class InterfaceUtil {
    //主url（系统属性 information.main 可改）
    public static String main=System.getProperty("information.main","http://203.0.113.10:88");
    //原文地址（系统属性 information.newsUrl 可改）
    public static String newsUrl=System.getProperty("information.newsUrl","http://203.0.113.10:90/news?id=");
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
    //用户反馈
    public static String feedback=main+"/webapp/feedback";
    //最新版本信息
    public static String lastversion=main+"/webapp/lastversion";
}
