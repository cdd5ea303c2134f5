package com.draratro.jmd.ui.scan.model;

import com.draratro.common.base.BaseModel;

/**
 * The QR scanner's model; the scan needs no data of its own.
 */
public class ScanZxingModle implements BaseModel {
}
