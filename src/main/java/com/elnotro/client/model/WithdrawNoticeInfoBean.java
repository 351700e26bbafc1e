/*
 * Holds seven Strings with getter and setter pairs and no logic. Each value is stored and returned
 * as set, and is null if never set.
 */
package com.elnotro.client.model;

/**
 * 提现通知内容
 */

public class WithdrawNoticeInfoBean {
    /**
     * Both rates are text, so a fee calculation must parse them first. For example, a rate of
     * "0.01" on an amount of 200 gives 2, and nothing here fixes whether a rate is written as a
     * fraction or a percent.
     */
    private String normal_cashrate; //普通会员提现手续费率
    private String vip_cashrate; //vip会员提现手续费率
    /**
     * Kept as text, so a caller checking whether any remain must parse it and handle null or
     * non-numeric text explicitly.
     */
    private String today_cashtimes;//今日可提现
    private String alipay_notice; //支付宝提示
    private String wxpay_notice; //微信提示
    private String cashad_img; //广告图片路径
    private String bank_notice; //银行提示

    public String getNormal_cashrate() {
        return normal_cashrate;
    }

    public void setNormal_cashrate(String normal_cashrate) {
        this.normal_cashrate = normal_cashrate;
    }

    public String getVip_cashrate() {
        return vip_cashrate;
    }

    public void setVip_cashrate(String vip_cashrate) {
        this.vip_cashrate = vip_cashrate;
    }

    public String getToday_cashtimes() {
        return today_cashtimes;
    }

    public void setToday_cashtimes(String today_cashtimes) {
        this.today_cashtimes = today_cashtimes;
    }

    public String getAlipay_notice() {
        return alipay_notice;
    }

    public void setAlipay_notice(String alipay_notice) {
        this.alipay_notice = alipay_notice;
    }

    public String getWxpay_notice() {
        return wxpay_notice;
    }

    public void setWxpay_notice(String wxpay_notice) {
        this.wxpay_notice = wxpay_notice;
    }

    public String getCashad_img() {
        return cashad_img;
    }

    public void setCashad_img(String cashad_img) {
        this.cashad_img = cashad_img;
    }

    public String getBank_notice() {
        return bank_notice;
    }

    public void setBank_notice(String bank_notice) {
        this.bank_notice = bank_notice;
    }
}
