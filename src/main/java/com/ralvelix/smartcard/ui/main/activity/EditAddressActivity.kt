/*
 * Lets the user enter a name, phone number and address, either creating a new address entity or
 * editing one passed in the launching Intent. initView reads the integer extra "type" to choose
 * the mode and fills the form when editing. It also wires the confirm button, which validates the
 * fields, copies them into the shared jmdUserAddressEntity and sends it to the add or update call
 * on the application's service. A success code posts true on the "ADDRESS_ADD" RxBus channel and
 * finishes the screen.
 */
package com.ralvelix.smartcard.ui.main.activity

import android.content.Intent
import com.clj.fastble.baserx.RxBus
import com.draratro.jmd.ui.main.activity.SelectCountryActivity
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.bean.JMDUserAddressEntity
import com.dalralio.common.utils.toast
import kotlinx.android.synthetic.main.activity_address_add.*

class EditAddressActivity : BaseActivity() {

    // Holds the address being created or edited; initView sets it before the click listener can
    // run, which is why the listener dereferences it with !!.
    private var jmdUserAddressEntity: JMDUserAddressEntity?=null
    // 0 selects add mode and 1 edit mode; the value also decides which service call the confirm
    // button makes.
    var type: Int =0

    override fun initView() {
        setTitle(getString(R.string.add_address))
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            setTitle(R.string.edit_address)
            btn_comfirm.setText(R.string.edit_address)
            // In edit mode the entity comes from the Intent, so any fields the form does not
            // overwrite are kept and sent back with the update.
            jmdUserAddressEntity =intent.getParcelableExtra("jmdUserAddressEntity");
            tv_address.setText(jmdUserAddressEntity?.adress)
            tvName .setText(jmdUserAddressEntity?.name)
            tvPhone.setText(jmdUserAddressEntity?.moblie)
            // Only isTop equal to 1 turns the switch on; any other value, or a null entity, leaves
            // it at its layout default.
            if (jmdUserAddressEntity?.isTop==1){
                switch_audio.isChecked = true
            }
        } else {
            jmdUserAddressEntity= JMDUserAddressEntity()
            setTitle(R.string.add_address)
            btn_comfirm.setText(R.string.add_address)
        }

        btn_comfirm.setOnClickListener {
            // Only an empty string is rejected, so whitespace-only input passes; the checks run in
            // the order name, phone, address and stop at the first empty field.
            if (tvName.text.toString() == "") {
                toast(R.string.please_input_name)
                return@setOnClickListener
            }
            if (tvPhone.text.toString() == "") {
                toast(R.string.please_input_moblie)
                return@setOnClickListener
            }
            if (tv_address.text.toString() == "") {
                toast(R.string.please_input_shop_address)
                return@setOnClickListener
            }
            jmdUserAddressEntity!!.name=tvName.text.toString()

            jmdUserAddressEntity!!.moblie=tvPhone.text.toString()

            jmdUserAddressEntity!!.adress=tv_address.text.toString()

            // The switch is stored as isTop 1 or 0, the same encoding that initView reads when
            // filling the form.
            if (switch_audio.isChecked){
                jmdUserAddressEntity!!.isTop=1;
            }else
                jmdUserAddressEntity!!.isTop=0;

            showProcess(R.string.loading);
            if (type == 0){
                runRxLambda(MyApplication.getInstance().service.AddNewAddr(jmdUserAddressEntity!!),{
                    hideProcess()
                    // Only error_code 522 counts as a successful add; any other code keeps the
                    // screen open and appends the code to the failure toast.
                    if(it.error_code==522){
                        RxBus.getInstance().post("ADDRESS_ADD",true);
                        toast(R.string.add_success);
                        finish()
                    }else{
                        toast(getString(R.string.add_fail)+it.error_code);
                    }
                },{
                    // The second lambda handles a failed request: it clears the progress indicator
                    // and posts false on ADDRESS_ADD so listeners learn the attempt did not
                    // succeed.
                    hideProcess();
                    RxBus.getInstance().post("ADDRESS_ADD",false);
                    toast(getString(R.string.add_fail));
                });
            }else{
                runRxLambda(MyApplication.getInstance().service.UserUpdateAddr(jmdUserAddressEntity!!),{
                    hideProcess()
                    // The update path treats only 524 as success, not the 522 used when adding.
                    if(it.error_code==524){
                        RxBus.getInstance().post("ADDRESS_ADD",true);
                        toast(R.string.edit_address_success);
                        finish()
                    }else{
                        toast(getString(R.string.add_fail)+it.error_code);
                    }
                },{
                    hideProcess();
                    RxBus.getInstance().post("ADDRESS_ADD",false);
                    toast(getString(R.string.add_fail));
                });
            }
        }
        tv_code.setOnClickListener {
            val picker=Intent(this, SelectCountryActivity::class.java)
            startActivityForResult(picker,1);
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_address_add
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker can return without an Intent, so the method returns before reading any
        // extras.
        if (null == data)
            return;
        // Request code 1 is the one passed when tv_code opens SelectCountryActivity.
        if (requestCode==1){
            val countryCode= data.getStringExtra("country_code");
            tv_code.setText(countryCode)
        }
    }
}
