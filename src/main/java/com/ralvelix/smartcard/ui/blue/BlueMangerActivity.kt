package com.ralvelix.smartcard.ui.blue

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The copier's BLE connection screen that the module's screens open: it shows BlueMangerDialog
 * (scan, connect, MTU) and closes when the dialog does.
 */
class BlueMangerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                finish()
            }
        }, false)
        if (savedInstanceState == null) {
            BlueMangerDialog().show(supportFragmentManager, BlueMangerActivity::class.java.simpleName)
        }
    }
}
