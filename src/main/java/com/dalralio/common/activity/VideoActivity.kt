/*
 * Plays one video: onCreate inflates the layout, hides the toolbar, enables the back arrow and
 * then calls initView and initData in that order. initView passes the "url" extra to the player
 * and, when given, loads a "cover_url" image as its thumbnail. Tapping home finishes the screen,
 * and every onPause pauses the player held by the JCMediaManager singleton.
 */
package com.dalralio.common.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.dalralio.common.R
import com.dalralio.common.view.DialogOnClickListener
import com.dalralio.common.view.MDAlertDialog

import fm.jiecao.jcvideoplayer_lib.JCMediaManager
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard

class VideoActivity : AppCompatActivity() {

    var toolbar: Toolbar? = null

    fun initView() {
        val url = intent.getStringExtra("url")
        // 1 = list screen layout of the player
        findViewById<JCVideoPlayerStandard>(R.id.player_list_video).setUp(url, 1, "")
        // The cover is loaded only when the extra exists, so without it the player keeps its
        // default thumbnail.
        if (intent.hasExtra("cover_url"))
            Glide.with(this).load(intent.getStringExtra("cover_url")).into(findViewById<JCVideoPlayerStandard>(R.id.player_list_video).thumbImageView)
    }

    open fun initData() {
    }

    /**
     * Because this always returns false, onCreate always takes the branch that sets the toolbar to
     * GONE.
     */
    fun showToolbar(): Boolean  = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setSupportActionBar(toolbar)
        if (!showToolbar()) {
            toolbar?.visibility = View.GONE
        } else
            toolbar?.visibility = View.VISIBLE
        showBackIcon()
        // This must follow setContentView, since initView looks up the player view in the inflated
        // layout.
        initView()
        initData()
    }

    override fun setTitle(title: CharSequence?) {
        supportActionBar?.setTitle(title)
    }

    fun hideBackIcon() {
        supportActionBar?.run {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
    }

    private fun showBackIcon() {
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Right button runs positive and left runs negative, each after dismissing the dialog; both
     * default to doing nothing.
     */
    fun showTipDialog(title: String, message: String, positive: () -> Unit = {}, negative: () -> Unit = {}) {
        val builder = MDAlertDialog.Builder(this)
        builder.setTitleText(title)
        builder.setContentText(message)
        builder.setOnclickListener(object : DialogOnClickListener {
                    override fun clickRightButton(alertDialog: MDAlertDialog?, rightButton: View?) {
                        alertDialog?.dismiss()
                        positive()
                    }

                    override fun clickLeftButton(alertDialog: MDAlertDialog?, leftButton: View?) {
                        alertDialog?.dismiss()
                        negative()
                    }

                })
        builder.build().show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the home tap as handled, so the superclass never sees it.
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun setNoTitle() {
        // Window features must be requested before setContentView, so this only takes effect if
        // called before onCreate inflates the layout.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the singleton player each time the activity leaves the foreground.
        JCMediaManager.instance().mediaPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
