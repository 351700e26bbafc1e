/*
 * Holds eight String fields with plain getter and setter pairs. Values are stored and returned
 * exactly as given, and anything never set reads as null.
 */
package com.elnotro.client.model;

/**
 * 头部返回定义
 */

public class RaffleHeadBean {
    /**
     * money and platb are both text, so a balance check needs parsing first. As strings, "100"
     * compares less than "20".
     */
    private String money;
    private String platb;
    private String freetimes;
    private String today_opentime;
    private String endaddtime;
    /**
     * number_one, number_two and number_three are three separate fields rather than a list. Code
     * that shows them in order must read each getter and skip nulls itself.
     */
    private String number_one;  //近期中奖号码
    private String number_two;
    private String number_three;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPlatb() {
        return platb;
    }

    public void setPlatb(String platb) {
        this.platb = platb;
    }

    public String getFreetimes() {
        return freetimes;
    }

    public void setFreetimes(String freetimes) {
        this.freetimes = freetimes;
    }

    public String getToday_opentime() {
        return today_opentime;
    }

    public void setToday_opentime(String today_opentime) {
        this.today_opentime = today_opentime;
    }

    public String getEndaddtime() {
        return endaddtime;
    }

    public void setEndaddtime(String endaddtime) {
        this.endaddtime = endaddtime;
    }

    public String getNumber_one() {
        return number_one;
    }

    public void setNumber_one(String number_one) {
        this.number_one = number_one;
    }

    public String getNumber_two() {
        return number_two;
    }

    public void setNumber_two(String number_two) {
        this.number_two = number_two;
    }

    public String getNumber_three() {
        return number_three;
    }

    public void setNumber_three(String number_three) {
        this.number_three = number_three;
    }
}
