package com.clj.fastble.baserx;

/**
 * Tag strings for RxBus. Tags match by string equality, so a subscriber registered with the same
 * literal also matches; changing a value breaks any such subscriber.
 */
public interface RxEvent {
    /***商家活动test***/
    String SHOP_TIP = "SHOP_TIP";
    String FINISH_BAOMA = "FINISH_BAOMA";
    String START_CONNECT_MARCT = "START_CONNECT_MARCT";

    String connect_blue_car = "connect_blue_car";//连接蓝牙

    /****选择界面****/
    String SCAN_RESULT = "SCAN_RESULT";//扫描结果
    String CLICK_FUNC = "CLICK_FUNC";//点击读取等功能
    String EDIT_CHIP_DATA = "EDIT_CHIP_DATA";//保存每个芯片的配置数据
    String DELECT_VIDEO = "DELECT_VIDEO";//删除手残视频
    String HAND_VIDEO = "HAND_VIDEO";//手残录制成果
    String SELECT_CHIP_TYPE = "SELECT_CHIP_TYPE";//选择芯片类型
    String SELECT_REMOTE = "SELECT_REMOTE";//选择遥控器
    String SET_COPY_TYPE = "SET_COPY_TYPE";//设置传输过程 写ee的过程
    String request_read_eeprom = "request_read_eeprom";//请求获取到读取的ee数据
    String read_eeprom_RESULT = "read_eeprom_RESULT";//读取成功后通知reader重启

    /****选择界面datas****/
    String SELECT_CHIP_DATA = "SELECT_CHIP_DATA";//每次更改选择界面下的具体数据
    String SELECT_HCS_DATA = "SELECT_HCS_DATA";//滚动码数据
    String SELECT_MAIKUAN = "SELECT_MAIKUAN";//波特率，工作模式 单双键 主从，传输过程
    String SELECT_TIAOZHI = "SELECT_TIAOZHI";//档位
    String SELECT_RATE = "SELECT_RATE";//频率
    /**
     * Each numbered rate has its own tag, so posting to one does not reach subscribers of the
     * others.
     */
    String SELECT_RATE1 = "SELECT_RATE1";//频率
    String SELECT_RATE2 = "SELECT_RATE2";//频率
    String SELECT_RATE3 = "SELECT_RATE3";//频率
    String SELECT_RATE4 = "SELECT_RATE4";//频率
    String SELECT_TIME = "SELECT_TIME";//时间调整
    String CHANGE_ADMIN = "CHANGE_ADMIN";//设置主从
    String SELECT_ADMIN = "SELECT_ADMIN";//选择主从
    String SELECT_ZHINENGGONGLV = "SELECT_ZHINENGGONGLV";//智能供电
    String SELECT_ZHINENGMALV = "SELECT_ZHINENGMALV";//自动门派
    String SELECT_YAOKONGGONGLV = "SELECT_YAOKONGGONGLV";//遥控供电
    String SELECT_YAOKONGMALV = "SELECT_YAOKONGMALV";//遥控门派
    String SET_LINE_COPY_TYPE = "SET_LINE_COPY_TYPE";//设置响应状态 读取数据时 开始警报的地方
    String SELECT_WIRTE_EE = "SELECT_WIRTE_EE";//写入EE数据
    String SELECT_CHIP = "SELECT_CHIP";//选择主板
    String EDIT_NAME = "EDIT_NAME";//修改名称
    String INPUT_PASSWORD = "INPUT_PASSWORD";//输入密码

    /****选择界面蓝牙状态改变****/
    String BLUE_DISCONNECT = "BLUE_DISCONNECT";//连接状态改变
    /**
     * OtgServer posts this with true 200 ms after a USB device is opened.
     */
    String BLUE_START_SEND = "BLUE_START_SEND";//连接成功开始发包
    String BLUE_START_CONNECT = "BLUE_START_CONNECT";//开始连接蓝牙
    String BLUE_FAIL_CONNECT = "BLUE_FAIL_CONNECT";//连接失败
    String BLUE_CONNECT = "BLUE_CONNECT";//连接成功
    /**
     * Posted with false when the USB device is detached, before the connection is closed.
     */
    String BLUE_DISCONNECT_OTG = "BLUE_DISCONNECT_OTG";//OTG断开连接
    /**
     * Carries the decrypted frame as a byte array; from the USB read loop it may be empty if
     * decryption failed.
     */
    String BLUE_RECEIVED = "BLUE_RECEIVED";//读取到数据

    /***EESet写入ee地址***/
    String WRITE_REMOTE_DATA = "WRITE_REMOTE_DATA";//写入ee，打开写入错误弹窗
    String STOP_WRITE = "STOP_WRITE";//写入结束，关闭写入错误弹窗
    String ID_ERROR = "ID_ERROR";//错误ID
    String CRC_ERROR = "CRC_ERROR";//CRC校验错误
    String CRC_ERROR_MAGIC = "CRC_ERROR_MAGIC";//CRC_MAGIC错误
    String GET_832ID_SUCCESS = "GET_832ID_SUCCESS";//获取832ID成功
    String CHANGE_KEY_SUCCESS = "CHANGE_KEY_SUCCESS";//修改码值成功

    /***REFRESH 刷新页面***/
    String REFRESH_VIEW = "REFRESH_VIEW";//修改名称刷新页面
    String REMOTE_ID = "REMOTE_ID";//遥控id
    String REMOTE_TYPE_INFO = "REMOTE_TYPE_INFO";//遥控器类型
    String REGIST_SUCCESS = "REGIST_SUCCESS";//是否注册成功

    /***地址***/
    String chooseAddress = "chooseAddress";//选择默认地址
    String ADDRESS_ADD = "ADDRESS_ADD";//添加地址

    /***进度条***/
    String DOWNLOAD_PROCESS = "DOWNLOAD_PROCESS";//下载进度

    /***建议***/
    String ADD_ADVISE_SUCCESS = "ADD_ADVISE_SUCCESS";

    String DOWNLOAD_FILE = "DOWNLOAD_FILE";//判断是否为可备份遥控器

    //选择备份文件
    String SELECT_BACKUP_FILE = "SELECT_BACKUP_FILE";
    String SELECT_FILE = "SELECT_FILE";

    //备份成功
    String BACKUP_FILE_SUCCESS = "BACKUP_FILE_SUCCESS";

    //密码画面显示
    String isShowPwd = "isShowPwd";

    //积分获取
    String GET_INTEGRAL = "GET_INTEGRAL";

    //退出登录
    String EXIT = "EXIT";

    //设置密码
    String EDIT_PWD = "EDIT_PWD";
    String EDIT_PWD_FAIL = "EDIT_PWD_FAIL";

    //修改店铺信息
    String SHOP_ID = "SHOP_ID";

    //手残码录制
    String SELECT_CLICK_TYPE = "SELECT_CLICK_TYPE";
    String HAND_VIDEO_FAIL = "HAND_VIDEO_FAIL";
    String HAND_VIDEO_FINISH = "HAND_VIDEO_FINISH";
    String DOWNLOAD_SUCCESS = "DOWNLOAD_SUCCESS";
    String SCAN_SCUESS = "SCAN_SCUESS";
    String DELETE_KEY = "DELETE_KEY";
    String DOWNLOAD_FILE_ZHANGKONG = "DOWNLOAD_FILE_ZHANGKONG";
    String download_error = "download_error";


}
