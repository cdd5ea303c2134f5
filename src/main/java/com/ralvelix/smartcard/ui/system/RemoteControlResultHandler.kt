/*
 * Handles the server reply for a remote-control lookup on one key row. On error code 501 it stores
 * the returned entity in the shared Ref, then looks up the entity's dBrandId in the local
 * CarBrandEntity table. If a brand row exists, the key's keyBrand is set to the entity's dName and
 * shown underlined in the row's brand label. Otherwise the brand is fetched from the service and
 * saved with insertOrReplace, and the same label update runs in the success callback. Other error
 * codes leave the row unchanged.
 */
package com.ralvelix.smartcard.ui.system

import android.os.Build
import android.text.Html
import android.view.View

import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.dao.CarBrandEntityDao
import com.ralvelix.smartcard.data.ReturnData
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.main.entity.KeyInfo
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity

import kotlin.jvm.internal.Ref

class RemoteControlResultHandler(private val adapter: SelectSaveKeyActivity.RemoteKeyAdapter,
                                 private val remoteControlEntity: Ref.ObjectRef<RemoteControlEntity>,
                                 private val position: Int,
                                 private val holder: SelectSaveKeyActivity.RemoteKeyAdapter.TextViewHolder) : (ReturnData<RemoteControlEntity>) -> Unit {
    override fun invoke(result: ReturnData<RemoteControlEntity>) {
        if ((result.error_code == 501)) {
            remoteControlEntity.element = result.contentData!!
            val qb = (MyApplication.App().mDaoSession.carBrandEntityDao.queryBuilder())
            qb.where(CarBrandEntityDao.Properties.Id.eq(remoteControlEntity.element!!.dBrandId))
            // unique() gives the single matching row or null; it is a var so the network callback
            // can replace it.
            var carBrandEntity = qb.unique()
            if (carBrandEntity != null) {
                (adapter.activity.list[position] as KeyInfo).keyBrand = remoteControlEntity.element!!.dName
                holder.tvBrandName.setOnClickListener { }
                holder.tvBrandName.visibility = View.VISIBLE
                // The two-argument fromHtml exists only from API 24 (N), so older devices use the
                // deprecated one-argument form. Both wrap the name in u tags to underline it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvBrandName.text = Html.fromHtml("<u>" + (adapter.activity.list[position] as KeyInfo).keyBrand + "</u>", Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    holder.tvBrandName.text = Html.fromHtml("<u>" + (adapter.activity.list[position] as KeyInfo).keyBrand + "</u>")
                }
            } else {
                // brand not cached locally: fetch it from the server and store it
                run {
                    val body = HashMap<String, String>()
                    body["brandId"] = remoteControlEntity.element!!.dBrandId
                    body["lang"] = "zh"
                    val observable =
                            MyApplication.instance.service.getRcCarByBrandId(body)
                    // The success lambda runs later with position and holder captured, so the row
                    // must still map to the same list entry when it fires. The empty error lambda
                    // drops failures.
                    runRxLambda(
                            observable, {
                        if (it.error_code == 501) {
                            carBrandEntity = it.contentData
                            MyApplication.App().mDaoSession.carBrandEntityDao.insertOrReplace(carBrandEntity)
                            (adapter.activity.list[position] as KeyInfo).keyBrand = remoteControlEntity.element!!.dName
                            holder.tvBrandName.setOnClickListener { }
                            holder.tvBrandName.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                holder.tvBrandName.text = Html.fromHtml("<u>" + (adapter.activity.list[position] as KeyInfo).keyBrand + "</u>", Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                @Suppress("DEPRECATION")
                                holder.tvBrandName.text = Html.fromHtml("<u>" + (adapter.activity.list[position] as KeyInfo).keyBrand + "</u>")
                            }
                        }
                    }, {})
                }
            }
        }
    }
}
