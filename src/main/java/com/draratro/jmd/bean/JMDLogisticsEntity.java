/*
 * Holds one order's shipment record as a mutable bean: the goods, the buyer's contact and address,
 * the courier number and the delivery progress. Each field is set and read only through its own
 * plain setter and getter. Nothing checks a value, sets a default or links one field to another,
 * so callers may fill it in any order but must keep related values consistent themselves.
 */
package com.draratro.jmd.bean;

import java.sql.Timestamp;

//物流信息
public class JMDLogisticsEntity {
    private String uuid;
    private String goodsId;//商品id
    private String gName;//商品名称
    private String gImage;//商品主图
    /**
     * An Integer rather than an int, so an unset status reads as null, not 0. Nothing ties it to
     * statesMsg, so callers must update both together.
     */
    private Integer orderStates;//订单状态
    private String statesMsg;//状态信息，如：已收货，未收货
    private String name;//姓名
    private String username;//账号
    private String mobile;//手机号
    private String address;//地址
    /**
     * Stored apart from the address text, and the class never checks that the two refer to the
     * same record.
     */
    private String addrId;//地址id
    private String courierNumber;//快递单号
    private String logisticsInfo;//物流信息
    /**
     * Also a nullable Integer, so null stays distinct from 0.
     */
    private Integer isSend;//是否已发货
    /**
     * The edit time is a java.sql.Timestamp while the order time below is a plain String, so the
     * two need different handling when they are compared or formatted.
     */
    private Timestamp updateTime;//修改日期
    private String time;//下单日期

    public String getAddrId() {
        return addrId;
    }

    public String getAddress() {
        return address;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Integer getIsSend() {
        return isSend;
    }

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderStates() {
        return orderStates;
    }

    public String getStatesMsg() {
        return statesMsg;
    }

    public String getTime() {
        return time;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public String getgImage() {
        return gImage;
    }

    public String getgName() {
        return gName;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setIsSend(Integer isSend) {
        this.isSend = isSend;
    }

    public void setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderStates(Integer orderStates) {
        this.orderStates = orderStates;
    }

    public void setStatesMsg(String statesMsg) {
        this.statesMsg = statesMsg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setgImage(String gImage) {
        this.gImage = gImage;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }
}
