/*
 * Part of the backend stand-in (see StubServer): the jobs area, job seeker side.
 * Rows shared with RecruitApi (the employer side writes jobs, reads resumes and applications):
 *  jobs: id, type ("1" full-time, "2" part-time), company_uid (poster's uid), status ("0" off the
 *    shelf, else listed), posname, nums, industryid (categories catid: type 4 full-, 6 part-time),
 *    eduid (job_edu), duty, jobinfo, deaddays, addtime ("yyyy-MM-dd HH:mm"), hits;
 *    full-time also salaryid (job_salary), jobtime, wl_ids, wl_strs (welfare names, comma-joined);
 *    part-time also treatment, jzmethod (job_jzmethod id), worktime, place, sq (job_areas id), remarks.
 *  Company profile: the poster's company certification row (person_company_auth, PersonApi's): name,
 *    description, address, link_man, link_tel, scale (company_sizes id), img1; latitude/longitude if set.
 *  resumes: id, uid, the addResume form fields, addtime, self_tags and thumbs (lists),
 *    work_history (list of {worktime, company_name, work_content}).
 *  job_applies: id, uid (seeker), job_id, type (as jobs), adddate, state ("1" pending, "2" handled).
 *  resume_looks: id, uid (resume owner), m_uid (company that got my contact details), adddate.
 */
package com.elnotro.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

class JobsApi {
    static final String[] RESUME = ("myphotos name sex birthday education_bag work_experience schoolid schoolname major"
            + " domicile_provinceid domicile_cityid domicile_areaid domicile_province domicile_city domicile_area job_type"
            + " expected_industryid expected_industry expected_salary expected_workarea telphone certificate"
            + " self_evaluation remark").split(" ");

    static void register(StubServer s) {
        s.on("Job", "index", r -> list(r, "1"));
        s.on("Jzjob", "index", r -> list(r, "2"));
        s.on("Job", "show", r -> detail(r, "1"));
        s.on("Jzjob", "show", r -> detail(r, "2"));
        s.on("Job", "delivery", r -> apply(r, "1"));
        s.on("Jzjob", "delivery", r -> apply(r, "2"));
        s.on("Publicdata", "getEdutype", r -> r.store.all("job_edu"));
        s.on("Publicdata", "getSalarytype", r -> r.store.all("job_salary"));
        s.on("Publicdata", "getTradingarea", r -> r.store.all("job_areas"));
        s.on("Publicdata", "JzMethoddata", r -> r.store.all("job_jzmethod"));
        s.on("Publicdata", "getResumeWorkexp", r -> r.store.all("job_workexp"));
        s.on("Publicdata", "getResume_tags", r -> r.store.all("job_tags"));
        s.on("Publicdata", "myresumeSchool", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sc : r.store.all("job_schools")) {
                if (str(sc, "name").contains(r.get("school_name"))) out.add(sc);
            }
            return out;
        });
        s.on("Resume", "index", r -> {
            Map<String, Object> res = r.store.find("resumes", "uid", r.user().get("id"));
            if (res == null) throw new StubServer.Fail("您还没有创建简历");
            return res;
        });
        s.on("Resume", "addResume", r -> saveResume(r, false));
        s.on("Resume", "editResume", r -> saveResume(r, true));
        s.on("MemberjobManage", "index", r -> {
            Map<String, Object> u = r.user();
            return Store.row("headimgurl", str(u, "headimgurl"), "username", str(u, "realname"), "freeze_money", str(u, "freeze_money"));
        });
        s.on("MemberjobManage", "deliveryQz", r -> applies(r, "1"));
        s.on("MemberjobManage", "deliveryJz", r -> applies(r, "2"));
        s.on("MemberjobManage", "companyLooks", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : r.store.where("resume_looks", "uid", r.user().get("id"))) {
                Map<String, Object> c = company(r.store, l.get("m_uid"));
                out.add(0, Store.row("m_uid", l.get("m_uid"), "c_name", c.get("c_name"), "c_tel", c.get("c_tel"),
                        "c_linkman", c.get("c_linkman"), "c_address", c.get("c_address"), "adddate", l.get("adddate")));
            }
            return r.page(out);
        });
        s.on("MemberjobManage", "companyLooksdetail", r -> {
            r.user();
            Map<String, Object> c = company(r.store, r.get("m_uid"));
            List<Map<String, Object>> jobs = new ArrayList<>();
            for (Map<String, Object> j : r.store.where("jobs", "company_uid", r.get("m_uid"))) {
                if ("1".equals(j.get("type")) && !"0".equals(j.get("status"))) {
                    jobs.add(0, Store.row("id", j.get("id"), "posname", j.get("posname"), "salary", name(r.store, "job_salary", j.get("salaryid"))));
                }
            }
            c.put("jobs_data", jobs);
            return c;
        });
    }

    /** A poster's company profile, from its company certification ("" when unset). */
    static Map<String, Object> company(Store store, Object uid) {
        Map<String, Object> a = store.find("person_company_auth", "uid", uid);
        if (a == null) a = Store.row();
        return Store.row("c_name", str(a, "name"), "c_desc", str(a, "description"), "c_address", str(a, "address"),
                "c_linkman", str(a, "link_man"), "c_tel", str(a, "link_tel"), "company_size", name(store, "company_sizes", a.get("scale")),
                "latitude", str(a, "latitude"), "longitude", str(a, "longitude"), "picture", str(a, "img1"), "c_qiye_ico", "", "c_xinzi_ico", "");
    }

    static String str(Map<String, Object> m, String k) {
        return m.get(k) == null ? "" : String.valueOf(m.get(k));
    }

    static String now(String f) {
        return new SimpleDateFormat(f).format(new Date());
    }

    /** The name of a reference row by id ("" when none). */
    static String name(Store store, String table, Object id) {
        Map<String, Object> m = store.byId(table, id);
        return m == null ? "" : str(m, "name");
    }

    static Object list(Req r, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        int pinned = 0; // running pins of this list's placement ("1" the jobs tab, "2" an industry) come first
        for (Map<String, Object> j : r.store.where("jobs", "type", type)) {
            Map<String, Object> c = company(r.store, j.get("company_uid"));
            boolean ok = !"0".equals(j.get("status")) && (str(j, "posname") + str(c, "c_name")).contains(r.get("keywords"));
            for (String k : new String[]{"industryid", "sq", "salaryid", "jzmethod"}) {
                ok &= !r.has(k) || r.get(k).equals("sq".equals(k) && "1".equals(type) ? area(r.store, str(c, "c_address")) : str(j, k));
            }
            if (!ok) continue;
            Map<String, Object> row = Store.row("id", j.get("id"), "posname", j.get("posname"), "c_qiye_ico", c.get("c_qiye_ico"),
                    "c_xinzi_ico", c.get("c_xinzi_ico"));
            if ("1".equals(type)) {
                row.putAll(Store.row("c_name", c.get("c_name"), "thumb", c.get("picture"), "c_address", c.get("c_address"),
                        "wfstrs", str(j, "wl_strs"), "addtime", j.get("addtime"), "distance", distance(r, c),
                        "salaryname", name(r.store, "job_salary", j.get("salaryid"))));
            } else {
                Map<String, Object> u = r.store.byId("users", j.get("company_uid"));
                String head = u == null ? "" : str(u, "headimgurl");
                row.putAll(Store.row("cname", "".equals(c.get("c_name")) && u != null ? u.get("realname") : c.get("c_name"), "headimgurl", head.startsWith(r.server.base) ? head.substring(r.server.base.length()) : head,
                        "worktime", j.get("worktime"), "place", j.get("place"), "shorttime", str(j, "addtime").split(" ")[0],
                        "salaryname", j.get("treatment")));
            }
            boolean top = str(j, "top").equals(r.has("industryid") ? "2" : "1") && str(j, "top_end").compareTo(now("yyyy-MM-dd")) >= 0;
            out.add(top ? 0 : pinned, row);
            if (top) pinned++;
        }
        return r.page(out);
    }

    /** A full-time job's trading area: the job_areas id whose name its company's address contains ("" when none). */
    static String area(Store store, String address) {
        for (Map<String, Object> a : store.all("job_areas")) {
            if (address.contains(str(a, "name"))) return str(a, "id");
        }
        return "";
    }

    static String distance(Req r, Map<String, Object> c) {
        try {
            double la = Double.parseDouble(r.get("user_latitude")), lo = Double.parseDouble(r.get("user_longitude"));
            double cla = Double.parseDouble(str(c, "latitude")), clo = Double.parseDouble(str(c, "longitude"));
            if (la == 0 && lo == 0) return "";
            double dx = (clo - lo) * 111.32 * Math.cos(Math.toRadians(la)), dy = (cla - la) * 110.57;
            return String.format("%.1fkm", Math.sqrt(dx * dx + dy * dy));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    static Map<String, Object> job(Req r, String type) {
        Map<String, Object> j = r.store.byId("jobs", r.get("id"));
        if (j == null || !type.equals(j.get("type")) || "0".equals(j.get("status"))) throw new StubServer.Fail("该职位不存在或已下架");
        return j;
    }

    static Object detail(Req r, String type) {
        Map<String, Object> j = job(r, type);
        j.put("hits", String.valueOf(Integer.parseInt("0" + str(j, "hits")) + 1));
        Map<String, Object> out = company(r.store, j.get("company_uid"));
        String industry = "";
        Map<String, Object> cat = r.store.find("categories", "catid", j.get("industryid"));
        if (cat != null) industry = str(cat, "catname");
        out.putAll(Store.row("company_uid", str(j, "company_uid"), "posname", str(j, "posname"), "nums", str(j, "nums"),
                "jobinfo", str(j, "jobinfo"), "duty", str(j, "duty"), "addtime", str(j, "addtime"), "industry", industry,
                "catname", industry, "edu", name(r.store, "job_edu", j.get("eduid")), "hits", j.get("hits")));
        if ("1".equals(type)) {
            out.putAll(Store.row("wfstrs", str(j, "wl_strs"), "jobtime", str(j, "jobtime"), "salary", name(r.store, "job_salary", j.get("salaryid"))));
        } else {
            out.putAll(Store.row("worktime", str(j, "worktime"), "treatment", str(j, "treatment"), "jzmethod", name(r.store, "job_jzmethod", j.get("jzmethod")),
                    "sq", name(r.store, "job_areas", j.get("sq")), "type", "兼职", "place", str(j, "place"), "remarks", str(j, "remarks")));
        }
        return out;
    }

    static Object apply(Req r, String type) {
        Map<String, Object> u = r.user();
        Map<String, Object> j = job(r, type);
        if (r.store.find("resumes", "uid", u.get("id")) == null) throw new StubServer.Fail("请先创建简历");
        for (Map<String, Object> a : r.store.where("job_applies", "uid", u.get("id"))) {
            if (String.valueOf(j.get("id")).equals(a.get("job_id"))) throw new StubServer.Fail("您已投递过该职位");
        }
        r.store.add("job_applies", Store.row("uid", u.get("id"), "job_id", j.get("id"), "type", type,
                "adddate", now("yyyy-MM-dd HH:mm"), "state", "1"));
        return "";
    }

    static Object applies(Req r, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : r.store.where("job_applies", "uid", r.user().get("id"))) {
            Map<String, Object> j = r.store.byId("jobs", a.get("job_id"));
            if (j == null || !type.equals(a.get("type")) || r.has("type") && !r.get("type").equals(a.get("state"))) continue;
            out.add(0, Store.row("pos_name", j.get("posname"), "c_name", company(r.store, j.get("company_uid")).get("c_name"),
                    "adddate", a.get("adddate"), "salary", name(r.store, "job_salary", j.get("salaryid")),
                    "islooks", "2".equals(a.get("state")) ? "已处理" : "待处理"));
        }
        return r.page(out);
    }

    static Object saveResume(Req r, boolean edit) {
        Map<String, Object> u = r.user();
        Map<String, Object> res = r.store.find("resumes", "uid", u.get("id"));
        if (edit == (res == null)) throw new StubServer.Fail(edit ? "您还没有创建简历" : "您已创建过简历");
        if (res == null) res = r.store.add("resumes", Store.row("uid", u.get("id"), "addtime", now("yyyy-MM-dd HH:mm")));
        for (String k : RESUME) res.put(k, r.get(k));
        res.put("self_tags", split(r.get("self_tags")));
        res.put("thumbs", split(r.get("thumbs")));
        List<Map<String, Object>> work = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            if (r.has("company_name" + i)) {
                work.add(Store.row("worktime", r.get("worktime" + i), "company_name", r.get("company_name" + i), "work_content", r.get("work_content" + i)));
            }
        }
        res.put("work_history", work);
        u.put("resume_status", "2");
        return "";
    }

    static List<String> split(String s) {
        return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(",")));
    }
}
