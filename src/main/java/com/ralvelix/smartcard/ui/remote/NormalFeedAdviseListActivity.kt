/*
 * Shows a refreshable list of feedback records for one remote-control entity taken from the
 * launching intent. Each row shows its author, test details, a status label, an optional reply,
 * and a four-column grid of picture and video thumbnails. initView reads the intent extras first,
 * because the adapters and loadList depend on remoteControlEntity and type, and then wires the add
 * button, the list and the refresh handlers. loadList clears the shared list, fetches records from
 * the service and refills it. AdviseAdapter binds each record by building a separate GirdAdapter
 * for each nested grid, and tapping a grid cell opens either the big-image pager or VideoActivity.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.remote.entity.FileEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.ralvelix.smartcard.ui.remote.entity.TestEntity
import com.draratro.jmd.widget.CustomGridLayoutLayoutManager
import com.draratro.common.commonwidget.LoadingTip
import com.draratro.jmd.ui.system.BigImagePagerActivity
import com.dalralio.common.activity.VideoActivity
import com.dalralio.common.utils.load
import com.dalralio.common.utils.toast
import kotlinx.android.synthetic.main.activity_feed_list_magic.*
import rx.functions.Action1

class NormalFeedAdviseListActivity : BaseActivity() {
    /**
     * Read from the "remoteControlEntity" extra in initView; its id keys every fetch, and the
     * whole entity is forwarded to the add screen.
     */
    lateinit var remoteControlEntity: RemoteControlEntity
    /**
     * Only forwarded to the add screen, never shown here.
     */
    lateinit var carBrandName: String
    /**
     * Backing data for AdviseAdapter, shared with loadList, which clears and refills it and then
     * notifies the adapter.
     */
    var list = ArrayList<TestEntity>()
    /**
     * Screen mode from the "type" extra, default 1. The value 2 switches the status label to
     * pass/fail, and loadList sends 1 for mode 1 and 0 for any other mode.
     */
    var type = 1

    /**
     * Must run before loadList so that its notifyDataSetChanged calls reach an attached adapter.
     */
    private fun initList() {
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        recylerView.layoutManager = manager
        recylerView.adapter = AdviseAdapter()
    }

    /**
     * Reads rows straight from the outer list, so getItemCount follows whatever loadList has put
     * there.
     */
    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_advise, parent, false)
            return TextViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {

            holder.root.setOnClickListener {
            }
            holder.tvName.text = list[position].username
            holder.tvTime.text = list[position].normalTime
            // The avatar address is a fixed base with the record's avater value appended;
            // rc_image_error is shown if loading fails.
            load(
                    holder.img_avater,
                    "http://oss.avatar-store.example/" + list[position].avater,
                    R.drawable.rc_image_error
            )
            holder.tvDes.text = list[position].remark
            // An empty images string means no pictures, so the grid gets only the record's videos,
            // each marked type 1, plus an empty picture list.
            if (list[position].images == "") {
                val temp = ArrayList<FileEntity>()
                if (list[position].videos != null) {
                    list[position].videos!!.forEach {
                        it.type = 1
                        temp.add(it)
                    }
                }
                // A fresh grid layout manager and GirdAdapter are assigned on every bind, so a
                // recycled holder shows only this record's files.
                initGirdList(holder.iRecyclerView)
                holder.iRecyclerView.adapter = GirdAdapter(temp, ArrayList())
            } else {
                // Comma-separated names become type-0 entries placed ahead of the videos. This
                // keeps a picture's grid position equal to its index in stringImageList. Example:
                // "a.jpg,b.jpg" plus one video gives three cells; positions 0 and 1 open the pager
                // at 0 and 1, and position 2 plays the video.
                val stringImageList = list[position].images.split(",")
                val temp = ArrayList<FileEntity>()
                stringImageList.forEach {
                    val mEntity = FileEntity()
                    mEntity.type = 0
                    // For pictures the name is stored in videoUrl, which GirdAdapter loads as the
                    // thumbnail for type 0.
                    mEntity.videoUrl = it
                    temp.add(mEntity)
                }

                if (list[position].videos != null) {
                    list[position].videos!!.forEach {
                        it.type = 1
                        temp.add(it)
                    }
                }
                initGirdList(holder.iRecyclerView)
                holder.iRecyclerView.adapter = GirdAdapter(temp, stringImageList)
            }

            //测试信息
            holder.tv_time.text = if (list[position].testTime == "") getString(R.string.nothing) else list[position].testTime
            // Each test field falls back to the "nothing" string when the record holds an empty
            // string.
            holder.tv_car.text = if (list[position].testCar == "") getString(R.string.nothing) else list[position].testCar
            holder.tv_address.text = if (list[position].testLocation == "") getString(R.string.nothing) else list[position].testLocation

            //测试结果
            if (type == 2) {
                // In mode 2, testState 1 gets the pass label and colour, and every other value
                // gets the fail label and colour.
                if (list[position].testState == 1) {
                    holder.tvStatus.text = getString(R.string.pass)
                    holder.tvStatus.setTextColor(Color.parseColor("#037807"))

                } else {
                    holder.tvStatus.text = getString(R.string.no_pass)
                    holder.tvStatus.setTextColor(Color.parseColor("#E53935"))
                }
            } else {
                // Outside mode 2, only states 2 shows the checks label; any other value hides the
                // label entirely.
                if (list[position].states == 2) {
                    holder.tvStatus.text = getString(R.string.checks)
                    holder.tvStatus.setTextColor(Color.parseColor("#E53935"))
                    holder.tvStatus.visibility = View.VISIBLE
                } else {
                    holder.tvStatus.visibility = View.GONE
                }
            }
            // A non-null replyEntitys fills the reply block by the same rules as the main record.
            // Without one, the block is hidden, which also clears a block left visible by a
            // recycled holder.
            if (list[position].replyEntitys != null) {
                holder.reply_root.visibility = View.VISIBLE
                holder.reply_tvName.text = list[position].replyEntitys?.username
                holder.reply_tvTime.text = list[position].replyEntitys?.normalTime
                load(
                        holder.reply_img_avater,
                        "http://oss.avatar-store.example/" + list[position].replyEntitys?.avater,
                        R.drawable.rc_image_error
                )
                holder.reply_tvDes.text = list[position].replyEntitys?.remark
                if (list[position].replyEntitys?.images == "") {
                    val temp = ArrayList<FileEntity>()
                    if (list[position].replyEntitys?.videos != null) {
                        list[position].replyEntitys?.videos!!.forEach {
                            it.type = 1
                            temp.add(it)
                        }
                    }
                    initGirdList(holder.reply_iRecyclerView)
                    holder.reply_iRecyclerView.adapter = GirdAdapter(temp, ArrayList())
                } else {
                    // Reply pictures are likewise placed ahead of reply videos, so pager indexes
                    // match grid positions.
                    val stringImageList = list[position].replyEntitys?.images!!.split(",")
                    val temp = ArrayList<FileEntity>()
                    stringImageList.forEach {
                        val mEntity = FileEntity()
                        mEntity.type = 0
                        mEntity.videoUrl = it
                        temp.add(mEntity)
                    }
                    if (list[position].replyEntitys?.videos != null) {
                        list[position].replyEntitys?.videos!!.forEach {
                            it.type = 1
                            temp.add(it)
                        }
                    }
                    initGirdList(holder.reply_iRecyclerView)
                    holder.reply_iRecyclerView.adapter = GirdAdapter(temp, stringImageList)
                }
            } else {
                holder.reply_root.visibility = View.GONE
            }

        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Views are looked up once per inflated item_advise row and reused on every rebind.
         */
        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            //测试反馈
            var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)
            var img_avater: AppCompatImageView = itemView.findViewById(R.id.img_avater)
            var tvTime: AppCompatTextView = itemView.findViewById(R.id.tvTime)
            var tvDes: AppCompatTextView = itemView.findViewById(R.id.tvDes)
            var iRecyclerView: androidx.recyclerview.widget.RecyclerView = itemView.findViewById(R.id.iRecyclerView)
            /**
             * The row's clickable root is the view with id banner.
             */
            var root: RelativeLayout = itemView.findViewById(R.id.banner)
            var tv_time: AppCompatTextView = itemView.findViewById(R.id.tv_time)
            var tv_car: AppCompatTextView = itemView.findViewById(R.id.tv_car)
            var tv_address: AppCompatTextView = itemView.findViewById(R.id.tv_address)
            var tvStatus: AppCompatTextView = itemView.findViewById(R.id.tvStatus)
            //回复
            var reply_tvName: AppCompatTextView = itemView.findViewById(R.id.reply_tvName)
            var reply_img_avater: AppCompatImageView = itemView.findViewById(R.id.reply_img_avater)
            var reply_tvTime: AppCompatTextView = itemView.findViewById(R.id.reply_tvTime)
            var reply_tvDes: AppCompatTextView = itemView.findViewById(R.id.reply_tvDes)
            var reply_iRecyclerView: androidx.recyclerview.widget.RecyclerView = itemView.findViewById(R.id.reply_iRecyclerView)
            var reply_root: RelativeLayout = itemView.findViewById(R.id.reply)

        }
    }

    /**
     * listFileEntity drives the cells, while listImage holds only the picture names and is what
     * the pager receives. Picture positions only line up with pager indexes because pictures come
     * first in listFileEntity.
     */
    inner class GirdAdapter(val listFileEntity: List<FileEntity>, val listImage: List<String>) : androidx.recyclerview.widget.RecyclerView.Adapter<GirdAdapter.TextViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_grid, parent, false)
            return TextViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // Type 0 cells load videoUrl as a picture and hide the video marker. Other cells load
            // coverUrl, show the marker, and open VideoActivity when tapped.
            if (listFileEntity[position].type == 0) {
                holder.root.setOnClickListener {
                    // The grid position is used as the pager's start index, which is correct only
                    // while pictures occupy the first positions.
                    BigImagePagerActivity.startImagePagerActivity(this@NormalFeedAdviseListActivity, listImage, position)
                }
                holder.tv_video.visibility = View.GONE
                load(
                        holder.image,
                        listFileEntity[position].videoUrl,
                        R.drawable.rc_image_error
                )
            } else {
                holder.root.setOnClickListener {
                    // The player receives the video address under "url" and its cover under
                    // "cover_url", then fades in.
                    val intent = Intent(this@NormalFeedAdviseListActivity, VideoActivity::class.java)
                    intent.putExtra("url", listFileEntity[position].videoUrl)
                    intent.putExtra("cover_url", listFileEntity[position].coverUrl)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                }
                holder.tv_video.visibility = View.VISIBLE
                load(
                        holder.image,
                        listFileEntity[position].coverUrl,
                        R.drawable.rc_image_error
                )
            }
        }

        override fun getItemCount(): Int {
            return listFileEntity.size
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var image: AppCompatImageView = itemView.findViewById(R.id.img_photo)
            var root: RelativeLayout = itemView.findViewById(R.id.root)
            var tv_video: AppCompatImageView = itemView.findViewById(R.id.tv_video)

        }
    }

    /**
     * Four columns laid out vertically, used for both the record grid and the reply grid.
     */
    private fun initGirdList(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        recyclerView.layoutManager = CustomGridLayoutLayoutManager(
                4,
                LinearLayout.VERTICAL
        )
    }

    override fun initView() {
        // Both extras are asserted non-null, so launching without them throws here before any list
        // setup.
        remoteControlEntity = intent.getParcelableExtra("remoteControlEntity")!!
        carBrandName = intent.getStringExtra("carBrandName")!!
        setTitle(remoteControlEntity.dName)
        type = intent.getIntExtra("type", 1)

        // Opens the add screen with the same brand, mode and entity; the list reloads when the
        // add-success event arrives.
        btRemoteSave.setOnClickListener {
            val intent = Intent(this@NormalFeedAdviseListActivity, NormalFeedAdviseActivity().javaClass)
            intent.putExtra("carBrandName", carBrandName)
            intent.putExtra("type", type)
            intent.putExtra("remoteControlEntity", remoteControlEntity)
            startActivity(intent)
        }

        // userFeedback defaults to 1, so the add button is shown when the extra is absent or
        // equals 1, and hidden for any other value.
        if (intent?.getIntExtra("userFeedback", 1) != 1) {
            btRemoteSave.visibility = View.GONE
        } else {
            btRemoteSave.visibility = View.VISIBLE
        }
        initList()

        // Pull-to-refresh and the first display both go through loadList.
        baseRefreshLayout.setOnRefreshListener {
            loadList()
        }
        loadList()

        // Re-fetches the list whenever an ADD_ADVISE_SUCCESS event is received through the Rx
        // manager.
        getMRxManager()?.on("ADD_ADVISE_SUCCESS", Action1<String> {
            loadList()
        })
    }

    /**
     * Shows the loading tip, empties the list, then requests this entity's remarks; the callbacks
     * settle both the refresh spinner and the tip.
     */
    private fun loadList() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        // Clearing and notifying before the request removes stale rows while the fetch is in
        // flight.
        list.clear()
        recylerView.adapter?.notifyDataSetChanged()
        var type = 1
        // Maps the screen mode to the request flag: mode 1 sends 1, while mode 2 or any other
        // value sends 0.
        if (this.type == 1) type = 1 else type = 0
        MyApplication.instance.service.getRcNorBlueTestRemarks(remoteControlEntity.id, type)
                .runRxLambda({
                    // On success, the spinner stops. An empty result shows the empty tip;
                    // otherwise rows are appended to the just-cleared list and the adapter is
                    // notified.
                    baseRefreshLayout.isRefreshing = false
                    if (it.contentData!!.isEmpty()) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                    } else {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                        list.addAll(it.contentData!!)
                        recylerView.adapter?.notifyDataSetChanged()
                    }
                }, {
                    // On error, the spinner stops and the empty tip shows the error message, which
                    // is also toasted.
                    baseRefreshLayout.isRefreshing = false
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                    loadedTip.setTips(it?.message)
                    toast(it?.message)
                })
    }


    override fun getLayoutId() = R.layout.activity_feed_list_magic
}
