package com.elnotro.client.model;

/** Envelope of every backend answer; an object/array data arrives here as its JSON text. */
public class ResultConsel {
    private String flag;
    private String msg;
    private String data;
    private String errcode;

    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getErrcode() { return errcode; }
    public void setErrcode(String errcode) { this.errcode = errcode; }
}
