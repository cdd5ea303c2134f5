/*
 * Shows a list of test remarks for one remote-control entity. Each row shows the author, the
 * remark text, a grid of images and videos, test details, a status label and an optional reply.
 * initView reads the required extras, builds the list and loads the remarks, and the same load
 * runs again on pull-to-refresh and on an "ADD_ADVISE_SUCCESS" event. getList empties and refills
 * the shared list field, which AdviseAdapter reads directly. For each remark the row adapter
 * builds a per-row media list for GirdAdapter: comma-separated image paths become type 0 entries
 * and videos are tagged type 1. Tapping an image opens the image pager, and tapping a video opens
 * the video player.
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
import androidx.recyclerview.widget.GridLayoutManager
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

class FeedAdviseListActivity : BaseActivity() {

    /**
     * Its id keys the remarks request and its dName becomes the screen title. It is passed on
     * unchanged to FeedAdviseActivity.
     */
    lateinit var remoteControlEntity:RemoteControlEntity
    /**
     * Backing data shared with AdviseAdapter. getList clears and refills this same instance, so
     * the adapter only needs notifyDataSetChanged and never gets a new list.
     */
    var list: ArrayList<TestEntity> = ArrayList()
    lateinit var carBrandName:String
    /**
     * Defaults to 1. getList sends request flag 1 only when this is 1 and 0 otherwise. A value of
     * 2 also switches the row status label to pass or fail.
     */
    var type=1
    override fun getLayoutId(): Int {
        return R.layout.activity_feed_list_magic
    }

    override fun initView() {
        // Both extras are required: a missing one throws at once, before any view is set up.
        remoteControlEntity= intent.getParcelableExtra<RemoteControlEntity>("remoteControlEntity") ?:throw NullPointerException()
        carBrandName=intent.getStringExtra("carBrandName") ?:throw NullPointerException()
        title=remoteControlEntity.dName
        type=intent.getIntExtra("type",1)
        btRemoteSave.setOnClickListener {
            // Forwards the same three extras this screen received, so the next screen works on the
            // same entity, brand and type.
            val intent =  Intent(this, FeedAdviseActivity().javaClass).apply {
                putExtra("carBrandName",carBrandName)
                putExtra("type",this@FeedAdviseListActivity.type)
                putExtra("remoteControlEntity",remoteControlEntity)
            }
            startActivity(intent)
        }
        // A missing "userFeedback" extra counts as 1 and shows the save button. Any other value
        // hides it.
        when(intent?.getIntExtra("userFeedback",1)){
            1->{
                btRemoteSave.visibility=View.VISIBLE
            }
            else->{
                btRemoteSave.visibility=View.GONE
            }
        }
        // Runs before the first getList so the adapter is attached before results arrive and
        // notifyDataSetChanged has something to refresh.
        initList()
        baseRefreshLayout.setOnRefreshListener {
            getList()
        }
        getList()

        // Each ADD_ADVISE_SUCCESS event on the rx manager reloads the list from scratch.
        mRxManager?.on("ADD_ADVISE_SUCCESS", Action1<String> {
            getList()
        })
    }

    /**
     * Clears the rows before the request, so old data is not shown while loading. Both callbacks
     * stop the refresh spinner. On failure the error message appears in the loading tip and in a
     * toast.
     */
    private fun getList() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        list.clear()
        recylerView.adapter?.notifyDataSetChanged()
        // Example: type 1 sends flag 1, while type 2 (or any other value) sends flag 0.
        val ftype=if (type==1) 1 else 0
        MyApplication.instance.service.getRcBlueTestRemarks(remoteControlEntity.id,ftype).runRxLambda({
            baseRefreshLayout.isRefreshing = false
            // An empty result shows the empty state and adds no rows.
            if (it.contentData!!.isEmpty()) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                list.addAll(it.contentData!!)
                recylerView.adapter?.notifyDataSetChanged()
            }
        },{
            baseRefreshLayout.isRefreshing = false
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            loadedTip.setTips(it?.message)
            toast(this@FeedAdviseListActivity,it?.message)
        })
    }

    /**
     * Sets up a single vertical list that holds one row per remark.
     */
    private fun initList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation=RecyclerView.VERTICAL
        recylerView.layoutManager = layoutManager
        recylerView.adapter = AdviseAdapter()
    }


    inner class AdviseAdapter :
        RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            return TextViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_advise, parent, false)
            )
        }

        /**
         * Each bind fills every view of the row, including the ones it hides. This clears values
         * that a recycled holder kept from an earlier position.
         */
        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener {

            }
            holder.tvName.text = list[position].username
            holder.tvTime.text = list[position].normalTime
            // The avatar field is a path that is added to a fixed base address before loading,
            // with an error drawable as the fallback.
            load(holder.img_avater, "http://oss.example/"+list[position].avater, R.drawable.rc_image_error)
            holder.tvDes.text = list[position].remark
            // An empty images string gives a grid of only videos and an empty list for the pager.
            // Otherwise, "a.jpg,b.jpg" splits into two type 0 entries whose videoUrl holds each
            // path, followed by the videos as type 1. Images come first, so an image's grid
            // position equals its index in the split list.
            if(list[position].images==""){
                val listImage=ArrayList<FileEntity>()
                if(list[position].videos!=null){
                    for(videos in list[position].videos!!){
                        videos.type=1
                        listImage.add(videos)
                    }
                }
                // Sets the grid layout manager on each bind before assigning a new adapter for
                // this row's media.
                initGirdList(holder.iRecyclerView)
                holder.iRecyclerView.adapter= GirdAdapter(listImage,arrayListOf())
            }else {
                val images=list[position].images.split(",")
                val listImage=ArrayList<FileEntity>()
                for(image in images){
                    val fileEntity=FileEntity()
                    fileEntity.type=0
                    fileEntity.videoUrl=image
                    listImage.add(fileEntity)
                }
                if(list[position].videos!=null){
                    for(videos in list[position].videos!!){
                        videos.type=1
                        listImage.add(videos)
                    }
                }
                initGirdList(holder.iRecyclerView)
                holder.iRecyclerView.adapter= GirdAdapter(listImage, images)
            }
                // Blank test time, car or location fields show the "nothing" string instead of an
                // empty label.
                holder.tv_time.text=if(list[position].testTime=="") getString(R.string.nothing) else list[position].testTime
                holder.tv_car.text=if(list[position].testCar=="") getString(R.string.nothing) else list[position].testCar
                holder.tv_address.text=if(list[position].testLocation=="") getString(R.string.nothing) else list[position].testLocation

            // For type 2, testState 1 shows the pass label in one color and any other value shows
            // the fail label in another. The label is never hidden on this path.
            if(type==2){
                if(list[position].testState==1){
                    holder.tvStatus.text=getString(R.string.pass)
                    holder.tvStatus.setTextColor(Color.parseColor("#037807"))
                }else{
                    holder.tvStatus.text=getString(R.string.no_pass)
                    holder.tvStatus.setTextColor(Color.parseColor("#E53935"))
                }

            }else{
                // For other types, the label appears only when states is 2 and is hidden
                // otherwise.
                if(list[position].states==2){
                 holder.tvStatus.text=getString(R.string.checks)
                 holder.tvStatus.setTextColor(Color.parseColor("#E53935"))
                 holder.tvStatus.visibility= View.VISIBLE
                }else{
                 holder.tvStatus.visibility= View.GONE
                }
            }
            // The reply builds its media the same way as the main remark, using the replyEntitys
            // fields. The reply block is hidden when there is no reply, so a recycled row never
            // shows an earlier reply.
            if(list[position].replyEntitys!=null) {
                holder.reply_root.visibility= View.VISIBLE
                holder.reply_tvName.text = list[position].replyEntitys?.username
                holder.reply_tvTime.text = list[position].replyEntitys?.normalTime
                load(holder.reply_img_avater, "http://oss.example/"+list[position].replyEntitys?.avater, R.drawable.rc_image_error)
                holder.reply_tvDes.text = list[position].replyEntitys?.remark
                if (list[position].replyEntitys?.images == "") {
                    val listImage = ArrayList<FileEntity>()
                    if (list[position].replyEntitys?.videos != null) {
                        for (videos in list[position].replyEntitys?.videos!!) {
                            videos.type = 1
                            listImage.add(videos)
                        }
                    }
                    initGirdList(holder.reply_iRecyclerView)
                    holder.reply_iRecyclerView.adapter = GirdAdapter(listImage, arrayListOf())
                } else {
                    val images = list[position].replyEntitys?.images!!.split(",")
                    val listImage = ArrayList<FileEntity>()
                    for (image in images) {
                        val fileEntity = FileEntity()
                        fileEntity.type = 0
                        fileEntity.videoUrl = image
                        listImage.add(fileEntity)
                    }
                    if (list[position].replyEntitys?.videos != null) {
                        for (videos in list[position].replyEntitys?.videos!!) {
                            videos.type = 1
                            listImage.add(videos)
                        }
                    }
                    initGirdList(holder.reply_iRecyclerView)
                    holder.reply_iRecyclerView.adapter = GirdAdapter(listImage, images)
                }
            }else{
                holder.reply_root.visibility= View.GONE
            }
        }

        /**
         * Counts the shared list, so the row count changes as soon as getList clears or refills
         * it.
         */
        override fun getItemCount(): Int {
            return list.size
        }


        /**
         * Looks up each view once when the holder is created, so bind calls only set values.
         */
        inner class TextViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var tvName: AppCompatTextView
            var img_avater: AppCompatImageView
            var tvTime: AppCompatTextView
            var tvDes: AppCompatTextView
            var root: RelativeLayout
            var iRecyclerView: RecyclerView
            var tv_time: AppCompatTextView
            var tv_car: AppCompatTextView
            var tv_address: AppCompatTextView
            var tvStatus: AppCompatTextView


            var reply_tvName: AppCompatTextView
            var reply_img_avater: AppCompatImageView
            var reply_tvTime: AppCompatTextView
            var reply_tvDes: AppCompatTextView
            var reply_iRecyclerView: RecyclerView
            var reply_root: RelativeLayout

            /**
             * The root field is bound to the view with id banner, and reply_root to the view with
             * id reply.
             */
            init {
                tvName = itemView.findViewById(R.id.tvName)
                img_avater = itemView.findViewById(R.id.img_avater)
                tvTime = itemView.findViewById(R.id.tvTime)
                tvDes = itemView.findViewById(R.id.tvDes)
                iRecyclerView= itemView.findViewById(R.id.iRecyclerView)
                root= itemView.findViewById(R.id.banner)
                tv_time= itemView.findViewById(R.id.tv_time)
                tv_car= itemView.findViewById(R.id.tv_car)
                tv_address= itemView.findViewById(R.id.tv_address)
                tvStatus= itemView.findViewById(R.id.tvStatus)

                reply_tvName = itemView.findViewById(R.id.reply_tvName)
                reply_img_avater = itemView.findViewById(R.id.reply_img_avater)
                reply_tvTime = itemView.findViewById(R.id.reply_tvTime)
                reply_tvDes = itemView.findViewById(R.id.reply_tvDes)
                reply_iRecyclerView = itemView.findViewById(R.id.reply_iRecyclerView)
                reply_root= itemView.findViewById(R.id.reply)
            }
        }


    }




    /**
     * Gives a media grid four columns with vertical scrolling.
     */
    private fun initGirdList(recyclerView: RecyclerView) {
        recyclerView.layoutManager =CustomGridLayoutLayoutManager(4, GridLayoutManager.VERTICAL)
    }
    /**
     * listFileEntity drives the cells, and listImage holds only the image paths for the
     * full-screen pager. The cell position is passed to the pager as is, which works because every
     * image comes before every video.
     */
    inner class GirdAdapter(val listFileEntity: List<FileEntity>, val listImage: List<String>) :
            RecyclerView.Adapter<GirdAdapter.TextViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            return TextViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_grid, parent, false)
            )
        }

        override fun onBindViewHolder(holder: GirdAdapter.TextViewHolder, position: Int) {
//           image 图片地址
            if(listFileEntity[position].type==0){
                holder.root.setOnClickListener {
                    // Opens the pager on the image list, starting at the tapped image.
                    BigImagePagerActivity.startImagePagerActivity(this@FeedAdviseListActivity,listImage,position)
                }
                holder.tv_video.visibility=View.GONE
                load(holder.image,listFileEntity[position].videoUrl,R.drawable.rc_image_error)
            }else{
                holder.root.setOnClickListener {
                    val intent =Intent(this@FeedAdviseListActivity,
                        VideoActivity::class.java)
                    // The player gets the video address and its cover image under the "url" and
                    // "cover_url" keys.
                    intent.putExtra("url",listFileEntity[position].videoUrl)
                    intent.putExtra("cover_url",listFileEntity[position].coverUrl)
                    startActivity(intent)
                    // Uses a fade transition when moving to the player.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
                holder.tv_video.visibility=View.VISIBLE
                load(holder.image,listFileEntity[position].coverUrl,R.drawable.rc_image_error)
            }

        }

        /**
         * One cell for each media entry: images and videos together.
         */
        override fun getItemCount(): Int {
            return listFileEntity.size
        }

        /**
         * Holds the thumbnail, the tap target and the video marker overlay for one grid cell.
         */
        inner class TextViewHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView) {
            var image: AppCompatImageView
            var root: RelativeLayout
            var tv_video: AppCompatImageView


            init {
                image = itemView.findViewById(R.id.img_photo)
                root= itemView.findViewById(R.id.root)
                tv_video= itemView.findViewById(R.id.tv_video)
            }
        }
    }
}
