/*
 * Holds one row of fourteen String fields with getter and setter pairs and no logic. Each setter
 * stores its argument unchanged and each getter returns the stored reference, so unset fields read
 * as null. Times, dates and amounts are all kept as text, in whatever format they were set with.
 * Nothing here converts between them or keeps related fields consistent.
 */
package com.elnotro.client.model;

/**
 * 我的抽奖
 */

public class MyRaffleChildBean {
    private String id;
    private String uid;
    private String lottery_num; //期号
    private String lottery_time;  //时间
    /**
     * Amount held as text. Joining "2" and "3" with string concatenation yields "23" rather than
     * 5, so parse before doing arithmetic.
     */
    private String lottery_money; //投注金额
    private String lottery_type;  //投注类型
    private String lottery_result;     //中奖号码
    private String lottery_result_money; //奖金
    /**
     * open_time and open_date are two independent fields. Setting one leaves the other untouched,
     * so code must not assume they agree.
     */
    private String open_time;      //开奖时间
    private String open_date;      //开奖时间
    /**
     * Kept as a String rather than a boolean, so a caller testing it must compare text and decide
     * how to treat null or unexpected values.
     */
    private String issend;           //开奖
    /**
     * lottery_type_money, lottery_result_num and lottery_result_name follow the same rules as the
     * other fields. No link to the other lottery fields is enforced when they are set.
     */
    private String lottery_type_money;
    private String lottery_result_num;
    private String lottery_result_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLottery_num() {
        return lottery_num;
    }

    public void setLottery_num(String lottery_num) {
        this.lottery_num = lottery_num;
    }

    public String getLottery_time() {
        return lottery_time;
    }

    public void setLottery_time(String lottery_time) {
        this.lottery_time = lottery_time;
    }

    public String getLottery_money() {
        return lottery_money;
    }

    public void setLottery_money(String lottery_money) {
        this.lottery_money = lottery_money;
    }

    public String getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(String lottery_type) {
        this.lottery_type = lottery_type;
    }

    public String getLottery_result() {
        return lottery_result;
    }

    public void setLottery_result(String lottery_result) {
        this.lottery_result = lottery_result;
    }

    public String getLottery_result_money() {
        return lottery_result_money;
    }

    public void setLottery_result_money(String lottery_result_money) {
        this.lottery_result_money = lottery_result_money;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public String getIssend() {
        return issend;
    }

    public void setIssend(String issend) {
        this.issend = issend;
    }

    public String getLottery_type_money() {
        return lottery_type_money;
    }

    public void setLottery_type_money(String lottery_type_money) {
        this.lottery_type_money = lottery_type_money;
    }

    public String getLottery_result_num() {
        return lottery_result_num;
    }

    public void setLottery_result_num(String lottery_result_num) {
        this.lottery_result_num = lottery_result_num;
    }

    public String getLottery_result_name() {
        return lottery_result_name;
    }

    public void setLottery_result_name(String lottery_result_name) {
        this.lottery_result_name = lottery_result_name;
    }
}
