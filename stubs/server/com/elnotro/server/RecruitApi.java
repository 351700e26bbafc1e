/*
 * Part of the backend stand-in (see StubServer): recruiting, the employer side. It writes the "jobs"
 * rows that JobsApi lists (shapes at the top of JobsApi; jobs also keep isadv, sharemoney, readmoney,
 * dayreward and, once pinned, top ("1" home page, "2" industry) and top_end "yyyy-MM-dd"), reads its
 * resumes and job_applies, and keeps:
 *  person_money_logs (PersonApi's): recruiting spends the merchant account (MerchantApi.spend, type
 *    "2"); its lines gain jtype ("1" full-time account, "2" part-time) for the account records.
 *  recruit_orders: id, uid, money, paytype, state "1" unpaid, adddate: recharges, which stand unpaid.
 *  resume_looks (JobsApi's) are the resumes whose contacts an employer bought; m_del "1" once he
 *  deleted one from his list. job_applies get m_del "1" once the employer deleted one.
 * It also answers showAdvice/editAdvice (EditMsgActivity) on HomeApi's adverts.
 * Reference lists in seed.json: recruit_welfare, recruit_ages.
 */
package com.elnotro.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static com.elnotro.server.JobsApi.now;
import static com.elnotro.server.JobsApi.str;

class RecruitApi {
    static final String[] FULL = "posname nums eduid deaddays salaryid industryid duty jobtime jobinfo wl_ids wl_strs".split(" ");
    static final String[] PART = "posname industryid nums eduid treatment jzmethod duty worktime place sq deaddays jobinfo remarks".split(" ");

    static void register(StubServer s) {
        for (String t : new String[]{"1", "2"}) {
            String m = "1".equals(t) ? "JobsManage" : "JzjobsManage";
            s.on(m, "add", r -> save(r, t, null));
            s.on(m, "edit", r -> save(r, t, mine(r, t)));
            s.on(m, "show", r -> show(r, mine(r, t)));
            s.on(m, "jobList", r -> {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> j : r.store.where("jobs", "company_uid", r.user().get("id"))) {
                    if (!t.equals(j.get("type"))) continue;
                    out.add(0, Store.row("id", j.get("id"), "posname", j.get("posname"), "addtime", j.get("addtime"),
                            "salary", "1".equals(t) ? JobsApi.name(r.store, "job_salary", j.get("salaryid")) : j.get("treatment"),
                            "status", str(j, "status"), "istop", str(j, "top_end").compareTo(now("yyyy-MM-dd")) >= 0 ? "1" : "0",
                            "hits", str(j, "hits"), "resumes", "" + applies(r, j).size()));
                }
                return r.page(out);
            });
            s.on(m, "refresh", r -> {
                Map<String, Object> j = mine(r, t);
                r.store.remove("jobs", j.get("id"));
                r.store.add("jobs", j).put("addtime", now("yyyy-MM-dd HH:mm"));
                return "";
            });
            s.on(m, "grounding", r -> {
                Map<String, Object> j = mine(r, t);
                j.put("status", "0".equals(j.get("status")) ? "1" : "0");
                return "";
            });
            s.on(m, "uptop", r -> {
                Map<String, Object> j = mine(r, t), c = r.store.all("systemconfig").get(0);
                int days = r.num("days", 0);
                if ("0".equals(j.get("status"))) throw new StubServer.Fail("已下架的职位无法置顶");
                if (days < 1 || !r.get("type").matches("[12]")) throw new StubServer.Fail("请选择置顶位置和天数");
                String key = ("1".equals(t) ? "job_" : "jzjob_") + ("1".equals(r.get("type")) ? "index" : "cat") + "_topmoney";
                spend(r, t, Double.parseDouble(str(c, key)) * days, "职位置顶", "「" + j.get("posname") + "」置顶" + days + "天");
                Calendar end = Calendar.getInstance();
                end.add(Calendar.DATE, days - 1);
                j.put("top", r.get("type"));
                j.put("top_end", String.format("%tF", end));
                return "";
            });
            s.on(m, "jobAccountLog", r -> {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> l : r.store.where("person_money_logs", "uid", r.user().get("id"))) {
                    if (t.equals(l.get("jtype"))) out.add(0, l);
                }
                return r.page(out);
            });
            s.on(m, "index", r -> Store.row("1".equals(t) ? "td_count" : "jlcount", "" + applications(r, t).size(),
                    "tj_count", "" + library(r, "1".equals(t) ? "2" : "1").size(), "xz_count", "" + downloads(r).size()));
        }
        s.on("JobsManage", "getResumelist", r -> r.page(applications(r, "1")));
        s.on("JzjobsManage", "getresume", r -> r.page(applications(r, "2")));
        s.on("JobsManage", "delresume", r -> delApply(r, "1"));
        s.on("JzjobsManage", "delresume", r -> delApply(r, "2"));
        s.on("JobsManage", "downjl", r -> r.page(downloads(r)));
        s.on("JobsManage", "deldownresume", r -> {
            Map<String, Object> l = r.store.byId("resume_looks", r.get("id"));
            if (l == null || !r.user().get("id").equals(l.get("m_uid"))) throw new StubServer.Fail("该简历不存在");
            l.put("m_del", "1");
            return "";
        });
        s.on("Resumebook", "index", r -> {
            if (!"2".equals(r.user().get("iscert"))) throw new StubServer.Fail("当前账户无法查看简历库");
            return r.page(library(r, r.get("job_type")));
        });
        s.on("Resumebook", "detail", RecruitApi::detail);
        s.on("Resumebook", "getResumetel", r -> {
            Map<String, Object> u = r.user(), res = r.store.byId("resumes", r.get("resume_id"));
            if (res == null) throw new StubServer.Fail("该简历不存在");
            if (!bought(r, res)) {
                double price = Double.parseDouble(str(r.store.all("systemconfig").get(0), "jl_readmoney"));
                spend(r, "1", price, "简历下载", "下载「" + res.get("name") + "」的简历");
                r.store.add("resume_looks", Store.row("uid", res.get("uid"), "m_uid", u.get("id"), "adddate", now("yyyy-MM-dd HH:mm")));
            }
            return "";
        });
        s.on("Publicdata", "getWelfare", r -> r.store.all("recruit_welfare"));
        s.on("Publicdata", "getAgerange", r -> {
            r.user();
            return r.store.all("recruit_ages");
        });
        s.on("Publicdata", "getDiplomas", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : r.store.all("job_edu")) out.add(Store.row("id", e.get("id"), "name", e.get("other_name")));
            return out;
        });
        s.on("AdvicesManage", "showAdvice", r -> myAdvert(r));
        s.on("AdvicesManage", "editAdvice", r -> {
            Map<String, Object> a = myAdvert(r);
            if (!r.has("contents")) throw new StubServer.Fail("请输入内容");
            a.put("contents", r.get("contents"));
            if (r.has("thumbs")) {
                a.put("thumbs", JobsApi.split(r.get("thumbs")));
                a.put("thumb", JobsApi.split(r.get("thumbs")).get(0));
            }
            return "";
        });
        s.on("MemberManage", "recharge", r -> {
            Map<String, Object> u = r.user();
            if (r.money("money") <= 0) throw new StubServer.Fail("请输入充值金额");
            return r.store.add("recruit_orders", Store.row("uid", u.get("id"), "money", String.format("%.2f", r.money("money")),
                    "paytype", r.get("paytype"), "state", "1", "adddate", now("yyyy-MM-dd HH:mm")));
        });
    }

    /** My job of this type by the id sent, else refused. */
    static Map<String, Object> mine(Req r, String t) {
        Map<String, Object> j = r.store.byId("jobs", r.get("id"));
        if (j == null || !t.equals(j.get("type")) || !r.user().get("id").equals(j.get("company_uid"))) {
            throw new StubServer.Fail("该职位不存在");
        }
        return j;
    }

    /** My published message (HomeApi's adverts) by the aid sent, for EditMsgActivity. */
    static Map<String, Object> myAdvert(Req r) {
        Map<String, Object> a = HomeApi.advert(r);
        if (!r.user().get("id").equals(a.get("uid"))) throw new StubServer.Fail("无权操作该信息");
        return a;
    }

    /** Posts (job null) or edits a job from the form; certification is required to post. */
    static Object save(Req r, String t, Map<String, Object> j) {
        Map<String, Object> u = r.user();
        if (!"2".equals(u.get("iscert"))) throw new StubServer.Fail("请先认证您的账号");
        String[] keys = "1".equals(t) ? FULL : PART;
        for (String k : keys) {
            if (!r.has(k)) throw new StubServer.Fail("请完善职位信息");
        }
        if (j == null) {
            j = Store.row("type", t, "company_uid", u.get("id"), "status", "1", "addtime", now("yyyy-MM-dd HH:mm"), "hits", "0",
                    "isadv", "2".equals(r.get("isadv")) ? "2" : "1", "sharemoney", r.get("sharemoney"), "readmoney", r.get("readmoney"),
                    "dayreward", r.get("dayreward"));
            if ("2".equals(j.get("isadv"))) spend(r, t, r.money("dayreward"), "职位推广", "「" + r.get("posname") + "」专业推广");
            r.store.add("jobs", j);
        }
        for (String k : keys) j.put(k, r.get(k));
        j.put("deaddays", r.get("deaddays").replaceAll("\\D", ""));
        return "";
    }

    /** The posting as the edit screens read it (ManageManageDetailBean, JZJobDetailBean). */
    static Object show(Req r, Map<String, Object> j) {
        Map<String, Object> cat = r.store.find("categories", "catid", j.get("industryid"));
        Map<String, Object> out = Store.row("posname", j.get("posname"), "industryid", j.get("industryid"),
                "industry", cat == null ? "" : cat.get("catname"), "nums", j.get("nums"), "eduid", j.get("eduid"),
                "edu", JobsApi.name(r.store, "job_edu", j.get("eduid")), "duty", j.get("duty"), "deaddays", j.get("deaddays"),
                "jobinfo", j.get("jobinfo"));
        if ("1".equals(j.get("type"))) {
            out.putAll(Store.row("salaryid", j.get("salaryid"), "salary", JobsApi.name(r.store, "job_salary", j.get("salaryid")),
                    "jobtime", j.get("jobtime"), "wfid", JobsApi.split(str(j, "wl_ids")), "wfstrs", JobsApi.split(str(j, "wl_strs"))));
        } else {
            out.putAll(Store.row("treatment", j.get("treatment"), "jzmethodid", j.get("jzmethod"),
                    "jzmethod", JobsApi.name(r.store, "job_jzmethod", j.get("jzmethod")), "worktime", j.get("worktime"),
                    "place", j.get("place"), "sqid", j.get("sq"), "sq", JobsApi.name(r.store, "job_areas", j.get("sq")),
                    "remarks", j.get("remarks")));
        }
        return out;
    }

    /** Takes money from the merchant account (refused when short) and logs it in the account of type t. */
    static void spend(Req r, String t, double amount, String typename, String notes) {
        MerchantApi.spend(r.user(), amount, "2", typename, notes, r.store);
        List<Map<String, Object>> logs = r.store.all("person_money_logs");
        logs.get(logs.size() - 1).put("jtype", t);
    }

    /** The applications to a job that its employer has not deleted. */
    static List<Map<String, Object>> applies(Req r, Map<String, Object> j) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : r.store.where("job_applies", "job_id", j.get("id"))) {
            if (!"1".equals(a.get("m_del"))) out.add(a);
        }
        return out;
    }

    /** Resumes sent to my jobs of type t, newest first, as GetResmeBean rows. */
    static List<Map<String, Object>> applications(Req r, String t) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : r.store.where("jobs", "company_uid", r.user().get("id"))) {
            if (!t.equals(j.get("type"))) continue;
            for (Map<String, Object> a : applies(r, j)) {
                Map<String, Object> res = r.store.find("resumes", "uid", a.get("uid"));
                if (res != null) out.add(Store.row("id", a.get("id"), "jid", res.get("id"), "pos_name", j.get("posname"),
                        "username", res.get("name"), "adddate", a.get("adddate")));
            }
        }
        out.sort((a, b) -> str(b, "adddate").compareTo(str(a, "adddate")));
        return out;
    }

    static Object delApply(Req r, String t) {
        Map<String, Object> a = r.store.byId("job_applies", r.get("id"));
        Map<String, Object> j = a == null ? null : r.store.byId("jobs", a.get("job_id"));
        if (j == null || !t.equals(j.get("type")) || !r.user().get("id").equals(j.get("company_uid"))) {
            throw new StubServer.Fail("该简历不存在");
        }
        a.put("m_del", "1");
        return "";
    }

    /** Resumes whose contacts I bought and kept in my list, newest first. */
    static List<Map<String, Object>> downloads(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : r.store.where("resume_looks", "m_uid", r.user().get("id"))) {
            Map<String, Object> res = r.store.find("resumes", "uid", l.get("uid"));
            if (res != null && !"1".equals(l.get("m_del"))) out.add(0, Store.row("id", l.get("id"), "jid", res.get("id"),
                    "pos_name", res.get("expected_industry"), "username", res.get("name"), "adddate", l.get("adddate")));
        }
        return out;
    }

    static boolean bought(Req r, Map<String, Object> res) {
        Object me = r.user().get("id");
        for (Map<String, Object> l : r.store.where("resume_looks", "uid", res.get("uid"))) {
            if (me.equals(l.get("m_uid"))) return true;
        }
        return me.equals(res.get("uid"));
    }

    /** Age in years from the resume's birthday "yyyy-M", -1 when unknown. */
    static int age(Map<String, Object> res) {
        String b = str(res, "birthday");
        return b.matches("\\d{4}.*") ? Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(b.substring(0, 4)) : -1;
    }

    /** The library: others' resumes seeking job type 2 (full-time) or 1 (part-time), by the filters sent, as ResumeSkuBean rows. */
    static List<Map<String, Object>> library(Req r, String jobType) {
        Object me = r.user().get("id");
        Map<String, Object> ages = r.store.byId("recruit_ages", r.get("age")), edu = r.store.byId("job_edu", r.get("edu_bg"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> res : r.store.all("resumes")) {
            String want = str(res, "job_type");
            int age = age(res);
            boolean ok = !me.equals(res.get("uid")) && (want.equals("全职兼职皆可") || want.equals("2".equals(jobType) ? "全职" : "兼职"))
                    && (!r.has("sex") || r.get("sex").equals(str(res, "sex")))
                    && (ages == null || age >= Integer.parseInt(str(ages, "min")) && age <= Integer.parseInt(str(ages, "max")))
                    && (edu == null || str(edu, "other_name").equals(str(res, "education_bag")))
                    && (!r.has("industry") || Arrays.asList(str(res, "expected_industryid").split(",")).contains(r.get("industry")));
            if (ok) out.add(0, Store.row("id", res.get("id"), "sex", "1".equals(res.get("sex")) ? "男" : "女",
                    "city_name", str(res, "domicile_city"), "age", age < 0 ? "" : age + "岁", "expected_industry", str(res, "expected_industry"),
                    "education_bag", str(res, "education_bag"), "self_tags_arr", res.get("self_tags"), "myphotos", str(res, "myphotos"),
                    "timedetail", str(res, "addtime").split(" ")[0]));
        }
        return out;
    }

    /** A resume as OtherResumeDetailActivity reads it: contacts shown once bought; my applicants' sendings become handled. */
    static Object detail(Req r) {
        Object me = r.user().get("id");
        Map<String, Object> res = r.store.byId("resumes", r.get("id"));
        if (res == null) throw new StubServer.Fail("该简历不存在");
        Map<String, Object> out = Store.row();
        for (String k : JobsApi.RESUME) out.put(k, str(res, k));
        for (String k : new String[]{"self_tags", "thumbs", "work_history"}) out.put(k, res.get(k));
        String want = str(res, "job_type"), tel = str(res, "telphone");
        out.put("job_type", "全职".equals(want) ? "2" : "兼职".equals(want) ? "1" : "3");
        out.put("age", age(res) < 0 ? "未填写" : age(res) + "岁");
        boolean bought = bought(r, res);
        out.put("tel_status", bought ? "2" : "1");
        if (!bought) out.put("telphone", tel.length() > 7 ? tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4) : "****");
        for (Map<String, Object> a : r.store.where("job_applies", "uid", res.get("uid"))) {
            Map<String, Object> j = r.store.byId("jobs", a.get("job_id"));
            if (j != null && me.equals(j.get("company_uid"))) a.put("state", "2");
        }
        return out;
    }
}
