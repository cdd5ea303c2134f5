package com.draratro.jmd.app;

/**
 * app 全局 常量配置
 */
public class AppConstant {

    //首页当前 显示的 tab
    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";

    //右侧菜单 显示或隐藏
    public static final String MENU_SHOW_HIDE = "MENU_SHOW_HIDE";


    //朋友圈： 发表
    public static String ZONE_PUBLISH_ADD = "ZONE_PUBLISH_ADD";

}
