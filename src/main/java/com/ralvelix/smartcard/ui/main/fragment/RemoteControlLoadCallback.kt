/*
 * Handles a server reply for one key row's remote control. On error_code 501 it saves the entity
 * to the local DAO, looks up its car brand by dBrandId and fills the row with the brand image, an
 * underlined brand label and a tap that opens a detail screen. When the brand is not stored
 * locally, it requests it from the server, stores the reply and fills the row only if the holder
 * still shows the same position. The caller holds the remoteControlEntity Ref, and the tap
 * listeners read it when tapped, so they send its value at that moment.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.Html
import android.view.View
import android.widget.ImageView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.dao.CarBrandEntityDao
import com.ralvelix.smartcard.data.ReturnData
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.main.entity.KeyInfo
import com.ralvelix.smartcard.ui.remote.NormalRemoteDetailActivity
import com.ralvelix.smartcard.ui.remote.OtherRemoteDetailActivity
import com.ralvelix.smartcard.ui.remote.RemoteControlDetailActivity
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.dalralio.common.utils.keyStyle
import com.dalralio.common.utils.loadCircle
import com.dalralio.common.utils.setContextCurrenKey

import kotlin.jvm.internal.Ref

/**
 * 根据品牌id 查找如果查询不到再网络查询
 */
internal class RemoteControlLoadCallback(
        val adapter: HomeFragment.KeyAdapter,
        val remoteControlEntity: Ref.ObjectRef<RemoteControlEntity?>,
        val holder: HomeFragment.KeyAdapter.TextViewHolder,
        val position: Int,
) : (ReturnData<RemoteControlEntity>) -> Unit {
    override fun invoke(it: ReturnData<RemoteControlEntity>) {
        // Only code 501 is handled; any other code leaves the row as it was.
        if (it.error_code == 501) {
            //从服务器获取数据成功
            remoteControlEntity.element = it.contentData!!
            //存起来
            MyApplication.App().mDaoSession!!.remoteControlEntityDao.insertOrReplace(
                remoteControlEntity.element)
            //根据remoteControlEntity的dBrandId查找对应的carBrand
            val carUnique = MyApplication.App().mDaoSession!!.carBrandEntityDao.queryBuilder()
                .where(CarBrandEntityDao.Properties.Id.eq(
                    remoteControlEntity.element!!.dBrandId))
                .unique()
            //如果carUnique存在，显示备注、加载图片、设置监听
            if (carUnique != null) {
                // A non-null, non-empty dBrandImg is loaded as the circular image; otherwise the
                // rc_image_error drawable is shown.
                if (carUnique.dBrandImg != null && carUnique.dBrandImg != "")
                //加载图片
                    loadCircle(holder.imgCar as ImageView, (carUnique.dBrandImg)!!,)
                else
                    loadCircle(holder.imgCar as ImageView, R.drawable.rc_image_error)

                //显示备注
                (adapter.fragment.list[position] as KeyInfo).keyBrand = (remoteControlEntity.element!!.dName)
                // The listener captures carUnique and the Ref, so a tap sends the brand name found
                // now and the entity the Ref holds at tap time.
                holder.tvBrandName.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val intent = Intent()
                        //根据keyStyle选择跳转详情
                        if (keyStyle!!.contains("D")) {
                            // keyStyle is read at tap time and must be non-null. A style
                            // containing DF opens OtherRemoteDetailActivity, another style
                            // containing D opens NormalRemoteDetailActivity, and a style without D
                            // opens RemoteControlDetailActivity.
                            if (keyStyle!!.contains("DF")) {
                                intent.setClass(adapter.fragment.activity!!, OtherRemoteDetailActivity().javaClass,)
                            } else {
                                intent.setClass(adapter.fragment.activity!!, NormalRemoteDetailActivity().javaClass,)
                            }
                        } else {
                            intent.setClass(adapter.fragment.activity!!, RemoteControlDetailActivity().javaClass,)
                        }
                        // The detail screen gets the brand name under carName and the entity, as a
                        // Parcelable, under remoteControlEntity.
                        intent.putExtra("carName", (carUnique.getdName()))
                        intent.putExtra("remoteControlEntity", ((remoteControlEntity.element) as Parcelable?))
                        adapter.fragment.startActivity(intent,)
                    }
                })
                holder.tvBrandName.visibility = View.VISIBLE
                // API 24 and above use the flags overload of Html.fromHtml and older versions the
                // single-argument form; both wrap keyBrand in u tags to underline it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvBrandName.setText(Html.fromHtml("<u>" + (adapter.fragment.list[position] as KeyInfo).keyBrand + "</u>",
                        Html.FROM_HTML_MODE_LEGACY))
                } else {
                    holder.tvBrandName.setText(Html.fromHtml("<u>" + (adapter.fragment.list[position] as KeyInfo).keyBrand + "</u>"))
                }
            } else {
                //网络查询品牌
                val map = HashMap<String, String>()
                // dBrandId must be non-null here, or the !! throws before any request is made.
                map.put("brandId", (remoteControlEntity.element)!!.dBrandId!!)
                // A Ref lets the response lambda store the brand for the tap listener it creates.
                val carBrandEntity = Ref.ObjectRef<CarBrandEntity?>()
                runRxLambda(
                    MyApplication.instance.service.getRcCarByBrandId(map),
                    { it: ReturnData<CarBrandEntity> ->
                        if (it.error_code == 501) {
                            // A 501 reply must carry a brand, since the !! reads below require it.
                            carBrandEntity.element = it.contentData
                            // The brand is stored before the position check, so it is saved even
                            // when the view is no longer updated.
                            MyApplication.App().mDaoSession!!.carBrandEntityDao.insertOrReplace(
                                carBrandEntity.element)
                            // Holders are reused while scrolling; if this one now shows another
                            // row or none, updating it would put this brand on the wrong key, so
                            // it stops here.
                            if (holder.adapterPosition != position) return@runRxLambda

                            // The same image rule as the local path applies: a null or empty
                            // dBrandImg falls back to rc_image_error.
                            if (carBrandEntity.element!!.dBrandImg != null) {
                                if (carBrandEntity.element!!.dBrandImg != "")
                                //加载图片
                                    loadCircle(holder.imgCar as ImageView, (carBrandEntity.element!!.dBrandImg)!!,)
                                else
                                    loadCircle(holder.imgCar as ImageView, R.drawable.rc_image_error)
                            } else
                                loadCircle(holder.imgCar as ImageView, R.drawable.rc_image_error)

                            //显示备注
                            (adapter.fragment.list[position] as KeyInfo).keyBrand = (remoteControlEntity.element!!.dName)
                            // For a brand fetched from the server, a tap always opens
                            // RemoteControlDetailActivity, whatever keyStyle is.
                            holder.tvBrandName.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    val intent = Intent()
                                    // Sets the current key context to 0 before opening the screen,
                                    // which the local-brand path does not do.
                                    setContextCurrenKey(0)
                                    intent.setClass(adapter.fragment.activity!!,
                                        RemoteControlDetailActivity().javaClass,)
                                    intent.putExtra("carName", (carBrandEntity.element!!.getdName()))
                                    intent.putExtra("remoteControlEntity",
                                        ((remoteControlEntity.element) as Parcelable?))
                                    adapter.fragment.startActivity(intent,)
                                }
                            })
                            holder.tvBrandName.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                holder.tvBrandName.setText(Html.fromHtml("<u>" + (adapter.fragment.list[position] as KeyInfo).keyBrand + "</u>",
                                    Html.FROM_HTML_MODE_LEGACY))
                            } else {
                                holder.tvBrandName.setText(Html.fromHtml("<u>" + (adapter.fragment.list[position] as KeyInfo).keyBrand + "</u>"))
                            }
                        }
                    }, {}
                )
                // The placeholder image is set on this path once the brand request has been
                // started.
                loadCircle(holder.imgCar as ImageView, R.drawable.rc_image_error)
            }
        }
    }

}
