/*
 * Shows and edits the settings carried in a byte frame passed in the "data" extra, then sends the
 * edited frame back over RxBus. initView decodes fixed byte positions into text fields and opens
 * picker or input screens when rows are tapped. It also listens on mRxManager for the values those
 * screens post back. Only the power pickers change param right away; every other edit stays in the
 * views until confirm validates it, re-encodes it into param, stamps byte 30, stores a CRC-8 in
 * byte 31, posts "FINISH_BAOMA" and closes. initList must run before the power lookups, since they
 * read the list it fills.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.content.Intent
import android.view.View
import com.clj.fastble.baserx.RxBus
import com.clj.fastble.jni.AesCrcCalculates
import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.chip.BaomaData
import com.dalralio.common.utils.e
import com.dalralio.common.utils.toast
import kotlinx.android.synthetic.main.activity_baoma.*
import rx.functions.Action1
import java.io.Serializable
import java.math.BigDecimal

class BaomaActivity : BaseActivity() {
    /**
     * Frame from the "data" extra, edited in place and posted as-is on confirm. It needs at least
     * 32 bytes, since byte 31 receives the CRC. The empty default is replaced in initView before
     * any use.
     */
    var param = ByteArray(0)
    /**
     * Power table used both to find the label for the codes in bytes 7 and 10 and as the choices
     * sent to the power picker; filled once by initList.
     */
    var list=ArrayList<BaomaData>()

    /**
     * Setup runs in one pass: fill the table, decode the frame, attach row listeners, then
     * subscribe to the events the picker screens post.
     */
    override fun initView() {
        setTitle(getString(R.string.my_custom))

        initList()

        // The !! throws if the extra is missing, so the screen cannot start without a frame.
        param = intent.getByteArrayExtra("data")!!
        // Bytes 1 to 4 go into both the editable fields and the origin_ labels. The labels are
        // never written again, so they keep the values the screen opened with.
        suoche_value.setText(HandleBluetoothDateUtils.getHexStrings(param[1]))
        weixiang_value.setText(HandleBluetoothDateUtils.getHexStrings(param[2]))
        jiesuo_value.setText(HandleBluetoothDateUtils.getHexStrings(param[3]))
        xunche_value.setText(HandleBluetoothDateUtils.getHexStrings(param[4]))
        origin_suoche_value.text = HandleBluetoothDateUtils.getHexStrings(param[1])
        origin_weixiang_value.text =  HandleBluetoothDateUtils.getHexStrings(param[2])
        origin_jiesuo_value.text =  HandleBluetoothDateUtils.getHexStrings(param[3])
        origin_xunche_value.text =  HandleBluetoothDateUtils.getHexStrings(param[4])
        // Bytes 14 to 17 hold rate 1 in millionths: if they decode to 433920000, result is 433.92.
        var result= HandleBluetoothDateUtils.getLongBy4Bytes(param.copyOfRange(14, 18)).toFloat()/1000000
        // Rounded half-up to two places; BigDecimal.toString keeps the scale, so 433.9 shows as
        // "433.90". rate1 is also handed to the power pickers, and it stays the opening value even
        // after rate_data1 is edited.
        val rate1= BigDecimal(result.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
        rate_data1.text=rate1.toString()
        // Byte 13 sets how many rate rows are visible: 1 hides rows 2 to 4, 2 hides rows 3 and 4,
        // 3 hides row 4. Any other value shows all four rows and reads bytes 18 to 29.
        if(param[13]==1.toByte()){
            ll_rate_type2.visibility=View.GONE
            ll_rate_type3.visibility=View.GONE
            ll_rate_type4.visibility=View.GONE
        }
        else if(param[13]==2.toByte()){
            ll_rate_type3.visibility=View.GONE
            ll_rate_type4.visibility=View.GONE
            rate_data2.text= BigDecimal((HandleBluetoothDateUtils.getLongBy4Bytes(param.copyOfRange(18, 22))/1000000.0f).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
        }
        else if(param[13]==3.toByte()){
            ll_rate_type4.visibility=View.GONE
            rate_data2.text= BigDecimal((HandleBluetoothDateUtils.getLongBy4Bytes(param.copyOfRange(18, 22))/1000000.0f).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
            rate_data3.text= BigDecimal((HandleBluetoothDateUtils.getLongBy4Bytes(param.copyOfRange(22, 26))/1000000.0f).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
        }
        else {
            rate_data2.text= BigDecimal((HandleBluetoothDateUtils.getLongBy4Bytes(param.copyOfRange(18, 22))/1000000.0f).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
            rate_data3.text= BigDecimal((HandleBluetoothDateUtils.getLongBy4Bytes(param.copyOfRange(22, 26))/1000000.0f).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
            rate_data4.text= BigDecimal((HandleBluetoothDateUtils.getLongBy4Bytes(param.copyOfRange(26, 30))/1000000.0f).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString()
        }

        // Bytes 8-9 and 11-12 are shown divided by 4 with integer division: a stored 401 shows as
        // 100, and confirm writes back 100 * 4 = 400.
        zhineng_value.text= (HandleBluetoothDateUtils.getIntBy2Bytes(param.copyOfRange(8, 10))/4).toString()
        yaokong_value.text= (HandleBluetoothDateUtils.getIntBy2Bytes(param.copyOfRange(11, 13))/4).toString()

        // The unrounded rate 1 picks the band column for power lookups. The power event handlers
        // below capture it, so the band they use does not follow later edits of rate 1.
        var realRate=HandleBluetoothDateUtils.getLongBy4Bytes(param.copyOfRange(14, 18))/1000000.0f

        // Finds the label whose code for this band equals byte 7. The loop does not stop at a
        // match, so the last matching entry wins; with no match the text keeps its layout default.
        if((300f..399f).contains(realRate)){
            for(item:BaomaData in list){
                if(item.rate315==param[7]){
                    zhinenggonglv_value.text=item.value
                }
            }
        }else if((400f..799f).contains(realRate)){
            for(item:BaomaData in list){
                if(item.rate433==param[7]){
                    zhinenggonglv_value.text=item.value
                }
            }
        }else if((800f..899f).contains(realRate)){
            for(item:BaomaData in list){
                if(item.rate868==param[7]){
                    zhinenggonglv_value.text=item.value
                }
            }
        }else{
            for(item:BaomaData in list){
                if(item.rate915==param[7]){
                    zhinenggonglv_value.text=item.value
                }
            }
        }


        // Same band lookup, here for the code in byte 10.
        if((300f..399f).contains(realRate)){
            for(item:BaomaData in list){
                if(item.rate315==param[10]){
                    yaokonggonglv_value.text=item.value
                }
            }
        }else if((400f..799f).contains(realRate)){
            for(item:BaomaData in list){
                if(item.rate433==param[10]){
                    yaokonggonglv_value.text=item.value
                }
            }
        }else if((800f..899f).contains(realRate)){
            for(item:BaomaData in list){
                if(item.rate868==param[10]){
                    yaokonggonglv_value.text=item.value
                }
            }
        }else{
            for(item:BaomaData in list){
                if(item.rate915==param[10]){
                    yaokonggonglv_value.text=item.value
                }
            }
        }



        // Edited values are written into param here, except the power codes in bytes 7 and 10,
        // which the power pickers' events below set directly.
        confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // All four fields must hold exactly two characters before anything is written to
                // param, so a failed check leaves the frame untouched.
                if(suoche_value.text.toString().length!=2){
                    toast(getString(R.string.s1ssssss))
                    return
                }
                if(weixiang_value.text.toString().length!=2){
                    toast(getString(R.string.s2))
                    return
                }
                if(jiesuo_value.text.toString().length!=2){
                    toast(getString(R.string.s3))
                    return
                }
                if(xunche_value.text.toString().length!=2){
                    toast(getString(R.string.s4))
                    return
                }
                // Only the first byte of each stringToByte result is kept.
                param[1]= HandleBluetoothDateUtils.stringToByte(suoche_value.text.toString())[0]
                param[2]= HandleBluetoothDateUtils.stringToByte(weixiang_value.text.toString())[0]
                param[3]= HandleBluetoothDateUtils.stringToByte(jiesuo_value.text.toString())[0]
                param[4]= HandleBluetoothDateUtils.stringToByte(xunche_value.text.toString())[0]

                val rate= HandleBluetoothDateUtils.get4HexbyLong((rate_data1.text.toString().toDouble()*1000000).toLong())
                for(i in 0..3){
                    param[14+i]=rate[i]
                }
                // Only counts 2, 3 and 4 write the extra rates, so for any other count slots 18 to
                // 29 stay as received.
                if(param[13]==2.toByte()){
                    val rate= HandleBluetoothDateUtils.get4HexbyLong((rate_data2.text.toString().toDouble()*1000000).toLong())
                    for(i in 0..3){
                        param[18+i]=rate[i]
                    }
                }else if(param[13]==3.toByte()){
                    val rate= HandleBluetoothDateUtils.get4HexbyLong((rate_data2.text.toString().toDouble()*1000000).toLong())
                    for(i in 0..3){
                        param[18+i]=rate[i]
                    }
                    val rate1= HandleBluetoothDateUtils.get4HexbyLong((rate_data3.text.toString().toDouble()*1000000).toLong())
                    for(i in 0..3){
                        param[22+i]=rate1[i]
                    }
                }else if(param[13]==4.toByte()){
                    val rate= HandleBluetoothDateUtils.get4HexbyLong((rate_data2.text.toString().toDouble()*1000000).toLong())
                    for(i in 0..3){
                        param[18+i]=rate[i]
                    }
                    val rate1= HandleBluetoothDateUtils.get4HexbyLong((rate_data3.text.toString().toDouble()*1000000).toLong())
                    for(i in 0..3){
                        param[22+i]=rate1[i]
                    }
                    val rate2= HandleBluetoothDateUtils.get4HexbyLong((rate_data4.text.toString().toDouble()*1000000).toLong())
                    for(i in 0..3){
                        param[26+i]=rate2[i]
                    }
                }
                // Multiplies back by 4 before encoding into two bytes; toInt throws if the text is
                // not a whole number.
                val mark= HandleBluetoothDateUtils.get2HexbyInt(zhineng_value.text.toString().toInt()*4)
                for(i in 0..1){
                    param[8+i]=mark[i]
                }

                val mark1= HandleBluetoothDateUtils.get2HexbyInt(yaokong_value.text.toString().toInt()*4)
                for(i in 0..1){
                    param[11+i]=mark1[i]
                }

                // Set before the CRC, because byte 30 lies inside the checksummed range.
                param[30] = 0x01.toByte()

                // The CRC-8 over bytes 0 to 30 (31 bytes) goes into byte 31, so it must be the
                // last change to param before posting.
                val crc8 = AesCrcCalculates.crc8Calc(param.copyOfRange(0,31), 31)
                param[31] = crc8

                // Listeners of "FINISH_BAOMA" receive this same array. The hex dump is logged
                // before the screen closes.
                RxBus.getInstance().post("FINISH_BAOMA",param)
                this@BaomaActivity.e(HandleBluetoothDateUtils.getHexString(param))
                finish()
            }
        })

        // Both power rows open the picker with the power table, the opening rate1 and the event
        // name the picker should post back. That event decides whether byte 7 or byte 10 is set
        // later.
        ll_zhinenggonglv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent=Intent(this@BaomaActivity, SelectGonglvActivity().javaClass)
                intent.putExtra("data",list as Serializable)
                intent.putExtra("rate",rate1 as Serializable)
                intent.putExtra("event","SELECT_ZHINENGGONGLV")
                startActivity(intent)
            }
        })

        ll_yaokonggonglv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent=Intent(this@BaomaActivity, SelectGonglvActivity().javaClass)
                intent.putExtra("data",list as Serializable)
                intent.putExtra("rate",rate1 as Serializable)
                intent.putExtra("event","SELECT_YAOKONGGONGLV")
                startActivity(intent)
            }
        })

        // Opens the input screen with the value currently shown. The result returns through
        // "SELECT_ZHINENGMALV" and stays a display value until confirm.
        ll_zhinengmalv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent= Intent(this@BaomaActivity, InputValueActivity().javaClass)
                intent.putExtra("title",getString(R.string.time))
                intent.putExtra("type","SELECT_ZHINENGMALV")
                intent.putExtra("value",zhineng_value.text.toString())
                startActivity(intent)
            }
        })

        // Same flow for the value behind bytes 11-12, answered by "SELECT_YAOKONGMALV".
        ll_yaokong.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent= Intent(this@BaomaActivity, InputValueActivity().javaClass)
                intent.putExtra("title",getString(R.string.time))
                intent.putExtra("type","SELECT_YAOKONGMALV")
                intent.putExtra("value",yaokong_value.text.toString())
                startActivity(intent)
            }
        })

        // Each rate row passes its shown text and its own event name, so the answer lands back in
        // the matching rate_data view.
        ll_rate_type1.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent=Intent(this@BaomaActivity, SelectBaomaRateActivity().javaClass)
                intent.putExtra("event","SELECT_RATE1")
                intent.putExtra("rate",rate_data1.text.toString())
                startActivity(intent)
            }
        })
        ll_rate_type2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent=Intent(this@BaomaActivity, SelectBaomaRateActivity().javaClass)
                intent.putExtra("event","SELECT_RATE2")
                intent.putExtra("rate",rate_data2.text.toString())
                startActivity(intent)
            }
        })
        ll_rate_type3.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent=Intent(this@BaomaActivity, SelectBaomaRateActivity().javaClass)
                intent.putExtra("event","SELECT_RATE3")
                intent.putExtra("rate",rate_data3.text.toString())
                startActivity(intent)
            }
        })
        // Row 4 is visible only when byte 13 is not 1, 2 or 3.
        ll_rate_type4.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent=Intent(this@BaomaActivity, SelectBaomaRateActivity().javaClass)
                intent.putExtra("event","SELECT_RATE4")
                intent.putExtra("rate",rate_data4.text.toString())
                startActivity(intent)
            }
        })

        // The picker screens post these events. The power handlers also store the band's code in
        // param; the others only update the displayed text until confirm is pressed.
        mRxManager.on("SELECT_YAOKONGGONGLV", object : Action1<BaomaData> {
            override fun call(value: BaomaData) {
                yaokonggonglv_value.text=value.value
                // Stores the code from the column for realRate's band, the same column the opening
                // lookup used.
                param[10]=codeForRate(value, realRate)
            }
        })

        mRxManager.on("SELECT_ZHINENGGONGLV", object : Action1<BaomaData> {
            override fun call(value: BaomaData) {
                zhinenggonglv_value.text=value.value
                param[7]=codeForRate(value, realRate)
            }
        })

        // Text from the input screen is stored unchecked; confirm parses it later.
        mRxManager.on("SELECT_YAOKONGMALV", object : Action1<String> {
            override fun call(value: String) {
                yaokong_value.text=value
            }
        })

        mRxManager.on("SELECT_ZHINENGMALV", object : Action1<String> {
            override fun call(value: String) {
                zhineng_value.text=value
            }
        })

        // Rate text is parsed only when confirm is pressed.
        mRxManager.on("SELECT_RATE1", object : Action1<String> {
            override fun call(value: String) {
                rate_data1.text=value
            }
        })
        mRxManager.on("SELECT_RATE2", object : Action1<String> {
            override fun call(value: String) {
                rate_data2.text=value
            }
        })
        mRxManager.on("SELECT_RATE3", object : Action1<String> {
            override fun call(value: String) {
                rate_data3.text=value
            }
        })
        mRxManager.on("SELECT_RATE4", object : Action1<String> {
            override fun call(value: String) {
                rate_data4.text=value
            }
        })

    }

    /**
     * Layout whose views the synthetic imports bind to.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_baoma
    }

    /**
     * Maps a rate to one of four code columns using closed ranges. Any rate outside 300..399,
     * 400..799 and 800..899, such as 399.5 or 250, uses rate915. The ranges match those in
     * initView, so a code stored here reads back under the same label.
     */
    private fun codeForRate(item: BaomaData, rate: Float): Byte {
        return when {
            (300f..399f).contains(rate) -> item.rate315
            (400f..799f).contains(rate) -> item.rate433
            (800f..899f).contains(rate) -> item.rate868
            else -> item.rate915
        }
    }

    /**
     * Fills the power table once, before any lookup. Values above 0x7F need toByte because Kotlin
     * Byte is signed, and lookups compare them against frame bytes of the same type.
     */
    private fun initList() {
        list.add(BaomaData("-30",0x12,0x12,0x03,0x03))
        list.add(BaomaData("-20",0x0D,0x0E,0x0F,0x0E))
        list.add(BaomaData("-15",0x1C,0x1D,0x1E,0x1E))
        list.add(BaomaData("-10",0x34,0x34,0x27,0x27))
        list.add(BaomaData("0",0x51,0x60,0x50,0x8E.toByte()))
        list.add(BaomaData("5",0x85.toByte(),0x84.toByte(),0x81.toByte(),0xCD.toByte()))
        list.add(BaomaData("7",0xCB.toByte(),0xC8.toByte(),0xCB.toByte(),0xC7.toByte()))
        list.add(BaomaData("10",0xC2.toByte(),0xC0.toByte(),0xC2.toByte(),0xC0.toByte()))
    }
}
