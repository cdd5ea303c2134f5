/*
 * Plain holder for a test record's details, its media and a comment; replyEntitys nests another
 * TestEntity, so a reply reuses the same fields.
 */
package com.ralvelix.smartcard.ui.remote.entity

class TestEntity {
    //详情以下
    var username = ""
    var upTime = ""
    var remark = ""
    var remarkId = ""
    var testTime = ""
    var images = ""
    var videos: Array<FileEntity>? = null
    var imageUrls:Array<String>?=null
    var testCar = ""//卡车类型
    var testLocation = ""//实验场地
    var normalTime = ""//平均响应时间
    var testState = 0//是否经过实验
    var avater = ""
    //评论
    var replyEntitys: TestEntity? = null
    var remoteId = 0
    var states = 0
    //共用
    var uuid = ""
}
