/*
 * Shows a two-pane picker for the car brand passed in the "model" extra: car models on the left,
 * and on the right the remote controls for the chosen model. initView wires both lists and calls
 * initData1, which runs initModel. initModel loads and sorts the models, adds an all-models row at
 * index 0, then calls initRemote for the whole brand. initRemote fetches the remotes, caches them
 * through the DAO session, groups them by dType, sorts each group with MyComparator and swaps in a
 * new right-hand adapter. Tapping a remote saves it and opens NormalRemoteDetailActivity, and a
 * DOWNLOAD_SUCCESS event closes this screen.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.database.Cursor
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import com.google.gson.Gson
import com.draratro.jmd.widget.listview.Adapter.LeftModelAdapter
import com.draratro.jmd.widget.listview.Adapter.RightModelAdapter
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.dao.DaoSession
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.draratro.common.commonwidget.LoadingTip
import com.dalralio.common.utils.ChineseCharToEnUtils
import com.dalralio.common.utils.ISADMIN
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.e
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.toast

import java.util.Collections

import rx.functions.Action1

class NormalRemoteModelListActivity : BaseActivity() {
    /**
     * Stays null until initModel's success branch runs. The left list has no rows before then, so
     * the !! in its click listener only runs after this is set.
     */
    private var leftAdapter: LeftModelAdapter? = null
    /**
     * A new adapter is built on every successful initRemote instead of updating the old one.
     */
    private var rightModelAdapter: RightModelAdapter? = null
    /**
     * Set first thing in initView. initModel, initRemote and both click listeners read it
     * afterwards.
     */
    lateinit var carBrandEntity : CarBrandEntity
    override fun getLayoutId(): Int {
        return R.layout.activity_model_list_magic
    }
    /**
     * Rows of the left list. Index 0 is always the all-models entry that initModel adds, so list
     * positions match ListView positions.
     */
    private var carBrandEntities = ArrayList<CarBrandEntity>()
    /**
     * Holds one flag per entry in carBrandEntities, and true marks the highlighted row. The same
     * list object goes to LeftModelAdapter and is changed in place, so notifyDataSetChanged is
     * enough to redraw the highlight.
     */
    private var flagArray = ArrayList<Boolean>()
    override fun initView() {
        // The !! throws if the "model" extra is missing, so the screen cannot start without a
        // brand.
        carBrandEntity = intent.getParcelableExtra<CarBrandEntity>("model")!!
        title = carBrandEntity.getdName()
        flagArray = ArrayList()
        val lv = findViewById<ListView>(R.id.lv_left)
        // Rewrites every flag so only the tapped row is true. For example, tapping row 2 of 4
        // gives [false, false, true, false]. Row 0 asks for all of the brand's remotes with
        // isAll=true, and any other row asks for that one model's id.
        lv.onItemClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view12: View?, i: Int, l: Long ->
            for (j in carBrandEntities.indices) {
                flagArray[j] = i == j
            }
            leftAdapter!!.notifyDataSetChanged()
            // The tip is set to loading before the request, and initRemote later replaces it with
            // empty, finish or error.
            findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.loading)
            if(i==0){
                initRemote(carBrandEntity.getId(),true)
            }else{
                initRemote(carBrandEntities[i].getId(),false)
            }

        }
        val lvRight = findViewById<ListView>(R.id.lv_right)
        // The position i indexes remoteControlEntities. This lines up with the rows because
        // initRemote gives the same list object to both the field and the adapter.
        lvRight.onItemClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view1: View?, i: Int, l: Long ->
            remoteControlEntities[i].setIsNew(1)
            // The change is persisted before the detail screen opens, so the stored row already
            // carries setIsNew(1).
            MyApplication.App().mDaoSession.getRemoteControlEntityDao().insertOrReplace(remoteControlEntities[i])
            rightModelAdapter?.notifyDataSetChanged()
            val intent = Intent()
            intent.setClass(this@NormalRemoteModelListActivity, NormalRemoteDetailActivity().javaClass)

            // The detail screen gets the brand name and the tapped entity as extras.
            intent.putExtra("carName", carBrandEntity.getdName())
            intent.putExtra("remoteControlEntity", remoteControlEntities[i])
            startActivity(intent)
        }


        initData1()
        // When this event arrives on mRxManager, the progress is hidden and this screen finishes.
        mRxManager?.on("DOWNLOAD_SUCCESS", Action1<Boolean>{aBoolean ->
            hideProcess()
            finish()

        })
    }
    /**
     * Only delegates to initModel.
     */
    fun initData1() {

        initModel()

    }

    /**
     * Current content of the right list. initRemote replaces it as a whole on success and never
     * adds to it.
     */
    private var remoteControlEntities = ArrayList<RemoteControlEntity> ()

    /**
     * Loads remotes for carId. carId is the brand id when isAll is true, and a model id otherwise.
     */
    private fun initRemote(carId : String,isAll :Boolean) {
        val remoteControlEntities = ArrayList<RemoteControlEntity>()
        val map = HashMap<String, Any?>()
        map["time"] = "0"
        map["carId"] = carId
        map["lang"]= this@NormalRemoteModelListActivity.getData(LANG, "zh")
        map["isAll"] = isAll
        // isAdmin is false only when the stored ISADMIN value equals "0". Any other returned value
        // sends true.
        if (getData(ISADMIN) == "0") {
            map["isAdmin"] = false
        } else {
            map["isAdmin"] = true
        }
        // runRxLambda takes the request, a handler for the response and a handler for a thrown
        // error.
        runRxLambda(MyApplication.getInstance().service.getRcNorBlueDataListByCarId(map), {
            // Only error_code 6513 is handled as data. Every other code shows error_msg and the
            // error tip.
            when(it.error_code) {
                6513 -> {
                    //添加远程rc

                    val arrayList1 = it.contentData!!.contentData as ArrayList<RemoteControlEntity>

                    // Every received remote is cached in one transaction before grouping, whatever
                    // its dType.
                    MyApplication.App().mDaoSession.getRemoteControlEntityDao().insertOrReplaceInTx(arrayList1)
                    val  SMARTKEY =  ArrayList<RemoteControlEntity> ()
                    val  NORRF =  ArrayList<RemoteControlEntity> ()
                    val  LONGKRF =  ArrayList<RemoteControlEntity> ()
                    val  OBDKEY =  ArrayList<RemoteControlEntity> ()
                    val  RFIDCARD =  ArrayList<RemoteControlEntity> ()
                    val  DEVICE =  ArrayList<RemoteControlEntity> ()
                    val  MACHINERY=  ArrayList<RemoteControlEntity> ()
                    // Type 7 goes straight into the result in server order and is never sorted.
                    // Types 1 to 6 each get their own list, and every other value falls into
                    // MACHINERY. For example, types [3, 7, 1, 9, 7] end up ordered 7, 7, 1, 3, 9.
                    for (isC in arrayList1) {
                        if(isC.getDType() == 7){
                            remoteControlEntities.add(isC)
                        }else if (isC.getDType() == 1){
                            SMARTKEY.add(isC)

                        }else if (isC.getDType() == 2){
                            NORRF.add(isC)

                        }else if (isC.getDType() == 3){
                            LONGKRF.add(isC)

                        }else if (isC.getDType() == 4){
                            OBDKEY.add(isC)
                        }else if (isC.getDType() == 5){
                            RFIDCARD.add(isC)
                        }
                        else if (isC.getDType() == 6){
                            DEVICE.add(isC)
                        }else {

                            MACHINERY.add(isC)
                        }

                    }
                    Collections.sort(SMARTKEY, MyComparator())
                    // Logs the NORRF group as JSON before it is sorted.
                    e(Gson().toJson(NORRF))
                    Collections.sort(NORRF, MyComparator())
                    Collections.sort(LONGKRF, MyComparator())
                    Collections.sort(OBDKEY, MyComparator())
                    Collections.sort(RFIDCARD, MyComparator())
                    Collections.sort(DEVICE, MyComparator())
                    Collections.sort(MACHINERY, MyComparator())

                    // Appending in this fixed order makes dType order (after the leading type 7)
                    // take priority over name order.
                    remoteControlEntities.addAll(SMARTKEY)
                    remoteControlEntities.addAll(NORRF)
                    remoteControlEntities.addAll(LONGKRF)
                    remoteControlEntities.addAll(OBDKEY)
                    remoteControlEntities.addAll(RFIDCARD)
                    remoteControlEntities.addAll(DEVICE)
                    remoteControlEntities.addAll(MACHINERY)
                    // An empty result shows the empty tip. The new adapter is still installed, so
                    // the right list clears.
                    if(remoteControlEntities.size==0){
                        findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.empty)

                    }else{
                        findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.finish)

                    }
                    this@NormalRemoteModelListActivity.remoteControlEntities = remoteControlEntities
                    rightModelAdapter = RightModelAdapter(this,remoteControlEntities)
                    val lv = findViewById<ListView>(R.id.lv_right)
                    lv.adapter = rightModelAdapter
                }
                else -> {

                    toast(it.error_msg)
                    findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.error)

                }

            }

        }, {
            // On a thrown error, the right list keeps its previous adapter and contents, and only
            // the tip changes.
            findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.error)
            e(it.toString())
            it.printStackTrace()
        })


    }
    /**
     * Orders remotes by name. When neither name starts with a Chinese character, the shorter name
     * is padded with spaces to equal length and compared by character. For example, "A1" vs "A10"
     * becomes "A1 " vs "A10", and space sorts below '0', so "A1" comes first. A name with a
     * non-Chinese first character sorts before one with a Chinese first character.
     */
    inner class MyComparator : Comparator<RemoteControlEntity> {
        override fun compare(o1: RemoteControlEntity, o2: RemoteControlEntity): Int {
            // Only the first character decides which branch applies.
            val first =  o1.getdName()[0]
            val second =  o2.getdName()[0]
            if ( checkType(first) != CharType.CHINESE&& checkType(second) != CharType.CHINESE) {
                if( o1.getdName().length== o2.getdName().length){
                    return o1.getdName().compareTo( o2.getdName())
                }else if( o1.getdName().length>  o2.getdName().length){
                    var cha =  o1.getdName().length -  o2.getdName().length
                    var yu =  o2.getdName()
                    for (i in 0 until cha) {
                        yu += " "
                    }
                    return  o1.getdName().compareTo(yu)
                }else{
                    var cha =  o2.getdName().length -  o1.getdName().length
                    var yu =  o1.getdName()
                    for (i in 0 until cha) {
                        yu += " "
                    }
                    return yu.compareTo( o2.getdName()
                    )
                }
            } else {
                if (checkType(first) != CharType.CHINESE && checkType(
                        second
                    ) == CharType.CHINESE){
                    return -1
                }else if  (checkType(first) == CharType.CHINESE && checkType(second) != CharType.CHINESE ) {
                    return 1
                }else{
                    // When both names start with Chinese, only the uppercased first letter of
                    // their spelling is compared. Names sharing that letter compare equal, so the
                    // stable Collections.sort keeps their input order.
                    var str1 =  ChineseCharToEnUtils.getSpelling( o1.getdName()).toString()

                    var str2 =  ChineseCharToEnUtils.getSpelling( o2.getdName()).toString()

                    if (str1.isNotEmpty()) {
                        str1 = str1.substring(0, 1).toUpperCase()
                    }

                    if (str2.isNotEmpty()) {
                        str2 = str2.substring(0, 1).toUpperCase()
                    }
                    // A leading "@" always sorts first and a leading "#" always sorts last, ahead
                    // of the plain letter comparison.
                    if (str1 == "@" || str2 == "#") {
                        return -1
                    } else if (str1 == "#" || str2 == "@") {
                        return 1
                    } else {
                        return str1.compareTo(str2)
                    }
                }

            }
        }}
    /**
     * Loads the brand's models, and on success chains into initRemote for the whole brand.
     */
    private fun initModel() {
        val map = HashMap<String, Any?>()
        map["time"] = "0"
        map["brandId"] = carBrandEntity.getId()
        map["lang"]= this@NormalRemoteModelListActivity.getData(LANG, "zh")
        runRxLambda(MyApplication.getInstance().service.RcNormalCarModelList(map), {
            when(it.error_code) {
                6513 -> {
                    carBrandEntities = it.contentData!!.contentData as ArrayList<CarBrandEntity>
                    // After sorting, at most one trailing entry is dropped, and only if its name
                    // is exactly "All model" or "全部".
                    Collections.sort(carBrandEntities, PinyinComparator())
                    if (carBrandEntities.size>0) {
                        if(carBrandEntities[carBrandEntities.size - 1].getDName() =="All model"){
                            carBrandEntities.removeAt(carBrandEntities.size - 1)
                        }else if(carBrandEntities[carBrandEntities.size - 1].getDName()=="全部"){
                            carBrandEntities.removeAt(carBrandEntities.size - 1)

                        }
                    }
                    // Adds a synthetic row at index 0 whose id is the brand's own id and whose
                    // name comes from a string resource. The left click listener treats row 0 as
                    // this entry.
                    carBrandEntities.add(0, CarBrandEntity(2, 0, carBrandEntity.getId(),getString(R.string.All_car_model), "","0", "All","" ))

                    // Rebuilds the flags in place so their count matches carBrandEntities and only
                    // row 0 is highlighted.
                    flagArray.clear()
                    if (carBrandEntities != null && carBrandEntities.size > 0) {
                        for (i in carBrandEntities.indices) {
                            if (i == 0) {
                                flagArray.add(true)
                            } else {
                                flagArray.add(false)
                            }
                        }
                    }
                    leftAdapter = LeftModelAdapter(this,carBrandEntities,flagArray)
                    val lv = findViewById<ListView>(R.id.lv_left)
                    lv.adapter = leftAdapter
                    // The first right-hand load covers the whole brand, which matches row 0 being
                    // highlighted.
                    initRemote(carBrandEntity.getId(),true)
                }
                else -> {
                    // On any other code, the left list gets no adapter and initRemote is not
                    // called.
                    toast(it.error_msg)

                }

            }

        }, {
            // A thrown error is only logged, and the loading tip is left as it was.
            e(it.toString())
            it.printStackTrace()
        })
    }

    /**
     * Runs raw SQL and maps each row by column position 0 to 7 into a CarBrandEntity, so the query
     * must select its columns in exactly that order. An empty result gives an empty list. The
     * cursor is closed in finally even if mapping throws.
     */
    fun query(daoSession: DaoSession, sql: String): ArrayList<CarBrandEntity> {
        val list: ArrayList<CarBrandEntity> =  ArrayList()
        val cursor: Cursor = daoSession.getDatabase().rawQuery(sql, null)
        try {
            if (cursor.moveToFirst()) {
                do {
                    val carBrandEntity =  CarBrandEntity()
                    carBrandEntity.setdType(cursor.getInt(0))
                    carBrandEntity.setdFlag(cursor.getInt(1))
                    carBrandEntity.setId(cursor.getString(2))
                    carBrandEntity.setdName(cursor.getString(3))
                    carBrandEntity.setdParentId(cursor.getString(4))
                    carBrandEntity.setdUpdateTime(cursor.getString(5))
                    carBrandEntity.setdNameEn(cursor.getString(6))
                    carBrandEntity.setDBrandImg(cursor.getString(7))

                    list.add(carBrandEntity)
                } while (cursor.moveToNext())
            }
        } finally {
            cursor.close()
        }
        return list
    }
    /**
     * Orders car models for the left list, checking in turn the "all" marker, the "other" markers
     * and then the name itself.
     */
    inner class PinyinComparator : Comparator<CarBrandEntity> {
        override fun compare(o1: CarBrandEntity, o2: CarBrandEntity): Int {
            // A name with an "all" marker sorts after any name without one, and any name
            // containing an "other" marker is pushed after o2. The "all" entries end up last so
            // initModel can strip them.
            val isAll1 = o1.getdName().contains("All model") || o1.getdName().contains("全部")
            val isAll2 = o2.getdName().contains("All model") || o2.getdName().contains("全部")
            if (isAll1 != isAll2) return if (isAll1) 1 else -1
            if(o1.getdName().contains("All model")){
                return 1
            }else if(o1.getdName().contains("全部")){
                return 1
            }else if(o1.getdName().contains("其他")){
                return 1
            } else if(o1.getdName().contains("其它")){
                return 1
            } else if(o1.getdName().contains("Other")) {
                return 1
            }else if(o1.getdName().contains("other")) {
                return 1
            }else if(o2.getdName().contains("其他")){
                return -1
            } else if(o2.getdName().contains("其它")){
                return -1
            } else if(o2.getdName().contains("Other")) {
                return -1
            }else if(o2.getdName().contains("other")) {
                return -1
            }

            else{


            // From here on, the ordering is the same as MyComparator: padded comparison for
            // non-Chinese starts, non-Chinese before Chinese, and first spelling letter for two
            // Chinese starts.
            val first =  o1.getdName()[0]
            val second =  o2.getdName()[0]
            if ( checkType(first) != CharType.CHINESE&& checkType(second) != CharType.CHINESE) {
                if( o1.getdName().length== o2.getdName().length){
                    return o1.getdName().compareTo( o2.getdName())
                }else if( o1.getdName().length>  o2.getdName().length){
                    var cha =  o1.getdName().length -  o2.getdName().length
                    var yu =  o2.getdName()
                    for (i in 0 until cha) {
                        yu += " "
                    }
                    return  o1.getdName().compareTo(yu)
                }else{
                    var cha =  o2.getdName().length -  o1.getdName().length
                    var yu =  o1.getdName()
                    for (i in 0 until cha) {
                        yu += " "
                    }
                    return yu.compareTo( o2.getdName()
                    )
                }
            } else {
                if (checkType(first) != CharType.CHINESE && checkType(
                        second
                    ) == CharType.CHINESE){
                    return -1
                }else if  (checkType(first) == CharType.CHINESE && checkType(second) != CharType.CHINESE ) {
                    return 1
                }else{
                    var str1 =  ChineseCharToEnUtils.getSpelling( o1.getdName()).toString()

                    var str2 =  ChineseCharToEnUtils.getSpelling( o2.getdName()).toString()

                    if (str1.isNotEmpty()) {
                        str1 = str1.substring(0, 1).toUpperCase()
                    }

                    if (str2.isNotEmpty()) {
                        str2 = str2.substring(0, 1).toUpperCase()
                    }
                    // Same "@"-first and "#"-last rule as MyComparator.
                    return if (str1 == "@" || str2 == "#") {
                        -1
                    } else if (str1 == "#" || str2 == "@") {
                        1
                    } else {
                            str1.compareTo(str2)
                    }
                }

            }
        }
        }

    }
    /**
     * Both comparators only test for CHINESE, so NUM, LETTER and OTHER are all ordered alike as
     * non-Chinese.
     */
    enum class CharType {
        OTHER, NUM, LETTER, CHINESE
    }
    /**
     * Classifies one character by testing ranges in order, and the first match wins. Anything
     * outside all the ranges is OTHER. For example, '5' gives NUM, 'é' gives LETTER and '-' gives
     * OTHER.
     */
    private fun checkType(c: Char): CharType {
        // 中文字符：
        // 中日韩文字(不包含韩文字符)[\u4E00-\u9FBB]

        if (c >= '\u4E00' && c <= '\u9FBB') {
            return CharType.CHINESE
        }

        /* 判断字符是否为数字:全角或半角 */
        if (c >= '\uFF10' && c <= '\uFF19' || c >= '0' && c <= '9') {
            return CharType.NUM
        }

        /* 判断字符是否为英文字符:大写或小写,全角或半角 */
        if (c >= '\uFF21' && c <= '\uFF3A'
            || c >= '\uFF41' && c <= '\uFF5A'
            || c >= 'a' && c <= 'z'
            || c >= 'A' && c <= 'Z'
            || c >= '\u00C0' && c <= '\u00FF'
        ) {
            return CharType.LETTER
        }
        return CharType.OTHER
    }
}
