/*
 * Groups entries under one date string: dates is the heading and datas holds the entries of that
 * date, and both are null until set.
 */
package com.elnotro.client.model;

import java.util.List;

/** My lottery entries of one date (myRizes). */
public class MyRaffleBean {
    private String dates;
    private List<MyRaffleChildBean> datas;

    public String getDates() { return dates; }
    public void setDates(String v) { dates = v; }
    public List<MyRaffleChildBean> getDatas() { return datas; }
    public void setDatas(List<MyRaffleChildBean> v) { datas = v; }
}
