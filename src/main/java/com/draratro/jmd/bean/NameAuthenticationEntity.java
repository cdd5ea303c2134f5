/*
 * Holds the name, ID number and address for real-name verification, plus the values for both sides
 * of the card and for a business licence. Each field has a plain getter and setter with no
 * validation.
 */
package com.draratro.jmd.bean;

// 实名认证信息
public class NameAuthenticationEntity {

    private String rName;//姓名
    private String rNumber;//身份证号码
    private String rAddress;//地址

    private String rCard1;//正面
    private String rCard2;//反面
    /**
     * Starts as an empty string instead of null, so getrBusiness returns "" until it is set. The
     * setter still accepts null and will store it.
     */
    private String rBusiness="";//营业执照

    public String getrAddress() {
        return rAddress;
    }

    public String getrBusiness() {
        return rBusiness;
    }

    public String getrCard1() {
        return rCard1;
    }

    public String getrCard2() {
        return rCard2;
    }

    public String getrName() {
        return rName;
    }

    public String getrNumber() {
        return rNumber;
    }

    public void setrAddress(String rAddress) {
        this.rAddress = rAddress;
    }

    public void setrBusiness(String rBusiness) {
        this.rBusiness = rBusiness;
    }

    public void setrCard1(String rCard1) {
        this.rCard1 = rCard1;
    }

    public void setrCard2(String rCard2) {
        this.rCard2 = rCard2;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public void setrNumber(String rNumber) {
        this.rNumber = rNumber;
    }
}
