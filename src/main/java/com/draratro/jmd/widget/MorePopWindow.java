/*
 * Builds a drop-down PopupWindow from the popupwindow_add layout with three clickable rows: add
 * friends, create group, and a third row that opens AddGroupActivity. The create-group row is
 * shown only when the stored isAdmin login preference is "1", and the row icons are loaded through
 * SkinManager. Each row starts its activity from the Activity passed to the constructor and then
 * dismisses the popup. showPopupWindow opens or closes the popup below a given view.
 */
package com.draratro.jmd.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.rongim.AddContanceActivity;
import com.draratro.jmd.ui.rongim.AddGroupActivity;
import com.draratro.jmd.ui.rongim.CreateGroupActivity;

/**
 * 添加菜单的pop
 */
public class MorePopWindow extends PopupWindow {


    @SuppressLint("InflateParams")
    public MorePopWindow(Activity context) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //根据xml布局文件生成View对象
        View view = mLayoutInflater.inflate(R.layout.popupwindow_add, null);
        //设置PopupWindow的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获得焦点
        this.setFocusable(true);
        // 点击PopupWindow外消失PopupWindow
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        //设置PopupWindow的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // PopupWindow relies on a background drawable to handle touches outside it on older
        // Android versions; alpha 0 keeps this background invisible.
        this.setBackgroundDrawable(dw);
        // 设置PopupWindow的动画
        this.setAnimationStyle(R.style.AnimationPreview);

        RelativeLayout addfriends = (RelativeLayout) view.findViewById(R.id.re_addfriends);
        RelativeLayout createGroup = (RelativeLayout) view.findViewById(R.id.re_creat_group);
        RelativeLayout scannerGroup = (RelativeLayout) view.findViewById(R.id.re_scanner);
        ImageView addImage = (ImageView) view.findViewById(R.id.img_addfirend);
        ImageView creatGroupImage = (ImageView) view.findViewById(R.id.img_creat);

        String strIsAdmin = SharedPreferencesUtils.getLoginPreferences("isAdmin");

        // Only the exact string "1" shows the row; any other value hides it with GONE, so it takes
        // no space in the layout.
        if(strIsAdmin.equals("1")) {
            createGroup.setVisibility(View.VISIBLE);
        } else {
            createGroup.setVisibility(View.GONE);
        }
        ImageView groupImage = (ImageView) view.findViewById(R.id.img_addgroup);

        // Icons are set in code from SkinManager rather than from the layout XML.
        addImage.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.pop_add));
        groupImage.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.pop_group));
        creatGroupImage.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_add_group));

        addfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The createGroup extra is set to true for AddContanceActivity; the other two rows
                // pass no extras.
                Intent intent = new Intent(new Intent(context, AddContanceActivity.class));
                intent.putExtra("createGroup", true);
                context.startActivity(intent);
                // Dismissing right after startActivity closes the popup so it is not still open
                // when the user comes back to this screen.
                dismiss();
            }
        });
        createGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CreateGroupActivity.class));
                dismiss();
            }
        });
        scannerGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AddGroupActivity.class));
                dismiss();
            }
        });

    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Calling this while the popup is shown closes it instead, so one button both opens and
        // shuts it; it drops below parent with no offset.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
