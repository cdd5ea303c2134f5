/*
 * Shows one mall item passed in through the intent, lets the user choose a delivery address and a
 * quantity, then submits an exchange order. The chosen address lives in addId, which only the
 * "chooseAddress" subscription writes. initData feeds that subscription from the user's saved
 * addresses. The order button reads addId and the quantity text, and goShop sends them with the
 * item's gSerial and turns the returned error_code into a dialog.
 */
package com.ralvelix.smartcard.ui.main.activity

import android.content.Intent

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.bean.JMDUserAddressEntity
import com.ralvelix.smartcard.ui.main.entity.ShopEntity
import com.dalralio.common.utils.e
import com.dalralio.common.utils.toast

import kotlinx.android.synthetic.main.activity_shop_detail.*

import rx.functions.Action1

class ShopDetailActivity : BaseActivity() {
    lateinit var shopEntity: ShopEntity
    /**
     * Empty means no address has been chosen yet, and the order button refuses to submit while it
     * stays empty.
     */
    var addId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_detail
    }

    override fun initView() {
        title = getString(R.string.shop_detail)
        go_shop.setOnClickListener {
            // The checks run in order, so with no address and a quantity of 0 only the address
            // prompt appears.
            val shopNum = tv_time.text.toString().toInt()
            when {
                addId == "" -> toast(getString(R.string.add_address_please))
                shopNum < 1 -> toast(getString(R.string.shop_num_tip))
                else -> goShop(addId, shopEntity.gSerial, shopNum)
            }
        }
        // The listeners above read shopEntity only when clicked, so assigning it here, after they
        // are attached, still happens before any use.
        shopEntity = intent.getSerializableExtra("jmdIntegralMallGoodsEntity") as ShopEntity
        shop_name.text = shopEntity.gName

        layout_address.setOnClickListener {
            val intent = Intent(this, AddressMangerActivity::class.java)
            intent.putExtra("isChoose", true)
            startActivity(intent)
        }
        // Each posted address overwrites addId and the shown name, phone and address, so the last
        // event received decides what gets ordered.
        mRxManager.on("chooseAddress", Action1<JMDUserAddressEntity> {
            addId = it.addId
            tv_name?.let {tv_name ->
                tv_name.text = it.name
            }
            // The avatar shows the first character of the name.
            img.setTextAndColor(it.name.substring(0, 1), img.resources.getColor(R.color.grep))
            tv_phone.text = it.moblie
            tv_address.text = it.adress
        })
        img_reduce.setOnClickListener {
            // Keeps the quantity from going below zero: "1" becomes "0", and another tap on "0"
            // does nothing.
            if (tv_time.text.toString() == "0") {
                return@setOnClickListener
            }
            tv_time.setText((tv_time.text.toString().toInt() - 1).toString())
        }
        img_add.setOnClickListener {
            tv_time.setText((tv_time.text.toString().toInt() + 1).toString())
        }
    }

    override fun initData() {
        super.initData()
        showProcess(getString(R.string.loading))
        MyApplication.instance.service.GetUserAddr(HashMap()).runRxLambda({
            hideProcess()
            if (it.contentData?.size == 0) {
                tv_name.text = getString(R.string.add_address_please)
            } else {
                // Posts the first address as a default, then each address flagged isTop == 1. Each
                // post replaces the selection, so for [A, B(top)] the final choice is B.
                RxBus.getInstance().post("chooseAddress", it.contentData?.get(0))
                it.contentData?.indices!!.forEach {i ->
                    if (it.contentData?.get(i)?.isTop == 1)
                        RxBus.getInstance().post("chooseAddress", it.contentData?.get(i))
                }

            }
        }, {
            hideProcess()
        })
    }

    fun goShop(addId: String, shopId: String, shopNum: Int) {
        showProcess(getString(R.string.loading))
        val param = HashMap<String, String>()
        param["addrID"] = addId
        param["goodsID"] = shopId
        param["goodsNum"] = shopNum.toString()

        MyApplication.instance.service.mgMallOrder(param).runRxLambda({
            hideProcess()
            // Only 505 posts REFRESH_VIEW, so other listeners refresh only after this outcome. Any
            // code not listed is shown as its raw number.
            when (it.error_code) {
                505 -> {
                    showTipDialog("下单成功，兑换商品不包邮，默认发顺丰到付，需要普通快递请联系售后")
                    RxBus.getInstance().post("REFRESH_VIEW", "")
                }
                504 -> showTipDialog(getString(R.string.integral_not_enough))
                541 -> showTipDialog("该功能TOKEN每位用户只能兑换一次")
                else -> showTipDialog("${it.error_code}")
            }
        }, {
            hideProcess()
            e(it.toString())
            it?.printStackTrace()
        })
    }
}
