/*
 * Shows the advice and test remarks left for one remote control, fetched from the app service and
 * listed in a RecyclerView. initView reads the intent extras, wires the add button, builds the
 * list and loads it; a pull-to-refresh or an "ADD_ADVISE_SUCCESS" event reloads it. getList clears
 * the shared `list` and refills it. AdviseAdapter reads `list` and `type` on each bind, and builds
 * a nested GirdAdapter for each post and its optional reply. Each grid lists images (type 0)
 * before videos (type 1); tapping an image opens a full-screen pager, and tapping a video opens
 * VideoActivity.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

/**
 * 其它app 优化建议列表页面
 *  type 是哪个分类
 *  远程控制entity
 */
class OtherFeedAdviseListActivity : BaseActivity() {
    /**
     * Read from the intent in initView; its id is the key getList sends to the service.
     */
    lateinit var remoteControlEntity: RemoteControlEntity
    /**
     * Shared backing data: getList clears and refills it, and AdviseAdapter indexes into it by
     * position.
     */
    var list = ArrayList<TestEntity>()
    /**
     * Category from the "type" extra, default 1; it picks the plat request parameter and which
     * status field each row shows.
     */
    var type = 1
    lateinit var carBrandName: String
    override fun getLayoutId(): Int =
        R.layout.activity_feed_list_magic

    override fun initView() {
        // Both extras are asserted non-null, so the caller must supply them; they are assigned
        // before getList needs remoteControlEntity.id.
        remoteControlEntity = intent.getParcelableExtra<RemoteControlEntity>("remoteControlEntity")!!
        carBrandName = intent.getStringExtra("carBrandName")!!
        title = remoteControlEntity.dName

        type = intent.getIntExtra("type", 1)

        // Passes the same three extras to OtherFeedAdviseActivity.
        btRemoteSave.setOnClickListener {
            val intent = Intent(this, OtherFeedAdviseActivity().javaClass)
            intent.putExtra("carBrandName", carBrandName)
            intent.putExtra("type", type)
            intent.putExtra("remoteControlEntity", remoteControlEntity)
            startActivity(intent)
        }
        // A missing "userFeedback" extra counts as 1, so the button shows unless the caller passes
        // another value.
        val isUser = intent?.getIntExtra("userFeedback", 1)
        if (isUser == 1) {
            btRemoteSave.visibility = View.VISIBLE
        } else {
            btRemoteSave.visibility = View.GONE
        }

        // initList must run before getList so the adapter exists when getList notifies it.
        initList()
        baseRefreshLayout.setOnRefreshListener { getList() }
        getList()
        // Reloads when this event is posted through mRxManager, such as after a new advice is
        // added.
        mRxManager?.on("ADD_ADVISE_SUCCESS", Action1<String> {
            getList()
        })
    }

    /**
     * 请求优化建议列表
     */
    private fun getList() {
        // The list is cleared and the adapter notified before the request starts, so the old rows
        // go away while loading.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        list.clear()
        recylerView.adapter?.notifyDataSetChanged()
        // Only type 1 maps to plat 1; any other type, such as 2, sends 0.
        val plat = if (type == 1) 1 else 0
        // On success the refresh spinner stops; an empty result shows the empty tip, otherwise the
        // items are appended and the list redrawn.
        MyApplication.getInstance().service.getRcOtherBleBlueTestRemarks(remoteControlEntity.id, plat).runRxLambda({ it ->
            baseRefreshLayout.isRefreshing = false
            if (it.contentData!!.isEmpty()) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                list.addAll(it.contentData!!)
                recylerView.adapter?.notifyDataSetChanged()
            }
        }, {
            baseRefreshLayout.isRefreshing = false
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            loadedTip.setTips(it?.message)
            toast(it?.message)
        })
    }

    private fun initList() {
        // Single-column vertical list of posts.
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recylerView.layoutManager = mLayoutManager
        recylerView.adapter = AdviseAdapter()
    }

    /**
     * Binds one TestEntity per row: author, time, text, media grid, test details, status and an
     * optional reply.
     */
    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_advise, parent, false)
            return TextViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * The media grid's layout manager and adapter are set again on every bind, so a recycled
         * row never keeps the previous post's media.
         */
        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener {

            }
            holder.tvName.text = list[position].username
            holder.tvTime.text = list[position].normalTime
            holder.img_avater.load(
                "http://oss.assets.example/" + list[position].avater,
                R.drawable.rc_image_error
            )
            holder.tvDes.text = list[position].remark
            // An empty images string means the grid holds only videos, and the pager gets an empty
            // image list.
            if (list[position].images == "") {
                val listFileEntity = ArrayList<FileEntity>()
                if (list[position].videos != null) {
                    list[position].videos!!.forEach {
                        // Sets type on the entity itself, so GirdAdapter treats it as a video
                        // cell.
                        it.type = 1
                        listFileEntity.add(it)
                    }
                }
                initGirdList(holder.iRecyclerView)
                holder.iRecyclerView.adapter = GirdAdapter(listFileEntity, arrayListOf())
            } else {
                // Splits on commas: "a.jpg,b.jpg" gives two type-0 entries whose videoUrl holds
                // the image URL. Images come first, so grid positions 0 and 1 match indexes 0 and
                // 1 in imgUrlList, which goes to the pager.
                val imgUrlList = list[position].images!!.split(",")

                val listFileEntity = java.util.ArrayList<FileEntity>()
                imgUrlList.forEach {
                    val fileEntity = FileEntity()
                    fileEntity.type = 0
                    fileEntity.videoUrl = it
                    listFileEntity.add(fileEntity)
                }
                if (list[position].videos != null) {
                    list[position].videos!!.forEach {
                        it.type = 1
                        listFileEntity.add(it)
                    }
                }
                initGirdList(holder.iRecyclerView)
                holder.iRecyclerView.adapter = GirdAdapter(listFileEntity, imgUrlList)
            }
            // Empty test time, car or location shows the "nothing" string instead.
            holder.tv_time.text = if (list[position].testTime == "") getString(R.string.nothing) else list[position].testTime
            holder.tv_car.text = if (list[position].testCar == "") getString(R.string.nothing) else list[position].testCar
            holder.tv_address.text =
                if (list[position].testLocation == "") getString(R.string.nothing) else list[position].testLocation

            // For type 2, testState 1 shows "pass" and any other value shows "no pass". For other
            // types, the "checks" label shows only when states is 2 and is hidden otherwise.
            if (type == 2) {
                if (list[position].testState == 1) {
                    holder.tvStatus.text = getString(R.string.pass)
                    holder.tvStatus.setTextColor(Color.parseColor("#037807"))
                } else {
                    holder.tvStatus.text = getString(R.string.no_pass)
                    holder.tvStatus.setTextColor(Color.parseColor("#E53935"))
                }
            } else {
                if (list[position].states == 2) {
                    holder.tvStatus.text = getString(R.string.checks)
                    holder.tvStatus.setTextColor(Color.parseColor("#E53935"))
                    holder.tvStatus.visibility = View.VISIBLE
                } else {
                    holder.tvStatus.visibility = View.GONE
                }
            }

            // The reply block repeats the post's layout: it is shown with its own media grid when
            // replyEntitys is set, and hidden otherwise.
            if (list[position].replyEntitys != null) {
                holder.reply_root.visibility = View.VISIBLE
                holder.reply_tvName.text = list[position].replyEntitys?.username
                holder.reply_tvTime.text = list[position].replyEntitys?.normalTime
                holder.reply_img_avater.load(
                    "http://oss.assets.example/" + list[position].replyEntitys?.avater,
                    R.drawable.rc_image_error
                )
                holder.reply_tvDes.text = list[position].replyEntitys?.remark
                if (list[position].replyEntitys?.images == "") {
                    val listFileEntity = ArrayList<FileEntity>()
                    if (list[position].replyEntitys?.videos != null) {
                        list[position].replyEntitys?.videos!!.forEach {
                            it.type = 1
                            listFileEntity.add(it)
                        }
                    }
                    initGirdList(holder.reply_iRecyclerView)
                    holder.reply_iRecyclerView.adapter = GirdAdapter(listFileEntity, arrayListOf())
                } else {
                    // Same as the post: image entries first, then videos, with the split URL list
                    // passed on for the pager.
                    val imgUrlList = list[position].replyEntitys?.images!!.split(",")

                    val listFileEntity = java.util.ArrayList<FileEntity>()
                    imgUrlList.forEach {
                        val fileEntity = FileEntity()
                        fileEntity.type = 0
                        fileEntity.videoUrl = it
                        listFileEntity.add(fileEntity)
                    }
                    if (list[position].replyEntitys?.videos != null) {
                        list[position].replyEntitys?.videos!!.forEach {
                            it.type = 1
                            listFileEntity.add(it)
                        }
                    }
                    initGirdList(holder.reply_iRecyclerView)
                    holder.reply_iRecyclerView.adapter = GirdAdapter(listFileEntity, imgUrlList)
                }
            } else {
                holder.reply_root.visibility = View.GONE
            }

        }

        /**
         * Looks up each row's views once, for both the post and the reply parts.
         */
        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvName: AppCompatTextView = itemView.findViewById(R.id.tvName)
            var img_avater: AppCompatImageView = itemView.findViewById(R.id.img_avater)
            var tvTime: AppCompatTextView = itemView.findViewById(R.id.tvTime)
            var tvDes: AppCompatTextView = itemView.findViewById(R.id.tvDes)
            var iRecyclerView: RecyclerView = itemView.findViewById(R.id.iRecyclerView)
            var root: RelativeLayout = itemView.findViewById(R.id.banner)
            var tv_time: AppCompatTextView = itemView.findViewById(R.id.tv_time)
            var tv_car: AppCompatTextView = itemView.findViewById(R.id.tv_car)
            var tv_address: AppCompatTextView = itemView.findViewById(R.id.tv_address)
            var tvStatus: AppCompatTextView = itemView.findViewById(R.id.tvStatus)

            var reply_tvName: AppCompatTextView = itemView.findViewById(R.id.reply_tvName)
            var reply_img_avater: AppCompatImageView = itemView.findViewById(R.id.reply_img_avater)
            var reply_tvTime: AppCompatTextView = itemView.findViewById(R.id.reply_tvTime)
            var reply_tvDes: AppCompatTextView = itemView.findViewById(R.id.reply_tvDes)
            var reply_iRecyclerView: RecyclerView = itemView.findViewById(R.id.reply_iRecyclerView)
            var reply_root: RelativeLayout = itemView.findViewById(R.id.reply)
        }
    }

    /**
     * Grid with 4 columns for media thumbnails.
     */
    private fun initGirdList(recyclerView: RecyclerView) {
        recyclerView.layoutManager = CustomGridLayoutLayoutManager(4, 1)
    }

    /**
     * listFileEntity drives the cells, and listImage holds only the image URLs handed to the
     * pager.
     */
    inner class GirdAdapter(val listFileEntity: List<FileEntity>, private val listImage: List<String>) :
        RecyclerView.Adapter<GirdAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_grid, parent, false)
            return TextViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return listFileEntity.size
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // For an image cell, the cell position is used as the pager index. This works because
            // every image entry comes before any video entry.
            if (listFileEntity[position].type == 0) {
                holder.root.setOnClickListener {
                    BigImagePagerActivity.startImagePagerActivity(this@OtherFeedAdviseListActivity, listImage, position)
                }
                // Hides the play marker and loads the image URL, stored in videoUrl, as the
                // thumbnail.
                holder.tv_video.visibility = View.GONE
                holder.image.load(
                    listFileEntity[position].videoUrl,
                    R.drawable.rc_image_error
                )
            } else {
                // For a video cell, the cell opens VideoActivity with the video and cover URLs and
                // a fade transition.
                holder.root.setOnClickListener {
                    val intent = Intent(this@OtherFeedAdviseListActivity, VideoActivity::class.java)
                    intent.putExtra("url", listFileEntity[position].videoUrl)
                    intent.putExtra("cover_url", listFileEntity[position].coverUrl)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
                // Shows the play marker and uses the cover image as the thumbnail.
                holder.tv_video.visibility = View.VISIBLE
                holder.image.load(
                    listFileEntity[position].coverUrl,
                    R.drawable.rc_image_error
                )
            }
        }

        /**
         * Holds the thumbnail, the clickable cell root and the video marker.
         */
        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var image: AppCompatImageView = itemView.findViewById(R.id.img_photo)
            var root: RelativeLayout = itemView.findViewById(R.id.root)
            var tv_video: AppCompatImageView = itemView.findViewById(R.id.tv_video)
        }

    }
}
