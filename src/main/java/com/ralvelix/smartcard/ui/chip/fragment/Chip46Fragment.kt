package com.ralvelix.smartcard.ui.chip.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import com.clj.fastble.baserx.RxBus
import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseFragment
import com.draratro.common.commonwidget.LoadingTip
import com.draratro.jmd.widget.keyboard.KeyboardEditText as KeyboardEditTexts
import com.draratro.jmd.utils.AesUtils
import com.draratro.jmd.utils.DownloadUtil
import com.draratro.common.commonutils.FileUtils
import com.dalralio.common.utils.SystemConstants
import com.dalralio.common.utils.keyStyle
import com.dalralio.common.utils.toast
import java.io.File

class Chip46Fragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_chip46_magic
    private fun checkPermission() {
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The rationale toast is only extra. The permission is requested whether or not it is
            // shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) toast(getString(R.string.please_give_power))
            //权限没有获取到
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )

        } else {//权限已经获取到了
            start()
        }
    }

    private var content = byteArrayOf()
    fun start() {
        requireView().findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.loading)

        val url = arguments?.getString("url")
        // "datas" only fills the fields so they show values before the download ends. It does not
        // set content, and a later download overwrites these fields.
        if (arguments!!.containsKey("datas")) {
            handContent(arguments!!.getByteArray("datas"))
        }
        DownloadUtil.getInstance()
            .download(
                url,
                SystemConstants.remotePath,
                object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(path: String) {
                        // Only URLs containing "fileEnc" are decrypted. Any other file is read as
                        // plain bytes.
                        var byteArray = if (url!!.contains("fileEnc"))
                            AesUtils.decrypt(FileUtils.getByte(File(path)))
                        else FileUtils.getByte(File(path))
                        // "A" is checked first, so a style containing both letters is read as A.
                        // Any other style also falls back to A.
                        when {
                            keyStyle.contains("A") -> handAFileContent(byteArray)
                            keyStyle.contains("B") -> handBFileContent(byteArray)
                            else -> handAFileContent(byteArray)
                        }
                        requireView().findViewById<LoadingTip>(R.id.loadedTip)
                            .setLoadingTip(LoadingTip.LoadStatus.finish)
                        // The edit area is shown only after a successful load, so the confirm
                        // button is not reachable before content is filled.
                        requireView().findViewById<View>(R.id.ll_edit).visibility = View.VISIBLE
                    }

                    override fun onDownloadFailed() {
                        toast(getString(R.string.down_file_lost))
                        requireView().findViewById<LoadingTip>(R.id.loadedTip)
                            .setLoadingTip(LoadingTip.LoadStatus.error)
                    }

                    override fun onDownloading(progressNum: Int) {
                    }
                })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 1 is the one used by checkPermission. start() is called here without
        // looking at grantResults.
        if (requestCode == 1) start()
    }

    override fun initView() {
        super.initView()
        // checkPermission may call start() at once, and start() uses requireView(), so this must
        // run after the view exists.
        checkPermission()
        requireView().findViewById<Button>(R.id.confirm_button).setOnClickListener( object : View.OnClickListener {
            override fun onClick(view:View) {
                // All eight fields must be exactly 8 characters before any byte is written, so a
                // partly filled form leaves content untouched.
                if (requireView().findViewById<KeyboardEditTexts>(R.id.tvPage1)
                        .text?.length != 8
                ) {
                    toast(getString(R.string.please_finish))
                    return
                }
                if (requireView().findViewById<KeyboardEditTexts>(R.id.tvPage2)
                        .text?.length != 8
                ) {
                    toast(getString(R.string.please_finish))
                    return
                }
                if (requireView().findViewById<KeyboardEditTexts>(R.id.tvPage3)
                        .text?.length != 8
                ) {
                    toast(getString(R.string.please_finish))
                    return
                }
                if (requireView().findViewById<KeyboardEditTexts>(R.id.tvPage4)
                        .text?.length != 8
                ) {
                    toast(getString(R.string.please_finish))
                    return
                }
                if (requireView().findViewById<KeyboardEditTexts>(R.id.tvPage5)
                        .text?.length != 8
                ) {
                    toast(getString(R.string.please_finish))
                    return
                }
                if (requireView().findViewById<KeyboardEditTexts>(R.id.tvPage6)
                        .text?.length != 8
                ) {
                    toast(getString(R.string.please_finish))
                    return
                }
                if (requireView().findViewById<KeyboardEditTexts>(R.id.tvPage7)
                        .text?.length != 8
                ) {
                    toast(getString(R.string.please_finish))
                    return
                }
                if (requireView().findViewById<KeyboardEditTexts>(R.id.tvPage8)
                        .text?.length != 8
                ) {
                    toast(getString(R.string.please_finish))
                    return
                }
                val page1 = HandleBluetoothDateUtils.stringToByte(requireView().findViewById<KeyboardEditTexts>(R.id.tvPage1)
                    .text.toString())
                for (i in 0..3)
                    // Each field holds 8 hex characters, which become 4 bytes. The first field
                    // maps to offsets 412..415 and the other seven fill 0..27 in order, mirroring
                    // handContent. content must already hold at least 416 bytes, and only the file
                    // handlers set it.
                    content[412 + i] = page1[i]
                val page2 = HandleBluetoothDateUtils.stringToByte(requireView().findViewById<KeyboardEditTexts>(R.id.tvPage2)
                    .text.toString())
                for (i in 0..3)
                    content[0 + i] = page2[i]
                val page3 = HandleBluetoothDateUtils.stringToByte(requireView().findViewById<KeyboardEditTexts>(R.id.tvPage3)
                    .text.toString())
                for (i in 0..3)
                    content[4 + i] = page3[i]
                val page4 = HandleBluetoothDateUtils.stringToByte(requireView().findViewById<KeyboardEditTexts>(R.id.tvPage4)
                    .text.toString())
                for (i in 0..3)
                    content[8 + i] = page4[i]
                val page5 = HandleBluetoothDateUtils.stringToByte(requireView().findViewById<KeyboardEditTexts>(R.id.tvPage5)
                    .text.toString())
                for (i in 0..3)
                    content[12 + i] = page5[i]
                val page6 = HandleBluetoothDateUtils.stringToByte(requireView().findViewById<KeyboardEditTexts>(R.id.tvPage6)
                    .text.toString())
                for (i in 0..3)
                    content[16 + i] = page6[i]
                val page7 = HandleBluetoothDateUtils.stringToByte(requireView().findViewById<KeyboardEditTexts>(R.id.tvPage7)
                    .text.toString())
                for (i in 0..3)
                    content[20 + i] = page7[i]
                val page8 = HandleBluetoothDateUtils.stringToByte(requireView().findViewById<KeyboardEditTexts>(R.id.tvPage8)
                    .text.toString())
                for (i in 0..3)
                    content[24 + i] = page8[i]
                // The posted array is the same one held in content, and the activity closes right
                // after posting.
                RxBus.getInstance().post("EDIT_CHIP_DATA", content)
                activity?.finish()
            }
        })

    }

    // Skips the first block when flagged in byte 2, then takes the block flagged in byte 3
    private fun handAFileContent(byteArray: ByteArray?) {
        var index1 = 0
        if (byteArray?.get(2) == 1.toByte()) {
            // The header length is big-endian in bytes 8-9 and masked with 0xff so high bytes are
            // not sign-extended. For example, 0x01,0x2C gives 300, so index1 = 34 + 300 = 334.
            index1 =
                32 + 2 + (((byteArray[8].toInt() and 0xff) shl 8) + (byteArray[9].toInt() and 0xff))
        }
        var index2 = 0
        var index3 = 0
        if (byteArray?.get(3) == 1.toByte()) {
            index2 = index1
            // The block length sits in bytes 10-11, also big-endian. With index2 = 334 and bytes
            // 0x01,0xA0 (416), the slice is 334 until 750. If byte 3 is not 1, content and the
            // fields stay unchanged.
            index3 =
                index2 + (((byteArray[10].toInt() and 0xff) shl 8) + (byteArray[11].toInt() and 0xff))

            val destArr = java.util.Arrays.copyOfRange(byteArray, index2, index3)
            content = destArr
            handContent(destArr)
        }
    }

    /**
     * The fields are filled from fixed offsets, up to offset 416, so the array must hold at least
     * 416 bytes or copyOfRange throws. The first field shows 412..415 and the rest show 0..27 in
     * 4-byte steps.
     */
    private fun handContent(content: ByteArray?) {
        requireView().findViewById<KeyboardEditTexts>(R.id.tvPage1).setText(
            HandleBluetoothDateUtils.getHexStrings(
                content?.copyOfRange(
                    412,
                    416
                )
            )
        )
        requireView().findViewById<KeyboardEditTexts>(R.id.tvPage2).setText(
            HandleBluetoothDateUtils.getHexStrings(
                content?.copyOfRange(
                    0,
                    4
                )
            )
        )
        requireView().findViewById<KeyboardEditTexts>(R.id.tvPage3).setText(
            HandleBluetoothDateUtils.getHexStrings(
                content?.copyOfRange(
                    4,
                    8
                )
            )
        )
        requireView().findViewById<KeyboardEditTexts>(R.id.tvPage4).setText(
            HandleBluetoothDateUtils.getHexStrings(
                content?.copyOfRange(
                    8,
                    12
                )
            )
        )
        requireView().findViewById<KeyboardEditTexts>(R.id.tvPage5).setText(
            HandleBluetoothDateUtils.getHexStrings(
                content?.copyOfRange(
                    12,
                    16
                )
            )
        )
        requireView().findViewById<KeyboardEditTexts>(R.id.tvPage6).setText(
            HandleBluetoothDateUtils.getHexStrings(
                content?.copyOfRange(
                    16,
                    20
                )
            )
        )
        requireView().findViewById<KeyboardEditTexts>(R.id.tvPage7).setText(
            HandleBluetoothDateUtils.getHexStrings(
                content?.copyOfRange(
                    20,
                    24
                )
            )
        )
        requireView().findViewById<KeyboardEditTexts>(R.id.tvPage8).setText(
            HandleBluetoothDateUtils.getHexStrings(
                content?.copyOfRange(
                    24,
                    28
                )
            )
        )
    }

    /**
     * This follows the same layout rules as handAFileContent, so any change to the offsets should
     * be made in both.
     */
    private fun handBFileContent(byteArray: ByteArray?) {
        var index1 = 0
        if (byteArray?.get(2) == 1.toByte()) {
            index1 =
                32 + 2 + (((byteArray[8].toInt() and 0xff) shl 8) + (byteArray[9].toInt() and 0xff))
        }
        var index2 = 0
        var index3 = 0
        if (byteArray?.get(3) == 1.toByte()) {
            index2 = index1
            index3 =
                index2 + (((byteArray[10].toInt() and 0xff) shl 8) + (byteArray[11].toInt() and 0xff))
            val destArr = java.util.Arrays.copyOfRange(byteArray, index2, index3)
            content = destArr
            handContent(destArr)
        }
    }
}
