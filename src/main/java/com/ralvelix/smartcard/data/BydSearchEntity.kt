package com.ralvelix.smartcard.data

class BydSearchEntity {
    var id = 0             //id
    var dSid = ""      //设备SID
    var timeStr = ""        //钥匙时间
    /**
     * Defaults to 1, so a new entity counts as a valid key until its status is set.
     */
    var dStrat = 1        //钥匙状态   //0无效，1有效，2删除 默认为1
    var rYun = 0        //钥匙 标识
    var fData = ""      //身份数据
}
