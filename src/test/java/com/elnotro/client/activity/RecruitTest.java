/*
 * Tests the employer side of the app: the recruit tab's gates, posting full-time and part-time
 * jobs, managing posted jobs, received and downloaded resumes, the resume library, editing an
 * advert and recharging. setUp logs in a user whose iscert and is_company are both "2" and who
 * holds 100.00 in merchant_money. The job and seeker helpers write store rows that stand for
 * earlier app use. Screens are reached with start or followed with open, and are driven with pick,
 * confirm and byText. Results are checked on screen, in s.store, in the me map and through
 * seekersSee, which fetches the lists job seekers are served over HTTP.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.TestSupport;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.fragment.MerchantRecruitFragment;
import com.elnotro.client.fragment.PostedFragment;
import com.elnotro.server.Store;
import com.elnotro.server.StubServer;
import com.elnotro.server.TestAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import static com.elnotro.client.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecruitTest {
    private StubServer s;
    /**
     * The logged-in user's map; tests read it to see balance and certification changes, and put
     * into it to change the account mid-test.
     */
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        s = TestSupport.start();
        me = TestSupport.loginAs(s, "telphone", "13800000000", "realname", "王老板", "iscert", "2", "is_company", "2", "merchant_money", "100.00");
    }

    /** Precondition: one of my jobs as the release forms leave it. */
    private String job(String type, String posname) {
        // Full-time jobs (type "1") get industry 301, and every other type gets 401. The id
        // returned is the one store.add assigned, which later tests use with store.byId.
        return (String) s.store.add("jobs", Store.row("type", type, "company_uid", me.get("id"), "status", "1", "posname", posname,
                "nums", "3", "industryid", "1".equals(type) ? "301" : "401", "eduid", "3", "duty", "写代码", "jobinfo", "本科",
                "addtime", "2024-05-01 10:00", "hits", "0", "salaryid", "2", "jobtime", "9-18点", "wl_ids", "1", "wl_strs", "五险一金",
                "treatment", "100元/天", "jzmethod", "1", "worktime", "周末", "place", "人民广场", "sq", "1", "remarks", "自带工具",
                "deaddays", "30")).get("id");
    }

    /** Precondition: a job seeker with a resume (shape: JobsApi), applying to the job when one is given. */
    private Map<String, Object> seeker(String name, String sex, String want, String jobId, String type) {
        // A new user with a resume; an application row in state "1" is added only when jobId is
        // not null, so library tests can have seekers who applied nowhere.
        Map<String, Object> u = TestAccess.newUser(s);
        s.store.add("resumes", Store.row("uid", u.get("id"), "name", name, "sex", sex, "birthday", "2000-5", "education_bag", "本科",
                "job_type", want, "expected_industryid", "301", "expected_industry", "互联网", "telphone", "13912345678",
                "domicile_city", "北京", "addtime", "2024-05-01 10:00", "self_tags", new ArrayList<>(Arrays.asList("有责任心")),
                "thumbs", new ArrayList<>(), "work_history", new ArrayList<>()));
        if (jobId != null) {
            s.store.add("job_applies", Store.row("uid", u.get("id"), "job_id", jobId, "type", type, "adddate", "2024-05-02 09:00", "state", "1"));
        }
        return u;
    }

    private static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come as key/value pairs; k + 1 < length skips a trailing key with no value, and
        // each value must be Serializable (a boolean is boxed).
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra((String) extras[k], (Serializable) extras[k + 1]);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static <T extends Activity> T open(Class<T> cls, Activity from) {
        // Fails with a null pointer when nothing was started, and with an assertion when another
        // screen was.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the whole decor view, so views inside fragments added to android.R.id.content
        // are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        // Unlike a plain read, this waits for the latest toast to equal text, for results that
        // need a server answer.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Depth-first search that checks the root before its children and returns the first TextView
     * with exactly this text, or null when none matches.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Presses 确认 on the confirmation dialog on top. */
    private static void confirm() {
        // Throws if the top dialog has no view reading 确认.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
    }

    /** Opens a picker row and chooses the option at index once the options have loaded. */
    private static void pick(Activity a, int rowId, int index) {
        a.findViewById(rowId).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker wheel = d.findViewById(R.id.pickerview_options1);
        // The wheel's options come from the server, so this waits until it shows more than index
        // values and the first is not empty; index 3, for example, needs at least four values.
        waitUntil(() -> wheel.getDisplayedValues() != null && wheel.getDisplayedValues().length > index && !wheel.getDisplayedValues()[0].isEmpty());
        wheel.setValue(index);
        d.findViewById(R.id.pickerview_submit).performClick();
    }

    private static View row(RecyclerView rv, int position) {
        // Forces an exact 1080 by 6000 measure and layout so view holders are bound; a position
        // outside that height has no holder and throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's rows and headers, its footer left out. */
    private static int rows(RecyclerView rv) {
        // Counts include header rows, so with a filter header and two seekers this gives 3.
        return rv.getAdapter().getItemCount() - 1;
    }

    /** What the stand-in lists to job seekers (the jobs tab's request). */
    private static String seekersSee(String url) throws Exception {
        // The url must already hold a query, since paging is added with &; only the first page of
        // ten is read, and the \A delimiter makes the whole body one token.
        try (Scanner in = new Scanner(new URL(url + "&page=1&pagesize=10").openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void recruitTabShowsTheAccountAndGatesPosting() {
        // iscert "1" is shown as 未认证, and posting is then sent to HomeAuthActivity with a toast.
        TestSupport.prefs().edit().putString("iscert", "1").commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's views exist before the wait below reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MerchantRecruitFragment()).commitNow();
        waitUntil(() -> "账户余额: ￥100.00".equals(text(host, R.id.frag_merchant_jobBalance)));
        assertEquals("王老板", text(host, R.id.frag_merchant_jobName));
        assertEquals("未认证", text(host, R.id.frag_merchant_authState));
        host.findViewById(R.id.frag_merchant_releaseJobLayout).performClick();
        assertEquals(HomeAuthActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先认证您的账号", ShadowToast.getTextOfLatestToast());

        // A personally certified employer is sent to certification; only a company gets the full-time form.
        TestSupport.prefs().edit().putString("iscert", "2").putString("is_company", "0").commit();
        host.findViewById(R.id.frag_merchant_releaseJobLayout).performClick();
        // The release dialog's full-time entry is kept and pressed again after the preference
        // changes, which shows that the gate reads preferences on each press.
        View fullTime = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_releaseJob_fullTiemJobText);
        fullTime.performClick();
        assertEquals(PersonalAuthActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        TestSupport.prefs().edit().putString("is_company", "2").commit();
        fullTime.performClick();
        assertEquals(ReleaseFullTimeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.frag_merchant_partTimeManageLayout).performClick();
        MerchantRecruitPartTimeActvity hub = open(MerchantRecruitPartTimeActvity.class, host);
        waitUntil(() -> "账户余额: ￥100.00".equals(text(hub, R.id.frag_merchant_partTime_jobBalance)));
        hub.findViewById(R.id.frag_merchant_partTime_downResumeLayout).performClick();
        assertEquals(JZReceiveResumeActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postedFullTimeJobIsListedForSeekersAndPromotionNeedsBalance() throws Exception {
        ReleaseFullTimeActivity a = start(ReleaseFullTimeActivity.class);
        // The four welfare tags arrive from the server; the welfare click below needs them in
        // place.
        waitUntil(() -> ((ViewGroup) a.findViewById(R.id.ui_release_fullTimt_welfareFlowlayout)).getChildCount() == 4);
        type(a, R.id.ui_release_fullTimt_jobTitle, "Java工程师");
        pick(a, R.id.ui_release_fullTimt_industryLayout, 0);
        type(a, R.id.ui_release_fullTimt_peoNum, "3");
        pick(a, R.id.ui_release_fullTimt_requireLayout, 3);
        pick(a, R.id.ui_release_fullTimt_jobPayLayout, 1);
        type(a, R.id.ui_release_fullTimt_jobRequire, "写代码");
        type(a, R.id.ui_release_fullTimt_jobTimeEdit, "9-18点");
        ((ViewGroup) a.findViewById(R.id.ui_release_fullTimt_welfareFlowlayout)).getChildAt(0).performClick();
        type(a, R.id.ui_release_fullTimt_jobRecruitRequire, "本科");
        pick(a, R.id.ui_release_fullTimt_periodLayout, 0);
        // Holds the chosen period label, such as "30天", for the saved deaddays and for comparing
        // with a later opening of the screen.
        String days = text(a, R.id.ui_release_fullTimt_period);
        // Turning on sync with a 0.5 share reward, a 0.2 read reward and a 500 cap is refused
        // against the 100.00 balance, and no job is stored.
        a.findViewById(R.id.ui_release_fullTimt_synchro).performClick();
        type(a, R.id.ui_releadse_shareAwardEdit, "0.5");
        type(a, R.id.ui_releadse_readAwardEdit, "0.2");
        type(a, R.id.ui_releadse_capEdit, "500");
        a.findViewById(R.id.ui_release_fullTimt_submitBtn).performClick();
        confirm();
        toast("账户余额不足，请先充值");
        assertNull(s.store.find("jobs", "posname", "Java工程师"));

        a.findViewById(R.id.ui_release_fullTimt_noSynchro).performClick();
        a.findViewById(R.id.ui_release_fullTimt_submitBtn).performClick();
        confirm();
        toast("恭喜您，职位发布成功");
        Map<String, Object> j = s.store.find("jobs", "posname", "Java工程师");
        // Industry index 0 is saved as 301, requirement index 3 as eduid "4", pay index 1 as
        // salaryid "2", and the first welfare tag as 五险一金; "30天" becomes deaddays "30".
        assertEquals(Arrays.asList("1", "301", "4", "2", "五险一金", days.replace("天", "")),
                Arrays.asList(j.get("type"), j.get("industryid"), j.get("eduid"), j.get("salaryid"), j.get("wl_strs"), j.get("deaddays")));
        assertTrue(seekersSee(Urls.fullTimeJob).contains("Java工程师"));
        assertEquals("100.00", me.get("merchant_money"));
        // The period list opens at 30 days each time the screen is opened.
        ReleaseFullTimeActivity again = start(ReleaseFullTimeActivity.class);
        pick(again, R.id.ui_release_fullTimt_periodLayout, 0);
        assertEquals(Arrays.asList("30天", "30天"), Arrays.asList(days, text(again, R.id.ui_release_fullTimt_period)));
    }

    @Test
    public void partTimeHubPostsAJobSeekersSee() throws Exception {
        MerchantRecruitPartTimeActvity hub = start(MerchantRecruitPartTimeActvity.class);
        hub.findViewById(R.id.frag_merchant_partTime_releaseJobLayout).performClick();
        ReleasePartTimeActivity a = open(ReleasePartTimeActivity.class, hub);
        type(a, R.id.ui_release_partTime_jobTitle, "发传单");
        pick(a, R.id.ui_release_partTimt_industryLayout, 0);
        type(a, R.id.ui_release_partTime_peoNum, "5");
        pick(a, R.id.ui_release_partTime_requireLayout, 0);
        type(a, R.id.ui_release_partTime_jobMoney, "100元/天");
        pick(a, R.id.ui_release_partTime_JSTypeLayout, 0);
        type(a, R.id.ui_release_partTime_jobRequest, "发传单");
        type(a, R.id.ui_release_partTime_jobTime, "周末");
        type(a, R.id.ui_release_partTime_jobAddress, "人民广场");
        pick(a, R.id.ui_release_partTime_businessAreaLayout, 1);
        pick(a, R.id.ui_release_partTime_periodLayout, 0);
        type(a, R.id.ui_release_partTime_jobRecruitRequest, "勤快");
        type(a, R.id.ui_release_partTime_remarkEdit, "自带工具");
        a.findViewById(R.id.ui_release_partTime_submitBtn).performClick();
        confirm();
        toast("恭喜您，职位发布成功");
        // Business area index 1 is saved as sq "2".
        assertEquals("2", s.store.find("jobs", "posname", "发传单").get("sq"));
        assertTrue(seekersSee(Urls.partTimeJob).contains("发传单"));
        hub.findViewById(R.id.frag_merchant_partTime_releaseJobLayout).performClick();
        ReleasePartTimeActivity again = open(ReleasePartTimeActivity.class, hub);
        pick(again, R.id.ui_release_partTime_periodLayout, 0);
        // Both the first form's period and the reopened form's period read 30天.
        assertEquals(Arrays.asList("30天", "30天"), Arrays.asList(text(a, R.id.ui_release_partTime_period), text(again, R.id.ui_release_partTime_period)));
    }

    @Test
    public void manageFullTimeJobsShelfPinAndEdit() throws Exception {
        String id = job("1", "Java工程师");
        // 50.00 is enough for the 30.00 option used below but not for the ￥90.00 one.
        me.put("merchant_money", "50.00");
        ZhiweiManageListActivity a = start(ZhiweiManageListActivity.class);
        RecyclerView rv = a.findViewById(R.id.ui_mainList_recyclerView);
        waitUntil(() -> rows(rv) == 1);
        assertEquals("招聘中", text(row(rv, 0), R.id.item_manageJob_state));
        row(rv, 0).findViewById(R.id.item_manageJob_shelfBtn).performClick();
        // Shelving shows 已下架 and drops the job from the seekers' list; pressing again puts both
        // back.
        waitUntil(() -> "已下架".equals(text(row(rv, 0), R.id.item_manageJob_state)));
        assertFalse(seekersSee(Urls.fullTimeJob).contains("Java工程师"));
        row(rv, 0).findViewById(R.id.item_manageJob_shelfBtn).performClick();
        waitUntil(() -> "招聘中".equals(text(row(rv, 0), R.id.item_manageJob_state)));
        assertTrue(seekersSee(Urls.fullTimeJob).contains("Java工程师"));

        row(rv, 0).findViewById(R.id.item_manageJob_topBtn).performClick();
        assertEquals(View.VISIBLE, a.popupWindow.getVisibility());
        // The hot option's price is loaded from the server; the wait is for it to mention 30.
        waitUntil(() -> a.hotText.getText().toString().contains("30"));
        a.hotLayout.performClick();
        pick(a, R.id.ui_mainList_dayNumLayout, 2);
        // Day index 2 of the hot option makes the title show ￥90.00, which is more than the 50.00
        // balance, so the first confirm is refused.
        assertEquals("职位置顶（费用：￥90.00）", a.dialogTitleText.getText().toString());
        a.affirmBtn.performClick();
        confirm();
        toast("账户余额不足，请先充值");
        a.industryLayout.performClick();
        // After switching to the industry option, the charge is 30.00: 50.00 − 30.00 leaves 20.00,
        // and the full-time account log shows one −30.00 entry.
        a.affirmBtn.performClick();
        confirm();
        waitUntil(() -> "招聘中 · 置顶中".equals(text(row(rv, 0), R.id.item_manageJob_state)));
        assertEquals("20.00", me.get("merchant_money"));
        AccountRecordActivity log = start(AccountRecordActivity.class, "isFullTime", true);
        RecyclerView logs = log.findViewById(R.id.ui_mainList_recyclerView);
        waitUntil(() -> rows(logs) == 1);
        assertEquals("-30.00", text(row(logs, 0), R.id.item_dealRecord_incomeText));

        row(rv, 0).findViewById(R.id.item_manageJob_editBtn).performClick();
        EditFullJobActivity edit = open(EditFullJobActivity.class, a);
        // The edit form fills in asynchronously; a job with wl_ids "1" shows one ticked welfare
        // tag, and salaryid "2" shows 3000-5000.
        waitUntil(() -> "Java工程师".equals(edit.jobTitleEdit.getText().toString()) && edit.welfareFlowlayout.getSelectedList().size() == 1);
        assertEquals("3000-5000", edit.jobPay.getText().toString());
        edit.jobTitleEdit.setText("高级Java工程师");
        edit.submitBtn.performClick();
        toast("恭喜您，职位修改成功");
        // Saving changes the title and keeps wl_ids "1".
        assertEquals(Arrays.asList("高级Java工程师", "1"), Arrays.asList(s.store.byId("jobs", id).get("posname"), s.store.byId("jobs", id).get("wl_ids")));
        job("1", "PHP工程师");
        // Both jobs are in industry 301; the filtered and unfiltered seeker lists are expected to
        // order them differently.
        assertTrue(seekersSee(Urls.fullTimeJob + "&industryid=301").matches("(?s).*高级Java工程师.*PHP工程师.*"));
        assertTrue(seekersSee(Urls.fullTimeJob).matches("(?s).*PHP工程师.*高级Java工程师.*"));
    }

    @Test
    public void managePartTimeJobsRefreshAndEdit() throws Exception {
        String older = job("2", "发传单");
        job("2", "促销员");
        PartTimeManageListActivity a = start(PartTimeManageListActivity.class);
        RecyclerView rv = a.findViewById(R.id.ui_mainList_recyclerView);
        // Two jobs are listed, with the older one second; refreshing it moves it to the top of
        // both the manage list and the seekers' list.
        waitUntil(() -> rows(rv) == 2 && "发传单".equals(text(row(rv, 1), R.id.item_manageJob_title)));
        row(rv, 1).findViewById(R.id.item_manageJob_refreshBtn).performClick();
        waitUntil(() -> "发传单".equals(text(row(rv, 0), R.id.item_manageJob_title)));
        String listed = seekersSee(Urls.partTimeJob);
        assertTrue(listed.indexOf("发传单") < listed.indexOf("促销员"));
        row(rv, 0).findViewById(R.id.item_manageJob_editBtn).performClick();
        EditPartTimeMsgActivity edit = open(EditPartTimeMsgActivity.class, a);
        // sq "1" from the job helper shows as 市中心 once the form has loaded.
        waitUntil(() -> "市中心".equals(edit.businessArea.getText().toString()));
        edit.jobMoney.setText("150元/天");
        pick(edit, R.id.ui_release_partTime_JSTypeLayout, 2);
        edit.submitBtn.performClick();
        toast("恭喜您，职位修改成功");
        // Pay type index 2 is saved as jzmethod "3".
        assertEquals(Arrays.asList("150元/天", "3"), Arrays.asList(s.store.byId("jobs", older).get("treatment"), s.store.byId("jobs", older).get("jzmethod")));
    }

    @Test
    public void receivedResumeIsReadAndItsContactsBought() {
        // The seeker applies to a full-time job with apply type "1", so the received list holds
        // one delivery.
        Map<String, Object> li = seeker("小李", "1", "全职", job("1", "Java工程师"), "1");
        ReceiveResumeActivity a = start(ReceiveResumeActivity.class);
        waitUntil(() -> "用户投递(1)".equals(text(a, R.id.ui_receiveResume_deliverText)));
        assertEquals("下载的简历(0)", text(a, R.id.ui_receiveResume_downResumeText));
        // The received list lives in the PostedFragment, so its view is searched rather than the
        // activity's.
        RecyclerView rv = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PostedFragment)
                .findFirst().get().getView().findViewById(R.id.ui_mainList_recyclerView);
        waitUntil(() -> rows(rv) == 1);
        assertEquals("姓名：小李", text(row(rv, 0), R.id.ui_getResume_nameText));
        row(rv, 0).findViewById(R.id.ui_getResume_lookBtn).performClick();
        OtherResumeDetailActivity d = open(OtherResumeDetailActivity.class, a);
        // The phone is masked until bought, and opening the resume moves the application to state
        // "2".
        waitUntil(() -> "139****5678".equals(text(d, R.id.ui_other_resumeDetail_contentView_telText)));
        assertEquals("全职", text(d, R.id.ui_other_resumeDetail_contentView_jobTypeText));
        assertEquals("2", s.store.find("job_applies", "uid", li.get("id")).get("state"));
        d.findViewById(R.id.ui_other_resumeDetail_contentView_downJlBtn).performClick();
        confirm();
        // Buying the contact reveals the full number, hides the button, and charges 1.00: 100.00
        // becomes 99.00.
        waitUntil(() -> "13912345678".equals(text(d, R.id.ui_other_resumeDetail_contentView_telText)));
        assertEquals(View.GONE, d.findViewById(R.id.ui_other_resumeDetail_contentView_downJlBtn).getVisibility());
        assertEquals("99.00", me.get("merchant_money"));
        ReceiveResumeActivity again = start(ReceiveResumeActivity.class);
        waitUntil(() -> "下载的简历(1)".equals(text(again, R.id.ui_receiveResume_downResumeText)));
    }

    @Test
    public void deletingAnObtainedPartTimeResumeRemovesIt() {
        seeker("小张", "2", "兼职", job("2", "发传单"), "2");
        JZGetResumeActivity a = start(JZGetResumeActivity.class);
        RecyclerView rv = a.findViewById(R.id.ui_mainList_recyclerView);
        waitUntil(() -> rows(rv) == 1);
        assertEquals("发传单", text(row(rv, 0), R.id.ui_getResume_titleText));
        row(rv, 0).findViewById(R.id.ui_getResume_delBtn).performClick();
        confirm();
        toast("恭喜您，删除成功");
        // The row leaves the list and the delivery count drops to 0, while the application row
        // stays in the store.
        assertEquals(0, rows(rv));
        JZReceiveResumeActivity counts = start(JZReceiveResumeActivity.class);
        waitUntil(() -> "用户投递(0)".equals(text(counts, R.id.ui_receiveResume_deliverText)));
        assertEquals(1, s.store.all("job_applies").size());
    }

    @Test
    public void resumeLibraryFiltersAndNeedsCertification() throws Exception {
        seeker("小李", "1", "全职", null, null);
        Map<String, Object> zhang = seeker("小张", "2", "全职兼职皆可", null, null);
        seeker("小王", "2", "兼职", null, null);
        ResumeSkuActivity a = start(ResumeSkuActivity.class);
        RecyclerView rv = a.findViewById(R.id.ui_mainList_recyclerView);
        // A seeker who only wants 兼职 is left out of the default view, so the rows are the header,
        // 小张 and 小李.
        waitUntil(() -> rows(rv) == 3); // the filter header, 小张 and 小李
        a.findViewById(R.id.ui_resumeSku_head_sexLayout).performClick();
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_select);
        options.performItemClick(null, 2, 0);
        // Sex option 2 leaves the header and one woman whose description starts with 女 北京.
        waitUntil(() -> rows(rv) == 2 && text(row(rv, 1), R.id.item_resumeSku_desText).startsWith("女 北京"));
        a.findViewById(R.id.ui_resumeSku_contentview_partTimeLayout).performClick();
        // The part-time switch shows the seekers open to part-time work, again with the header and
        // two rows.
        waitUntil(() -> rows(rv) == 3 && text(row(rv, 1), R.id.item_resumeSku_desText).startsWith("女"));
        row(rv, 2).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(s.store.find("resumes", "uid", zhang.get("id")).get("id"), detail.getStringExtra("resume_id"));
        // The detail intent carries 小张's resume id and a type of 1.
        assertEquals(1, detail.getIntExtra("type", 0));
        // After the switch, picking an industry leaves one industry ticked.
        a.findViewById(R.id.ui_resumeSku_head_industryLayout).performClick();
        options.performItemClick(null, 1, 0);
        a.findViewById(R.id.ui_resumeSku_head_industryLayout).performClick();
        int ticked = 0;
        // After switching, an industry pick must leave exactly one item with its tick visible.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (options.getAdapter().getView(i, null, options).findViewById(R.id.item_popChild_selected).getVisibility() == View.VISIBLE) ticked++;
        }
        assertEquals(1, ticked);
        // Filter lists that fail to load leave the job-type switch working; one that can't be read is reported.
        ResumeSkuActivity[] cut = new ResumeSkuActivity[1];
        TestSupport.offline(s, () -> cut[0] = start(ResumeSkuActivity.class));
        cut[0].findViewById(R.id.ui_resumeSku_contentview_partTimeLayout).performClick();
        RecyclerView back = cut[0].findViewById(R.id.ui_mainList_recyclerView);
        waitUntil(() -> rows(back) == 3);
        // A filter row whose "selected" value cannot be read must produce the network-error toast;
        // it is removed afterwards so the later starts are not affected.
        Map<String, Object> unreadable = s.store.add("recruit_ages", Store.row("id", "9", "name", "不详", "selected", "maybe"));
        ShadowToast.reset();
        start(ResumeSkuActivity.class);
        waitUntil(() -> ShadowToast.showedToast("网络异常，请稍后重试"));
        s.store.all("recruit_ages").remove(unreadable);

        // With iscert back at "1", the library refuses with a toast and finishes.
        me.put("iscert", "1");
        ResumeSkuActivity refused = start(ResumeSkuActivity.class);
        toast("当前账户无法查看简历库");
        assertTrue(refused.isFinishing());
    }

    @Test
    public void editMsgChangesMyPublishedMessage() {
        String aid = (String) s.store.add("adverts", Store.row("uid", me.get("id"), "title", "招聘启事", "contents", "招人",
                "thumbs", new ArrayList<>(Arrays.asList("/uploads/a.png")), "thumb", "/uploads/a.png")).get("id");
        EditMsgActivity a = start(EditMsgActivity.class, "aid", aid);
        // The counter shows the loaded description's length: 招人 is 2 of 200.
        waitUntil(() -> "招聘启事".equals(a.msgTitleText.getText().toString()) && "2/200".equals(a.textSum.getText().toString()));
        a.descEdit.setText("招聘服务员两名");
        a.submitBtn.performClick();
        toast("修改成功");
        // Saving replaces the contents and keeps the existing thumb.
        assertEquals(Arrays.asList("招聘服务员两名", "/uploads/a.png"), Arrays.asList(s.store.byId("adverts", aid).get("contents"), s.store.byId("adverts", aid).get("thumb")));
    }

    @Test
    public void rechargeStandsUnpaid() {
        RechargeActivity a = start(RechargeActivity.class);
        type(a, R.id.ui_recharge_moneyEdit, "50");
        a.findViewById(R.id.ui_recharge_submitBtn).performClick();
        // Submitting with no payment method is refused at once, with no order created.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ui_recharge_alipay).performClick();
        a.findViewById(R.id.ui_recharge_submitBtn).performClick();
        toast("订单已生成，在线支付暂未开通，订单待支付");
        Map<String, Object> order = s.store.all("recruit_orders").get(0);
        // An order for 50.00 is stored in state "1", while the balance stays 100.00 and no money
        // log is written.
        assertEquals(Arrays.asList("50.00", "1"), Arrays.asList(order.get("money"), order.get("state")));
        assertEquals("100.00", me.get("merchant_money"));
        assertNull(s.store.find("person_money_logs", "uid", me.get("id")));
    }
}
