/*
 * Lists car brands grouped by initial letter, with a side letter bar that jumps the list to a
 * letter and a search entry point. initView wires the views and listeners, then calls synDate(0)
 * to fetch brands. A success code makes iniLocaldate build the list from the response; any failed
 * request falls back to GsonUtils.toJsonArr. initDate turns each brand into a MemberInfo with one
 * capital letter, sorts the entries and hands them to the adapter. Tapping a row opens the model
 * list for that brand, and the menu opens a file chooser or the Bluetooth manager.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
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
import com.ralvelix.smartcard.ui.main.fragment.RemoteUpdateDialog
import com.ralvelix.smartcard.ui.remote.adapter.MembersAdapter
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.ralvelix.smartcard.ui.system.FileChooserActivity
import com.ralvelix.smartcard.view.GsonUtils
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

import rx.functions.Action1

class RemoteControlListActivity : BaseActivity() {
	override fun getLayoutId(): Int = R.layout.activity_remote_other_control

	private var mAdapter: MembersAdapter? = null
	private var mAllMemberList: ArrayList<MemberInfo>? = null
	/**
	 * Starts at 0 and is sent as the "type" extra with every row tap.
	 */
	internal var type: Int = 0

	override fun initView() {
		setTitle(getString(R.string.car_list))

		toast(this@RemoteControlListActivity, getString(R.string.please_select_progrom))
		// Both events close this screen; "SELECT_FILE" is the same event name that
		// onOptionsItemSelected gives the file chooser.
		mRxManager?.on("SELECT_FILE", Action1<String> {
			finish()
		})
		mRxManager?.on("DOWNLOAD_SUCCESS", Action1<Boolean> {
			hideProcess()
			finish()
		})

		// 与字母列表有关
		val popup_bg = findViewById<TextView>(R.id.rc_popup_bg)
		val mSideBar = findViewById<SideBar>(R.id.mSideBar)
		// 将右边的字母和popup_bg进行连接
		mSideBar.setTextView(popup_bg)
		// 实例化Adapter
		mAdapter = MembersAdapter()
		val mListView = findViewById<ListView>(R.id.mListView)
		// 将适配器连接到ListView
		mListView.adapter = mAdapter
		// 实例化ListView里的Item数据
		mAllMemberList = ArrayList()
		val loadingTip = findViewById<LoadingTip>(R.id.loadedTip)
		loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading)
		val mListView1 = findViewById<ListView>(R.id.mListView)
		mListView1.onItemClickListener = object : AdapterView.OnItemClickListener {
			override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {

				// Positions refer to the sorted mAllMemberList, because initDate passes that list
				// to the adapter.
				val members = mAdapter!!.getItem(position)
				val intent = Intent(this@RemoteControlListActivity, RemoteControlModelListActivity::class.java)
				intent.putExtra("model", members.getCarBrandEntity())
				intent.putExtra("type", type)
				startActivity(intent)
			}
		}
		// 右边边栏的单击事件
		findViewById<SideBar>(R.id.mSideBar).setOnTouchingLetterChangedListener(
			object : SideBar.OnTouchingLetterChangedListener {
				override fun onTouchingLetterChanged(s: String) {
					// 该字母首次出现的位置
					val position = mAdapter!!.getPositionForSection(s[0].code)
					if (position != -1) {
						val mListView = findViewById<ListView>(R.id.mListView)
						mListView.setSelection(position)
					}

				}
			}
		)
		findViewById<TextView>(R.id.tvClose).setOnClickListener {
			showProcess(getString(R.string.loading))
			// The current time is sent as updatetime, so the update request is made relative to
			// the moment of the tap.
			val timestr = System.currentTimeMillis()
			getUpdateList(timestr)
		}
		findViewById<TextView>(R.id.searchBar).setOnClickListener { v -> startUI(this@RemoteControlListActivity, SearchRemoteActivity().javaClass) }
		val loadingTip2 = findViewById<LoadingTip>(R.id.loadedTip)
		loadingTip2.setLoadingTip(LoadingTip.LoadStatus.loading)
		synDate(0)
	}

	/**
	 * 获取更新列表
	 */
	private fun getUpdateList(updatetime: Long) {
		MyApplication.instance.service.RcBlueUpdate(updatetime,
			getData(this, LANG, "zh"), 1).
			runRxLambda({
				hideProcess()
				// An empty result only shows a toast. Otherwise the rows are written with
				// insertOrReplaceInTx, which replaces rows that have the same key, and then they
				// are listed in the dialog.
				if (it.contentData!!.isEmpty()) {
					toast(this, this.getString(R.string.no_update))
				} else {
					MyApplication.App().mDaoSession.getRemoteControlEntityDao().insertOrReplaceInTx(it.contentData)
					val remoteUpdateDialog = RemoteUpdateDialog()
					remoteUpdateDialog.list = it.contentData as ArrayList<RemoteControlEntity>
					remoteUpdateDialog.show(supportFragmentManager, "")
				}
			}, {
				hideProcess()
				e(this, it.toString())
				it?.printStackTrace()
			})
	}

	/**
	 * Equal letters compare as 0, "@" sorts before every letter and "#" after every letter. For
	 * example, o1 "#" against o2 "B" reaches the third branch and returns 1, so "#" comes after
	 * "B".
	 */
	class PinyinComparator : Comparator<MemberInfo> {
		override fun compare(o1: MemberInfo, o2: MemberInfo): Int {

			return if (o1.letter == o2.letter) {
				0

			} else if (o1.letter == "@" || o2.letter == "#") {
				-1

			} else if (o1.letter == "#" || o2.letter == "@") {
				1

			} else {
				o1.letter.compareTo(o2.letter)
			}
		}
	}

	/**
	 * 为ListView填充数据
	 */
	private fun initDate(carBrandEntities: List<CarBrandEntity>) {
		mAllMemberList!!.clear()
		for (i in carBrandEntities.indices) {
			val info = MemberInfo(carBrandEntities[i], 1)
			if (carBrandEntities[i] == null) {
				continue
			} else if ("讴歌" == carBrandEntities[i].dName) {
				info.letter = "O"
			} else {
				var pinyin = ChineseCharToEnUtils.getSpelling(carBrandEntities[i].dName)
				if (pinyin == null || pinyin.isEmpty()) {
					pinyin = "#"
				} else {
					// Only the first character is kept. A spelling that starts with "a" gives "A",
					// while one that starts with a digit fails the [A-Z] check below and is filed
					// under "#".
					pinyin = pinyin.substring(0, 1).toUpperCase()
				}
				if (pinyin.matches("[A-Z]".toRegex()))
					info.letter = pinyin.toUpperCase()
				else
					info.letter = "#"
			}


			mAllMemberList!!.add(info)
		}

		// 根据a-z进行排序
		Collections.sort(mAllMemberList!!, PinyinComparator())
		mAdapter!!.setData(mAllMemberList)
		// The view updates are posted to the UI thread because initDate is reached from network
		// callbacks and from the fallback path.
		runOnUiThread {
			mAdapter!!.notifyDataSetChanged()
			val loadingTip = findViewById<LoadingTip>(R.id.loadedTip)
			loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish)
			val mListView = findViewById<ListView>(R.id.mListView)
			mListView.visibility = View.VISIBLE
			val mSideBar = findViewById<SideBar>(R.id.mSideBar)
			mSideBar.visibility = View.VISIBLE
		}
	}


	/**
	 * Holds the last brand list, either from the server or from the fallback, and iniLocaldate
	 * reads it.
	 */
	internal var carBrandEntities = ArrayList<CarBrandEntity>()

	/**
	 * time is sent as "time", and initView passes 0. The stored language and admin flag default to
	 * "zh" and "0".
	 */
	fun synDate(time: Long) {

		val map1 = HashMap<String, String>()
		map1["time"] = time.toString()
		map1["lang"] = getData(this, LANG, "zh")
		map1["admin"] = getData(this, ISADMIN, "0")
		MyApplication.instance.service.RcBlueCarBrandList(map1).
			runRxLambda({
				val loadingTip = findViewById<LoadingTip>(R.id.loadedTip)
				loadingTip.visibility = View.GONE
				// Only error_code 6513 is treated as success. Any other code shows error_msg and
				// builds no list, and the loading tip has already been hidden by then.
				if (it.error_code !=null && it.error_code == 6513) {
					carBrandEntities = it.contentData!!.contentData as ArrayList<CarBrandEntity>
					iniLocaldate()
				} else {
					toast(this, it.error_msg)
				}
			}, {
				e(this, it.toString())
				it?.printStackTrace()
				// On a request error, whatever carBrandEntities already holds is used. If it is
				// empty, the GsonUtils path below is taken.
				iniLocaldate()
			})

	}

	private fun iniLocaldate() {
		// A non-empty list is used as it is. Otherwise the list is parsed with GsonUtils, and if
		// that throws, the loading tip switches to its empty state.
		if (carBrandEntities != null && carBrandEntities!!.size > 0) {
			initDate(carBrandEntities)
		} else {
			try {
				carBrandEntities = GsonUtils.toJsonArr()
				initDate(carBrandEntities)
			} catch (e: Exception) {
				e.printStackTrace()
				runOnUiThread {
					val loadingTip = findViewById<LoadingTip>(R.id.loadedTip)
					loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty)
				}
			}

		}
	}

	/**
	 * Columns are read by position, so sql must select dType, dFlag, id, dName, dParentId,
	 * dUpdateTime, dNameEn and dBrandImg in that order. An empty result returns an empty list, and
	 * the cursor is closed even if a read throws.
	 */
	internal fun query(session: DaoSession, sql: String): ArrayList<CarBrandEntity> {
		val list = ArrayList<CarBrandEntity>()
		val c = session.database.rawQuery(sql, null)
		try {
			if (c.moveToFirst()) {
				do {
					val class_temp = CarBrandEntity()
					class_temp.dType = c.getInt(0)!!
					class_temp.dFlag = c.getInt(1)!!
					class_temp.id = (c.getString(2))
					class_temp.dName = (c.getString(3))
					class_temp.dParentId = (c.getString(4))
					class_temp.dUpdateTime = (c.getString(5))
					class_temp.dNameEn = (c.getString(6))
					class_temp.dBrandImg = (c.getString(7))
					list.add(class_temp)
				} while (c.moveToNext())
			}

		} finally {
			c.close()
		}
		return list
	}


	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.remote, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val id = item.itemId
		if (id == R.id.set1) {
			// When a device is connected, the current key is reset to 0 and the file chooser is
			// opened with the "SELECT_FILE" event. Its start folder depends on whether SDK_INT is
			// 30 or higher. Without a connection, the Bluetooth manager screen opens instead.
			if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
				setContextCurrenKey(0)
				if(Build.VERSION.SDK_INT >=30){
					FileChooserActivity.Action(this@RemoteControlListActivity, FileUtils.getSDCardPath() + "/Download/WeiXin", "SELECT_FILE")
				}else {
					FileChooserActivity.Action(this@RemoteControlListActivity, FileUtils.getSDCardPath() + "Android/data/com.tencent.mm/MicroMsg/Download/", "SELECT_FILE")
				}


			} else {
				startUI(this, BlueMangerActivity().javaClass)
			}

		} else if (id == android.R.id.home) {
			finish()
		}
		// Returns true for every item, including items this method does not handle.
		return true
	}

	override fun showToolbar(): Boolean {
		return true
	}
}
