/*
 * Shows the decoded contents of a chip read, passed as a byte array under "content" in the
 * fragment arguments. initView takes that array and hands it to hand47ChipContent. That method
 * writes eight four-byte pages into the page edit boxes as hex and builds an ID from three of
 * them. It then maps single header bytes to the mode, chip type, special-chip and status labels.
 * Clicks on the page buttons and allRead go to onViewClicked, which switches on the view id.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.jmd.ui.minibaby.fragment.AbsChipFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.widget.ClearEditText;

import java.util.Arrays;

public class Chip47DetailFragment extends AbsChipFragment {

    /**
     * Eight edit boxes, one for each chip page, filled with hex text by hand47ChipContent in page
     * order.
     */
    @BindView(R.id.tvPage1)
    ClearEditText tvPage1;
    @BindView(R.id.tvPage2)
    ClearEditText tvPage2;
    @BindView(R.id.tvPage3)
    ClearEditText tvPage3;
    @BindView(R.id.tvPage4)
    ClearEditText tvPage4;
    @BindView(R.id.tvPage5)
    ClearEditText tvPage5;
    @BindView(R.id.tvPage6)
    ClearEditText tvPage6;
    @BindView(R.id.tvPage7)
    ClearEditText tvPage7;
    @BindView(R.id.tvPage8)
    ClearEditText tvPage8;
    @BindView(R.id.tvChipName)
    TextView tvChipName;
    @BindView(R.id.tvpCfType)
    TextView tvpCfType;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tvKey)
    TextView tvKey;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.tvChipDetail)
    TextView tvChipDetail;
    /**
     * Write and lock buttons for each page; the OnClick annotation below routes these and allRead
     * to onViewClicked.
     */
    @BindView(R.id.p1Write)
    TextView p1Write;
    @BindView(R.id.p1Lock)
    TextView p1Lock;
    @BindView(R.id.p2Write)
    TextView p2Write;
    @BindView(R.id.p2Lock)
    TextView p2Lock;
    @BindView(R.id.p3Write)
    TextView p3Write;
    @BindView(R.id.p3Lock)
    TextView p3Lock;
    @BindView(R.id.p4Write)
    TextView p4Write;
    @BindView(R.id.p4Lock)
    TextView p4Lock;
    @BindView(R.id.p5Write)
    TextView p5Write;
    @BindView(R.id.p5Lock)
    TextView p5Lock;
    @BindView(R.id.p6Write)
    TextView p6Write;
    @BindView(R.id.p6Lock)
    TextView p6Lock;
    @BindView(R.id.p7Write)
    TextView p7Write;
    @BindView(R.id.p7Lock)
    TextView p7Lock;
    @BindView(R.id.p8Write)
    TextView p8Write;
    @BindView(R.id.p8Lock)
    TextView p8Lock;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip47;
    }

    @Override
    protected void initView() {
        // getArguments() must not be null. If no array is stored under "content", null reaches
        // hand47ChipContent and its first copyOfRange throws NullPointerException.
        byte[] contetn = getArguments().getByteArray("content");
        hand47ChipContent(contetn);
    }

    private void hand47ChipContent(byte[] content) {
        // Pages sit every 8 bytes, so page k starts at 17 + 8*(k-1); page 8 covers bytes 73 to 76.
        // An array shorter than 73 bytes makes copyOfRange throw. One of 73 to 76 bytes is padded
        // with zeros at the end of page 8.
        String page1 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 17, 21));//起始位置byteContent=17 长度固定为4个字节 下面相同
        String page2 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 25, 29));
        String page3 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 33, 37));
        String page4 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 41, 45));
        String page5 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 49, 53));
        String page6 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 57, 61));
        String page7 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 65, 69));
        String page8 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 73, 77));
        tvPage1.setText(page1);
        tvPage2.setText(page2);
        tvPage3.setText(page3);
        tvPage4.setText(page4);
        tvPage5.setText(page5);
        tvPage6.setText(page6);
        tvPage7.setText(page7);
        tvPage8.setText(page8);
        String brand="";
        String chipDetail="";
        String chipStatus="";
        // The ID reuses the byte ranges of pages 2, 3 and 4, joined without separators after the
        // "ID:" prefix.
        String id= "ID:"+HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 25, 29))+
        HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 33, 37))+
        HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 41, 45));
        // Byte 8 selects the mode text. For values outside 1 to 5, brand stays empty until the
        // chip type check below. Byte 9 matters only in mode 2, where 1 picks one text and any
        // other value the other.
        if (content[8]==1)//空白
        {

            brand="空白未使用";
        }else if (content[8]==2)//密码模式
        {

            if (content[9]==1)
            {
                brand="本田A 密码模式";
            }
            else
                brand="本田G 密码模式";
        }else if (content[8]==3)//密码模式
        {

            brand="飞度 密码模式";
        }else if (content[8]==4)//密码模式
        {

            brand="杰德 密码模式";
        }else if (content[8]==5)//密码模式
        {

            brand="北汽/众泰 密码模式";
        }
        String cfType="";
        String modeBrand=brand;
        // The chip type in byte 6 is checked after the mode and overwrites brand in every branch;
        // a text chosen from byte 8 for modes 2 to 5 is restored after it.
        if (content[6]==0x38){
            // Java bytes are signed, so this also matches 0 and negative mode bytes, not only the
            // blank mode 1. With byte 6 = 0x38 and byte 8 = 1, the blank text chosen above ends up
            // replaced by the type-specific text.
            if (content[8]<=1)
            {

                cfType="PCF7938X(HITAG3)";
                brand="长安/宝骏/五菱/夏利 密码模式";
            }
            else
                brand="密码模式";
            cfType="PCF7938X(HITAG3)";
        }
        else if (content[6]==0x61){
            if (content[8]<=1)
            {

                cfType="PCF7961X(HITAG3)";
                brand="本田/宝骏/奔腾 密码模式";
            }
            else
                brand="密码模式";
            cfType="PCF7961X(HITAG3)";
        }
        else if (content[6]==0x3B){
            cfType="智能卡(HITAG3)";
            brand="密码模式";
        }
        else if (content[6]==0x41){
            cfType="PCF7941(HITAG3)";
            brand="密码模式";
        }
        else if (content[6]==0x52){
            cfType="PCF7952(HITAG3)";
            brand="密码模式";
        }
        else if (content[6]==0x45){
            cfType="PCF7945(HITAG3)";
            brand="密码模式";
        }
        else if (content[6]==0x53){
            cfType="PCF7953(HITAG3)";
            brand="密码模式";
        }else {

            // cfType is still empty when this branch runs, so the check always passes and an
            // unknown type byte falls back to the generic type and mode texts.
            if ("".equals(cfType))
            {
                cfType="HITAG3";
                brand="密码模式";//未识别的芯片
            }
        }
        // Example: byte 6 = 0x41 and byte 8 = 4 take cfType from the 0x41 branch; brand first
        // becomes the generic text and is restored here to the mode 4 text. With byte 8 = 0 it
        // stays generic.
        if (content[8]>=2 && content[8]<=5)
        {
            brand=modeBrand;
        }
        if (content[5]==1)//类型：01为红魔芯片
        {
            chipDetail="红魔芯片";
        }

        if (content[7]==0x10)
        {
            chipStatus="可拷贝";
        }
        else if (content[7]==0x11)
        {
            chipStatus="可解码";
        }
        else if (content[7]==(byte) 0xEE)
        {
            chipStatus="不可拷贝";
        }

        // Every label is written even when its text is empty, so each view shows only what this
        // content decoded.
        tvId.setText(id);
        tvChipDetail.setText(chipDetail);
        tvStatus.setText(chipStatus);
        tvBrand.setText(brand);
        tvpCfType.setText(cfType);
        tvChipName.setText("47芯片");
    }

    @Override
    public void initPresenter() {

    }
    @OnClick({R.id.p1Write, R.id.p1Lock, R.id.p2Write, R.id.p2Lock, R.id.p3Write, R.id.p3Lock, R.id.p4Write, R.id.p4Lock, R.id.p5Write, R.id.p5Lock,R.id.allRead,
            R.id.p6Write, R.id.p6Lock, R.id.p7Write, R.id.p7Lock, R.id.p8Write, R.id.p8Lock,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.p1Write:
                break;
            case R.id.p1Lock:

                break;
            case R.id.p2Write:

                break;
            case R.id.p2Lock:
                break;
            case R.id.p3Write:
                break;
            case R.id.p3Lock:
                break;
            case R.id.p4Write:
                break;
            case R.id.p4Lock:
                break;
            case R.id.p5Write:
                break;
            case R.id.tip_img:
                break;
            case R.id.p5Lock:
                break;
            case R.id.p6Write:
                break;
            case R.id.p6Lock:
                break;
            case R.id.p7Write:
                break;
            case R.id.p7Lock:
                break;
            case R.id.p8Write:
                break;
            case R.id.p8Lock:
                break;
        }
    }
}
