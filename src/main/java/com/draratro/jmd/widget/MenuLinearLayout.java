/*
 * Builds a collapsible menu of device, OBD, mini, remote and tool sections, where each header row
 * toggles a three-column grid of function tiles and each tile opens an activity. initView inflates
 * the layout, loads a pair of arrow animations per section, wires the header toggles, sets up each
 * grid, fills the adapters from FuntionEntity records, and then attaches the inflated tree. The
 * login preference "isAdmin" equal to "3" or "1" decides whether the smart card tile and the mini
 * section's tiles are built. The shared adapter's click handler refuses to act while
 * isDoingBackground is set, special-cases a few tiles by title id, and otherwise starts the
 * entity's activity class. showDialog sends users without the needed registration to real-name
 * authentication.
 */
package com.draratro.jmd.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.FuntionEntity;
import com.draratro.jmd.ui.device.activity.AntitheftInquiriesActivity;
import com.draratro.jmd.ui.device.activity.CrackCardActivity;
import com.draratro.jmd.ui.device.activity.DecodeDazhongActivity;
import com.draratro.jmd.ui.device.activity.DecodeMainActivity;
import com.draratro.jmd.ui.device.activity.DeviceDateilActivity;
import com.draratro.jmd.ui.device.activity.DeviceUpdateActivity;
import com.draratro.jmd.ui.device.activity.GrantAuthorizationActivity;
import com.draratro.jmd.ui.device.activity.PluginUpdateActivity;
import com.draratro.jmd.ui.minibaby.AssistFunListActivity;
import com.draratro.jmd.ui.minibaby.Audi754jActivity;
import com.draratro.jmd.ui.minibaby.ChipCreateListActivity;
import com.draratro.jmd.ui.minibaby.Decode96bitActivity;
import com.draratro.jmd.ui.minibaby.EcuActivity;
import com.draratro.jmd.ui.minibaby.MiniBabyDetailActivity;
import com.draratro.jmd.ui.minibaby.MiniBabyMqbActivity;
import com.draratro.jmd.ui.minibaby.MiniBabyUpdateActivity;
import com.draratro.jmd.ui.minibaby.RemoteFixActivity;
import com.draratro.jmd.ui.minibaby.ShowChipActivity;
import com.draratro.jmd.ui.obd.MqbFunctionActivity;
import com.draratro.jmd.ui.obd.ObdAuthorizationActivity;
import com.draratro.jmd.ui.obd.ObdBindListActivity;
import com.draratro.jmd.ui.obd.ObdInfomationActivity;
import com.draratro.jmd.ui.obd.ObdUpdateActivity;
import com.draratro.jmd.ui.remote.RemoteControlListActivity;
import com.draratro.jmd.ui.remote.RemoteDoorListActivity;
import com.draratro.jmd.ui.remote.SmartCardListActivity;
import com.draratro.jmd.ui.system.NameAuthenticationActivity;
import com.draratro.jmd.ui.tool.JmdClientActivity;
import com.draratro.jmd.ui.tool.ScanTextActivity;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;

/**
 * A LinearLayout that adds the inflated menu tree as a child; everything is built once in
 * initView, and afterwards the tiles change only through the public adapters.
 */
public class MenuLinearLayout extends LinearLayout {
    /**
     * Grids for the device, OBD, remote and tool sections; each gets the same setup in initList
     * and its own adapter in initView.
     */
    IRecyclerView irvDevice;
    IRecyclerView irvObd;
    IRecyclerView irvRemote;
    IRecyclerView irvTool;
    /**
     * Arrow icons beside each section header; their rotation follows whether the matching grid is
     * open.
     */
    ImageView iv_device, iv_obd, iv_remote, iv_tool, iv_mini;
    /**
     * Clickable header rows; a click flips the matching grid between VISIBLE and GONE.
     */
    LinearLayout ll_device, ll_obd, ll_remote, ll_tool, ll_mini;
    Context mContext;

    /**
     * One adapter per section, created in initView; the click handler also reaches adapterDevice
     * to clear the red mark on its update tile.
     */
    public MyCommonAdpter adapterDevice;
    public MyCommonAdpter adapterObd;
    public MyCommonAdpter adapterRemote;
    public MyCommonAdpter adapterToll;

    /**
     * Created only when the login role is "3" or "1"; nothing else in this class assigns it, so
     * for other roles it stays null here.
     */
    public MyCommonAdpter adapterirvMini;

    /**
     * Each section owns a separate open/close pair, all loaded with fillAfter so the arrow holds
     * its end angle after the animation stops instead of snapping back.
     */
    private Animation rotate;
    private Animation rotate_return;
    private Animation rotate_obd;
    private Animation rotate_return_obd;
    private Animation rotate_remote;
    private Animation rotate_return_remote;
    private Animation rotate_return_tool;
    private Animation rotate_return_mini;
    private Animation rotate_tool;
    private Animation rotate_mini;
    /**
     * While true, a tile click only shows the busy toast and opens nothing.
     */
    boolean isDoingBackground = false;

    /**
     * Grid for the mini section; it gets an adapter only when the role check in initView passes.
     */
    IRecyclerView irvMini;

    /**
     * All three constructors keep the given context for starting activities and building dialogs,
     * then build the whole menu at once.
     */
    public MenuLinearLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Used when the view is declared in XML; attrs go to the superclass only and do not change the
     * menu.
     */
    public MenuLinearLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Same construction path as the other constructors, with the style passed to the superclass.
     */
    public MenuLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Inflated without a parent and attached by addView at the end, so every lookup and
        // adapter is set up on the detached tree first.
        View rootView = inflate(getContext(), R.layout.layout_main_menu, null);
        irvDevice = (IRecyclerView) rootView.findViewById(R.id.irv_device);
        irvObd = (IRecyclerView) rootView.findViewById(R.id.irv_obd);
        irvRemote = (IRecyclerView) rootView.findViewById(R.id.irv_remote);
        irvTool = (IRecyclerView) rootView.findViewById(R.id.irv_tool);
        iv_device = (ImageView) rootView.findViewById(R.id.iv_device);
        iv_obd = (ImageView) rootView.findViewById(R.id.iv_obd);
        iv_remote = (ImageView) rootView.findViewById(R.id.iv_remote);
        iv_tool = (ImageView) rootView.findViewById(R.id.iv_tool);


        irvMini = (IRecyclerView) rootView.findViewById(R.id.irv_mini);
        iv_mini = (ImageView) rootView.findViewById(R.id.iv_mini);
        iv_tool = (ImageView) rootView.findViewById(R.id.iv_tool);

        ll_device = (LinearLayout) rootView.findViewById(R.id.ll_device);
        ll_obd = (LinearLayout) rootView.findViewById(R.id.ll_obd);
        ll_remote = (LinearLayout) rootView.findViewById(R.id.ll_remote);
        ll_mini = (LinearLayout) rootView.findViewById(R.id.ll_mini);
        ll_tool = (LinearLayout) rootView.findViewById(R.id.ll_tool);


        // The device section uses the unsuffixed pair; as the listeners below show, rotate_return
        // plays when a grid opens and rotate when it closes.
        rotate_return = AnimationUtils.loadAnimation(mContext, R.anim.rotate_return);
        rotate_return.setFillAfter(true);

        rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate.setFillAfter(true);

        rotate_return_obd = AnimationUtils.loadAnimation(mContext, R.anim.rotate_return);
        rotate_return_obd.setFillAfter(true);
        rotate_obd = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate_obd.setFillAfter(true);

        rotate_return_mini = AnimationUtils.loadAnimation(mContext, R.anim.rotate_return);
        rotate_return_mini.setFillAfter(true);
        rotate_mini = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate_mini.setFillAfter(true);


        rotate_return_remote = AnimationUtils.loadAnimation(mContext, R.anim.rotate_return);
        rotate_return_remote.setFillAfter(true);
        rotate_remote = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate_remote.setFillAfter(true);


        rotate_return_tool = AnimationUtils.loadAnimation(mContext, R.anim.rotate_return);
        rotate_return_tool.setFillAfter(true);
        rotate_tool = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        rotate_tool.setFillAfter(true);


        // The toggle is keyed on the current visibility. A GONE grid becomes VISIBLE and its arrow
        // plays rotate_return, while any other state, VISIBLE or INVISIBLE, becomes GONE and plays
        // rotate. The four listeners below follow the same rule with their own section's views and
        // animations.
        ll_device.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (irvDevice.getVisibility() == View.GONE) {
                    irvDevice.setVisibility(View.VISIBLE);
                    iv_device.startAnimation(rotate_return);
                } else {
                    irvDevice.setVisibility(View.GONE);
                    iv_device.startAnimation(rotate);
                }

            }
        });

        ll_obd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (irvObd.getVisibility() == View.GONE) {
                    irvObd.setVisibility(View.VISIBLE);
                    iv_obd.startAnimation(rotate_return_obd);
                } else {
                    irvObd.setVisibility(View.GONE);
                    iv_obd.startAnimation(rotate_obd);
                }

            }
        });

        // Wired for every role, even though the mini grid has an adapter only when the role check
        // further down passes.
        ll_mini.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (irvMini.getVisibility() == View.GONE) {
                    irvMini.setVisibility(View.VISIBLE);
                    iv_mini.startAnimation(rotate_return_mini);
                } else {
                    irvMini.setVisibility(View.GONE);
                    iv_mini.startAnimation(rotate_mini);
                }

            }
        });

        ll_remote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (irvRemote.getVisibility() == View.GONE) {
                    irvRemote.setVisibility(View.VISIBLE);
                    iv_remote.startAnimation(rotate_return_remote);
                } else {
                    irvRemote.setVisibility(View.GONE);
                    iv_remote.startAnimation(rotate_remote);
                }

            }
        });

        ll_tool.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (irvTool.getVisibility() == View.GONE) {
                    irvTool.setVisibility(View.VISIBLE);
                    iv_tool.startAnimation(rotate_return_tool);
                } else {
                    irvTool.setVisibility(View.GONE);
                    iv_tool.startAnimation(rotate_tool);
                }

            }
        });
        // Plays the closing rotation once on four arrows so they start at the closed angle; the
        // device arrow gets none and keeps the pose given by the layout.
        iv_obd.startAnimation(rotate_obd);
        iv_remote.startAnimation(rotate_remote);
        iv_tool.startAnimation(rotate_tool);
        iv_mini.startAnimation(rotate_mini);

        // The same three-column, non-scrolling setup is applied to all five grids, including the
        // mini grid when it gets no adapter.
        initList(irvObd);
        initList(irvRemote);
        initList(irvDevice);
        initList(irvTool);
        initList(irvMini);

        //draratro
        adapterDevice = new MyCommonAdpter(mContext, R.layout.item_gridview);
        // Each FuntionEntity pairs an icon, a title string id and the activity to open; the title
        // id also drives the special cases in the click handler.
        FuntionEntity draratro_detail = new FuntionEntity(R.mipmap.icon_draratro, R.string.title_device_detail, DeviceDateilActivity.class);
        FuntionEntity draratro_update = new FuntionEntity(R.mipmap.icon_draratro_update, R.string.title_update, DeviceUpdateActivity.class);
        FuntionEntity draratro_pugin = new FuntionEntity(R.mipmap.icon_plugle, R.string.plugin_update, PluginUpdateActivity.class);
        FuntionEntity draratro_authorization = new FuntionEntity(R.mipmap.icon_shouquan, R.string.title_authorization, GrantAuthorizationActivity.class);
        FuntionEntity draratro_decode = new FuntionEntity(R.mipmap.icon_decode, R.string.title_decode, DecodeMainActivity.class);
        FuntionEntity draratro_assist_decode = new FuntionEntity(R.mipmap.icon_assist_decode, R.string.assist_decode, DecodeDazhongActivity.class);
        FuntionEntity draratro_crackCard = new FuntionEntity(R.mipmap.icon_card_decode, R.string.CrackCard, CrackCardActivity.class);

        // Add order is display order and matters: index 1 must stay the update tile, because the
        // click handler clears its red mark with get(1). Seven tiles in three columns give rows of
        // 3, 3 and 1.
        adapterDevice.add(draratro_detail);
        adapterDevice.add(draratro_update);
        adapterDevice.add(draratro_decode);
        adapterDevice.add(draratro_crackCard);
        adapterDevice.add(draratro_assist_decode);
        adapterDevice.add(draratro_authorization);
        adapterDevice.add(draratro_pugin);

        irvDevice.setAdapter(adapterDevice);


        //遥控
        adapterRemote = new MyCommonAdpter(mContext, R.layout.item_gridview);
        // Both entries open RemoteControlListActivity; the click handler tells them apart by title
        // id and passes type 0 for the tool title and type 1 for jmd_tool.
        FuntionEntity remoteTool = new FuntionEntity(R.mipmap.icon_other_remote, R.string.tool, RemoteControlListActivity.class);
        FuntionEntity jmdTool = new FuntionEntity(R.mipmap.icon_remote, R.string.jmd_tool, RemoteControlListActivity.class);
        FuntionEntity doorRemote = new FuntionEntity(R.mipmap.icon_door_remote, R.string.door_remote, RemoteDoorListActivity.class);
        FuntionEntity smartCardRemote = new FuntionEntity(R.mipmap.icon_ele_remote, R.string.smart_card, SmartCardListActivity.class);
        FuntionEntity fixRemote = new FuntionEntity(R.mipmap.icon_remote_fix, R.string.fix_remote, RemoteFixActivity.class);

        adapterRemote.add(remoteTool);
        adapterRemote.add(jmdTool);
        adapterRemote.add(doorRemote);
        adapterRemote.add(fixRemote);
        // The smart card tile is appended last for roles "3" or "1". Other roles get four tiles,
        // which give rows of 3 and 1.
        if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("3")
                || SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            adapterRemote.add(smartCardRemote);
        }

        irvRemote.setAdapter(adapterRemote);

        //工具
        adapterToll = new MyCommonAdpter(mContext, R.layout.item_gridview);
        // The all-miss-cal tile is always listed here; access to it is gated in the click handler
        // by registration status.
        FuntionEntity theft_query = new FuntionEntity(R.mipmap.icon_theft, R.string.title_query, AntitheftInquiriesActivity.class);
        FuntionEntity all_cal = new FuntionEntity(R.mipmap.icon_all_cal, R.string.all_miss_cal, JmdClientActivity.class);
        FuntionEntity scan_code = new FuntionEntity(R.mipmap.icon_vin, R.string.scan_car_code, ScanTextActivity.class);
        adapterToll.add(theft_query);
        adapterToll.add(all_cal);
        adapterToll.add(scan_code);

        irvTool.setAdapter(adapterToll);


        adapterObd = new MyCommonAdpter(mContext, R.layout.item_gridview);
        FuntionEntity obd_plug = new FuntionEntity(R.mipmap.icon_obd, R.string.obd_plugin, ObdBindListActivity.class);
        FuntionEntity obd_update = new FuntionEntity(R.mipmap.icon_obd_update, R.string.obd_update, ObdUpdateActivity.class);
        // Fully qualified because a DecodeDazhongActivity from the device package is already
        // imported under the same simple name.
        FuntionEntity obd_assist_decode = new FuntionEntity(R.mipmap.icon_obd_decode, R.string.assist_decode2, com.draratro.jmd.ui.obd.DecodeDazhongActivity.class);
        FuntionEntity obd_info = new FuntionEntity(R.mipmap.icon_obd_info, R.string.obd_info, ObdInfomationActivity.class);
        FuntionEntity obd_theft_data = new FuntionEntity(R.mipmap.icon_obd_mqb, R.string.title_theft_data, MqbFunctionActivity.class);
        FuntionEntity obd_authorization = new FuntionEntity(R.mipmap.icon_shouquan, R.string.title_authorization, ObdAuthorizationActivity.class);
        // Add order differs from declaration order and sets the display order; six tiles fill two
        // full rows of three.
        adapterObd.add(obd_info);
        adapterObd.add(obd_update);
        adapterObd.add(obd_plug);
        adapterObd.add(obd_assist_decode);

        adapterObd.add(obd_theft_data);
        adapterObd.add(obd_authorization);

        irvObd.setAdapter(adapterObd);


        // Same role test as the smart card tile; when it fails, no adapter is built and the mini
        // header's visibility is left as the layout sets it.
        if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("3")
                || SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            adapterirvMini = new MyCommonAdpter(mContext, R.layout.item_gridview);
            ll_mini.setVisibility(View.VISIBLE);
            FuntionEntity mini_detail = new FuntionEntity(R.mipmap.icon_minibaby, R.string.title_device_detail, MiniBabyDetailActivity.class);
            FuntionEntity mini_update = new FuntionEntity(R.mipmap.icon_mini_update, R.string.title_mini_update, MiniBabyUpdateActivity.class);
            FuntionEntity mini_chip = new FuntionEntity(R.mipmap.icon_mini_chip, R.string.chip_distinguish, ShowChipActivity.class);
            FuntionEntity mini_create = new FuntionEntity(R.mipmap.icon_mini_create, R.string.chip_create, ChipCreateListActivity.class);
            FuntionEntity mini_decode96 = new FuntionEntity(R.mipmap.icon_96bit, R.string.decode_96_of_48, Decode96bitActivity.class);
            FuntionEntity mini_ecu = new FuntionEntity(R.mipmap.icon_ecu, R.string.ecu_title, EcuActivity.class);
            FuntionEntity mini_assist_decode = new FuntionEntity(R.mipmap.icon_assist_decode, R.string.assist_baby, AssistFunListActivity.class);
            // Shares icon and title with mini_ecu, so the two tiles differ only by target
            // activity; ecu_title has no special case, so each opens its own class through the
            // default branch.
            FuntionEntity mini_mqb = new FuntionEntity(R.mipmap.icon_ecu, R.string.ecu_title, MiniBabyMqbActivity.class);
            FuntionEntity mini_audi = new FuntionEntity(R.mipmap.icon_ecu, R.string.auto_title, Audi754jActivity.class);
            // Nine tiles give three full rows.
            adapterirvMini.add(mini_detail);
            adapterirvMini.add(mini_update);
            adapterirvMini.add(mini_chip);
            adapterirvMini.add(mini_create);
            adapterirvMini.add(mini_assist_decode);
            adapterirvMini.add(mini_decode96);
            adapterirvMini.add(mini_ecu);
            adapterirvMini.add(mini_mqb);
            adapterirvMini.add(mini_audi);
            irvMini.setAdapter(adapterirvMini);
        }
        // Attached last, after every grid has its adapter.
        addView(rootView);

    }

    /**
     * The parameter name is reused for whichever grid is passed in. This turns off the library's
     * pull-to-refresh and load-more and turns off nested scrolling. It uses a three-column
     * vertical grid with scrolling disabled, so the grid does not scroll by itself.
     */
    private void initList(IRecyclerView irvObd) {
        irvObd.setLoadMoreEnabled(false);
        irvObd.setRefreshEnabled(false);
        irvObd.setNestedScrollingEnabled(false);
        CustomGridLayoutLayoutManager customGridLayoutLayoutManager = new CustomGridLayoutLayoutManager(3, LinearLayout.VERTICAL);
        customGridLayoutLayoutManager.setScrollEnabled(false);
        irvObd.setLayoutManager(customGridLayoutLayoutManager);
    }


    /**
     * An inner, non-static class, so binding and clicks can read the outer view's resources,
     * context, busy flag and device adapter.
     */
    public class MyCommonAdpter extends CommonAdpter<FuntionEntity> {

        public MyCommonAdpter(Context context, int layoutId, ArrayList<FuntionEntity> as) {
            super(context, layoutId, as);
        }

        public MyCommonAdpter(Context context, int layoutId) {
            super(context, layoutId);

        }

        @Override
        public void convert(ViewHolderHelper holder, FuntionEntity funtionEntity) {
            TextView textView = holder.getView(R.id.textView);
            ImageView imageView = holder.getView(R.id.imageView);
            ImageView im_new = holder.getView(R.id.im_new);
            textView.setText(MenuLinearLayout.this.getResources().getString(funtionEntity.getTitleId()));
            imageView.setBackgroundResource(funtionEntity.getDrawableId());
            if (funtionEntity.isShowRed()) {
                im_new.setVisibility(View.VISIBLE);
            } else {
                im_new.setVisibility(View.GONE);
            }
            holder.getConvertView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The busy check runs first, so no branch below runs while background work is
                    // flagged.
                    if (isDoingBackground) {
                        ToastUtils.showShort(mContext.getString(R.string.The_device_is_busy));
                        return;
                    }
                    // Branches are keyed by title string id, so tiles sharing a title share
                    // behavior; among the tiles built here only draratro_update uses title_update.
                    // The mark is cleared and the adapter notified before the launch, so the dot
                    // is gone when the user returns.
                    if (funtionEntity.getTitleId() == R.string.title_update) {
                        // By the add order above, index 0 is detail and index 1 is update.
                        adapterDevice.getAll().get(1).setShowRed(false);
                        adapterDevice.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        mContext.startActivity(intent);
                    } else if (funtionEntity.getTitleId() == R.string.tool) {
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        intent.putExtra("type", 0);
                        mContext.startActivity(intent);

                    } else if (funtionEntity.getTitleId() == R.string.jmd_tool) {
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);
                    } else if (funtionEntity.getTitleId() == R.string.all_miss_cal) {
                        // Opens the screen only when isRegistration is "2"; any other value shows
                        // the real-name prompt instead.
                        if (SharedPreferencesUtils.getLoginPreferences("isRegistration").equals("2")) {
                            Intent intent = new Intent(mContext, funtionEntity.getClassName());
                            mContext.startActivity(intent);
                        } else {
                            showDialog(mContext.getString(R.string.please_goto_Realname_system));
                        }
                    } else {
                        // The default branch covers every other tile, including both ecu_title
                        // tiles and both authorization tiles.
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Holds the latest dialog so that a new prompt can dismiss the previous one.
     */
    private NormalAlertDialog mdAlertDialog;

    /**
     * 自定义dialog
     *
     * @param content 提示信息
     */
    public void showDialog(String content) {
        // Dismissing first keeps at most one prompt on screen when showDialog is called
        // repeatedly.
        if (mdAlertDialog != null) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(mContext.getString(R.string.tip))
                .setContentText(content)
                .setRightButtonText(mContext.getString(R.string.confirm))
                .setLeftButtonText(mContext.getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // Reads the field, which by the time a button is pressed holds the dialog
                        // built just below.
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // Confirm closes the prompt and opens the real-name authentication screen;
                        // cancel only closes it.
                        mdAlertDialog.dismiss();
                        mContext.startActivity(new Intent(mContext, NameAuthenticationActivity.class));
                    }
                });
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }


}
