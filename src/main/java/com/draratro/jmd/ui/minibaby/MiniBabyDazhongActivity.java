package com.draratro.jmd.ui.minibaby;

import com.draratro.jmd.ui.obd.DecodeDazhongActivity;

/**
 * The MiniBaby grid's assisted decoding: the same read-data and copy-key tabs as the OBD box's.
 */
public class MiniBabyDazhongActivity extends DecodeDazhongActivity {
}
