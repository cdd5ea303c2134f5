/*
 * Shows a letter-indexed list of car brands from a remote service, and lets the user open a
 * brand's models, jump by letter, pull updated remote-control entries or pick a file. initView
 * wires the views and two RxManager events, then calls synDate(0). Its response fills
 * carBrandEntities, and iniLocaldate passes that to initDate, which gives each brand an index
 * letter, sorts the rows with PinyinComparator and hands them to the adapter. Both the
 * "SELECT_FILE" and "DOWNLOAD_SUCCESS" events finish the activity. The options menu checks the
 * Bluetooth connection before it opens the file chooser.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.clj.fastble.BleManager
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.dao.DaoSession
import com.ralvelix.smartcard.data.MemberInfo
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity
import com.ralvelix.smartcard.ui.main.fragment.OtherRemoteUpdateDialog
import com.ralvelix.smartcard.ui.remote.adapter.MembersAdapter
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.draratro.common.commonwidget.LoadingTip
import com.draratro.jmd.widget.SideBar
import com.dalralio.common.utils.ChineseCharToEnUtils
import com.draratro.common.commonutils.FileUtils
import com.dalralio.common.utils.ISADMIN
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.e
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.setContextCurrenKey
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.toast

import java.util.Collections
import java.util.Comparator
import java.util.Locale

import kotlinx.android.synthetic.main.activity_remote_other_control.*

import rx.functions.Action1

class OtherListActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_remote_other_control
    }

    override fun initView() {
        setTitle(getString(R.string.car_list))
        toast(this, getString(R.string.please_select_progrom))
        // "SELECT_FILE" is also the tag passed to the file chooser in onOptionsItemSelected.
        getMRxManager()?.on("SELECT_FILE", Action1<String> { this.finish() })
        getMRxManager()?.on("DOWNLOAD_SUCCESS", Action1<Boolean> {
            hideProcess()
            this.finish()
        })
        val rcPopupBg = findViewById<View>(R.id.rc_popup_bg) as TextView
        mSideBar.setTextView(rcPopupBg)
        mAdapter = MembersAdapter()
        mListView.adapter = mAdapter
        // initDate clears and fills this list through !!, so it must exist before synDate's
        // callback can run.
        mAllMemberList = ArrayList()
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        // The tapped row's brand and this activity's type go to the model list screen.
        mListView.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            val item = mAdapter!!.getItem(position)
            val intent = Intent(this, OtherRemoteModelListActivity::class.java)
            intent.putExtra("model", item.carBrandEntity as Parcelable?)
            intent.putExtra("type", type)
            startActivity(intent)
        }
        mSideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // The touched letter's character code is the section key. A result of -1 means no
                // row has that letter, so the list is not scrolled.
                val position = mAdapter!!.getPositionForSection(s[0].code)
                if (position != -1) {
                    mListView.setSelection(position)
                }
            }
        })
        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            // Passes the current time as the update timestamp.
            showProcess(this@OtherListActivity.getString(R.string.loading))
            val time = System.currentTimeMillis()
            getUpdateList(time)
        }
        findViewById<TextView>(R.id.searchBar).setOnClickListener {
            startUI(this@OtherListActivity, OtherSearchRemoteActivity().javaClass)
        }
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        // A time of 0 is sent as "0" in the request parameters.
        synDate(0)
    }

    private fun getUpdateList(updatetime: Long) {
        // The language defaults to "zh" when none is saved.
        MyApplication.getInstance().service.RcOtherBleBlueUpdate(updatetime, getData(this, LANG, "zh"), 1)
            .runRxLambda({
                hideProcess()
                if (it.contentData!!.isEmpty()) {
                    toast(this, this.getString(R.string.no_update))
                } else {
                    // The entries are written in one transaction. insertOrReplace overwrites
                    // stored rows that have the same key, and the same entries are then listed in
                    // the dialog.
                    MyApplication.App().mDaoSession.getRemoteControlEntityDao().insertOrReplaceInTx(it.contentData)
                    val dialog = OtherRemoteUpdateDialog()
                    dialog.list = it.contentData as ArrayList<RemoteControlEntity>
                    dialog.show(supportFragmentManager, "")
                }
            }, {
                hideProcess()
                e(this, it.toString())
                it?.printStackTrace()
            })
    }


    /**
     * Holds the brands from the last successful response. It starts empty, so a failed first
     * request shows the empty state.
     */
    internal var carBrandEntities: ArrayList<CarBrandEntity>? = ArrayList()

    /**
     * Each brand becomes one row with an index letter. One specific brand name always gets "O".
     * Any other name gets the uppercased first letter of its spelling, and a spelling that is
     * null, empty or starts with a non-letter gets "#". For example, a spelling of "baoma" gives
     * "B" and "3xx" gives "#".
     */
    private fun initDate(carBrandEntities: List<CarBrandEntity>) {
        mAllMemberList!!.clear()
        for (i in carBrandEntities.indices) {
            val mem = MemberInfo(carBrandEntities[i], 1)
            if (carBrandEntities[i] != null) {
                if (carBrandEntities[i].dName == "讴歌") {
                    mem.letter = "O"
                } else {
                    val spelling = ChineseCharToEnUtils.getSpelling(carBrandEntities[i].dName)
                    val sub = if (spelling != null && spelling.length > 0) {
                        spelling.substring(0, 1).uppercase(Locale.getDefault())
                    } else {
                        "#"
                    }
                    val p = "[A-Z]".toRegex()
                    if (sub.matches(p)) {
                        mem.letter = sub.uppercase(Locale.getDefault())
                    } else {
                        mem.letter = "#"
                    }

                }
                mAllMemberList!!.add(mem)
            }
        }
        // Collections.sort is stable, so brands with the same letter keep their server order.
        Collections.sort(mAllMemberList, PinyinComparator())
        mAdapter!!.setData(mAllMemberList)
        // Adapter and view changes are posted to the main thread because initDate runs from
        // network callbacks.
        runOnUiThread {
            mAdapter!!.notifyDataSetChanged()
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
            mListView.visibility = View.VISIBLE
            mSideBar.visibility = View.VISIBLE
        }
    }

    /**
     * Orders rows by letter, with "@" before every other letter and "#" after every other letter.
     * For example, comparing "#" with "A" returns 1, so "A" comes first, while "B" against "C"
     * falls back to string order and returns a negative value.
     */
    class PinyinComparator : Comparator<MemberInfo> {
        override fun compare(o1: MemberInfo, o2: MemberInfo): Int {
            return if (o1.letter == o2.letter) {
                0
            } else if (o1.letter == "@"
                || o2.letter == "#"
            ) {
                -1
            } else if (o1.letter == "#"
                || o2.letter == "@"
            ) {
                1
            } else {
                (o1.letter).compareTo((o2.letter))
            }
        }
    }

    /**
     * The request sends the time, the saved language (default "zh") and the admin flag (default
     * "0"). Only error_code 6513 is treated as success and replaces carBrandEntities. Any other
     * code shows error_msg and leaves the list as it was. A request failure rebuilds the list from
     * whatever carBrandEntities already holds.
     */
    fun synDate(time: Long) {
        val params: MutableMap<String, String?> = HashMap()
        params["time"] = time.toString()
        params["lang"] = getData(this, LANG, "zh")
        params["admin"] = getData(this, ISADMIN, "0")
        MyApplication.getInstance().service.RcOtherCarBrandList(params).runRxLambda({
            loadedTip.visibility = View.GONE
            if (it.error_code != null && it.error_code == 6513) {
                carBrandEntities = it.contentData!!.contentData as ArrayList<CarBrandEntity>?
                iniLocaldate()
            } else {
                toast(this, it.error_msg)
            }
        }, {
            e(this, it.toString())
            it?.printStackTrace()
            iniLocaldate()
        })
    }

    /**
     * A null or empty brand list shows the empty state instead of building rows.
     */
    private fun iniLocaldate() {
        if (carBrandEntities != null && carBrandEntities!!.size > 0) {
            initDate(carBrandEntities!!)
        } else {
            runOnUiThread { loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty) }
        }
    }

    /**
     * Runs raw SQL and maps columns 0 to 7 by position, so the query must select them in exactly
     * this order. A query with no rows returns an empty list, and the cursor is closed in finally
     * even if reading throws.
     */
    internal fun query(_DaoSession: DaoSession, sql: String): ArrayList<CarBrandEntity> {
        val result = ArrayList<CarBrandEntity>()
        val cursor = _DaoSession.database.rawQuery(sql, null)
        try {
            if (cursor.moveToFirst()) {
                do {
                    val obj = CarBrandEntity()
                    obj.dType = cursor.getInt(0)
                    obj.dFlag = cursor.getInt(1)
                    obj.id = cursor.getString(2)
                    obj.dName = cursor.getString(3)
                    obj.dParentId = cursor.getString(4)
                    obj.dUpdateTime = cursor.getString(5)
                    obj.dNameEn = cursor.getString(6)
                    obj.dBrandImg = cursor.getString(7)
                    result.add(obj)
                } while (cursor.moveToNext())
            }
        } finally {
            cursor.close()
        }
        return result
    }

    private var mAdapter: MembersAdapter? = null
    private var mAllMemberList: ArrayList<MemberInfo>? = null
    /**
     * The model list receives this value on each row tap. Nothing in this class assigns it.
     */
    internal var type = 0
    override fun onCreateOptionsMenu(menu: Menu): Boolean { // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.remote, menu)
        return true
    }

    /**
     * Home closes the screen. set1 opens the Bluetooth manager when the current device is not
     * connected. Otherwise it resets the current key to 0 and opens the file chooser. Every item
     * returns true, so all of them are reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        } else if (id == R.id.set1) {
            if (!BleManager.getInstance()
                    .isConnected(BleManager.getInstance().getBleDevice())
            ) {
                startUI(this, BlueMangerActivity().javaClass)
            } else {
                setContextCurrenKey(0)
                // Android 11 (R) and later use a different download folder from older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    com.ralvelix.smartcard.ui.system.FileChooserActivity.Action(
                        this,
                        FileUtils.getSDCardPath() + "/Download/WeiXin",
                        "SELECT_FILE"
                    )
                } else {
                    com.ralvelix.smartcard.ui.system.FileChooserActivity.Action(
                        this,
                        FileUtils.getSDCardPath() + "Android/data/com.tencent.mm/MicroMsg/Download/",
                        "SELECT_FILE"
                    )
                }
            }
        }
        return true
    }

    /**
     * Returning true keeps the toolbar shown for this screen.
     */
    override fun showToolbar(): kotlin.Boolean {
        return true
    }


}
