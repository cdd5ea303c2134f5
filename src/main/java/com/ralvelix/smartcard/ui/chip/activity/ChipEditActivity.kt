/*
 * Builds a byte packet that programs four remote keys for a chosen chip type and posts it on RxBus
 * for a Bluetooth write. Four ChipEditFragment tabs each supply a key value and a remote-data
 * string. The shared fields chipType, rateType, rate, time and maikuan start from the last saved
 * RemoteEditEntity, then change through SELECT_* events. Pressing create_control writes a header
 * with handHeader, packs each key's bytes at a fixed stride, stores time/(maikuan*4) after the
 * last key, prefixes a type byte, posts the packet and finishes. onDestroy saves settings and key
 * data to one row, which the next launch reads back.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.clj.fastble.BleManager
import com.clj.fastble.baserx.RxBus
import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.google.android.material.tabs.TabLayout
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.data.RemoteEditEntity
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity
import com.ralvelix.smartcard.ui.chip.fragment.ChipEditFragment
import com.dalralio.common.utils.keyStyle
import com.dalralio.common.utils.load
import com.dalralio.common.utils.startUI
import kotlinx.android.synthetic.main.activity_chip_edit.*

import rx.functions.Action1

class ChipEditActivity : BaseActivity() {
    private lateinit  var mAdapter: FragmentPagerAdapter
    /**
     * Each chip type has its own fixed-size frame. Bytes 0 to 8 are the header from handHeader,
     * key data starts at index 9, and one timing byte follows the last key slot. For PT2240 that
     * is four 14-byte slots with the timing byte at 65, so a key's packed bytes must fit in 14 or
     * they overrun the next slot.
     */
    var PT2240 =ByteArray(68)
    /**
     * PT2262 uses a different layout: one byte per key at 9 to 12, two bytes per key at 14 to 21,
     * and timing at 22; index 13 is never written.
     */
    var PT2262 =ByteArray(28)
    var AX5326 =ByteArray(60)
    var LX918 =ByteArray(68)
    var HT6P20X =ByteArray(68)
    var HT12X =ByteArray(60)
    var DOOYA =ByteArray(64)
    var SHARP =ByteArray(28)
    /**
     * Stays -1 until the SELECT_CHIP handler or a create_control branch assigns a per-chip number.
     */
    var copyType =-1
    /**
     * Fixed frame sent as is for DOOYA2, with no header from handHeader and no fragment key data.
     */
    var DOOYA2 =byteArrayOf(0,25,0xdd.toByte(),0x18,0,4,0x9c.toByte(),0x78,0x36,0x16,0x74,0x06,0x05,0x6c,0x01,0,0x02,0,2,1,0,0x02,0,2,1,0,0x02,0,2,8)
    override fun getLayoutId(): Int = R.layout.activity_chip_edit
    /**
     * Empty until a create_control branch builds it; it is posted whatever its contents, so an
     * unmatched chipType posts the previous value (empty on first use).
     */
    var param= ByteArray(0)
    /**
     * These strings are parsed only at send time. rate is read as a Double and multiplied by
     * 1,000,000, while time and maikuan are read as integers, so non-numeric text throws
     * NumberFormatException there.
     */
    var chipType = "PT2240"
    var rateType = "ASK"
    var rate = "315.00"
    var time = "9000"
    var maikuan = "400"

    /**
     * Indexed 0 to 3 as keys 1 to 4; create_control, onDestroy and the reset menu all read get(0)
     * to get(3), so initTabLayout must have added exactly four fragments first.
     */
    private val mFragments = ArrayList<ChipEditFragment>()

    override fun initView() {
        setTitle(getString(R.string.chip_edits))
        // Loads every saved row, but initTabLayout only uses the first, which onDestroy always
        // writes with id "1".
        val findAll = MyApplication.App().mDaoSession.getRemoteEditEntityDao().queryBuilder().list()
        initTabLayout(findAll)

        // Every handler below uses t!!, so a null payload throws instead of clearing the field.
        mRxManager.on("SELECT_CHIP",object : Action1<String> {
            override fun call(t: String?) {
                chipType = t!!
                if(t == "DOOYA2"){
                    copyType = 12
                    // For DOOYA2 the dialog's callback clicks create_control, which sends the
                    // fixed DOOYA2 frame without reading the fragments.
                    showTipDialog(getString(R.string.no_edit), {
                        create_control.performClick()
                    })
                }

            }
        })
        mRxManager.on("SELECT_RATE",object : Action1<String> {
            override fun call(t: String?) {
                rateType = t!!
            }
        })
        mRxManager.on("SELECT_TIME",object : Action1<String> {
            override fun call(t: String?) {
                time = t!!
            }
        })
        mRxManager.on("SELECT_MAIKUAN",object : Action1<String> {
            override fun call(t: String?) {
                maikuan = t!!
            }
        })
        mRxManager.on("SELECT_TIAOZHI",object : Action1<String> {
            override fun call(t: String?) {
                rate = t!!
            }
        })
        create_control.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Without a connected device, the Bluetooth manager screen opens and nothing is
                // built or posted; the activity stays open.
                if (!BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                    startUI(BlueMangerActivity::class.java)
                    return
                }

                if(chipType =="PT2240"){
                   copyType =1
                    handHeader(PT2240)
                    for (i in 0..3){
                        val key = mFragments.get(i).getKeyValue()!!
                        val remoteDate = mFragments.get(i).getRemoteValue()!!
                        // PT2240 keys use the leading-zero form ("5" becomes "05") and the key
                        // plus remote bytes are reversed as one array. The other multi-slot types
                        // use getKeyByte's doubled form ("5" becomes "55") with no reversal.
                        var concat = HandleBluetoothDateUtils.concat(get2240KeyByte(key),getRemoteDataByte(remoteDate))
                        concat = HandleBluetoothDateUtils.reverseBytes(concat)
                        for (j in concat.indices){
                            PT2240[9+i*14+j] = concat[j]
                        }
                    }
                    // For example, time 9000 and maikuan 400 give 9000/(400*4) = 5 by integer
                    // division. toByte keeps only the low 8 bits, so quotients above 127 wrap
                    // negative, and maikuan "0" throws ArithmeticException.
                    PT2240[65] = (time.toLong()/(maikuan.toLong()*4)).toByte()
                    param = HandleBluetoothDateUtils.concat(byteArrayOf(0x01),PT2240)
                }
                else if(chipType == "HT6P20X"){
                    handHeader(HT6P20X)
                    for (i in 0..3){
                        val key = mFragments.get(i).getKeyValue()!!
                        val remoteDate = mFragments.get(i).getRemoteValue()!!
                        val concat = HandleBluetoothDateUtils.concat(getKeyByte(key),getRemoteDataByte(remoteDate))
                        for (j in concat.indices){
                            HT6P20X[9+i*14+j] = concat[j]
                        }
                    }
                    HT6P20X[65] = (time.toLong()/(maikuan.toLong()*4)).toByte()
                    param = HandleBluetoothDateUtils.concat(byteArrayOf(0x05),HT6P20X)
                }
                else if(chipType == "LX918"){
                    copyType = 4
                    handHeader(LX918)
                    for (i in 0..3){
                        val key = mFragments.get(i).getKeyValue()!!
                        val remoteDate = mFragments.get(i).getRemoteValue()!!
                        val concat = HandleBluetoothDateUtils.concat(getKeyByte(key),getRemoteDataByte(remoteDate))
                        for (j in concat.indices){
                            LX918[9+i*14+j] = concat[j]
                        }
                    }
                    LX918[65] = (time.toLong()/(maikuan.toLong()*4)).toByte()
                    param = HandleBluetoothDateUtils.concat(byteArrayOf(0x04),LX918)
                }
                else if(chipType == "AX5326"){
                   copyType =3
                    handHeader(AX5326)
                    for (i in 0..3){
                        val key = mFragments.get(i).getKeyValue()!!
                        val remoteDate = mFragments.get(i).getRemoteValue()!!
                        val concat = HandleBluetoothDateUtils.concat(getKeyByte(key),getRemoteDataByte(remoteDate))
                        for (j in concat.indices){
                            // AX5326 and HT12X use 12-byte slots: 9 + 4*12 puts the timing byte at
                            // 57 in a 60-byte frame.
                            AX5326[9+i*12+j] = concat[j]
                        }
                    }
                    AX5326[57] = (time.toLong()/(maikuan.toLong()*4)).toByte()
                    param = HandleBluetoothDateUtils.concat(byteArrayOf(0x03),AX5326)
                }
                else if(chipType == "HT12X"){
                    copyType =6
                    handHeader(HT12X)
                    for (i in 0..3){
                        val key = mFragments.get(i).getKeyValue()!!
                        val remoteDate = mFragments.get(i).getRemoteValue()!!
                        val concat = HandleBluetoothDateUtils.concat(getKeyByte(key),getRemoteDataByte(remoteDate))
                        for (j in concat.indices){
                            HT12X[9+i*12+j] = concat[j]
                        }
                    }
                    HT12X[57] = (time.toLong()/(maikuan.toLong()*4)).toByte()
                    param = HandleBluetoothDateUtils.concat(byteArrayOf(0x06),HT12X)
                }
                else if(chipType == "DOOYA"){
                    copyType =7
                    handHeader(DOOYA)
                    for (i in 0..3){
                        val key = mFragments.get(i).getKeyValue()!!
                        val remoteDate = mFragments.get(i).getRemoteValue()!!
                        val concat = HandleBluetoothDateUtils.concat(getKeyByte(key),getRemoteDataByte(remoteDate))
                        for (j in concat.indices){
                            // DOOYA uses 13-byte slots, so 9 + 4*13 puts the timing byte at 61 in
                            // a 64-byte frame.
                            DOOYA[9+i*13+j] = concat[j]
                        }
                    }
                    DOOYA[61] = (time.toLong()/(maikuan.toLong()*4)).toByte()
                    param = HandleBluetoothDateUtils.concat(byteArrayOf(0x07),DOOYA)
                }
                else if(chipType == "SHARP"){
                    copyType =11
                    handHeader(SHARP)
                    for(i in 0..3){
                        val key = mFragments.get(i).getKeyValue()!!
                        val remoteDate = mFragments.get(i).getRemoteValue()!!
                        // SHARP packs key and remote data into a bit string, written at a 4-byte
                        // stride, so at most four bytes per key fit before timing at 25.
                        val concat = getSHARPRemoteDataByte(key,remoteDate)
                        for (j in concat.indices){
                            SHARP[9+i*4+j] = concat[j]
                        }
                    }
                    SHARP[25] = (time.toLong()/(maikuan.toLong()*4)).toByte()
                    param = HandleBluetoothDateUtils.concat(byteArrayOf(0x0b),SHARP)
                }
                else if(chipType == "DOOYA2"){
                  copyType = 12
                    param = HandleBluetoothDateUtils.concat(byteArrayOf(0x0c),DOOYA2)

            }
                else if(chipType =="PT2262"){
                    copyType =2
                    handHeader(PT2262)
                    for (i in 0..3){
                        val key = mFragments.get(i).getKeyValue()!!
                        val remoteDate = mFragments.get(i).getRemoteValue()!!
                        var concat = getPT2262(key,remoteDate)
                        // getPT2262 must return at least three bytes; element 0 goes to the
                        // per-key byte and elements 1 and 2 to that key's pair.
                        PT2262[9+i] = concat[0]
                        PT2262[14+i*2] = concat[1]
                        PT2262[14+i*2+1] = concat[2]
                    }
                    PT2262[22] = (time.toLong()/(maikuan.toLong()*4)).toByte()
                    param = HandleBluetoothDateUtils.concat(byteArrayOf(0x02),PT2262)
                }

                // keyStyle is a shared value from the common utils. When it contains "D", the same
                // packet goes out on a different event name.
                if(keyStyle.contains("D")){
                    RxBus.getInstance().post("SET_LINE_COPY_TYPE", param)
                }
                else
                RxBus.getInstance().post("WRITE_REMOTE_DATA", param)
                // Finishing triggers onDestroy, which saves the settings just used.
                finish()
            }

        })


    }

    /**
     * Each character becomes a two-character string with a leading "0", and only the first byte of
     * stringToByte's result is kept. getRemoteDataByte builds remote data the same way.
     */
    private fun get2240KeyByte(key:String):ByteArray{
        val byte =ByteArray(key.length)
        for (i in 0..(key.length-1)){
            byte[i] = HandleBluetoothDateUtils.stringToByte("0"+key[i])[0]
        }
        return byte
    }

    /**
     * Maps each remote digit 0, 1, 2 or 3 to a two-bit string ("00", "01", "10", "11"). Any other
     * character is dropped, so the string can be shorter than twice the input.
     */
    private fun getSHARPRemoteDataByte(key:String,remoteDate:String):ByteArray{
        var str = ""
        for (t in remoteDate.indices){
            if(remoteDate[t] == '0'){
               str =str+"00"
            }
            else if(remoteDate[t] == '1'){
                str =str+"01"
            }
            else if(remoteDate[t] == '2'){
                str =str+"10"
            }
            else if(remoteDate[t] == '3'){
                str =str+"11"
            }
        }
        // Example: remoteDate "13" gives "0111", which reversed is "1110". The reversed key is
        // placed before it, and the joined bit string goes through trans2StrToHex and
        // stringToByte.
        var re = HandleBluetoothDateUtils.reverseString(str)
        val byte = HandleBluetoothDateUtils.stringToByte(HandleBluetoothDateUtils.trans2StrToHex(HandleBluetoothDateUtils.reverseString(key)+re))
        return byte
    }

    /**
     * The key bytes use the doubled form and are reversed. Remote digits map to 0x00 for '0', 0x11
     * for '1', and 0x01 for any other character.
     */
    private fun getPT2262(key:String,remoteDate:String):ByteArray{
        val keyByte = HandleBluetoothDateUtils.reverseBytes(getKeyByte(key))
        val emByte = ByteArray(remoteDate.length)

        for (t in remoteDate.indices){
            if(remoteDate[t] == '0'){
                emByte[t] = 0x00
            }
            else if(remoteDate[t] == '1'){
                emByte[t] = 0x11
            }
            else  emByte[t] = 0x01

        }
        // The remote bytes are split at length/2 and each half is reversed separately. For length
        // 5, indices 0 to 1 form the first half and 2 to 4 the second.
        val stRe = HandleBluetoothDateUtils.reverseBytes(emByte.copyOfRange(0,remoteDate.length/2))

        val endRe = HandleBluetoothDateUtils.reverseBytes(emByte.copyOfRange(remoteDate.length/2,remoteDate.length))

        var en = HandleBluetoothDateUtils.concat(keyByte,stRe)
        var concat = HandleBluetoothDateUtils.concat(en,endRe)
        // The joined bytes are rendered with getHexStrings, converted by trans2StrToHex and parsed
        // back into bytes for the caller's three reads.
        val byte = HandleBluetoothDateUtils.stringToByte(HandleBluetoothDateUtils.trans2StrToHex(HandleBluetoothDateUtils.getHexStrings(concat)))
        return byte
    }

    override fun onDestroy() {
        super.onDestroy()
        val remoteEdit = RemoteEditEntity()
        // A constant id makes insertOrReplace overwrite one row each time, which keeps
        // initTabLayout's use of the first list entry consistent.
        remoteEdit.setId("1")
        remoteEdit.setChipType(chipType)
        remoteEdit.setRate(rate)
        remoteEdit.setRateType(rateType)
        remoteEdit.setTime(time)
        remoteEdit.setMaikuan(maikuan)
        remoteEdit.setKey1Value(mFragments.get(0).getKeyValue())
        remoteEdit.setKey2Value(mFragments.get(1).getKeyValue())
        remoteEdit.setKey3Value(mFragments.get(2).getKeyValue())
        remoteEdit.setKey4Value(mFragments.get(3).getKeyValue())
        remoteEdit.setKey1RemoteData(mFragments.get(0).getRemoteValue())
        remoteEdit.setKey2RemoteData(mFragments.get(1).getRemoteValue())
        remoteEdit.setKey3RemoteData(mFragments.get(2).getRemoteValue())
        remoteEdit.setKey4RemoteData(mFragments.get(3).getRemoteValue())
        MyApplication.App().mDaoSession.getRemoteEditEntityDao().insertOrReplace(remoteEdit)
    }

    private fun getRemoteDataByte(remoteDate:String):ByteArray{
        val byte =ByteArray(remoteDate.length)
        for (i in 0..(remoteDate.length-1)){
            byte[i] = HandleBluetoothDateUtils.stringToByte("0"+remoteDate[i])[0]
        }
        return byte
    }

    /**
     * Doubles each character, so "a" becomes "aa"; the first byte that stringToByte returns is
     * kept.
     */
    private fun getKeyByte(key:String):ByteArray{
        val byte = ByteArray(key.length)
        for (i in 0..(key.length-1)){
            byte[i] = HandleBluetoothDateUtils.stringToByte(""+key[i]+key[i])[0]
        }
        return byte
    }

    // Header: modulation flag, frequency in Hz, pulse width and two fixed bytes
    private fun handHeader(byte:ByteArray){
        // Only the exact string "ASK" gives 0x00; any other modulation string gives 0x01.
        if (rateType.equals("ASK")){
            byte[0] = 0x00
        }
        else byte[0] = 0x01

        byte[7] = 0x78
        byte[8] = 0x36
        // maikuan 400 gives 1600, which get2HexbyInt splits into bytes 5 and 6. The same maikuan*4
        // divides time for the timing byte.
        val t = HandleBluetoothDateUtils.get2HexbyInt(maikuan.toInt()*4)
        byte[5] = t[0]
        byte[6] = t[1]
        // rate "433.00" becomes 433000000 before get4HexbyLong splits it into bytes 1 to 4. Each
        // element is narrowed with toByte.
        val s = HandleBluetoothDateUtils.get4HexbyLong((rate.toDouble()*1000000).toLong())
        byte[1]= s[0].toByte()
        byte[2]= s[1].toByte()
        byte[3]= s[2].toByte()
        byte[4]= s[3].toByte()
    }



    /**
     * Fragments get arguments only when a saved row exists; otherwise they start with no arguments
     * and the field defaults stay.
     */
    private fun initTabLayout(remoteEditEntity: MutableList<RemoteEditEntity>?) {

        val fragment = ChipEditFragment()
        val fragment1 = ChipEditFragment()
        val fragment2 =ChipEditFragment()
        val fragment3 = ChipEditFragment()


        if(remoteEditEntity != null && remoteEditEntity.size >0){
            val b0 = Bundle()
            val b1 = Bundle()
            val b2 = Bundle()
            val b3 = Bundle()
            // All four bundles carry the same entity under "data"; only keyValue and RemoteData
            // differ per key.
            b0.putParcelable("data",remoteEditEntity[0])
            b1.putParcelable("data",remoteEditEntity[0])
            b2.putParcelable("data",remoteEditEntity[0])
            b3.putParcelable("data",remoteEditEntity[0])

            b0.putString("keyValue",remoteEditEntity[0].getKey1Value())
            b1.putString("keyValue",remoteEditEntity[0].getKey2Value())
            b2.putString("keyValue",remoteEditEntity[0].getKey3Value())
            b3.putString("keyValue",remoteEditEntity[0].getKey4Value())
            b0.putString("RemoteData",remoteEditEntity[0].getKey1RemoteData())
            b1.putString("RemoteData",remoteEditEntity[0].getKey2RemoteData())
            b2.putString("RemoteData",remoteEditEntity[0].getKey3RemoteData())
            b3.putString("RemoteData",remoteEditEntity[0].getKey4RemoteData())
            fragment.arguments = b0
            fragment1.arguments = b1
            fragment2.arguments = b2
            fragment3.arguments = b3
            // These overwrite the field defaults, so a saved row decides the starting chip and
            // timing until a SELECT_* event changes them.
            rateType = remoteEditEntity[0].getRateType()
            chipType = remoteEditEntity[0].getChipType()
            rate = remoteEditEntity[0].getRate()
            time = remoteEditEntity[0].getTime()
            maikuan = remoteEditEntity[0].getMaikuan()
        }

        mFragments.add(fragment)
        mFragments.add(fragment1)
        mFragments.add(fragment2)
        mFragments.add(fragment3)


        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                view_pager.currentItem = tab.position
            }
        })
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                view_pager.currentItem = position
            }
        })
        // getItem returns the pre-built fragments, so the instances in mFragments are the ones
        // whose values create_control reads.
        mAdapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): androidx.fragment.app.Fragment {

                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }

        }

        // With four pages, a limit of 3 keeps every page instantiated, so all four fragments stay
        // attached while another tab is shown.
        view_pager.setOffscreenPageLimit(3)
        view_pager.setAdapter(mAdapter)
        view_pager.setCurrentItem(0)
        tab_layout.setupWithViewPager(view_pager)

        // This must follow setupWithViewPager, because that call rebuilds the tabs from the
        // adapter and would discard custom views set earlier.
        tab_layout.getTabAt(0)?.customView = tabIcon(getString(R.string.key1), R.drawable.lock)
        tab_layout.getTabAt(1)?.customView = tabIcon(getString(R.string.key2), R.drawable.unlock)
        tab_layout.getTabAt(2)?.customView = tabIcon(getString(R.string.key3), R.drawable.weiche)
        tab_layout.getTabAt(3)?.customView = tabIcon(getString(R.string.key4), R.drawable.xunche)
    }

    private fun tabIcon(name: String, i: Int): View {
        val view: View = LayoutInflater.from(this).inflate(R.layout.item_tab_view, null)
        view.findViewById<TextView>(R.id.tab_text).text = name
        load(view.findViewById(R.id.tabicon), i)
        return view

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.chip_edit, menu)
        return true
    }

    /**
     * Returns true for every item, including ones not handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {
            android.R.id.home->finish()
            R.id.set1 -> {
                mFragments.get(0).reSet()
                mFragments.get(1).reSet()
                mFragments.get(2).reSet()
                mFragments.get(3).reSet()
                // Posts the default settings on the event names initView subscribes to, so the
                // fields return to PT2240, ASK, 400, 9000 and 433.00 through those handlers.
                RxBus.getInstance().post("SELECT_CHIP", "PT2240")
                RxBus.getInstance().post("SELECT_RATE", "ASK")
                RxBus.getInstance().post("SELECT_MAIKUAN", "400")
                RxBus.getInstance().post("SELECT_TIME", "9000")
                RxBus.getInstance().post("SELECT_TIAOZHI", "433.00")
            }
        }
        return true
    }
}
