/*
 * Shows a list of car brands fetched from the remote service, each tagged with an initial letter
 * and sorted so a side letter bar can jump to a group. initView wires the listeners and then calls
 * synDate, whose response fills carBrandEntities. iniLocaldate then either shows the empty state
 * or runs initDate, which builds MemberInfo rows, sorts them with PinyinComparator and hands them
 * to mAdapter on the UI thread. Tapping a row opens the model list for that brand, the close
 * button checks for remote updates, and the menu opens a file chooser once a BLE device is
 * connected; the "SELECT_FILE" and "DOWNLOAD_SUCCESS" events close this screen.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.clj.fastble.BleManager
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.dao.DaoSession
import com.ralvelix.smartcard.data.MemberInfo
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity
import com.ralvelix.smartcard.ui.main.fragment.NormalRemoteUpdateDialog
import com.ralvelix.smartcard.ui.remote.adapter.MembersAdapter
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.ralvelix.smartcard.ui.system.FileChooserActivity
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

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

import kotlin.text.Regex

import kotlinx.android.synthetic.main.activity_remote_other_control.*

import rx.functions.Action1

class NormalListActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_remote_other_control
    }
    /**
     * Forwarded as the "type" extra with every row tap; initView does not assign it, so it keeps
     * its initial 0 unless something else sets it.
     */
    internal var type: Int = 0
    override fun initView() {
        title = getString(R.string.car_list)
        toast(getString(R.string.please_select_progrom))
        // The event key matches the one passed to FileChooserActivity.Action in
        // onOptionsItemSelected, so choosing a file there closes this list.
        mRxManager?.on("SELECT_FILE", Action1<String> {
            //重新选择升级遥控
            finish()
        })
        mRxManager?.on("DOWNLOAD_SUCCESS", Action1<Boolean> {
            hideProcess()
            //更新成功
            finish()

        })
        val rcPopupBg = findViewById<View>(R.id.rc_popup_bg) as TextView
        val sideBar = findViewById<SideBar>(R.id.mSideBar)
        sideBar.setTextView(rcPopupBg)
        mAdapter = MembersAdapter()
        var mListView = findViewById<ListView>(R.id.mListView)
        mListView.setAdapter(mAdapter)
        // 要展示的全部成员
        mAllMemberList = arrayListOf<MemberInfo>()
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        // 为listView设置item点击监听器
        mListView.setOnItemClickListener({ parent, view, position, id ->
            val item = mAdapter!!.getItem(position)
            // The brand entity of the tapped row travels as the "model" extra, together with type.
            var intent = Intent(this, NormalRemoteModelListActivity::class.java)
            intent.putExtra("model", item.carBrandEntity)
            intent.putExtra("type", type)
            startActivity(intent)
        })
        // 为汉字选择器设置点击监听器
        sideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // The adapter is asked for the section of the touched letter's character code; -1
                // means no row starts with that letter, so the list is not moved.
                val position = mAdapter!!.getPositionForSection(s[0].code)
                if (position != -1) {
                    val mListView: ListView = findViewById<ListView>(R.id.mListView)
                    mListView.setSelection(position)
                }
            }
        })
        val tvClose = findViewById<TextView>(R.id.tvClose)
        tvClose.setOnClickListener {
            showProcess(getString(R.string.loading))
            // The current time in milliseconds is sent as the updatetime argument of the update
            // request.
            val updatetime = System.currentTimeMillis()
            getUpdateList(updatetime)
        }
        findViewById<TextView>(R.id.searchBar).setOnClickListener {
            startUI(NormalSearchRemoteActivity().javaClass)
        }
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        // Starts the brand load with time 0; the list becomes visible only when initDate finishes
        // from the request callback.
        synDate(0)
    }

    private fun getUpdateList(updatetime: Long) {
        MyApplication.instance.service.RcNorbleBlueUpdate(
                updatetime,
            getData(LANG, "zh"), 1
                )
                .runRxLambda({
                    hideProcess()
                    // An empty result only shows the no-update toast; otherwise the rows are
                    // written in one insertOrReplaceInTx transaction and then listed in the update
                    // dialog.
                    if (it.contentData!!.isEmpty()) {
                        toast(getString(R.string.no_update))
                    } else {
                        MyApplication.App().mDaoSession.remoteControlEntityDao.insertOrReplaceInTx(it.contentData)
                        val dialog = NormalRemoteUpdateDialog()
                        // The cast assumes the service returns an ArrayList; any other List type
                        // would throw here.
                        dialog.list = it.contentData as ArrayList<RemoteControlEntity>
                        dialog.show(supportFragmentManager, "")
                    }
                }, {
                    hideProcess()
                    e(it.toString())
                    it?.printStackTrace()
                })
    }

    internal var carBrandEntities: ArrayList<CarBrandEntity>? = arrayListOf<CarBrandEntity>()
    /**
     * Null until initView runs, so initDate must not be reached before initView.
     */
    private var mAllMemberList: ArrayList<MemberInfo>? = null


    private fun initDate(carBrandEntities: List<CarBrandEntity>) {

        // Cleared first so a repeated load replaces the rows instead of appending duplicates.
        mAllMemberList!!.clear()
        val len = carBrandEntities.size
        for (i in 0 until len) {
            val entity = MemberInfo(carBrandEntities[i], 1)
            if (carBrandEntities[i] != null) {
                // This one exact name is given "O" directly instead of the initial of its
                // spelling.
                if (carBrandEntities[i].dName == "讴歌") {
                    entity.letter = "O"
                } else {
                    // 汉字转换成拼音
                    val pinyin = ChineseCharToEnUtils.getSpelling(carBrandEntities[i].dName)
                    // Example: a spelling starting with "a" gives "A"; a null or empty spelling
                    // gives "#", and a first character such as a digit fails the A-Z match below
                    // and also ends as "#".
                    var sortString = if (pinyin != null && pinyin.length > 0) pinyin.substring(0, 1).toUpperCase() else "#"
                    if (sortString.matches(Regex("[A-Z]"))) {
                        // 正则表达式，判断首字母是否是英文字母
                        entity.letter = sortString.toUpperCase()
                    } else {
                        entity.letter = "#"
                    }
                }
                mAllMemberList!!.add(entity)
            }
        }
        // 根据a-z进行排序源数据
        Collections.sort(mAllMemberList, PinyinComparator())

        mAdapter!!.setData(mAllMemberList)
        // The adapter refresh and the visibility changes are posted to the UI thread because this
        // path starts from a request callback.
        this.runOnUiThread(Runnable {
            mAdapter!!.notifyDataSetChanged()
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
            mListView.visibility = View.VISIBLE
            mSideBar.visibility = View.VISIBLE
        })
    }

    /**
     * Sends time, the stored language (default "zh") and the stored admin flag (default "0") as
     * string parameters.
     */
    fun synDate(time: Long) {
        var maps = HashMap<String, String>()
        maps.put("time", time.toString())
        maps.put("lang", getData(LANG, "zh"))
        maps.put("admin", getData(ISADMIN, "0"))
        MyApplication.instance.service.RcNormalCarBrandList(maps).runRxLambda({
            loadedTip.visibility = View.GONE
            // Only error_code 6513 loads the list; any other code shows error_msg and leaves the
            // list hidden, while loadedTip is hidden in both cases.
            if (it.error_code != null && it.error_code == 6513) {
                carBrandEntities = it.contentData!!.contentData as ArrayList<CarBrandEntity>?
                iniLocaldate()
            } else {
                toast(it.error_msg)
            }
        }, {
            e(it.toString())
            it?.printStackTrace()
            // On a failed request the list falls back to whatever carBrandEntities already holds,
            // initially an empty list, which leads to the empty state.
            iniLocaldate()
        })
    }

    /**
     * 本地数据层息源
     */
    private fun iniLocaldate() {
        // A null or empty list shows the empty state instead of building rows.
        if (carBrandEntities != null && carBrandEntities!!.size > 0) {
            initDate(carBrandEntities!!)
        } else {
            this.runOnUiThread(Runnable {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            })
        }
    }

    /**
     * Columns are read by position, so the SQL must select exactly dType, dFlag, id, dName,
     * dParentId, dUpdateTime, dNameEn and dBrandImg in that order. The cursor is closed in finally
     * even if a read throws.
     */
    internal fun query(session: DaoSession, sql: String): ArrayList<CarBrandEntity> {
        return ArrayList<CarBrandEntity>()
                .apply {
                    val cursor = session.database.rawQuery(sql, null)
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                val p = CarBrandEntity()
                                p.dType = cursor.getInt(0)
                                p.dFlag = cursor.getInt(1)
                                p.id = cursor.getString(2)
                                p.dName = cursor.getString(3)
                                p.dParentId = cursor.getString(4)
                                p.dUpdateTime = cursor.getString(5)
                                p.dNameEn = cursor.getString(6)
                                p.dBrandImg = cursor.getString(7)
                                add(p)
                            } while (cursor.moveToNext())
                        }
                    } finally {
                        cursor.close()
                    }
                }
    }


    private var mAdapter: MembersAdapter? = null

    // 汉字转换成拼音的排序方法
    class PinyinComparator : Comparator<MemberInfo> {

        /**
         * "@" sorts before every other letter and "#" after every other letter; the rest compare
         * alphabetically. Example: "B" against "#" returns -1, "#" against "B" returns 1, and "A"
         * against "C" returns a negative value.
         */
        override fun compare(o1: MemberInfo, o2: MemberInfo): Int {
            when {
                o1.letter == o2.letter -> return 0
                o1.letter == "@" || o2.letter == "#" -> return -1
                o1.letter == "#" || o2.letter == "@" -> return 1
                else -> return o1.letter.compareTo(o2.letter)
            }
        }

    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.remote, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.set1 -> {
                // Without a connected device the BLE manager screen opens instead; with one, the
                // current key is reset to 0 before a file is picked.
                if (!BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                    startUI(BlueMangerActivity().javaClass)
                } else {
                    setContextCurrenKey(0)
                    // From API 30 the chooser starts in the Download folder under the SD card
                    // path; older versions start in a fixed download folder under Android/data.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        FileChooserActivity.Action(
                                this,
                                FileUtils.getSDCardPath() + "/Download/WeiXin",
                                "SELECT_FILE"
                        )
                    } else {
                        var path = "Android/data/com.tencent.mm/MicroMsg/Download/"
                        val baseData = FileUtils.getSDCardPath() + path
                        FileChooserActivity.Action(this, baseData, "SELECT_FILE")
                    }
                }
            }
        }

        // Returns true for every item, including ids not handled above.
        return true
    }
}
