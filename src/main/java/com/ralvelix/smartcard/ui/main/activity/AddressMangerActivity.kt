/*
 * Lists the user's saved addresses in a RecyclerView and lets them add, edit or, in choose mode,
 * pick one. initView subscribes to two RxBus events through mRxManager, builds AddressAdapter with
 * the "isChoose" intent extra, and wires the add button. initData fetches the list through
 * GetUserAddr and drives the LoadingTip state. Each row is bound by IntegralViewHolder, which
 * fills in name, avatar and address and sets the click handlers. Picking a row in choose mode
 * posts "chooseAddress", which this activity itself receives and closes on.
 */
package com.ralvelix.smartcard.ui.main.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter
import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.data.ReturnData
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.bean.JMDUserAddressEntity
import com.draratro.jmd.widget.AvatarImageView
import com.draratro.common.commonwidget.LoadingTip
import com.dalralio.common.utils.startUI
import kotlinx.android.synthetic.main.activity_address.*
import rx.functions.Action1

class AddressMangerActivity : BaseActivity() {
    /**
     * Created in initView. initData's success callback clears and refills it, so initView has to
     * run first.
     */
    lateinit var adapter:AddressAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_address
    }

    override fun initView() {
        this.title = getString(R.string.my_address)
        // Fires when a row is picked in choose mode. The posted entity is not read here; the
        // activity only finishes.
        mRxManager.on("chooseAddress", object : Action1<JMDUserAddressEntity> {
            override fun call(entity: JMDUserAddressEntity) {
                finish()
            }
        })
        // Reloads the list only when the event carries true; false is ignored.
        mRxManager.on("ADDRESS_ADD", object : Action1<Boolean> {
            override fun call(b: Boolean) {
                if (b) {
                    initData()
                }
            }
        })
        irc.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // A missing "isChoose" extra means false, so row taps open the editor instead of posting a
        // choice.
        adapter = AddressAdapter(this,intent.getBooleanExtra("isChoose",false))
        irc.adapter = adapter
        add_address.setOnClickListener {
            // No "type" or entity extra is passed here, unlike the row edit paths, which send type
            // 1 and the entity.
            AddressMangerActivity@this.startUI(EditAddressActivity().javaClass)
        }
    }

    override fun initData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        // The address request is sent with an empty parameter map.
        var par = HashMap<String,Any>()
        MyApplication.getInstance().service.GetUserAddr(par).runRxLambda({ t: ReturnData<ArrayList<JMDUserAddressEntity>>? ->
            this@AddressMangerActivity.adapter.clear()
            // Clearing before addAll replaces the list instead of appending, so a reload after
            // ADDRESS_ADD shows no duplicates. The cast matches the adapter's Any item type.
            this@AddressMangerActivity.adapter.addAll(t!!.contentData as MutableList<Any>)
            // One or more addresses shows the list; zero switches LoadingTip to its empty state.
            if (t!!.contentData!!.size!! > 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            }

        }, {t: Throwable? ->
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)
        })
    }

    /**
     * Items are held as Any. isChoose is fixed at construction and handed to every row bind.
     */
    class AddressAdapter(c: Context,private var isChoose: Boolean) : BaseReclyerViewAdapter<Any>(c) {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_address, null)
            return IntegralViewHolder(view, mContext)
        }
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(viewHolder, position)
            if (viewHolder is IntegralViewHolder) {
                viewHolder.setData(this.get(position), position,isChoose)
            }
        }

    }
    class IntegralViewHolder(root: View, mContext: Context) : RecyclerView.ViewHolder (root) {
        var root: View = root
        var mContext: Context = mContext
        lateinit var bt_edit:TextView
        lateinit var tv_name:TextView
        lateinit var tv_address:TextView
        lateinit var img: AvatarImageView

        init {
            initIntegralViewHolder()
        }
        private fun initIntegralViewHolder() {
            bt_edit = root.findViewById(R.id.bt_edit)
            tv_name = root.findViewById(R.id.tv_name)
            tv_address = root.findViewById(R.id.tv_address)
            img = root.findViewById(R.id.img)
        }

        fun setData(o: Any?, position: Int, isChoose: Boolean) {
            val jmdUserAddressEntity:JMDUserAddressEntity = (o as JMDUserAddressEntity)
            tv_name.text = jmdUserAddressEntity.name
            // The avatar shows the first character of the name, so name must be non-null and at
            // least one character long, or binding throws.
            img.setTextAndColor(jmdUserAddressEntity.name!!.substring(0,1),img.resources.getColor(R.color.grep))
            // An isTop value of 1 prefixes the address with a red bracketed use_address label
            // rendered through Html.fromHtml; any other value shows the plain address.
            if (jmdUserAddressEntity.isTop == 1) {
                tv_address.text = Html.fromHtml("<font color='red' size='14'>[+" + mContext.getString(R.string.use_address)+ "+] </font>" + jmdUserAddressEntity.adress)
            } else {
                tv_address.text = jmdUserAddressEntity.adress
            }
            // The edit button opens the editor in every mode, passing type 1 and the entity as a
            // Parcelable.
            bt_edit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(mContext, EditAddressActivity::class.java)
                    intent.putExtra("type", 1)
                    intent.putExtra("jmdUserAddressEntity", (jmdUserAddressEntity as Parcelable))
                    mContext.startActivity(intent)
                }
            })
            root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // In choose mode the picked address is posted back instead of opening the editor
                    if (isChoose) {
                        RxBus.getInstance().post("chooseAddress", jmdUserAddressEntity)
                    } else {
                        val intent = Intent(mContext, EditAddressActivity::class.java)
                        intent.putExtra("type", 1)
                        intent.putExtra("jmdUserAddressEntity", (jmdUserAddressEntity as Parcelable))
                        mContext.startActivity(intent)
                    }

                }
            })
        }



    }
}
