/*
 * Pairs a button name with a status, both Strings stored and returned unchanged. status must be
 * compared as text, and it is null when never set.
 */
package com.elnotro.client.model;

public class TagBtnBean {
    private String btn_name;
    private String status;

    public String getBtn_name() {
        return btn_name;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
