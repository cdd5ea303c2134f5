/*
 * Shows a points shop with a category list on the left and that category's goods on the right,
 * plus the user's points total in a header. initList creates the goods adapter. initData then
 * loads the points and the category-and-goods payload. LeftAdapter keeps one Boolean per category
 * to mark the selected row, and a click replaces the goods adapter's contents with that category's
 * goodsList. The points are fetched in three places: at load, on a REFRESH_VIEW event, and on
 * pull-to-refresh. Each one copies the value into the header text and into the goods adapter.
 * goShop posts an order and turns the returned error_code into a dialog.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.main.activity.AddressMangerActivity
import com.ralvelix.smartcard.ui.main.activity.AfterSaleOtherActivity
import com.ralvelix.smartcard.ui.main.activity.ShopDetailActivity
import com.ralvelix.smartcard.ui.main.activity.ShopRecordActivity
import com.ralvelix.smartcard.ui.main.entity.ShopEntity
import com.ralvelix.smartcard.ui.main.entity.ShopTypeEntity
import com.ralvelix.smartcard.ui.main.model.UserViewModel
import com.draratro.jmd.ui.system.WebActivity
import com.draratro.common.commonwidget.LoadingTip
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.e
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.load
import com.dalralio.common.utils.startUI

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_shop_magic.*

import rx.functions.Action1

/**
 * Implements OnRefreshListener so the swipe gesture re-fetches only the points total, not the
 * category or goods lists.
 */
class ShopActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    private var shopId: String = ""
    private var viewModel: UserViewModel? = null
    private var tvUsername: TextView? = null
    /**
     * Replaced as a whole by the initData response; LeftAdapter reads its size and items directly,
     * so its flag list must be rebuilt whenever this list changes.
     */
    var shopTypes = ArrayList<ShopTypeEntity>()
    /**
     * Assigned only after the goods request succeeds, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var typeAdapter: LeftAdapter
    /**
     * Created in initList; every points callback writes to it, so initList must run before any of
     * those requests return.
     */
    lateinit var adapters: IntegralShopAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_magic
    }

    override fun initView() {
        title = getString(R.string.shop)
        initList()

        // An empty payload opens the address screen at once; any other text is shown in a tip
        // dialog whose confirm action opens the same screen.
        mRxManager.on("SHOP_TIP", Action1<String> {
            if (it == "") {
                val intent = Intent(this@ShopActivity, AddressMangerActivity::class.java)
                intent.putExtra("isChoose", true)
                startActivity(intent)
            } else showTipDialog(it, {
                val intent = Intent(this@ShopActivity, AddressMangerActivity::class.java)
                intent.putExtra("isChoose", true)
                startActivity(intent)
            })
        })

        fab.setOnClickListener {
            startUI(AfterSaleOtherActivity().javaClass)
        }

        swipeRefreshLayout.setOnRefreshListener(this)
        // The event's string payload is ignored; only the points are reloaded, and a failure
        // switches the loading tip to error even if goods are already shown.
        mRxManager.on("REFRESH_VIEW", Action1<String> {
            MyApplication.getInstance().service.mgIntegral(HashMap<String, String>()).runRxLambda({
                tv_integral.text = it.contentData
                // contentData arrives as text, for example "120": the header shows "120" and the
                // adapter gets the Int 120.
                adapters.integral = it.contentData!!.toInt()
            }, {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)
            })
        })
        record.setOnClickListener {
            startUI(ShopRecordActivity().javaClass)
        }

    }

    /**
     * Both lists are vertical; only the right list gets its adapter here, because the left adapter
     * needs the category data that initData loads later.
     */
    private fun initList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        lv_left.layoutManager = layoutManager
        val layoutManagers = LinearLayoutManager(this)
        layoutManagers.orientation = LinearLayoutManager.VERTICAL
        lv_right.layoutManager = layoutManagers
        adapters = IntegralShopAdapter(this)
        lv_right.adapter = adapters
    }

    override fun initData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        // Sent with no parameters and runs alongside the goods request below; a failure in either
        // one sets the tip to error.
        MyApplication.getInstance().service.mgIntegral(HashMap()).runRxLambda({
            tv_integral.text = it.contentData
            adapters.integral = it.contentData!!.toInt()
        }, {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)
        })
        //获取商城商品类型,和类型下商品列表json
        var map = HashMap<String, String>()
        // Language comes from a stored setting, defaulting to "zh" when none is saved; type and
        // d_type are always sent as "1".
        map.put("lang", getData(LANG, "zh"))
        map.put("type", "1")
        map.put("d_type", "1")
        MyApplication.getInstance().service.IntegralMallGoods(map).runRxLambda({
            // Set to finish before the size check, so an empty response moves the tip from finish
            // to empty.
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
            shopTypes = it.contentData as ArrayList<ShopTypeEntity>
            // One flag per category with only index 0 true, for example three categories give
            // [true, false, false]; an empty response gives an empty list.
            val list = ArrayList<Boolean>()
            for (i in 0 until shopTypes.size) {
                if (i == 0) {
                    list.add(true)
                } else {
                    list.add(false)
                }
            }
            // A new adapter is built on every successful load, bound to the fresh flag list.
            typeAdapter = LeftAdapter(list)
            lv_left.adapter = typeAdapter
            typeAdapter.notifyDataSetChanged()
            if (shopTypes.size > 0) {
                // The right list is cleared and then filled with the first category's goods, so
                // the default selection matches the highlighted row.
                adapters.clear()
                adapters.addAll(shopTypes[0].goodsList as MutableList<Any>)
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            }
        }, {
            e("$it")
            it?.printStackTrace()
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)
        })

    }

    /**
     * Shows a progress dialog and sends the address id, goods id and quantity, all as strings. On
     * success it hides the dialog and picks the message from error_code. On failure it only hides
     * the dialog and logs, so the user sees no message.
     */
    fun goShop(addId: String, shopId: String, shopNum: Int) {
        showProcess(getString(R.string.loading))
        var map = HashMap<String, String>()
        map.put("addrID", addId)
        map.put("goodsID", shopId)
        map.put("goodsNum", shopNum.toString())
        MyApplication.getInstance().service.mgMallOrder(map).runRxLambda({
            hideProcess()
            // 505 shows the shop_success string, 504 shows integral_not_enough, and 541 shows a
            // fixed inline message.
            if (it.error_code != null && 505 == it.error_code) showTipDialog(getString(R.string.shop_success))
            else if (it.error_code != null && 504 == it.error_code) showTipDialog(getString(R.string.integral_not_enough))
            else if (it.error_code != null && 541 == it.error_code) showTipDialog("该功能TOKEN每位用户只能兑换一次")
            else showTipDialog("${it.error_code}")
        }, {
            hideProcess()
            e("$it")
            it?.printStackTrace()
        })
    }

    /**
     * An inner class, so it reads the activity's shopTypes and adapters directly; flagArray must
     * be as long as shopTypes or the lookup below goes out of range.
     */
    inner class LeftAdapter(private val flagArray: ArrayList<Boolean>) : RecyclerView.Adapter<LeftAdapter.TextViewHolder>() {
        override fun onBindViewHolder(holder: LeftAdapter.TextViewHolder, position: Int) {
            holder.tv_name.text = shopTypes[position].titleName
            // The listener is replaced on every bind and captures the bound position, so a
            // recycled row always acts for its current category.
            holder.foldLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Leaves exactly the clicked index true, for example a click on row 2 of 3
                    // gives [false, false, true]. The full notifyDataSetChanged then repaints
                    // every row's background.
                    for (i in 0 until shopTypes.size) {
                        if (i == position) {
                            flagArray[i] = true
                        } else {
                            flagArray[i] = false
                        }
                    }
                    notifyDataSetChanged()
                    adapters.clear()
                    adapters.addAll(shopTypes[position].goodsList as MutableList<Any>)
                }
            }
            )
            // The selected row gets a white background; every other row gets color 0, which is
            // fully transparent.
            val flag = flagArray[position]
            val itemBg = holder.foldLayout
            if (flag)
                itemBg.setBackgroundColor(Color.rgb(255, 255, 255))
            else
                itemBg.setBackgroundColor(0)
        }

        override fun getItemCount(): Int {
            return shopTypes.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.lv_item_left_model, parent, false)
            val holder = TextViewHolder(view)
            return holder
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var foldLayout: View = itemView.findViewById<View>(R.id.root)
            var tv_name: TextView = itemView.findViewById<TextView>(R.id.lv_left_item_text)

        }

    }

    /**
     * The spinner is stopped on both success and failure; on success it stops before the text is
     * parsed into an Int.
     */
    override fun onRefresh() {
        MyApplication.getInstance().service.mgIntegral(HashMap()).runRxLambda({
            tv_integral.text = it.contentData
            swipeRefreshLayout.isRefreshing = false
            adapters.integral = it.contentData!!.toInt()
        }, {
            swipeRefreshLayout.isRefreshing = false
        })
    }

    /**
     * Stores items as Any, and each bind casts them to ShopEntity, so only ShopEntity objects may
     * be added.
     */
    class IntegralShopAdapter(context: Context) : BaseReclyerViewAdapter<Any>(context) {
        var integral: Int = 0//个人积分

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(mContext)
            // Inflated without a parent, so the item root's layout params from XML are not
            // applied.
            val itemRechargeRecord = inflater.inflate(R.layout.item_shop_magic, null)
            return IntegralViewHolder(itemRechargeRecord, mContext)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The base adapter's bind runs first, then the row is filled from the item at this
            // position.
            super.onBindViewHolder(holder, position)
            if (holder is IntegralViewHolder) {
                holder.setData(get(position) as ShopEntity, position, integral)
            }
        }

    }

    /**
     * Looks up all child views once when the holder is created; setData then fills them for each
     * item it is bound to.
     */
    class IntegralViewHolder(var root: View, var mContext: Context) : RecyclerView.ViewHolder(root) {

        init {
            initIntegralViewHolder()
        }

        var img: ImageView? = null
        var tv_discount: TextView? = null
        var tv_detail: TextView? = null
        var tv_name: TextView? = null
        var tv_library: TextView? = null
        var tv_n_price: TextView? = null
        var tv_o_price: TextView? = null
        var tv_shop_url: TextView? = null
        var tv_user_phone: TextView? = null
        var tv_user_name: TextView? = null
        var goods_view: View? = null
        var user_view: View? = null
        var bt_exchange: TextView? = null

        private fun initIntegralViewHolder() {
            tv_name = root.findViewById<View>(R.id.tv_name) as TextView
            tv_detail = root.findViewById<View>(R.id.tv_des) as TextView
            tv_library = root.findViewById<View>(R.id.tv_library) as TextView
            tv_n_price = root.findViewById<View>(R.id.tv_n_price) as TextView
            tv_o_price = root.findViewById<View>(R.id.tv_o_price) as TextView
            tv_discount = root.findViewById<View>(R.id.tv_discount) as TextView
            img = root.findViewById(R.id.img)
            bt_exchange = root.findViewById<View>(R.id.bt_exchange) as TextView
            tv_shop_url = root.findViewById<View>(R.id.tv_shop_url) as TextView
            tv_user_phone = root.findViewById<View>(R.id.tv_user_phone) as TextView
            tv_user_name = root.findViewById<View>(R.id.tv_user_name) as TextView
            goods_view = root.findViewById<View>(R.id.goods_view) as View
            user_view = root.findViewById<View>(R.id.user_view) as View
        }

        /**
         * Type 0 shows the goods layout; any other type hides it and shows the contact layout with
         * name, link and phone.
         */
        fun setData(jmdIntegralMallGoodsEntity: ShopEntity, position: Int, integral: Int) {
            if (jmdIntegralMallGoodsEntity.type == 0) {
                user_view?.visibility = View.GONE
                goods_view?.visibility = View.VISIBLE
                img?.load(jmdIntegralMallGoodsEntity.gImage, R.drawable.rc_image_error)
                // The discount value is multiplied by ten, and the percent_off text is appended
                // after it.
                tv_discount?.text = "" + jmdIntegralMallGoodsEntity.gdiscounts * 10 + mContext.getString(R.string.percent_off)
                tv_detail?.text = jmdIntegralMallGoodsEntity.gIntroduction
                // Stock of zero or below picks one string resource; positive stock picks the
                // other.
                tv_library?.text = if (jmdIntegralMallGoodsEntity.gNum <= 0) mContext.getString(R.string.adaerter)
                else mContext.getString(R.string.tyerretre)
                tv_n_price?.text = mContext.getString(R.string.now_price) + ":" + jmdIntegralMallGoodsEntity.gIntegral + " " + mContext.getString(R.string.integral_title)
                tv_o_price?.text = mContext.getString(R.string.old_price) + ":" + jmdIntegralMallGoodsEntity.gMoney + " " + mContext.getString(R.string.integral_title)
                // Assigning the flags replaces every paint flag with strike-through alone, rather
                // than adding to the flags already set.
                tv_o_price!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG//中划线
                // An empty or null button message falls back to the exchange string.
                if (null != jmdIntegralMallGoodsEntity.btnMsg && "" != jmdIntegralMallGoodsEntity.btnMsg)
                    bt_exchange?.text = jmdIntegralMallGoodsEntity.btnMsg
                else
                    bt_exchange?.text = mContext.getString(R.string.exchange)
                tv_name?.text = jmdIntegralMallGoodsEntity.gName
                if (jmdIntegralMallGoodsEntity.isSkip == 1) { // 1-跳转网页; 其他为跳转兑换详情界面
                    // The web branch always leaves the button enabled with the normal background.
                    bt_exchange!!.setOnClickListener {
                        WebActivity.startAction(mContext, jmdIntegralMallGoodsEntity.skipUrl, false)
                    }
                    bt_exchange!!.setBackgroundResource(R.drawable.btn_all_bg)
                    bt_exchange!!.isEnabled = true
                } else {
                    // The whole entity is passed as the extra "jmdIntegralMallGoodsEntity", so
                    // ShopEntity must be Serializable or Parcelable for this putExtra call to
                    // compile.
                    bt_exchange!!.setOnClickListener {
                        val intent = Intent(mContext, ShopDetailActivity().javaClass)
                        intent.putExtra("jmdIntegralMallGoodsEntity", jmdIntegralMallGoodsEntity)
                        mContext.startActivity(intent)
                    }
                    // The stock check is applied only in this branch. Web-link goods are
                    // not disabled by gNum.
                    if (jmdIntegralMallGoodsEntity.gNum <= 0) {
                        // Out-of-stock goods get a gray background and a disabled button. Both
                        // cases set these values explicitly, so a recycled row keeps no stale
                        // state.
                        bt_exchange!!.setBackgroundResource(R.color.light_gray)
                        bt_exchange!!.isEnabled = false
                    } else {
                        bt_exchange!!.setBackgroundResource(R.drawable.btn_all_bg)
                        bt_exchange!!.isEnabled = true
                    }
                }
            } else {
                // The contact layout shows skipUrl as plain text and, when tapped, hands it to
                // whatever app handles ACTION_VIEW for that URI.
                user_view?.visibility = View.VISIBLE
                goods_view?.visibility = View.GONE
                tv_user_name?.text = jmdIntegralMallGoodsEntity.gName
                tv_shop_url?.text = jmdIntegralMallGoodsEntity.skipUrl
                tv_user_phone?.text = jmdIntegralMallGoodsEntity.phone

                tv_shop_url?.setOnClickListener {
                    val uri = Uri.parse(jmdIntegralMallGoodsEntity.skipUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    mContext.startActivity(intent)
                }
            }

        }
    }

}
