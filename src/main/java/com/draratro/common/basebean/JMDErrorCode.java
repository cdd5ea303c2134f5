/*
 * Gathers numeric codes as static int fields: friend and group system messages, general errors and
 * contact lookups. An ErrorCode enum pairs a code with a text label.
 */
package com.draratro.common.basebean;

public class JMDErrorCode {
    /**
     * None of these fields is final, so any code can reassign them, and they are not constants
     * that can serve as switch case labels.
     */
    public static int NONE=0;                               //请求未操作
    public static int SYSTEM_MESSAGE_FRIEND_REQUEST=220;    //发送好友请求
    public static int SYSTEM_MESSAGE_FRIEND_AGREED=221;     //同意好友
    public static int SYSTEM_MESSAGE_FRIEND_REJECT=222;     //拒绝好友添加
    public static int ADD_GROUP_BY_FRIENDS=235;             //群成员邀请
    public static int SYSTEM_MESSAGE_GROUP_REQEUST =230;    //群请求
    public static int SYSTEM_MESSAGE_GROUP_SUCCESS =233;    //群请求通过
    public static int SYSTEM_MESSAGE_GROUP_FAIL =234;       //群请求未通过

    public static int SYSTEM_AGREE_ADD_GROUP=237;       //同意加入群
    public static int SYSTEM_GroupKick_GROUP=238;       //踢出群
    public static int SYSTEM_RESULT_ADD_GROUP=236;       //同意加入群结果


    public static int ALL_SYSTEM_ERROR=110;                ///系统错误
    public static int ALL_ENTITY_ERROR=112;                //对象错误
    public static int ALL_PARAME_ERROR=119;                //参数错误

    public static int CONTANCTS_RELATION_FRIEND=1615;
    public static int CONTANCTS_RELATION_NOFRIEND=1616;

    public static int CONTANCTS_SEND_REQUE_SUCCEED=1625;
    public static int CONTANCTS_SEND_REQUE_ERROR=1626;



    public enum ErrorCode{
        QUERY_CONTACTS_SUCCEED(1610,"查询成功"),
        /**
         * Shares 1616 with the int field of the same name; the two are separate definitions.
         */
        CONTANCTS_RELATION_NOFRIEND(1616,"非好友");

        /**
         * The constructor overwrites both defaults for every constant.
         */
        private int    value = 1;

        private String name = "";


        ErrorCode(int value,String name){
            this.value = value;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

}
