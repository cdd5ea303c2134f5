/*
 * Shows a two-pane picker for one car brand: the left list holds the brand's car models and the
 * right list holds the remote controls for the selected model. initView reads the brand from the
 * "model" intent extra, wires both click listeners and calls initModel. initModel fetches the
 * models, sorts them, prepends an "All" row and then calls initRemote for the whole brand.
 * initRemote fetches remotes, stores them through the DAO session, groups and sorts them by dType,
 * and swaps in a new right adapter. carBrandEntities, flagArray and remoteControlEntities are
 * shared between these callbacks and the click listeners, so a list index in a listener refers to
 * whatever the latest load put there.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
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
import kotlinx.android.synthetic.main.activity_model_list_magic.*
import rx.functions.Action1
import java.util.Collections

class RemoteControlModelListActivity : BaseActivity() {
    private var leftAdapter: LeftModelAdapter? = null
    private var rightModelAdapter: RightModelAdapter? = null
    private var carBrandEntities = ArrayList<CarBrandEntity>()
    /**
     * One selection flag per entry in carBrandEntities, true only for the highlighted model; it is
     * handed to LeftModelAdapter and rewritten by the left click listener.
     */
    private var flagArray = ArrayList<Boolean>()
    /**
     * Rows behind the right list in display order; each load in the 6513 branch replaces it with a
     * new list, so positions in the right click listener index into the latest one.
     */
    private var remoteControlEntities = ArrayList<RemoteControlEntity>()

    /**
     * Brand passed in as the "model" extra; initView sets it before any request, and every later
     * request uses its id.
     */
    lateinit var carBrandEntity:CarBrandEntity

    override fun getLayoutId(): Int {
        return R.layout.activity_model_list_magic
    }

    override fun initView() {

        // A missing "model" extra makes !! throw, so the screen cannot open without a brand.
        carBrandEntity = intent.getParcelableExtra<CarBrandEntity>("model")!!

        title = carBrandEntity.getdName()

        /**
         * 处理左侧 车型列表
         */
        flagArray = ArrayList()
        val lvLeft = findViewById(R.id.lv_left) as ListView
        lvLeft.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Marks only the clicked position true; the loop runs over carBrandEntities.size,
                // which matches flagArray because initModel fills both together.
                for (i in 0 until carBrandEntities.size) {
                    flagArray.set(i, i == position)
                }

                leftAdapter!!.notifyDataSetChanged()
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
                // Position 0 is the synthetic row that initModel inserts, so it asks for every
                // remote of the brand with isAll true; any other position asks for one model's
                // remotes by that model's id.
                if (0 == position) {
                    initRemote(carBrandEntity?.getId(), true)
                } else {
                    initRemote(carBrandEntities.get(position)?.getId(), false)
                }
            }
        }

        /**
         * 处理右侧 遥控器列表
         */
        val lvRight = findViewById(R.id.lv_right) as ListView
        lvRight.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Setting isNew to 1 and writing the entity back through the DAO stores that flag
                // locally before the detail screen opens; the same object is then passed as the
                // "remoteControlEntity" extra.
                remoteControlEntities.get(position).setIsNew(1)
                MyApplication.App().mDaoSession.getRemoteControlEntityDao().insertOrReplace(remoteControlEntities.get(position))
                rightModelAdapter?.notifyDataSetChanged()
                val intent = Intent()
                intent!!.setClass(this@RemoteControlModelListActivity, RemoteControlDetailActivity()!!.javaClass)
                intent!!.putExtra("carName", carBrandEntity.getdName())
                intent!!.putExtra("remoteControlEntity", remoteControlEntities.get(position)!!)
                startActivity(intent)
            }
        }
        // initData1 only forwards to initModel, which in turn starts the first remote load.
        initData1()

        // 下载完成后关闭页面
        mRxManager?.on<Boolean>("DOWNLOAD_SUCCESS", object : Action1<Boolean> {
            // Any DOWNLOAD_SUCCESS event posted on mRxManager hides the progress view and closes
            // this screen, whatever state the lists are in.
            override fun call(aB: Boolean?) {
                hideProcess()
                this@RemoteControlModelListActivity.finish()
            }
        })
    }

    fun initData1() {
        initModel()
    }

    /**
     * 获取 遥控器列表
     */
    private fun initRemote(carId: String?, isAll: Boolean) {
        // Request parameters: time is always "0", lang falls back to "zh" when nothing is stored,
        // and carId must be non-null or !! throws before any request is made.
        var map = HashMap<String, Any>()
        map.put("time", "0")
        map.put("carId", carId!!)
        map.put("lang", getData(this@RemoteControlModelListActivity, LANG, "zh")!!)
        map.put("isAll", isAll)
        // isAdmin is false only when the stored ISADMIN value equals "0"; any other stored value,
        // or none, sends true.
        if ("0".equals(getData(this@RemoteControlModelListActivity, ISADMIN))) {
            map.put("isAdmin", false)
        } else {
            map.put("isAdmin", true)
        }
        MyApplication.getInstance().service.getRcBlueDataListByCarId(map).runRxLambda(
                next = { aData ->
                    if (aData.error_code == 6513) {
                        // Only the 6513 branch touches the list and the adapter; any other code
                        // shows error_msg and sets the error tip, leaving the previous right list
                        // in place.
                        val result = aData?.contentData!!.contentData as ArrayList<RemoteControlEntity>
                        // A fresh list is built only on success, together with its new adapter.
                        remoteControlEntities = ArrayList()
                        // Every received entity is cached through insertOrReplaceInTx before
                        // grouping, so the dType grouping affects only the display, not what is
                        // stored.
                        MyApplication.App().mDaoSession.getRemoteControlEntityDao().insertOrReplaceInTx(result)
                        // 按 type 把数据写到不同的类型中,排序
                        val faceList = ArrayList<RemoteControlEntity>()
                        val vanleList = ArrayList<RemoteControlEntity>()
                        val obdList = ArrayList<RemoteControlEntity>()
                        val smartList = ArrayList<RemoteControlEntity>()

                        val phoneList = ArrayList<RemoteControlEntity>()
                        val appList = ArrayList<RemoteControlEntity>()
                        val nfcList = ArrayList<RemoteControlEntity>()


                        // Grouping by dType: 7 goes straight into remoteControlEntities in
                        // received order, 1 to 6 go to their own lists, and any other value ends
                        // up in nfcList. For example, dTypes [3, 7, 1, 9] display as 7, 1, 3, 9.
                        for (entity in result!!) {
                            if (7 == entity.getDType()) {
                                remoteControlEntities!!.add(entity)
                            } else if (1 == entity.getDType()) {
                                faceList.add(entity)
                            } else if (2 == entity.getDType()) {
                                vanleList.add(entity)
                            } else if (3 == entity.getDType()) {
                                obdList.add(entity)
                            } else if (4 == entity.getDType()) {
                                  smartList.add(entity)
                            } else if (5 == entity.getDType()) {
                                phoneList.add(entity)
                            } else if (6 == entity.getDType()) {
                                appList.add(entity)
                            } else {
                                nfcList.add(entity)
                            }
                        }

                        // Each group is sorted on its own with MyComparator, so sorting never
                        // moves an entity across groups; the dType 7 entries are not sorted.
                        Collections.sort(faceList, MyComparator())
                        var gson: Gson = Gson();
                        // Logs the type-2 group as JSON before that group is sorted.
                        this.e(gson.toJson(vanleList!!)!!)
                        Collections.sort(vanleList, MyComparator())
                        Collections.sort(obdList, MyComparator())
                        Collections.sort(smartList, MyComparator())

                        Collections.sort(phoneList, MyComparator())
                        Collections.sort(appList, MyComparator())
                        Collections.sort(nfcList, MyComparator())
                        // Appending after the dType 7 entries fixes the final order: 7, 1, 2, 3,
                        // 4, 5, 6, then every other type.
                        remoteControlEntities.addAll(faceList)
                        remoteControlEntities.addAll(vanleList)
                        remoteControlEntities.addAll(obdList)
                        remoteControlEntities.addAll(smartList)
                        remoteControlEntities.addAll(phoneList)
                        remoteControlEntities.addAll(appList)
                        remoteControlEntities.addAll(nfcList)


                        // The tip shows empty when no entity came back at all, and finish
                        // otherwise.
                        if (remoteControlEntities!!.size == 0) {
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                        } else {
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                        }
                        // A new adapter is built on every load and set on the right list, so
                        // rightModelAdapter, which the click listener refreshes, matches the
                        // current remoteControlEntities.
                        rightModelAdapter = RightModelAdapter(this@RemoteControlModelListActivity, remoteControlEntities!!)
                        val lvRight = findViewById(R.id.lv_right) as ListView
                        lvRight?.setAdapter(rightModelAdapter)
                    } else {
                        this@RemoteControlModelListActivity.toast(aData?.error_msg)
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)
                    }
                },
                error = { aData ->
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)
                    this.e(aData.toString())
                    aData?.printStackTrace()
                }
        )
    }

    /**
     * 获取 车型列表
     */
    private fun initModel() {
        var map = HashMap<String, Any>()
        map.put("time", "0")
        // brandId comes from the brand extra; time and lang follow the same rules as in
        // initRemote.
        map.put("brandId", carBrandEntity?.getId()!!)
        map.put("lang", getData(this@RemoteControlModelListActivity, LANG, "zh")!!)
        MyApplication.getInstance().service.RcBlueCarModelList(map).runRxLambda(
                next = { aData ->
                    if (aData.error_code == 6513) {
                        // In the 6513 branch the models replace carBrandEntities; for any other
                        // code only a toast is shown and the left list keeps no adapter.
                        carBrandEntities = aData?.contentData!!.contentData as ArrayList<CarBrandEntity>
                        Collections.sort(carBrandEntities!!, PinyinComparator())
                        // After PinyinComparator sorting, a name containing "All model" or "全部"
                        // ranks last, so only the last element is checked. It is removed only when
                        // its name equals one of those two strings exactly, and the locally built
                        // row below takes its place at the top.
                        if (carBrandEntities.size > 0 && ("All model" == carBrandEntities.get(carBrandEntities.size - 1)?.getDName() || "全部" == carBrandEntities.get(carBrandEntities.size - 1)?.getDName())) {
                            carBrandEntities.removeAt(carBrandEntities.size - 1)
                        }
                        // Synthetic first row: it carries the brand's own id and the localized
                        // All_car_model name, which is why position 0 in the left listener
                        // requests with isAll true.
                        carBrandEntities!!.add(0, CarBrandEntity(2, 0, carBrandEntity!!.id, this@RemoteControlModelListActivity.getString(R.string.All_car_model), "","0", "All", ""))
                        // flagArray is rebuilt to the new size with only index 0 true, matching
                        // the preselected first row.
                        flagArray.clear()
                        if (carBrandEntities.size > 0) {
                            for (i in 0 until carBrandEntities.size) {
                                if (i == 0) {
                                    flagArray.add(true)
                                } else {
                                    flagArray.add(false)
                                }
                            }
                        }

                        leftAdapter = LeftModelAdapter(this@RemoteControlModelListActivity, carBrandEntities!!, flagArray!!)
                        val lvLeft = findViewById(R.id.lv_left) as ListView
                        lvLeft.setAdapter(leftAdapter)
                        // The initial remote load matches a click on row 0: the whole brand with
                        // isAll true.
                        initRemote(carBrandEntity!!.id, true)
                    } else {
                        this@RemoteControlModelListActivity.toast(aData?.error_msg)
                    }
                },
                error = { aData ->
                    this.e(aData.toString())
                    aData?.printStackTrace()
                }
        )
    }

    /**
     * Runs raw SQL on the session database and maps each row to a CarBrandEntity by column
     * position, so the SELECT must return dType, dFlag, id, name, parentId, updateTime, English
     * name and brand image in that order. No rows gives an empty list, and the cursor is closed in
     * finally even if a getter throws.
     */
    fun query(session: DaoSession, sql: String): ArrayList<CarBrandEntity> {
        var carBrandEntities = ArrayList<CarBrandEntity>()
        var c = session.getDatabase().rawQuery(sql, null)
        try {
            if (c.moveToFirst()) {
                do {
                    var carBrandEntity = CarBrandEntity()
                    carBrandEntity.setdType(c.getInt(0))
                    carBrandEntity.setdFlag(c.getInt(1))
                    carBrandEntity.setId(c.getString(2))
                    carBrandEntity.setdName(c.getString(3))
                    carBrandEntity.setdParentId(c.getString(4))
                    carBrandEntity.setdUpdateTime(c.getString(5))
                    carBrandEntity.setdNameEn(c.getString(6))
                    carBrandEntity.setDBrandImg(c.getString(7))
                    carBrandEntities.add(carBrandEntity)
                } while (c.moveToNext())
            }
        } finally {
            c.close()
        }
        return carBrandEntities
    }

    // 车型列表排序
    inner class PinyinComparator : Comparator<CarBrandEntity>{
        /**
         * Matching uses contains, so "全部车型" ranks 2, "Other models" ranks 1 and "Civic" ranks 0;
         * the "All" test runs first, so a name matching both ranks 2.
         */
        private fun tailRank(name: String): Int {
            if (name.contains("All model") || name.contains("全部")) return 2
            if (name.contains("其他") || name.contains("其它") || name.contains("Other") || name.contains("other")) return 1
            return 0
        }

        /**
         * Orders first by tailRank, then by the type of the first character, then by text.
         */
        override fun compare(o1: CarBrandEntity, o2: CarBrandEntity): Int {
            // "All" names sort last and "other" names after all plain names.
            val rank1 = tailRank(o1.getdName())
            val rank2 = tailRank(o2.getdName())
            if (rank1 != rank2) {
                // rank1 - rank2 puts lower ranks first: a plain name (0) comes before an "other"
                // name (1), which comes before an "All" name (2).
                return rank1 - rank2
            } else {
                var c1 = o1.getdName().get(0)         // 字符规则比较
                var c2 = o2.getdName().get(0)
                // Only the first character decides the branch: a name whose first character is not
                // Chinese sorts before one whose first character is.
                if (CharType.CHINESE == checkType(c1) || CharType.CHINESE == checkType(c2)) {
                    if (CharType.CHINESE != checkType(c1) && CharType.CHINESE == checkType(c2)) {
                        return -1
                    } else if (CharType.CHINESE == checkType(c1) && CharType.CHINESE != checkType(c2)) {
                        return 1
                    } else {  // 进入这里，意味着 c1,c2 都是中文
                        // Both names start with a Chinese character, so only the uppercased first
                        // letter of their spelled-out form is compared; names that share that
                        // letter compare equal.
                        var pinyin1 = ChineseCharToEnUtils.getSpelling(o1.getdName()).toString()
                        var pinyin2 = ChineseCharToEnUtils.getSpelling(o2.getdName()).toString()
                        if (pinyin1.length > 0) {
                            pinyin1 = pinyin1.substring(0, 1)!!.toUpperCase()
                        }
                        if (pinyin2.length > 0) {
                            pinyin2 = pinyin2.substring(0, 1)!!.toUpperCase()
                        }
                        // A first letter of "@" on the left or "#" on the right returns -1 before
                        // the letter comparison; the mirrored case returns 1.
                        if ("@" == pinyin1 || "#" == pinyin2) {// 其他放在后面
                            return -1
                        } else if ("#" == pinyin1 || "@" == pinyin2) {
                            return 1
                        }
                        return pinyin1.compareTo(pinyin2)
                    }
                } else {  // 进入这个分支 意味着 c1,c2 都不是中文
                    // The shorter name is padded with spaces to equal length before compareTo. For
                    // "A4" against "A10", "A4 " is compared with "A10"; '4' is greater than '1',
                    // so "A10" sorts first.
                    if (o1.getdName().length == o2.getdName().length) {
                        return o1.getdName().compareTo(o2.getdName())
                    } else if (o1.getdName().length > o2.getdName().length) {
                        val spaceForS1 = o1.getdName().length - o2.getdName().length
                        var str = o2.getdName()
                        for (i in 0 until spaceForS1) {
                            str = str.plus(" ")
                        }
                        return o1.getdName().compareTo(str)
                    } else {
                        val spaceForS2 = o2.getdName().length - o1.getdName().length
                        var str = o1.getdName()
                        for (i in 0 until spaceForS2) {
                            str = str.plus(" ")
                        }
                        return str.compareTo(o2.getdName())
                    }
                }
            }
        }
    }

    //遥控器排序
    inner class MyComparator : Comparator<RemoteControlEntity> {
        /**
         * Applies the same rules as PinyinComparator.compare, without the tailRank step, to remote
         * control names.
         */
        override fun compare(o1: RemoteControlEntity, o2: RemoteControlEntity): Int {
            val c1 = o1.getdName().get(0)         // 字符规则比较
            val c2 = o2.getdName().get(0)
            if (CharType.CHINESE == checkType(c1) || CharType.CHINESE == checkType(c2)) {
                if (CharType.CHINESE != checkType(c1) && CharType.CHINESE == checkType(c2)) {
                    return -1
                } else if (CharType.CHINESE == checkType(c1) && CharType.CHINESE != checkType(c2)) {
                    return 1
                } else {  //都是中文
                    var pinyin1 = ChineseCharToEnUtils.getSpelling(o1.getdName()).toString()
                    var pinyin2 = ChineseCharToEnUtils.getSpelling(o2.getdName()).toString()
                    if (pinyin1.length > 0) {
                        pinyin1 = pinyin1.substring(0, 1)!!.toUpperCase()
                    }
                    if (pinyin2.length > 0) {
                        pinyin2 = pinyin2.substring(0, 1)!!.toUpperCase()
                    }
                    if ("@" == pinyin1 || "#" == pinyin2) {// 其他放在后面
                        return -1
                    } else if ("#" == pinyin1 || "@" == pinyin2) {
                        return 1
                    }
                    return pinyin1.compareTo(pinyin2)
                }
            } else {  // 进入这个分支 意味着 c1,c2 都不是中文
                if (o1.getdName().length == o2.getdName().length) {
                    return o1.getdName().compareTo(o2.getdName())
                } else if (o1.getdName().length > o2.getdName().length) {
                    val spaceForS1 = o1.getdName().length - o2.getdName().length
                    var str = o2.getdName()
                    for (i in 0 until spaceForS1) {
                        str = str.plus(" ")
                    }
                    return o1.getdName().compareTo(str)
                } else {
                    val spaceForS2 = o2.getdName().length - o1.getdName().length
                    var str = o1.getdName()
                    for (i in 0 until spaceForS2) {
                        str = str.plus(" ")
                    }
                    return str.compareTo(o2.getdName())
                }
            }
        }
    }

    /**
     * Classifies one character by code point: the 0x4E00..0x9FBB block counts as Chinese, and
     * full-width letters and digits inside 0xFF00..0xFFEF count as LETTER and NUM. Printable ASCII
     * splits into digits, letters and other, and in 0xA1..0xFF only 0xC0 and above counts as
     * LETTER. Space, control characters and every other code point fall to OTHER.
     */
    private fun checkType(c:Char):CharType{
        if (c.toInt() in 0x4E00..0x9FBB) {  //中文
           return CharType.CHINESE
        } else if (c.toInt() in 0xFF00..0xFFEF) {  //全角半角
            if (c.toInt() in 0xFF21..0xFF3A || c.toInt() in 0xFF41..0xFF5A) {
               return  CharType.LETTER
            } else if (c.toInt() in 0xFF10..0xFF19) {
               return  CharType.NUM
            } else {
                return  CharType.OTHER
            }
        } else if(c.toInt() in 0x21..0x7E) {  //数字，大小写
            if (c.toInt() in 0x30..0x39) {
               return  CharType.NUM
            } else if (c.toInt() in 0x41..0x5A || c.toInt() in 0x61..0x7A) {
               return  CharType.LETTER
            } else {
                return  CharType.OTHER
            }
        } else if(c.toInt() in 0xA1..0xFF){
            if (c.toInt() in 0xc0..0xFF) {
               return  CharType.LETTER
            } else {
                return  CharType.OTHER
            }
        } else {   //其他符号
            return  CharType.OTHER
        }
    }

    /**
     * Result type of checkType; both comparators only compare it against CHINESE, so NUM, LETTER
     * and OTHER do not change the sort order.
     */
    enum class CharType {
        OTHER,
        NUM,
        LETTER,
        CHINESE
    }

}
