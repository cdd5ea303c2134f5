/*
 * Defines the menu entries as shared static MenuEntity instances. Each entry is built from an icon
 * drawable, an integer code from 1 to 11 that matches the numbered comment above it, and a title
 * string resource.
 */
package com.ralvelix.smartcard.ui.main.fragment;

import com.ralvelix.smartcard.R;
import com.ralvelix.smartcard.ui.main.entity.MenuEntity;

public class MenuUtil {


    //1，下载文件

    public static  MenuEntity downFile = new MenuEntity(R.drawable.icon_down,1,R.string.remote_down);

    //2，桌面拷贝      //蓝牙唤醒数据更新

    public static  MenuEntity btRemoteCopy = new MenuEntity(R.drawable.icon_copy,2,R.string.remote_copy);

    //3，蓝牙读写ee   蓝牙b掌控宝编辑

    public static  MenuEntity btRemoteEdit = new MenuEntity(R.drawable.icon_key_edit,3,R.string.chip_edits);

    //4，蓝牙用于匹配并改编码的钥匙（just for byd）

    public static  MenuEntity btByd = new MenuEntity(R.drawable.icon_byd,4,R.string.byd_title);

    //5，密码探测器

    public static  MenuEntity btSearch = new MenuEntity(R.drawable.icon_search,5,R.string.pwd_search);

    //6，数据版本唤醒       wifi钥匙管家

    public static  MenuEntity baoma = new MenuEntity(R.drawable.icon_wifi,6,R.string.my_custom);

    //7,电脑唤醒          通过线传数据

    public static  MenuEntity btdRemoteCopy = new MenuEntity(R.drawable.icon_tran,7,R.string.zhangkongCopy);

    //8，普通ee读取 提取

    public static  MenuEntity readEeprom = new MenuEntity(R.drawable.icon_read,8,R.string.t11);

    //9，普通ee写入

    public static  MenuEntity writeEE = new MenuEntity(R.drawable.icon_write,9,R.string.t12);

    //10,蓝牙芯片位拷贝

    public static  MenuEntity btChipCopy = new MenuEntity(R.drawable.icon_tran,10,R.string.chip_copy);

    //11.96匹配

    public static  MenuEntity copy96 = new MenuEntity(R.drawable.icon_decode,11,R.string.decode96);




}
