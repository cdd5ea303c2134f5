/*
 * Lets the user browse external storage and pick a file, then posts that file's absolute path
 * through mRxManager under the action string from the launching intent, and closes. The
 * companion's Action starts it with a start directory and that action. initView checks the storage
 * write permission, and initFile runs once permission is granted; initFile wires the list, letter
 * side bar and search box, then lists the start directory. initDate turns each listing into
 * letter-tagged MemberInfo rows, sorts them with PinyinComparator and puts a "..." row first that
 * moves up one level. The files list is shared by initDate and the search filter, which re-filters
 * it on every keystroke.
 */
package com.ralvelix.smartcard.ui.system

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import androidx.core.app.ActivityCompat

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.data.MemberInfo
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.ui.scan.activity.ScanZxingActivity
import com.ralvelix.smartcard.ui.system.adapter.FileMagicAdapter
import com.draratro.jmd.widget.SideBar
import com.dalralio.common.utils.ChineseCharToEnUtils
import com.draratro.common.commonutils.FileUtils
import com.dalralio.common.utils.setContextCurrenFileId
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.toast

import java.io.File
import java.util.Collections
import java.util.Comparator

import kotlinx.android.synthetic.main.activity_file_choose_magic.*

import rx.functions.Action1

class FileChooserActivity : BaseActivity() {

    var mAdapter: FileMagicAdapter? = null
    /**
     * Rows for the directory being shown, sorted, with the "..." row at index 0 once initDate has
     * run; the search filter reads from it.
     */
    private var files = ArrayList<MemberInfo>()
    override fun getLayoutId(): Int {
        return R.layout.activity_file_choose_magic
    }

    /**
     * With permission already granted this goes straight to initFile; otherwise it requests the
     * permission and initFile runs from onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {

            // After an earlier refusal a toast is shown and finish is called, and the request
            // below is still issued in either case.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                toast(getString(R.string.please_give_power))
                finish()
            }
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1// Any integer will do.
            )
            return
        }
        initFile()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the request in checkPermission; initFile runs here without looking at
        // grantResults.
        if (requestCode == 1) {
            initFile()
        }
    }

    fun initFile() {
        // Both extras are set by the companion's Action; the !! throws if the activity is started
        // without them.
        val action = intent.getStringExtra("action")!!
        val defaultFilePath = intent.getStringExtra("defaultFilePath")!!
        val file = File(defaultFilePath)
        // mkdirs also creates missing parents, so the first listing has a directory to read.
        if (!file.exists()) {
            file.mkdirs()
        }
        mSideBar.setTextView(letterPopup)
        //adapter
        mAdapter = FileMagicAdapter()
        mListView.adapter = mAdapter
        files = ArrayList()
        //list
        files = ArrayList()
        tvFile.text = FileUtils.getSDCardPath()
        mListView.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, itemView, position, id ->
                if (mAdapter!!.getItem(position).letter == "...") {
                    // The shown path has no trailing slash, so one is added before comparing with
                    // getSDCardPath; a match means the user is already at the storage root and
                    // cannot go higher.
                    if (tvFile.text.toString() + "/" == FileUtils.getSDCardPath()) {
                        toast(getString(R.string.has_top))
                        return@OnItemClickListener
                    }
                    val parent = File(tvFile.text.toString()).parent
                    tvFile.text = parent
                    var childFiles = FileUtils.getFileList(parent)
                    initDate(childFiles)
                } else {
                    val memberInfo = mAdapter!!.getItem(position)
                    if (memberInfo.file.isDirectory) {
                        tvFile.text = memberInfo.file.path
                        var childFiles = FileUtils.getFileList(memberInfo.file.path)
                        initDate(childFiles)
                    } else {
                        // A plain file is taken only after the user confirms; the current file id
                        // is then reset to 0, the path is posted under the action key and the
                        // screen closes.
                        showTipDialog(getString(R.string.confirm_wirte_this_file)) {
                            setContextCurrenFileId(0)
                            mRxManager?.post(
                                action,
                                memberInfo.file.absolutePath
                            )
                            finish()
                        }
                    }
                }
            }
        mSideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener{
            override fun onTouchingLetterChanged(s: String) {
                // The first character's code is the section key; -1 means no row has that letter,
                // so the list does not move.
                val position = mAdapter!!.getPositionForSection(s[0].code)
                if (position != -1) {
                    mListView!!.setSelection(position)
                }
            }
        })

        //根据输入框输入值的改变来过滤搜索
        searchBar.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s:CharSequence, start:Int, count:Int, after:Int) {

            }

            override fun onTextChanged(s:CharSequence, start:Int, before:Int, count:Int) {
                var filterDateList = ArrayList<MemberInfo>()
                // When the query is empty the filtered list is files itself, so the sort below
                // reorders files in place; the "..." row stays first, because its letter sorts
                // before "#" by the comparator's rule and before "A" by string order.
                if (TextUtils.isEmpty(s)) {
                    filterDateList = files
                } else {
                    for (sortModel in files) {
                        val name: String = sortModel.file.name
                        // The match is case-sensitive and made on the file name only, so the "..."
                        // row survives a query only if its label contains the text.
                        if (name.contains(s)) {
                            filterDateList.add(sortModel)
                        }
                    }
                }

                // 根据a-z进行排序
                Collections.sort(filterDateList, PinyinComparator.getInstance())
                mAdapter!!.setData(filterDateList)
                mAdapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(s:Editable) {

            }
        })
        //获取传递的文件位置，定位到最后一次打开的文件
        tvFile.text = defaultFilePath
        initDate(FileUtils.getFileList(defaultFilePath))

        // A WRITE_REMOTE_DATA event closes the screen; its byte payload is ignored.
        mRxManager!!.on(
            "WRITE_REMOTE_DATA", Action1<ByteArray> {   //模拟等待返回配卡后返回
        finish() })
        // The top view is shown only for SELECT_HCS_DATA, the same action for which
        // onCreateOptionsMenu adds the scan menu.
        if(action == "SELECT_HCS_DATA"){
            top.visibility = View.VISIBLE
        }
    }

    /**
     * checkPermission either runs initFile now or leaves it to the permission callback.
     */
    override fun initView() {
        checkPermission()
        title = getString(R.string.title_select_file)
        mRxManager!!.on(
            "WRITE_REMOTE_DATA", Action1<ByteArray> {   //模拟等待返回配卡后返回
        finish() })
    }

    /**
     * Rebuilds files from a directory listing: each entry gets a letter, the rows are sorted, and
     * the "..." row is put on top before the adapter is refreshed.
     */
    fun initDate(fileList: List<File>) {
        files.clear()
        for (i in fileList.indices) {
            val memberInfo = MemberInfo(fileList.get(i), 1)
            if (fileList.get(i) != null) {
                var pinyin = ChineseCharToEnUtils.getSpelling(fileList.get(i).name)
                var sortString: String
                // For example, a spelling of "report" gives the letter R; a spelling that starts
                // with a digit, or a null or empty one, fails the A-Z test and gets "#".
                if (pinyin != null && pinyin.length > 0) {
                    sortString = pinyin.substring(0, 1).toUpperCase()
                } else {
                    sortString = "#"
                }
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]".toRegex())) {
                    memberInfo.letter = sortString.toUpperCase()
                } else {
                    memberInfo.letter = "#"
                }
                files.add(memberInfo)
            }
        }
        Collections.sort(files, PinyinComparator.getInstance())
        // This row stands for no real file; its "..." letter is what the click handler checks to
        // go up a level.
        val memberInfo = MemberInfo(File("", getString(R.string.back_front)), 1)
        memberInfo.setLetter("...")
        files.add(0, memberInfo)
        mAdapter!!.setData(files)
        mAdapter!!.notifyDataSetChanged()
        // Each new listing starts scrolled to the top.
        mListView!!.setSelection(0)
        mListView.visibility = View.VISIBLE
        mSideBar.visibility = View.VISIBLE
    }


    override fun showToolbar(): Boolean {
        return true;
    }
    /**
     * The scan menu appears only for the SELECT_HCS_DATA action.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val action = intent.getStringExtra("action")
        if (action == "SELECT_HCS_DATA") {
            menuInflater.inflate(R.menu.hsc_scan, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.scan -> {
                // Opens the QR scanner screen.
                startUI(ScanZxingActivity().javaClass)
            }
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

 // 用来实现a-z排序的比较器
 class PinyinComparator : Comparator<MemberInfo> {
    /**
     * Equal letters tie. "@" sorts first and "#" sorts last; other letters sort in string order,
     * so "#" against "B" returns 1 and "#" is placed after B.
     */
    override fun compare(o1:MemberInfo, o2:MemberInfo):Int {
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
   //单例
   companion object {
       private var instance:FileChooserActivity.PinyinComparator? = null
       /**
        * Creates the shared comparator on first use and returns the same instance after that.
        */
       fun getInstance():FileChooserActivity.PinyinComparator {
           if (instance == null) {
               instance = FileChooserActivity.PinyinComparator()
           }
           return instance as FileChooserActivity.PinyinComparator
       }

   }
}

    companion object{
        /**
         * filePath becomes the start directory, and action becomes the key under which the chosen
         * path is posted.
         */
        fun Action(activity: Context, filePath:String, action:String){
            val intent = Intent(activity, FileChooserActivity::class.java)
            intent.putExtra("defaultFilePath", filePath)
            intent.putExtra("action", action)
            activity.startActivity(intent)
        }
    }
}
