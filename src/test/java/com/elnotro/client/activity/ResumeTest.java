/*
 * Drives the résumé screens in Robolectric against a StubServer: one test fills in and submits the
 * create form for a user with no résumé, and the other edits a seeded résumé. setUp gives each
 * test a fresh server and a logged-in user. The tests work the UI only through the small helpers,
 * which find and click views, answer started activities with scripted results, and wait on toasts
 * or dialogs. TestSupport.answering swaps in chosen server bodies around a single action. Each
 * test ends by reading the stored row from the server's store. The Media provider is registered
 * partway through the first test so that the album screen has a picture to offer.
 */
package com.elnotro.client.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.TestSupport;
import com.elnotro.client.util.AlbumHelper;
import com.elnotro.server.Store;
import com.elnotro.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.elnotro.client.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {
    /**
     * Started fresh in setUp for each test; its store is where every outcome is checked.
     */
    private StubServer s;
    /**
     * The logged-in user's row; its id is the key used to look up the résumé in the store.
     */
    private Map<String, Object> me;

    /** The device's photo album: one picture. */
    public static class Media extends ContentProvider {
        /**
         * Static, so the test can set it before the provider is built; every matching query
         * returns it as the row's second value.
         */
        static String path;

        public boolean onCreate() { return true; }

        /**
         * Any URI whose path contains "media" gets one four-value row, and any other URI gets an
         * empty cursor. The row is laid out against the caller's projection, and
         * MatrixCursor.addRow rejects it unless that projection has exactly four columns.
         */
        public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(p);
            if (uri.getPath().contains("media")) c.addRow(new Object[]{"1", path, "b1", "相机"});
            return c;
        }

        public String getType(Uri uri) { return null; }

        /**
         * Writes are ignored: insert returns null, and delete and update report zero rows.
         */
        public Uri insert(Uri uri, ContentValues v) { return null; }

        public int delete(Uri uri, String s, String[] a) { return 0; }

        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        s = TestSupport.start();
        // The session starts with resume_status "1"; the second test overrides it to "2" through
        // the preferences.
        me = TestSupport.loginAs(s, "telphone", "13800000000", "realname", "小王", "resume_status", "1");
        // Reports external storage as mounted for both tests.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Writes a real 4×4 PNG to a temporary file. try-with-resources closes the stream before the
     * path is handed out, so readers see the whole file.
     */
    private static File png() throws Exception {
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Goes through the avatar chooser and answers its gallery request with RESULT_OK and the
     * file's URI. getNextStartedActivityForResult takes that request off the queue, so each call
     * needs a fresh request.
     */
    private static void avatar(CreateResumeActivity c, File photo) {
        c.findViewById(R.id.ui_create_resume_headImageLayout).performClick();
        c.findViewById(R.id.pickPhotoBtn).performClick();
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Takes the next started activity off the queue and checks that it targets cls. It then builds
     * cls from that same intent so the extras reach the new activity. It fails if nothing was
     * started.
     */
    private static <T extends Activity> T open(Class<T> cls, Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Clicks the view showing this text under root. */
    private static boolean click(View root, String text) {
        // The search is depth-first and needs an exact whole-text match, so "确认" does not match
        // "确认提交". A match returns whatever performClick reports, so a match with no listener
        // (false) lets the search go on to later siblings.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void confirm() {
        // Looks for "确认" anywhere in the latest dialog's window; if nothing matches, nothing is
        // clicked and no error is raised.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    }

    /** Opens a picker row and takes its first option. */
    private static String pick(Activity a, int row, int text) {
        a.findViewById(row).performClick();
        // Submits the picker without moving it, so the option at its starting position is taken;
        // the row's text view is read back to show which one.
        ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit).performClick();
        return ((TextView) a.findViewById(text)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void submit(Activity a, String toast) {
        a.findViewById(R.id.ui_create_resume_submitBtn).performClick();
        // Compares the latest toast, so an identical toast already showing satisfies the wait at
        // once.
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the form's lists have loaded (no loading dialog left showing). */
    private static void settle() {
        // Both conditions must hold at the same check. With the deadline 800 ms ahead, a dialog
        // still showing at 900 ms keeps the wait going, and no dialog at 300 ms still waits until
        // past 800 ms.
        long end = System.currentTimeMillis() + 800;
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false;
            return System.currentTimeMillis() > end;
        });
    }

    @Test
    public void createResumeWithPhotoAndCertificateFromMyResume() throws Exception {
        // With no résumé, the detail screen starts the create form, which open then checks and
        // builds.
        ResumeDetailActivity none = Robolectric.buildActivity(ResumeDetailActivity.class).setup().get();
        CreateResumeActivity c = open(CreateResumeActivity.class, none);
        // Lets the form's startup requests finish before the first submit.
        settle();
        // On an empty form, the avatar is the first thing checked.
        submit(c, "请上传您的头像");
        File photo = png();
        avatar(c, photo);
        waitUntil(() -> "恭喜您，头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // A photo the user cancels is not uploaded, and one the server fails is not taken for the last.
        c.findViewById(R.id.ui_create_resume_headImageLayout).performClick();
        c.findViewById(R.id.takePhotoBtn).performClick();
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The avatar upload is answered with an empty body, which the form reports as a network
        // error. The same photo is then sent with normal answers and must succeed.
        TestSupport.answering(s, () -> avatar(c, photo), "");
        waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        avatar(c, photo);
        waitUntil(() -> "恭喜您，头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        submit(c, "请输入您的真实姓名");
        type(c, R.id.ui_create_resume_realName, "小王");
        // Each assertion from here records which option sits first in its picker.
        assertEquals("男", pick(c, R.id.ui_create_resume_sexLayout, R.id.ui_create_resume_sexText));
        c.findViewById(R.id.ui_create_resume_birthdayLayout).performClick();
        // The birthday picker is a popup window, not a dialog, so its "确定" is found through the
        // application's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        assertEquals("不限", pick(c, R.id.ui_create_resume_eduBcgLayout, R.id.ui_create_resume_eduBcgText));
        assertEquals("无经验", pick(c, R.id.ui_create_resume_jobSufferLayout, R.id.ui_create_resume_jobSufferText));
        c.findViewById(R.id.ui_create_resume_graSchoolLayout).performClick();
        Dialog school = ShadowDialog.getLatestDialog();
        ((EditText) school.findViewById(R.id.dialog_serchSchool_keywordEdit)).setText("北京");
        school.findViewById(R.id.dialog_serchSchool_btn).performClick();
        // Waits for the two search results before confirming; no row is tapped, yet the school
        // stored at the end is "北京大学".
        waitUntil(() -> ((ListView) school.findViewById(R.id.dialog_serchSchool_listview)).getAdapter().getCount() == 2);
        school.findViewById(R.id.dialog_serchSchool_affirmBtn).performClick();
        type(c, R.id.ui_create_resume_major, "计算机");
        pick(c, R.id.ui_create_resume_censusLayout, R.id.ui_create_resume_censusText);
        assertEquals("全职兼职皆可", pick(c, R.id.ui_create_resume_jobTypeLayout, R.id.ui_create_resume_jobTypeText));
        c.findViewById(R.id.ui_create_resume_expectJobLayout).performClick();
        Dialog industry = ShadowDialog.getLatestDialog();
        ((ViewGroup) industry.findViewById(R.id.dialog_indeustry_flowlayout)).getChildAt(0).performClick();
        industry.findViewById(R.id.dialog_indeustry_affirmLayout).performClick();
        pick(c, R.id.ui_create_resume_expectPayLayout, R.id.ui_create_resume_expectPayText);
        pick(c, R.id.ui_create_resume_expectAddressLayout, R.id.ui_create_resume_expectAddressText);
        // A five-digit number fails the contact check on the next submit; the full eleven-digit
        // number is entered afterwards.
        type(c, R.id.ui_create_resume_tel, "12345");
        type(c, R.id.ui_create_resume_selefIntro, "踏实肯干");
        submit(c, "请输入您的正确联系方式");
        type(c, R.id.ui_create_resume_tel, "13800000000");
        c.findViewById(R.id.ui_create_resume_tagLayout).performClick();
        Dialog tags = ShadowDialog.getLatestDialog();
        ((ViewGroup) tags.findViewById(R.id.dialog_tag_flowlayout)).getChildAt(0).performClick();
        ((ViewGroup) tags.findViewById(R.id.dialog_tag_flowlayout)).getChildAt(1).performClick();
        tags.findViewById(R.id.dialog_tag_affirmLayout).performClick();
        // Filling in a work period makes the rest of the first work-experience block required, so
        // submit now asks for the company name.
        type(c, R.id.ui_create_resume_jobExpTimeText1, "2020-2023");
        submit(c, "请输入工作经历(一)公司名称");
        type(c, R.id.ui_create_resume_jobcomNameText1, "星河科技");
        type(c, R.id.ui_create_resume_jobContentsText1, "开发");

        // Registers Media under the authority "media" with a fresh PNG and has the album helper
        // reload its buckets, so the album screen opened below can list the picture.
        Media.path = png().getPath();
        Robolectric.buildContentProvider(Media.class).create("media");
        AlbumHelper.getHelper().init(c);
        AlbumHelper.getHelper().getImagesBucketList(true);
        GridView grid = c.findViewById(R.id.ui_create_resume_photoGridView);
        // Position 0 of the certificate grid opens the photo chooser.
        grid.performItemClick(grid, 0, 0);
        c.findViewById(R.id.pickPhotoBtn).performClick();
        TaskAlbumActivity album = open(TaskAlbumActivity.class, c);
        GridView photos = album.findViewById(R.id.ui_photoAlbum_myGrid);
        // Builds the first album cell through the adapter and taps its toggle; the label then
        // reads one selected out of 8.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.item_photoAlbum_toggleButton).performClick();
        assertEquals("完成(1/8)", ((TextView) album.findViewById(R.id.ui_photoAlbum_rightBtn)).getText().toString());
        album.findViewById(R.id.ui_photoAlbum_rightBtn).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        // A certificate photo taken once the camera is allowed comes back as the camera's bitmap.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        grid.performItemClick(grid, 1, 1);
        c.findViewById(R.id.takePhotoBtn).performClick();
        confirm();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission callback is called by hand with request code 101 and a granted result,
        // after which the activity starts the camera.
        c.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(c).getNextStartedActivityForResult().intent;
        // A camera intent with EXTRA_OUTPUT gets a null data intent, because the picture goes to
        // that output. Otherwise a 4×4 bitmap comes back under "data", in the thumbnail form.
        shadowOf(c).receiveResult(camera, Activity.RESULT_OK, camera.hasExtra(MediaStore.EXTRA_OUTPUT) ? null
                : new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertEquals(3, grid.getAdapter().getCount());

        // Pictures the server fails or refuses are not sent, the wait ends with what it said, and the next submit sends each once.
        Runnable send = () -> {
            c.findViewById(R.id.ui_create_resume_submitBtn).performClick();
            confirm();
        };
        String uploaded = "{\"flag\":\"Success\",\"data\":\"/uploads/placeholder.png\"}";
        // Each round answers the first picture as uploaded and the second with an empty or null
        // body. settle waits for the attempt to end, and no résumé row may exist afterwards.
        for (String[] answers : new String[][]{{uploaded, ""}, {uploaded, null}}) {
            TestSupport.answering(s, send, answers);
            settle();
            assertNull(s.store.find("resumes", "uid", me.get("id")));
        }
        // Both pictures are answered as uploaded and the third request gets an empty body; the
        // wait ends on the network-error toast.
        TestSupport.answering(s, () -> {
            send.run();
            waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        }, uploaded, uploaded, "");
        String refused = "{\"flag\":\"Error\",\"msg\":\"图片过大\"}";
        // Both uploads are refused with an error flag, and the toast shows the server's msg text.
        TestSupport.answering(s, send, refused, refused);
        settle();
        assertEquals("图片过大", ShadowToast.getTextOfLatestToast());
        // With no overridden answers, the submit goes through.
        send.run();
        waitUntil(() -> "恭喜您,简历创建成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> r = s.store.find("resumes", "uid", me.get("id"));
        assertEquals("北京大学", r.get("schoolname"));
        assertEquals("互联网", r.get("expected_industry"));
        assertEquals(Arrays.asList("吃苦耐劳", "沟通能力强"), r.get("self_tags"));
        // Two certificate thumbs reach the row, and the resume_status preference moves from "1" to
        // "2".
        assertEquals(2, ((List<?>) r.get("thumbs")).size());
        assertEquals("2", TestSupport.prefs().getString("resume_status", ""));
    }

    @Test
    public void editKeepsWorkTimesTagsAndTheOtherPhotoAfterADeletion() {
        // Seeds a complete résumé with two thumbs and one work-history entry. Together with
        // resume_status "2", this makes the detail screen show the résumé and offer its edit
        // button.
        s.store.add("resumes", Store.row("uid", me.get("id"), "myphotos", "/uploads/a.png", "name", "小王", "sex", "1", "birthday", "1995-6",
                "education_bag", "本科", "work_experience", "1-3年", "schoolid", "1", "schoolname", "北京大学", "major", "计算机",
                "domicile_provinceid", "1", "domicile_cityid", "2", "domicile_areaid", "3", "domicile_province", "北京", "domicile_city", "北京",
                "domicile_area", "东城区", "job_type", "全职", "expected_industryid", "301", "expected_industry", "互联网",
                "expected_salary", "3000-5000", "expected_workarea", "市中心", "telphone", "13800000000", "certificate", "",
                "self_evaluation", "踏实肯干", "remark", "", "self_tags", Arrays.asList("吃苦耐劳"), "thumbs", Arrays.asList("/uploads/c.png", "/uploads/d.png"),
                "work_history", Arrays.asList(Store.row("worktime", "2020-2023", "company_name", "星河科技", "work_content", "开发"))));
        TestSupport.prefs().edit().putString("resume_status", "2").commit();
        ResumeDetailActivity mine = Robolectric.buildActivity(ResumeDetailActivity.class).setup().get();
        waitUntil(() -> "小王".equals(((TextView) mine.findViewById(R.id.ui_resumeDetail_contentView_nameText)).getText().toString()));
        assertEquals("吃苦耐劳", ((TextView) mine.findViewById(R.id.ui_resumeDetail_contentView_tagText)).getText().toString());
        mine.findViewById(R.id.ui_resumeDetail_contentView_editBtn).performClick();
        CreateResumeActivity c = open(CreateResumeActivity.class, mine);
        // The form is filled in asynchronously; seeing the first work time shows that the saved
        // row has been loaded.
        waitUntil(() -> "2020-2023".equals(((TextView) c.findViewById(R.id.ui_create_resume_jobExpTimeText1)).getText().toString()));
        settle();
        // A school tapped after a second search is the one marked and kept.
        c.findViewById(R.id.ui_create_resume_graSchoolLayout).performClick();
        Dialog school = ShadowDialog.getLatestDialog();
        ListView schools = school.findViewById(R.id.dialog_serchSchool_listview);
        ((EditText) school.findViewById(R.id.dialog_serchSchool_keywordEdit)).setText("大学");
        school.findViewById(R.id.dialog_serchSchool_btn).performClick();
        waitUntil(() -> schools.getAdapter().getCount() == 3);
        // Taps position 2 of the three results, then searches again. The new list has two rows,
        // and tapping position 1 must leave row 0 unmarked.
        schools.performItemClick(null, 2, 2);
        ((EditText) school.findViewById(R.id.dialog_serchSchool_keywordEdit)).setText("北京");
        school.findViewById(R.id.dialog_serchSchool_btn).performClick();
        waitUntil(() -> schools.getAdapter().getCount() == 2);
        schools.performItemClick(null, 1, 1);
        // Row 0 is built fresh from the adapter. Its hidden check image shows that the mark
        // followed the latest tap rather than staying at an earlier position.
        assertEquals(View.GONE, schools.getAdapter().getView(0, null, schools).findViewById(R.id.item_schoolList_imageVeiw).getVisibility());
        school.findViewById(R.id.dialog_serchSchool_affirmBtn).performClick();
        // A search the user cancels leaves the school as it was.
        c.findViewById(R.id.ui_create_resume_graSchoolLayout).performClick();
        ((EditText) school.findViewById(R.id.dialog_serchSchool_keywordEdit)).setText("清华");
        school.findViewById(R.id.dialog_serchSchool_btn).performClick();
        waitUntil(() -> schools.getAdapter().getCount() == 1);
        school.findViewById(R.id.dialog_serchSchool_cancelBtn).performClick();
        waitUntil(() -> !school.isShowing());
        GridView grid = c.findViewById(R.id.ui_create_resume_photoGridView);
        // Tapping the first certificate and confirming removes /uploads/c.png, so only d.png is
        // saved.
        grid.performItemClick(grid, 0, 0);
        confirm();
        c.findViewById(R.id.ui_create_resume_submitBtn).performClick();
        confirm();
        waitUntil(() -> "恭喜您,简历编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> r = s.store.find("resumes", "uid", me.get("id"));
        assertEquals(Arrays.asList("/uploads/d.png"), r.get("thumbs"));
        assertEquals("北京师范大学", r.get("schoolname"));
        // The tags and the work time come back unchanged from the seeded row.
        assertEquals(Arrays.asList("吃苦耐劳"), r.get("self_tags"));
        assertEquals("2020-2023", ((Map<?, ?>) ((List<?>) r.get("work_history")).get(0)).get("worktime"));
    }
}
