/*
 * Shows a screen where the user picks one of three list screens, each behind its own card, and
 * opens it with startUI. On startup, initView hides or shows the cards based on keyStyle and then
 * on the admin flag. The screen closes itself when a DOWNLOAD_SUCCESS or SELECT_FILE event arrives
 * through mRxManager. getBrand requests the models for a fixed brandId and opens
 * RemoteControlModelListActivity with the returned content.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.os.Parcelable
import android.view.View

import androidx.cardview.widget.CardView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.dalralio.common.utils.ISADMIN
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.keyStyle

import rx.functions.Action1

class SelectDownTypeActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_select_down
    }

    override fun initView() {
        title = getString(R.string.s45)
        findViewById<CardView>(R.id.youxian).setOnClickListener {
            startUI(NormalListActivity().javaClass)
        }
        findViewById<CardView>(R.id.wuxian).setOnClickListener {
            startUI(RemoteControlListActivity().javaClass)
        }
        findViewById<CardView>(R.id.other).setOnClickListener {
            startUI(OtherListActivity().javaClass)
        }
        // Registered here so that a download finished from a screen opened above can also hide
        // this screen's progress dialog and close it.
        mRxManager?.on("DOWNLOAD_SUCCESS", Action1<Boolean> {
            hideProcess()
            finish()
        })
        mRxManager?.on("SELECT_FILE", Action1<String> {
            finish()
        })

        // If keyStyle holds both "D" and "A", the "D" branch wins because it is checked first.
        if (keyStyle.contains("D")) {
            findViewById<CardView>(R.id.wuxian).visibility = View.GONE
            findViewById<CardView>(R.id.other).visibility = View.VISIBLE
            findViewById<CardView>(R.id.youxian).visibility = View.VISIBLE
        } else {
            if (keyStyle.contains("A")) {
                findViewById<CardView>(R.id.other).visibility = View.GONE
                findViewById<CardView>(R.id.youxian).visibility = View.GONE
                findViewById<CardView>(R.id.wuxian).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.wuxian).visibility = View.VISIBLE
                findViewById<CardView>(R.id.other).visibility = View.VISIBLE
                findViewById<CardView>(R.id.youxian).visibility = View.VISIBLE
            }
        }

        // This check runs after the keyStyle branch, so it has the final say over the "other"
        // card. For an "A" style, that card becomes VISIBLE for admins even though the branch
        // above set it to GONE.
        if (getData(this, ISADMIN) == "1") {
            findViewById<CardView>(R.id.other).visibility = View.VISIBLE
        } else {
            // INVISIBLE still keeps the card's space in the layout, unlike the GONE used above.
            findViewById<CardView>(R.id.other).visibility = View.INVISIBLE
        }
    }

    fun getBrand() {
        showProcess(R.string.loading)
        val params = HashMap<String, String>()
        params.put("brandId", "1936")
        runRxLambda(MyApplication.instance.service.getRcCarByBrandId(params),
            {
                // Both callbacks hide the progress dialog, so it closes on success and on failure.
                hideProcess()
                // The model screen opens only when error_code equals 501. Any other code just
                // closes the dialog.
                if (it.error_code == 501) {
                    val model = it.contentData
                    var infos = Intent(this, RemoteControlModelListActivity::class.java)
                    infos.putExtra("model", model as Parcelable)
                    startActivity(infos)
                }
            },
            {
                hideProcess()
            })
    }
}
