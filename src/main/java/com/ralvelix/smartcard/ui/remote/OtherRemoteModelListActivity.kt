/*
 * Shows a two-pane picker: the left list holds the models of the brand passed in under the "model"
 * extra, and the right list holds the remote controls for the selected model. initView wires both
 * click listeners and calls initData1, which runs initModel. initModel loads the models, sorts
 * them, puts a synthetic "all models" row at index 0 and then calls initRemote for the whole
 * brand. initRemote stores the returned remotes locally, groups them by dType and fills the right
 * list. flagArray runs parallel to carBrandEntities to mark the selected left row, and a
 * "DOWNLOAD_SUCCESS" event closes the screen.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.os.Parcelable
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
import java.util.Comparator
import kotlinx.android.synthetic.main.activity_model_list_magic.*
import rx.functions.Action1

/**
 * 其他遥控
 */
class OtherRemoteModelListActivity : BaseActivity() {

    /**
     * Set in initView before any request runs. Its id drives the model query and the whole-brand
     * remote query, and its name becomes the title and the "carName" extra.
     */
    lateinit var carBrandEntity: CarBrandEntity

    override fun getLayoutId(): Int {
        return R.layout.activity_model_list_magic
    }

    /**
     * Both adapters stay null until their response arrives, and each response builds a new adapter
     * instead of refreshing the old one.
     */
    private var leftAdapter: LeftModelAdapter? = null
    private var rightModelAdapter: RightModelAdapter? = null
    /**
     * After initModel, index 0 is always the synthetic all-models entry, so left click positions
     * map straight onto this list.
     */
    private var carBrandEntities = ArrayList<CarBrandEntity>()
    /**
     * Kept the same length as carBrandEntities, with exactly one true entry marking the
     * highlighted left row.
     */
    private var flagArray = ArrayList<Boolean>()
    /**
     * Replaced by every remote response, so right click positions index the most recently shown
     * list.
     */
    private var remoteControlEntities = ArrayList<RemoteControlEntity>()

    override fun initView() {
        // Throws if the extra is absent or is not a CarBrandEntity.
        carBrandEntity = intent.getParcelableExtra<Parcelable>("model")!! as CarBrandEntity
        setTitle(carBrandEntity.getdName())

        flagArray = ArrayList()

        val lv_left = findViewById<ListView>(R.id.lv_left) as ListView
        lv_left.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Example: clicking position 2 of four rows gives [false, false, true, false].
                for (i in carBrandEntities.indices) {

                    flagArray[i] = i == position
                }
                leftAdapter!!.notifyDataSetChanged()
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
                // Row 0 is the synthetic entry, so it queries the brand id with isAll true; any
                // other row queries that model's own id with isAll false.
                if (position == 0) {
                    initRemote(carBrandEntity.id, true)
                } else {
                    initRemote(carBrandEntities[position].id, false)
                }
            }
        }

        val lv_right = findViewById<ListView>(R.id.lv_right) as ListView
        lv_right.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The picked remote gets isNew = 1 and is written back with insertOrReplace before
                // the detail screen opens, so the stored record carries the flag.
                val remoteControlEntity_new = remoteControlEntities[position]
                remoteControlEntity_new.isNew = 1
                val remoteControlEntityDao =
                    MyApplication.App().mDaoSession.remoteControlEntityDao
                remoteControlEntityDao.insertOrReplace(remoteControlEntities[position])

                if (rightModelAdapter != null) {
                    rightModelAdapter!!.notifyDataSetChanged()
                }
                val intent = Intent()
                intent.setClass(this@OtherRemoteModelListActivity, OtherRemoteDetailActivity().javaClass)
                intent.putExtra("carName", carBrandEntity.getdName())
                intent.putExtra("remoteControlEntity", remoteControlEntities[position])
                startActivity(intent)
            }
        }

        // Starts the chain initModel, then initRemote, so both panes fill in that order.
        initData1()

        val mRxManager1 = getMRxManager()
        // Another screen posts this event after a successful download; this list then hides
        // progress and closes.
        mRxManager1?.on("DOWNLOAD_SUCCESS", object : Action1<Boolean> {
            override fun call(isSuccess: Boolean?) {
                hideProcess()
                finish()
            }
        })
    }


    fun initData1() {
        initModel()
    }

    /**
     * Fetches the remotes for carId, with isAll telling the server whether carId is a brand or a
     * single model. It then fills the right pane and sets the loading tip to error, empty or
     * finish.
     */
    private fun initRemote(carId: String, isAll: Boolean) {
        val map = HashMap<String, Any>()
        map.put("time", "0")
        map.put("carId", carId)
        map.put("lang", getData(this@OtherRemoteModelListActivity, LANG, "zh"))
        map.put("isAll", isAll)
        // Sent as true unless the stored ISADMIN value is exactly "0".
        map.put("isAdmin", getData(this@OtherRemoteModelListActivity, ISADMIN) != "0")
        runRxLambda(MyApplication.instance.service.getRcOtherBleBlueDataListByCarId(map), {

            val error_code = it.error_code
            // Only code 6513 counts as success. A null or any other code shows the server message
            // and leaves the pane in the error state.
            if (error_code == null || error_code != 6513) {
                toast(this@OtherRemoteModelListActivity, it.error_msg)
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)
                return@runRxLambda
            }

            val contentData = it.contentData
            val data = contentData!!.contentData as ArrayList<RemoteControlEntity>
            // The list is rebuilt here. dType 7 entries go straight in during the loop, so they
            // lead the list in server order, ahead of the sorted groups.
            remoteControlEntities = ArrayList()
            // The full response, including every dType, is saved to the local database in one
            // transaction before any grouping.
            MyApplication.App().mDaoSession.remoteControlEntityDao.insertOrReplaceInTx(data)

            val remoteControlEntities_model = ArrayList<RemoteControlEntity>()
            val remoteControlEntities_car = ArrayList<RemoteControlEntity>()
            val remoteControlEntities_motorcycle = ArrayList<RemoteControlEntity>()
            val remoteControlEntities_ship = ArrayList<RemoteControlEntity>()
            val remoteControlEntities_bus = ArrayList<RemoteControlEntity>()
            val remoteControlEntities_van = ArrayList<RemoteControlEntity>()
            val remoteControlEntities_other = ArrayList<RemoteControlEntity>()

            // Example: dTypes [2, 7, 1, 9, 7] end up ordered 7, 7, 1, 2, 9, with each of groups 1
            // to 6 and the catch-all group sorted on its own.
            for (remoteControlEntity in data) {

                if (remoteControlEntity.dType == 7) {
                    remoteControlEntities!!.add(remoteControlEntity)
                } else if (remoteControlEntity.dType == 1) {
                    remoteControlEntities_model.add(remoteControlEntity)
                } else if (remoteControlEntity.dType == 2) {
                    remoteControlEntities_car.add(remoteControlEntity)
                } else if (remoteControlEntity.dType == 3) {
                    remoteControlEntities_motorcycle.add(remoteControlEntity)
                } else if (remoteControlEntity.dType == 4) {
                    remoteControlEntities_ship.add(remoteControlEntity)
                } else if (remoteControlEntity.dType == 5) {
                    remoteControlEntities_bus.add(remoteControlEntity)
                } else if (remoteControlEntity.dType == 6) {
                    remoteControlEntities_van.add(remoteControlEntity)
                } else {
                    remoteControlEntities_other.add(remoteControlEntity)
                }
            }
            Collections.sort(remoteControlEntities_model, MyComparator())
            val gson = Gson()
            // The car group is logged as JSON before it is sorted.
            val json1 = gson.toJson(remoteControlEntities_car)
            e(this@OtherRemoteModelListActivity, json1)
            Collections.sort(remoteControlEntities_car, MyComparator())
            Collections.sort(remoteControlEntities_motorcycle, MyComparator())
            Collections.sort(remoteControlEntities_ship, MyComparator())
            Collections.sort(remoteControlEntities_bus, MyComparator())
            Collections.sort(remoteControlEntities_van, MyComparator())
            Collections.sort(remoteControlEntities_other, MyComparator())
            remoteControlEntities!!.addAll(remoteControlEntities_model)
            remoteControlEntities!!.addAll(remoteControlEntities_car)
            remoteControlEntities!!.addAll(remoteControlEntities_motorcycle)
            remoteControlEntities!!.addAll(remoteControlEntities_ship)
            remoteControlEntities!!.addAll(remoteControlEntities_bus)
            remoteControlEntities!!.addAll(remoteControlEntities_van)
            remoteControlEntities!!.addAll(remoteControlEntities_other)
            // An empty result shows the empty state, but the right adapter is still replaced with
            // the empty list.
            if (remoteControlEntities!!.size == 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
            }
            rightModelAdapter = RightModelAdapter(this@OtherRemoteModelListActivity, remoteControlEntities!!)
            val lv_right = findViewById<ListView>(R.id.lv_right) as ListView
            lv_right.adapter = rightModelAdapter
        }, {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)
            e(this@OtherRemoteModelListActivity, it.toString())
            it?.printStackTrace()
        })
    }

    /**
     * Loads the models of the current brand into the left pane. On success it selects row 0 and
     * immediately requests all of the brand's remotes.
     */
    private fun initModel() {
        val map = HashMap<String, Any>()
        map.put("time", "0")
        map.put("brandId", carBrandEntity.id)
        map.put("lang", getData(this@OtherRemoteModelListActivity, LANG, "zh"))
        runRxLambda(MyApplication.instance.service.RcOtherCarModelList(map), {
            val error_code = it.error_code
            if (error_code == null || error_code != 6513) {
                toast(this@OtherRemoteModelListActivity, it.error_msg)
                return@runRxLambda
            }

            val contentData = it.contentData
            carBrandEntities = contentData!!.contentData as ArrayList<CarBrandEntity>
            Collections.sort(carBrandEntities, PinyinComparator())
            // The sort pushes any name containing an "all" word to the end. Only an exact "All
            // model" or "全部" in the last slot is dropped, leaving the synthetic row as the single
            // all-models entry.
            if (carBrandEntities.size > 0) {
                if (carBrandEntities[carBrandEntities.size - 1].dName == "All model") {
                    carBrandEntities.removeAt(carBrandEntities.size - 1)
                } else if (carBrandEntities[carBrandEntities.size - 1].dName == "全部") {
                    carBrandEntities.removeAt(carBrandEntities.size - 1)
                }
            }
            // The synthetic row reuses the brand id, which is why a click on row 0 sends
            // carBrandEntity.id.
            carBrandEntities.add(0, CarBrandEntity(2, 0, carBrandEntity.id, getString(R.string.All_car_model), "", "0", "All", ""))

            flagArray.clear()
            // Rebuilt to match the new list, with row 0 preselected to agree with the initRemote
            // call below.
            if (carBrandEntities != null && carBrandEntities.size > 0) {
                for (i in carBrandEntities.indices) {
                    if (i == 0) {
                        flagArray.add(true)
                    } else {
                        flagArray.add(false)
                    }
                }
            }

            leftAdapter = LeftModelAdapter(this@OtherRemoteModelListActivity, carBrandEntities, flagArray)
            val lv_left = findViewById<ListView>(R.id.lv_left) as ListView
            lv_left.adapter = leftAdapter
            initRemote(carBrandEntity.id, true)
        }, {
            // A failed model request only logs; the loading tip is not changed, and the right pane
            // is never requested.
            e(this@OtherRemoteModelListActivity, it.toString())
            it?.printStackTrace()
        })
    }

    /**
     * Runs raw SQL on the session database and maps each row by column position 0 to 7, so the
     * query must select columns in exactly that order. The cursor is closed in finally even if
     * reading a row throws.
     */
    fun query(session: DaoSession, sql: String): ArrayList<CarBrandEntity> {
        val result = ArrayList<CarBrandEntity>()
        val db = session.database
        val cursor = db.rawQuery(sql, null)
        try {
            if (cursor.moveToFirst()) {
                do {
                    val carBrandEntity = CarBrandEntity()
                    carBrandEntity.setdType(cursor.getInt(0))
                    carBrandEntity.setdFlag(cursor.getInt(1))
                    carBrandEntity.id = cursor.getString(2)
                    carBrandEntity.setdName(cursor.getString(3))
                    carBrandEntity.setdParentId(cursor.getString(4))
                    carBrandEntity.setdUpdateTime(cursor.getString(5))
                    carBrandEntity.setdNameEn(cursor.getString(6))
                    carBrandEntity.dBrandImg = cursor.getString(7)
                    result.add(carBrandEntity)
                } while (cursor.moveToNext())
            }
        } finally {
            cursor.close()
        }
        return result
    }

    /**
     * Orders model names as plain names first, then names with an "other" word, then names with an
     * "all" word. Within a rank, non-Chinese names come before Chinese ones.
     */
    inner class PinyinComparator : Comparator<CarBrandEntity> {

        /**
         * Example: "其他车型" ranks 1 and "All model" ranks 2, so with the rank difference "其他车型"
         * sorts before "All model".
         */
        private fun tailRank(name: String): Int {
            if (name.contains("All model") || name.contains("全部")) return 2
            if (name.contains("其他") || name.contains("其它") || name.contains("Other") || name.contains("other")) return 1
            return 0
        }

        override fun compare(o1: CarBrandEntity, o2: CarBrandEntity): Int {
            // A name containing an "all" word sorts last, and a name containing an "other" word
            // sorts after all plain names.
            val rank1 = tailRank(o1.getdName())
            val rank2 = tailRank(o2.getdName())
            if (rank1 != rank2) {
                return rank1 - rank2
            }
            // Reads the first character, so every name must be non-empty.
            val char_o1 = o1.getdName()[0]
            val char_o2 = o2.getdName()[0]

            // Both names start with a non-Chinese character, so they are compared whole, with the
            // shorter one right-padded with spaces. For example, "A1" becomes "A1 " against "A10",
            // and ' ' sorts below '0', so "A1" comes first.
            if (checkType(char_o1) != CharType.CHINESE && checkType(char_o2) != CharType.CHINESE) {
                if (o1.getdName().length == o2.getdName().length) {
                    return o1.getdName().compareTo(o2.getdName())
                } else if (o1.getdName().length > o2.getdName().length) {
                    val value = o1.getdName().length - o2.getdName().length
                    var value_other = o2.getdName()
                    for (i in 0 until value) {
                        value_other = "$value_other "
                    }
                    return o1.getdName().compareTo(value_other)
                } else {
                    val value = o2.getdName().length - o1.getdName().length
                    var value_other = o1.getdName()
                    for (i in 0 until value) {
                        value_other = "$value_other "
                    }
                    return value_other.compareTo(o2.dName)
                }
            } else if (checkType(char_o1) != CharType.CHINESE && checkType(char_o2) == CharType.CHINESE) {
                return -1
            } else if (checkType(char_o1) == CharType.CHINESE && checkType(char_o2) != CharType.CHINESE) {
                return 1
            }
            // Both start with a Chinese character, so only the upper-cased first letter of each
            // spelling is compared. Names sharing that letter compare equal, and the stable
            // Collections.sort keeps their input order.
            var value = ChineseCharToEnUtils.getSpelling(o1.getdName()).toString()
            var other = ChineseCharToEnUtils.getSpelling(o2.getdName()).toString()

            if (value.length > 0)
                value = value.substring(0, 1).toUpperCase()
            if (other.length > 0)
                other = other.substring(0, 1).toUpperCase()
            // "@" is forced first and "#" forced last. The value checks win over the other checks
            // when both apply.
            if (value == "@" || other == "#") {
                return -1
            } else if (value == "#" || other == "@") {
                return 1
            } else {
                return value.compareTo(other)
            }
        }
    }

    /**
     * Uses the same ordering as PinyinComparator but without the "other"/"all" tail ranking, and
     * is applied to remote control names.
     */
    inner class MyComparator : Comparator<RemoteControlEntity> {
        override fun compare(o1: RemoteControlEntity, o2: RemoteControlEntity): Int {
            val char_o1 = o1.getdName()[0]
            val char_o2 = o2.getdName()[0]
            if (checkType(char_o1) != CharType.CHINESE && checkType(char_o2) != CharType.CHINESE) {
                if (o1.getdName().length == o2.getdName().length) {
                    return o1.getdName().compareTo(o2.getdName())
                } else if (o1.getdName().length > o2.getdName().length) {
                    val value = o1.getdName().length - o2.getdName().length
                    var value_other = o2.getdName()
                    for (i in 0 until value) {
                        value_other = "$value_other "
                    }
                    return o1.getdName().compareTo(value_other)
                } else {
                    val value = o2.getdName().length - o1.getdName().length
                    var value_other = o1.getdName()
                    for (i in 0 until value) {
                        value_other = "$value_other "
                    }
                    return value_other.compareTo(o2.dName)
                }
            } else if (checkType(char_o1) != CharType.CHINESE && checkType(char_o2) == CharType.CHINESE) {
                return -1
            } else if (checkType(char_o1) == CharType.CHINESE && checkType(char_o2) != CharType.CHINESE) {
                return 1
            }
            var value = ChineseCharToEnUtils.getSpelling(o1.getdName()).toString()
            var other = ChineseCharToEnUtils.getSpelling(o2.getdName()).toString()
            if (value.length > 0) {
                value = value.substring(0, 1).toUpperCase()
            }
            if (other.length > 0) {
                other = other.substring(0, 1).toUpperCase()
            }
            if (value == "@" || other == "#") {
                return -1
            } else if (value == "#" || other == "@") {
                return 1
            } else {
                return value.compareTo(other)
            }
        }
    }

    /**
     * Classifies a character by code point. The CJK unified range counts as CHINESE. In the
     * fullwidth block and in printable ASCII 33 to 126, characters split into LETTER, NUM and
     * OTHER. Latin-1 192 to 255 counts as LETTER. Everything else, including the space, is OTHER.
     */
    private fun checkType(c: Char): CharType {
        if (c.toInt() >= 0x4E00 && c.toInt() <= 0x9FBB)
        {
            return CharType.CHINESE
        } else if (c.toInt() >= 0xFF00 && c.toInt() <= 0xFFEF) {
            if (c.toInt() >= 0xFF21 && c.toInt() <= 0xFF3A || c.toInt() >= 0xFF41 && c.toInt() <= 0xFF5A)
            {
                return CharType.LETTER
            } else if (c.toInt() >= 0xFF10 && c.toInt() <= 0xFF19) {
                return CharType.NUM
            } else {
                return CharType.OTHER
            }
        } else if (c.toInt() >= 33 && c.toInt() <= 126) {
            if (c.toInt() >= 48 && c.toInt() <= 57) {
                return CharType.NUM
            } else if (c.toInt() >= 65 && c.toInt() <= 90 || c.toInt() >= 97 && c.toInt() <= 122) {
                return CharType.LETTER
            } else {
                return CharType.OTHER
            }
        } else if (c.toInt() >= 161 && c.toInt() <= 255) {
            return if (c.toInt() >= 192 && c.toInt() <= 255) {
                CharType.LETTER
            } else {
                CharType.OTHER
            }
        } else {
            return CharType.OTHER
        }

    }

    /**
     * 内部枚举类，用来区分字符类列
     *
     */
    enum class CharType {
        /**
         * The comparators here only test CHINESE against everything else, so OTHER, NUM and LETTER
         * all sort alike.
         */
        OTHER,
        NUM,
        LETTER,
        CHINESE
    }

}
