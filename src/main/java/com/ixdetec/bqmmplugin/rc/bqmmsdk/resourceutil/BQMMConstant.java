/*
 * Central constants for the emoji keyboard SDK: preference and file keys, broadcast action and
 * extra names, download, panel and notification codes, timeouts and cache limits. Most fields are
 * compile-time constants that callers inline, so changing one needs those callers rebuilt.
 * BQMM_EDITTYPE, the two keyboard page indexes and FacePagePointSize are instead mutable static
 * state shared by the whole process.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil;

public class BQMMConstant {

    public static final String ACCESS_TOKEN = "accessToken";

    public static final String APP_URL = "https://api.dongtu.com:1443/api";

    public static final String EVENT_PAGEVIEW_TYPE = "pageView";

    /**
     * TAG定义
     */
    public static final String IMAGEDOWNLOADER_LOG = com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.a.a(com.ixdetec.bqmmplugin.rc.bqmmsdk.c.f.class);

    /********************************
     * 缓存目录定义
     *******************************/
    /**
     * GIF缓存文件夹名
     */
    public static final String GIF_SAVE_PATH = "bqmm_gif";


    /********************************
     * 优化开关定义
     *******************************/
    /**
     * 缓存大小
     */
    public static final long DIR_CACHE_LIMIT = (20 * 1024 * 1024);    // 20MB

    /**
     * 下载失败重试次数
     */
    public static final int IMAGE_DOWNLOAD_FAIL_TIMES = 2;

    /**
     * 超时设置
     */
    public static final int CONN_TIMEOUT = 20000;   // 连接超时设置
    // 读取超时时间
    public static final int CONN_READ_TIMEOUT = 10000;

    /**
     * 图片下载状态
     * 对应表情的“下载中”、“重试”、“无数据”
     */
    public static final int NORMAL = 0;
    /**
     * With NORMAL these form the values 0 to 4, one per state, so a new state needs an unused
     * number.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    /**
     * 状态
     */
    public static final int STATUS_OK = 0;
    /**
     * With STATUS_OK these cover 0 to 2.
     */
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    /**
     * 面板布局
     */
    public static final int LAYOUT_TYPE_HIDE = 0;
    /**
     * Panel layouts run 0 to 2, with LAYOUT_TYPE_HIDE as 0.
     */
    public static final int LAYOUT_TYPE_FACE = 1;
    public static final int LAYOUT_TYPE_MORE = 2;

    /**
     * Face版本号
     */
    public static final int SDKVERSION = 2;
    /**
     * A key name, not a version; the int SDKVERSION and the string SDK_VERSION hold the version
     * values.
     */
    public static final String BQMMSDKVERSION = "BQMMSDKVersion";

    /**
     * 键盘数据库
     */
    public static final int DB_VERSION = 3;    // 数据库版本

    /**
     * String flags compared as text, so checks must use equals; here "0" marks the default
     * package, while the keyword flags below use "1" for updated.
     */
    public static final String IS_DEFAULT_PACKAGE = "0";
    public static final String NOT_DEFAULT_PACKAGE = "1";

    public static final String KEYWORD_LIST_UPDATED = "1";
    public static final String KEYWORD_LIST_NOTUPDATE = "0";

    public static final String APPID = "appId";

    public static final String BQMM_IM = "bqmm_im";
    public static final String BQMM_CM = "bqmm_cm";

    /**
     * Volatile so a switch between BQMM_IM and BQMM_CM made on one thread is seen by readers on
     * other threads; it starts with the BQMM_IM value.
     */
    public static volatile String BQMM_EDITTYPE = "bqmm_im";

    public static final String KEYBOARD_INIT = "keyboard_init";
    public static final String KEYBOARD_INIT_FAIL = "keyboard_init_fail";

    /**
     * Volatile gives visibility only; an increment such as ++ is still a separate read and write,
     * not one atomic step.
     */
    public static volatile int keyBoardParentViewpageIndex = 0;
    public static volatile int keyBoardChildViewpageIndex = 0;

    public static final String SHOWING_EMOJI_PACKAGE = "showing_emoji_package";

    public static final String TOKEN = "token";

    public static final String FACE_FOLDER_PATH = "face_folder_path"; //地址

    /**
     * Emoji codes in text are wrapped as "[" + code + "]".
     */
    public static final String EMOJI_CODE_WRAPPER_LEFT = "[";
    public static final String EMOJI_CODE_WRAPPER_RIGHT = "]";

    /**
     * Task type tags; each task is marked by one of these three strings.
     */
    public static final String DOWNLOAD_TASK_EMOJIS = "task_emojis";
    public static final String DOWNLOAD_TASK_ZIP = "task_zip";
    public static final String DOWNLOAD_TASK_PACKAGE = "task_package";


    public static final String DOWN_STATE_LOADING = "downloading";
    public static final String DOWN_STATE_NOMAL = "nomal";


    /**
     * Package download states as text from "0" to "2"; they are not interchangeable with the int
     * task states below, e.g. STATE_DOWNLOADING is "2" while DOWNLOADING is 1.
     */
    public static final String STATE_NOT_DOWN = "0";
    public static final String STATE_HAD_DOWN = "1";
    public static final String STATE_DOWNLOADING = "2";

    /**
     * 任务状态
     */
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    /**
     * 推荐表情包相关定义(包括预预制表情包)
     */
    public static final String RECOMMEND_PACKAGE = "recommend_package";
    public static final String PRELOAD_PACKAGES = "preload_packages";
    public static final String RECOMMEND_PACKAGES = "recommend_packages";

    /**
     * Tab types as text from "0" to "3", one value per tab kind.
     */
    public static final String TAB_TYPE_RECOMMEND = "0";
    public static final String TAB_TYPE_PRELOAD = "1";
    public static final String TAB_TYPE_GENERAL = "2";
    public static final String TAB_TYPE_DEFAULT = "3";

    public static final String PACKAGEDOWNSTATE = "package_downstate";

    /**
     * The base action name and its four variants each carry a distinct value.
     */
    public static final String PACKAGECHANGE_ACTION = "packagechange_action";
    public static final String PACKAGECHANGE_ACTION_ADD = "packagechange_action_add";
    public static final String PACKAGECHANGE_ACTION_REMOVE = "packagechange_action_remove";
    public static final String PACKAGECHANGE_ACTION_ADD_PRESETEMOJIPACKAGE = "packagechange_action_add_presetemojipackage";
    public static final String PACKAGECHANGE_ACTION_QUERYRECOMMENDANDPRELOAD = "packagechange_action_queryrecommendandpreload";

    public static final String PACKAGECHANGE_PACKAGE = "packagechange_package";
    public static final String PACKAGECHANGE_CONTENT = "packagechange_content";
    public static final String PACKAGECHANGE_NOTIFICATION = "notification_package";

    public static final String RECOMMEND_PACKAGE_ISALLDOWN = "recommend_package_isalldown";

    public static final String KEY_SORT = "key_order";

    // Deleted Emoji Package
    public static final String DELETED_EMOJI_PACKAGE = "deleted_emoji_package";
    public static final String SHOWING_EMOJI_PACKAGE_IDS = "showing_emoji_package_ids";
    public static final String DELETED_EMOJI_PACKAGE_IDS = "deleted_emoji_package_ids";

    public static final String BQMM_KEYWORD_EMOJIS= "bqmm_keyword_emojis";
    /**
     * The stored key text is bqmm_last_load_time, which differs from the field name, so search by
     * value when tracing where it is read.
     */
    public static final String BQMM_KEYWORD_LAST_LOAD_TIME = "bqmm_last_load_time";

    /**
     * Each data key in this part is paired with a key for its expiry time.
     */
    public static final String EMOJI_KEYWORD_FILE = "emoji_keyword_file";
    public static final String EMOJI_KEYWORD_EXPIRETIME = "emoji_keyword_expiretime";

    public static final String KEY_SORT_FILE = "key_order_file";
    public static final String EXPIRE_TIME = "expiretime";

    public static final String RECOMMEND_AND_PRELOAD_CATEGORY_FILE = "recommend_and_preload_category_file";
    public static final String RECOMMEND_AND_PRELOAD_CATEGORY_EXPIRETIME = "recommend_and_preload_category_expiretime";

    //event
    public static final String EVENT_COUNT_TYPE = "count";

    public static final String SDK_PROVIDER = "sdk";

    public static final String SDK_VERSION = "1.7.5";

    public static final String CACHE_PATH = "mmemoji_cache";

    public static final String NEW_EMOJI_PROMPT = "newEmojiPrompt";

    public static final String NEW_EMOJI_COUNT_TIMESTAMP = "newEmojiCountTimestamp";

    public static final int ITEM_PAGE_COUNT = 8;

    /**
     * Unlike the final ITEM_PAGE_COUNT, this is a plain non-final static that any code can change,
     * with no volatile visibility guarantee across threads.
     */
    public static int FacePagePointSize = 10;

    public static final int MAX_DOWNLOAD_TASKS = 2;

    /**
     * This group of NOTIFY_ codes, through NOTIFY_EMOJI_DOWNLOAD_FAIL, uses each number from 5 to
     * 15 exactly once but is not declared in numeric order, e.g. NOTIFY_DOWNLOADING is 5 and
     * NOTIFY_UNZIP_FAILED is 15; a new code in this group must avoid all of them.
     */
    public static final int NOTIFY_ALLPACKAGE_COMPLETED = 10;

    public static final int NOTIFY_COMPLETED = 8;

    public static final int NOTIFY_FAILED = 9;

    public static final int NOTIFY_DOWNLOADING = 5;

    public static final int NOTIFY_ALLPACKAGE_FAILED = 14;

    public static final int NOTIFY_PAUSED_OR_CANCELLED = 7;

    public static final int NOTIFY_UPDATING = 6;

    public static final int NOTIFY_UNZIP_FAILED = 15;

    public static final int NOTIFY_EMOJI_DOWNLOAD_SUCCESS = 11;

    public static final int NOTIFY_EMOJI_DOWNLOAD_EMPTY = 12;

    public static final int NOTIFY_EMOJI_DOWNLOAD_FAIL = 13;

    /**
     * Each key action has its own value, so a receiver can switch on them.
     */
    public static final int KEY_DOWN_ACTION_ADD = 1;

    public static final int KEY_DOWN_ACTION_REMOVE = 2;

    public static final int KEY_DOWN_ACTION_CANCEL = 3;

    /**
     * ADD_ZIP completes the key-action set 1 to 4; the handler message codes that follow use
     * separate, much larger values.
     */
    public static final int KEY_DOWN_ACTION_ADD_ZIP = 4;
    //表情面板notify
    public static final int FACEPAGE_NOTIFY_MSG = 74502;

    //时间轴，推荐面板notify
    public static final int RECOMMEND_NOTIFY_MSG = 74503;
    //网络错误图片notify
    public static final int NOTIFY_NETERROR = 74504;
    //下载表情包成功notify
    public static final int NOTIFY_DOWNLOAD_SUCCESS = 1000021;
    //点击表情下显示之前的内容
    public static final int FACE_MSG = 74599;
    //点击表情删除后显示之前的内容
    public static final int FACE_MSG_DELETE = 74599;

}
