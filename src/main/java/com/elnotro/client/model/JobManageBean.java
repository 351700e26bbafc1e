/*
 * Holds one posted job as eight strings, with setters that take v.
 */
package com.elnotro.client.model;

/** One of my posted jobs in the employer's manage list. status "0" is off the shelf; istop "1" pinned. */
public class JobManageBean {
    /**
     * status and istop are flags held as text, so checks use string equality such as
     * "1".equals(istop), which also treats null as not pinned; hits and resumes are counts that
     * are also kept as text.
     */
    private String id, posname, salary, addtime, status, istop, hits, resumes;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getPosname() { return posname; }
    public void setPosname(String v) { posname = v; }
    public String getSalary() { return salary; }
    public void setSalary(String v) { salary = v; }
    public String getAddtime() { return addtime; }
    public void setAddtime(String v) { addtime = v; }
    public String getStatus() { return status; }
    public void setStatus(String v) { status = v; }
    public String getIstop() { return istop; }
    public void setIstop(String v) { istop = v; }
    public String getHits() { return hits; }
    public void setHits(String v) { hits = v; }
    public String getResumes() { return resumes; }
    public void setResumes(String v) { resumes = v; }
}
