/*
 * Holds twenty configuration values as Strings, grouped under section comments, each with a getter
 * and a setter and no logic. All amounts and day counts stay as the text they were set with.
 * Nothing here parses them, checks a range or applies a unit, so callers must convert and validate
 * them before comparing or charging.
 */
package com.elnotro.client.model;

/**
 * 系统设置
 */

public class SystemConfigBean {

    //---------------------首发收益-------------------------------
    //首发最低阅读收益(元)
    private String adv_min_readmoney;
    //首发分享 最低分享收益
    private String adv_min_sharemoney;
    //首发收益  首发置顶最高收益
    private String adv_index_topmoney;
    //首发分类 分类置顶最高收益
    private String adv_cat_topmoney;
    //---------------------超市收益-------------------------------
    //超市 首页置顶最高收益 元/小时
    private String store_index_topmoney;
    /**
     * Sits in the store section next to store_index_topmoney, but the two are independent fields;
     * setting one leaves the other as it was.
     */
    private String store_cat_topmoney;
    //---------------------首发置顶-------------------------------
    //首页置顶首发  一天最高金额 元
    private String adv_ct_day_money;
    //分类置顶首发  一小时最高金额 元
    private String adv_ctxs_hour_money;
    //---------------------整职招聘置顶-------------------------------
    //首页置顶整职招聘  一天最高金额 元
    private String job_index_topmoney;
    //分类置顶整职招聘   一天最高金额 元
    private String job_cat_topmoney;
    //---------------------兼职招聘置顶-------------------------------
    //首页置顶兼职招聘  一天最高金额 元
    private String jzjob_index_topmoney;
    //分类置顶兼职招聘   一天最高金额 元
    private String jzjob_cat_topmoney;

    //---------------------简历系统设置-------------------------------
    /*简历贡献值
（新）简历阅读收益*/
    private String jl_readmoney;
    //（新）会员简历有效期：天
    private String jl_valid_date;

    /**
     * Has no comment of its own. Like job_valid_date it is a String, so a day count must be parsed
     * before it is added to a date.
     */
    private String jzjob_valid_date;

    //---------------------除简历外其他系统设置-------------------------------
    //普通会员职位有效期  天
    private String job_valid_date;

    /**
     * A String like the rest, so a fee computed from it must be parsed first, and it may be null
     * if never set.
     */
    private String user_fee;
    //超市有效期 天
    private String store_fee;

    //---------------------首发置顶金额-------------------------------
    private String fistreadmoney;
    /**
     * Grouped under the same heading as fistreadmoney, but the two are independent; writing one
     * does not affect the other.
     */
    private String jl_index_topmoney;


    /**
     * Returns the minimum as stored text. Comparing it with an amount as Strings misorders values,
     * since "10" sorts before "9", so parse both to numbers first.
     */
    public String getAdv_min_readmoney() {
        return adv_min_readmoney;
    }

    public void setAdv_min_readmoney(String adv_min_readmoney) {
        this.adv_min_readmoney = adv_min_readmoney;
    }

    public String getAdv_min_sharemoney() {
        return adv_min_sharemoney;
    }

    public void setAdv_min_sharemoney(String adv_min_sharemoney) {
        this.adv_min_sharemoney = adv_min_sharemoney;
    }

    public String getAdv_index_topmoney() {
        return adv_index_topmoney;
    }

    public void setAdv_index_topmoney(String adv_index_topmoney) {
        this.adv_index_topmoney = adv_index_topmoney;
    }

    public String getAdv_cat_topmoney() {
        return adv_cat_topmoney;
    }

    public void setAdv_cat_topmoney(String adv_cat_topmoney) {
        this.adv_cat_topmoney = adv_cat_topmoney;
    }

    public String getStore_index_topmoney() {
        return store_index_topmoney;
    }

    public void setStore_index_topmoney(String store_index_topmoney) {
        this.store_index_topmoney = store_index_topmoney;
    }

    public String getStore_cat_topmoney() {
        return store_cat_topmoney;
    }

    public void setStore_cat_topmoney(String store_cat_topmoney) {
        this.store_cat_topmoney = store_cat_topmoney;
    }

    public String getAdv_ct_day_money() {
        return adv_ct_day_money;
    }

    public void setAdv_ct_day_money(String adv_ct_day_money) {
        this.adv_ct_day_money = adv_ct_day_money;
    }

    /**
     * Its field is described per hour while adv_ct_day_money is described per day, so comparing
     * the two needs a conversion. For example, an hourly figure of 2 over 24 hours gives 48.
     */
    public String getAdv_ctxs_hour_money() {
        return adv_ctxs_hour_money;
    }

    public void setAdv_ctxs_hour_money(String adv_ctxs_hour_money) {
        this.adv_ctxs_hour_money = adv_ctxs_hour_money;
    }

    public String getJob_index_topmoney() {
        return job_index_topmoney;
    }

    public void setJob_index_topmoney(String job_index_topmoney) {
        this.job_index_topmoney = job_index_topmoney;
    }

    public String getJob_cat_topmoney() {
        return job_cat_topmoney;
    }

    public void setJob_cat_topmoney(String job_cat_topmoney) {
        this.job_cat_topmoney = job_cat_topmoney;
    }

    public String getJzjob_index_topmoney() {
        return jzjob_index_topmoney;
    }

    public void setJzjob_index_topmoney(String jzjob_index_topmoney) {
        this.jzjob_index_topmoney = jzjob_index_topmoney;
    }

    public String getJzjob_cat_topmoney() {
        return jzjob_cat_topmoney;
    }

    public void setJzjob_cat_topmoney(String jzjob_cat_topmoney) {
        this.jzjob_cat_topmoney = jzjob_cat_topmoney;
    }

    public String getJl_readmoney() {
        return jl_readmoney;
    }

    public void setJl_readmoney(String jl_readmoney) {
        this.jl_readmoney = jl_readmoney;
    }

    public String getJl_valid_date() {
        return jl_valid_date;
    }

    public void setJl_valid_date(String jl_valid_date) {
        this.jl_valid_date = jl_valid_date;
    }

    public String getJzjob_valid_date() {
        return jzjob_valid_date;
    }

    public void setJzjob_valid_date(String jzjob_valid_date) {
        this.jzjob_valid_date = jzjob_valid_date;
    }

    /**
     * job_valid_date and jzjob_valid_date are separate settings, so code working out a validity
     * period must read the one that matches its record. A stored "30" becomes 30 days only after
     * parsing.
     */
    public String getJob_valid_date() {
        return job_valid_date;
    }

    public void setJob_valid_date(String job_valid_date) {
        this.job_valid_date = job_valid_date;
    }

    public String getUser_fee() {
        return user_fee;
    }

    public void setUser_fee(String user_fee) {
        this.user_fee = user_fee;
    }

    public String getStore_fee() {
        return store_fee;
    }

    public void setStore_fee(String store_fee) {
        this.store_fee = store_fee;
    }

    /**
     * The accessor names follow the field's spelling, so code must call getFistreadmoney and
     * setFistreadmoney.
     */
    public String getFistreadmoney() {
        return fistreadmoney;
    }

    public void setFistreadmoney(String fistreadmoney) {
        this.fistreadmoney = fistreadmoney;
    }

    public String getJl_index_topmoney() {
        return jl_index_topmoney;
    }

    public void setJl_index_topmoney(String jl_index_topmoney) {
        this.jl_index_topmoney = jl_index_topmoney;
    }
}
