/*
 * Runs a Bluetooth LE control screen. Each hold-style button writes a 0x10 command frame through
 * HandleBluetoothDateUtils when the finger goes down and a release frame when it lifts. Three
 * setting rows write one-shot 0x11 frames that also carry the phone slot chosen in a spinner.
 * initView wires everything once: it fills the spinner, which keeps the field type in step with
 * the selection, subscribes to the BLUE_RECEIVED event to print matching incoming frames as hex,
 * then attaches the listeners. Press and click paths check the BleManager connection first and
 * open BlueMangerActivity instead when no device is connected, while release frames are written
 * without that check.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.clj.fastble.BleManager
import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity
import com.dalralio.common.utils.startUI
import rx.functions.Action1

/**
 * Overrides only getLayoutId and initView from BaseActivity. Every view is fetched with
 * findViewById against the layout from getLayoutId, so each id used below must exist in that
 * layout with the generic type requested, or the first call on the result fails.
 */
class ControlKeyActivity : BaseActivity() {
    /**
     * Layout that has to contain the spinner, the revice text view and every button id used in
     * initView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_control_key
    }

    /**
     * Phone slot sent as the second payload byte of every settings frame. It starts at 1 to match
     * spinner position 0 and only the spinner listener rewrites it, so with the two-entry array it
     * is 1 or 2.
     */
    var type = 1
    /**
     * Spinner entries. Their order fixes the value of type, because the listener maps index i to i
     * + 1, so the second entry gives 2.
     */
    private val starArray = arrayOf("手机1", "手机2")
    /**
     * Binds starArray to the spinner and keeps type in step with the selection. Until the user
     * picks something, type keeps its default of 1, which matches the preselected first entry.
     */
    private fun initSpinner() {
        var adapter: ArrayAdapter<String?> =
            ArrayAdapter<String?>(this, R.layout.item_select, starArray)
        // The closed spinner draws each entry with item_select and the opened list uses
        // item_dropdown.
        adapter.setDropDownViewResource(R.layout.item_dropdown)

        // The spinner is looked up fresh because initSpinner is called once, from initView, and
        // keeps no reference to it.
        val spinner =
            findViewById<Spinner>(R.id.spinner)
        // The prompt only shows when the spinner opens in dialog mode and repeats the first
        // entry's text.
        spinner.prompt = "手机1"
        spinner.adapter = adapter
        // Preselecting position 0 agrees with type = 1. The listener attached next may still be
        // called once for this position during layout, which recomputes the same value.
        spinner!!.setSelection(0)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, i: Int, p3: Long) {
                // Converts the 0-based position to the 1-based slot: position 0 gives 1 and
                // position 1 gives 2. Because type is read at click time by the settings rows, a
                // later selection changes the next frame sent.
                type = i + 1
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                TODO("Not yet implemented")
            }

        }
    }

    /**
     * Called once to set the title, fill the spinner, subscribe to incoming data and attach every
     * button listener. The listeners fetch their views by id on each event rather than holding
     * references.
     */
    override fun initView() {
        setTitle("钥匙控制")
        initSpinner()
        // Subscribes through mRxManager to the BLUE_RECEIVED event carrying a raw ByteArray. The
        // handler runs for every frame posted under that name and filters by content itself.
        mRxManager.on<ByteArray>("BLUE_RECEIVED", Action1 {
            // Only frames whose third byte, index 2, equals 0x11 are shown. That is the same value
            // the settings rows pass as the first write argument. Other frames are ignored, and a
            // frame must hold at least three bytes for the index to exist.
            if (0x11.toByte() == it!![2]){
                // The text is replaced, not appended, so the view shows only the latest matching
                // frame, formatted by getHexStrings.
                val revice = findViewById<TextView>(R.id.revice)
                revice.text = HandleBluetoothDateUtils.getHexStrings(it)
            }
        })

        // Hold button: pressing writes command 0x10 with sub-code 0x01, and lifting writes
        // sub-code 0x00. The listeners below repeat this pattern with only the view id and the
        // press sub-code changed, so any change to framing or button feedback has to be made in
        // every copy.
        findViewById<LinearLayout>(R.id.lock).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    // Release path. Both ACTION_UP and ACTION_CANCEL restore the idle background
                    // and send the 0x00 frame, so a gesture taken over by a parent view still ends
                    // with a release frame. There is no connection check here, so this also runs
                    // after a press that opened the connection screen instead of sending.
                    if (p1.action == MotionEvent.ACTION_UP || p1.action == MotionEvent.ACTION_CANCEL) {
                        findViewById<LinearLayout>(R.id.lock).setBackgroundResource(R.drawable.btn_green)
                        // The payload is five bytes: the sub-code, then four values from
                        // (1..255).random(). The range excludes 0, so no padding byte is zero.
                        // Values above 127 wrap when converted, so 200.toByte() is -56, which is
                        // 0xC8 as a raw byte.
                        HandleBluetoothDateUtils.write(
                            0x10.toByte(), byteArrayOf(
                                0x00.toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte()
                            )
                        )
                    }
                }
                if (p1 != null) {
                    // Press path. An event has a single action, so this branch never runs together
                    // with the release branch above and their order does not matter. ACTION_MOVE
                    // matches neither branch and only gets the true return.
                    if (p1.action == MotionEvent.ACTION_DOWN) {
                        // The connection is checked against the device BleManager currently holds.
                        // Only when it is connected does the press show the pressed background and
                        // write.
                        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                            // Swapping between btn_green and btn_green_press is the only visual
                            // feedback for a hold. The pressed drawable is set only on the
                            // connected path, while the idle one is restored on every lift.
                            findViewById<LinearLayout>(R.id.lock).setBackgroundResource(R.drawable.btn_green_press)
                            // Press frame for this button: command 0x10, sub-code 0x01, then four
                            // random bytes. It is written once per press, however long the finger
                            // stays down.
                            HandleBluetoothDateUtils.write(
                                0x10.toByte(), byteArrayOf(
                                    0x01.toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte()
                                )
                            )
                        } else {
                            // When not connected, the press opens BlueMangerActivity through
                            // startUI instead of writing. The following lift still runs the
                            // release branch.
                            startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                        }
                    }
                }
                // Returning true for every event, including ACTION_DOWN, makes the framework
                // deliver the rest of the gesture to this listener. If ACTION_DOWN returned false,
                // the UP or CANCEL would not arrive here and no release frame would be written.
                return true
            }

        })

        // Same hold pattern for un_lock, with press sub-code 0x02.
        findViewById<LinearLayout>(R.id.un_lock).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_UP || p1.action == MotionEvent.ACTION_CANCEL) {
                        findViewById<LinearLayout>(R.id.un_lock).setBackgroundResource(R.drawable.btn_green)
                        HandleBluetoothDateUtils.write(
                            0x10.toByte(), byteArrayOf(
                                0x00.toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte()
                            )
                        )
                    }
                }
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_DOWN) {
                        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                            findViewById<LinearLayout>(R.id.un_lock)
                                .setBackgroundResource(R.drawable.btn_green_press)
                            // Differs from the lock press frame only in the sub-code, 0x02 here.
                            // The release frame is identical for every hold button.
                            HandleBluetoothDateUtils.write(
                                0x10.toByte(), byteArrayOf(
                                    0x02.toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte()
                                )
                            )
                        } else {
                            startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                        }
                    }
                }
                return true
            }
        })

        // Same hold pattern for xunche, with press sub-code 0x04.
        findViewById<LinearLayout>(R.id.xunche).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_UP || p1.action == MotionEvent.ACTION_CANCEL) {
                        findViewById<LinearLayout>(R.id.xunche).setBackgroundResource(R.drawable.btn_green)
                        HandleBluetoothDateUtils.write(
                            0x10.toByte(), byteArrayOf(
                                0x00.toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte()
                            )
                        )
                    }
                }
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_DOWN) {
                        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                            findViewById<LinearLayout>(R.id.xunche)
                                .setBackgroundResource(R.drawable.btn_green_press)
                            HandleBluetoothDateUtils.write(
                                0x10.toByte(), byteArrayOf(
                                    0x04.toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte()
                                )
                            )
                        } else {
                            startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                        }
                    }
                }
                return true
            }
        })

        // Same hold pattern for weixiang, with press sub-code 0x08.
        findViewById<LinearLayout>(R.id.weixiang).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_UP || p1.action == MotionEvent.ACTION_CANCEL) {
                        findViewById<LinearLayout>(R.id.weixiang).setBackgroundResource(R.drawable.btn_green)
                        HandleBluetoothDateUtils.write(
                            0x10.toByte(), byteArrayOf(
                                0x00.toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte()
                            )
                        )
                    }
                }
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_DOWN) {
                        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                            findViewById<LinearLayout>(R.id.weixiang)
                                .setBackgroundResource(R.drawable.btn_green_press)
                            HandleBluetoothDateUtils.write(
                                0x10.toByte(), byteArrayOf(
                                    0x08.toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte()
                                )
                            )
                        } else {
                            startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                        }
                    }
                }
                return true
            }

        })

        //当前锁车 开锁
        findViewById<TextView>(R.id.lock_un_lock).setOnTouchListener(object : View.OnTouchListener {
            // Same hold pattern for lock_un_lock, with press sub-code 0x03. This view is fetched
            // as a TextView instead of a LinearLayout, so its declared type in the layout has to
            // allow that cast.
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_UP || p1.action == MotionEvent.ACTION_CANCEL) {
                        findViewById<TextView>(R.id.lock_un_lock).setBackgroundResource(R.drawable.btn_green)
                        HandleBluetoothDateUtils.write(
                            0x10.toByte(), byteArrayOf(
                                0x00.toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte()
                            )
                        )
                    }
                }
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_DOWN) {
                        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                            findViewById<TextView>(R.id.lock_un_lock)
                                .setBackgroundResource(R.drawable.btn_green_press)
                            HandleBluetoothDateUtils.write(
                                0x10.toByte(), byteArrayOf(
                                    0x03.toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte()
                                )
                            )
                        } else {
                            startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                        }
                    }
                }
                return true
            }
        })

        //锁座
        findViewById<LinearLayout>(R.id.lock_wei).setOnTouchListener(object : View.OnTouchListener {
            // Same hold pattern for lock_wei, with press sub-code 0x05.
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_UP || p1.action == MotionEvent.ACTION_CANCEL) {
                        findViewById<LinearLayout>(R.id.lock_wei).setBackgroundResource(R.drawable.btn_green)
                        HandleBluetoothDateUtils.write(
                            0x10.toByte(), byteArrayOf(
                                0x00.toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte()
                            )
                        )
                    }
                }
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_DOWN) {
                        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                            findViewById<LinearLayout>(R.id.lock_wei)
                                .setBackgroundResource(R.drawable.btn_green_press)
                            HandleBluetoothDateUtils.write(
                                0x10.toByte(), byteArrayOf(
                                    0x05.toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte()
                                )
                            )
                        } else {
                            startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                        }
                    }
                }
                return true
            }

        })

        //锁车 寻车
        findViewById<LinearLayout>(R.id.lock_xun).setOnTouchListener(object : View.OnTouchListener {
            // Same hold pattern for lock_xun, with press sub-code 0x09.
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_UP || p1.action == MotionEvent.ACTION_CANCEL) {
                        findViewById<LinearLayout>(R.id.lock_xun).setBackgroundResource(R.drawable.btn_green)
                        HandleBluetoothDateUtils.write(
                            0x10.toByte(), byteArrayOf(
                                0x00.toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte()
                            )
                        )
                    }
                }
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_DOWN) {
                        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                            findViewById<LinearLayout>(R.id.lock_xun)
                                .setBackgroundResource(R.drawable.btn_green_press)
                            HandleBluetoothDateUtils.write(
                                0x10.toByte(), byteArrayOf(
                                    0x09.toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte()
                                )
                            )
                        } else {
                            startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                        }
                    }
                }
                return true
            }

        })

        //开锁寻车
        findViewById<LinearLayout>(R.id.un_lock_xun).setOnTouchListener(object :
            View.OnTouchListener {
            // Same hold pattern for un_lock_xun, with press sub-code 0x0a.
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_UP || p1.action == MotionEvent.ACTION_CANCEL) {
                        findViewById<LinearLayout>(R.id.un_lock_xun).setBackgroundResource(R.drawable.btn_green)
                        HandleBluetoothDateUtils.write(
                            0x10.toByte(), byteArrayOf(
                                0x00.toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte()
                            )
                        )
                    }
                }
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_DOWN) {
                        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                            findViewById<LinearLayout>(R.id.un_lock_xun)
                                .setBackgroundResource(R.drawable.btn_green_press)
                            HandleBluetoothDateUtils.write(
                                0x10.toByte(), byteArrayOf(
                                    0x0a.toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte()
                                )
                            )
                        } else {
                            startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                        }
                    }
                }
                return true
            }

        })

        //开锁座
        findViewById<LinearLayout>(R.id.un_lock_wei).setOnTouchListener(object : View.OnTouchListener {
            // Same hold pattern for un_lock_wei, with press sub-code 0x06.
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_UP || p1.action == MotionEvent.ACTION_CANCEL) {
                        findViewById<LinearLayout>(R.id.un_lock_wei).setBackgroundResource(R.drawable.btn_green)
                        HandleBluetoothDateUtils.write(
                            0x10.toByte(), byteArrayOf(
                                0x00.toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte()
                            )
                        )
                    }
                }
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_DOWN) {
                        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                            findViewById<LinearLayout>(R.id.un_lock_wei)
                                .setBackgroundResource(R.drawable.btn_green_press)
                            HandleBluetoothDateUtils.write(
                                0x10.toByte(), byteArrayOf(
                                    0x06.toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte()
                                )
                            )
                        } else {
                            startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                        }
                    }
                }
                return true
            }

        })

        //寻座
        findViewById<LinearLayout>(R.id.xun_wei).setOnTouchListener(object : View.OnTouchListener {
            // Same hold pattern for xun_wei, with press sub-code 0x0c. Across the hold buttons,
            // press sub-codes 0x01 to 0x06, 0x08, 0x09, 0x0a and 0x0c are each used once, and 0x00
            // is reserved for release.
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_UP || p1.action == MotionEvent.ACTION_CANCEL) {
                        findViewById<LinearLayout>(R.id.xun_wei).setBackgroundResource(R.drawable.btn_green)
                        HandleBluetoothDateUtils.write(
                            0x10.toByte(), byteArrayOf(
                                0x00.toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte(),
                                (1..255).random().toByte()
                            )
                        )
                    }
                }
                if (p1 != null) {
                    if (p1.action == MotionEvent.ACTION_DOWN) {
                        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                            findViewById<LinearLayout>(R.id.xun_wei)
                                .setBackgroundResource(R.drawable.btn_green_press)
                            HandleBluetoothDateUtils.write(
                                0x10.toByte(), byteArrayOf(
                                    0x0c.toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte(),
                                    (1..255).random().toByte()
                                )
                            )
                        } else {
                            startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                        }
                    }
                }
                return true
            }

        })

        //设置开关
        findViewById<LinearLayout>(R.id.setting_unlock).setOnClickListener(object : View.OnClickListener {
            // One-shot settings write. Unlike the hold buttons there is no release frame and no
            // background change, because a click is delivered once after the finger lifts.
            override fun onClick(p0: View?) {
                if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                    // Command 0x11 with a six-byte payload: sub-code 0x01, the current type, then
                    // four non-zero random bytes. With the second spinner entry chosen, the first
                    // two payload bytes are 0x01 and 0x02.
                    HandleBluetoothDateUtils.write(
                        0x11.toByte(), byteArrayOf(
                            0x01.toByte(), type.toByte(),
                            (1..255).random().toByte(),
                            (1..255).random().toByte(),
                            (1..255).random().toByte(),
                            (1..255).random().toByte()
                        )
                    )
                } else {
                    startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                }
            }
        })

        //锁车开关
        findViewById<LinearLayout>(R.id.setting_lock).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                    // Same framing with sub-code 0x02. type is read at click time, so the spinner
                    // choice current at that moment is sent.
                    HandleBluetoothDateUtils.write(
                        0x11.toByte(), byteArrayOf(
                            0x02.toByte(), type.toByte(),
                            (1..255).random().toByte(),
                            (1..255).random().toByte(),
                            (1..255).random().toByte(),
                            (1..255).random().toByte()
                        )
                    )
                } else {
                    startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                }
            }
        })

        //清除电子钥匙
        findViewById<LinearLayout>(R.id.setting_clear).setOnClickListener(object : View.OnClickListener {
            // Settings write with sub-code 0x03. Like the other two rows it only writes when
            // connected and otherwise opens BlueMangerActivity. Nothing retries the write after
            // returning from that screen, so the row has to be clicked again.
            override fun onClick(p0: View?) {
                if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                    // Frame layout matches the other settings rows: sub-code, slot from type, then
                    // four random bytes drawn from 1 to 255.
                    HandleBluetoothDateUtils.write(
                        0x11.toByte(), byteArrayOf(
                            0x03.toByte(), type.toByte(),
                            (1..255).random().toByte(),
                            (1..255).random().toByte(),
                            (1..255).random().toByte(),
                            (1..255).random().toByte()
                        )
                    )
                } else {
                    startUI(this@ControlKeyActivity, BlueMangerActivity().javaClass)
                }
            }
        })
    }

}
