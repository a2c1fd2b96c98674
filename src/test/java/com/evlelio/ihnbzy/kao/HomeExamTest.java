/*
 * Robolectric tests that drive the home page and the question screen against the local API server
 * and the question bank that ExamActivity reads. Home is reached through AppStart after the splash
 * is switched off in the served ad config. ExamActivity is always built from the intent the app
 * itself started, so the extras under test are the ones real navigation produces. Stored progress
 * is read straight from SQLite through count(). Loading that finishes later is awaited with
 * waitFor, which pumps the main looper.
 */
package com.evlelio.ihnbzy.kao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelio.ihnbzy.kao.activity.ExamActivity;
import com.evlelio.ihnbzy.kao.activity.NoteActivity;
import com.evlelio.ihnbzy.kao.adapter.ExamQuestionAdapter;
import com.evlelio.ihnbzy.kao.adapter.HomeSectionAdapter;
import com.evlelio.ihnbzy.kao.entity.DayRecordModel;
import com.evlelio.ihnbzy.kao.entity.ExamModel;
import com.evlelio.ihnbzy.kao.entity.HomeModel;
import com.evlelio.ihnbzy.kao.entity.NoteModel;
import com.evlelio.ihnbzy.kao.fragment.HomeFragment;
import com.evlelio.ihnbzy.kao.util.ExamRepository;
import com.evlelio.ihnbzy.kao.util.NoteChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeExamTest extends ServerTest {
    @Test
    public void homeListsTheBankAndItsMenusOpenTheirModes() {
        View home = launchHome();
        RecyclerView list = home.findViewById(R.id.list);
        String[] types = {"心理考研", "教育考研", "考研公共课", "计算机考研", "考研专业课（统考）"};
        int[] counts = {9, 8, 100, 9, 7};
        List<HomeModel> sections = ((HomeSectionAdapter) list.getAdapter()).getData();
        for (int i = 0; i < 5; i++) {
            assertEquals(types[i], sections.get(i).type);
            assertEquals(counts[i], sections.get(i).count);
        }
        // Nothing has been answered yet, so the first section shows its total of 9 and a rate of
        // 0.00%.
        assertEquals("共9题", text(list.getChildAt(0), R.id.tv_status));
        assertEquals("0.00%", text(list.getChildAt(0), R.id.tv_unit));
        int[] menus = {R.id.menu0, R.id.tv1, R.id.menu2, R.id.tv3, R.id.menu4, R.id.menu5};
        int[] modes = {5, 11, 7, 8, 4, 6};
        // A null entry means the intent carries no "title" extra, since getStringExtra returns
        // null for a missing key.
        String[] titles = {"模拟测试", "练习记录", null, null, "历年真题", "每日一练"};
        for (int i = 0; i < menus.length; i++) {
            home.findViewById(menus[i]).performClick();
            Intent started = AppStart.waitForStart(ExamActivity.class);
            assertEquals(modes[i], started.getIntExtra("Type", -1));
            assertEquals(titles[i], started.getStringExtra("title"));
        }
        // The last menu opens the note list rather than ExamActivity, so the test only waits for
        // that start.
        home.findViewById(R.id.menu6).performClick();
        AppStart.waitForStart(NoteActivity.class);
    }

    @Test
    public void subTypeTapOpensItsQuestionsAndAnswersReachHome() {
        View home = launchHome();
        View row = ((RecyclerView) home.findViewById(R.id.list)).getChildAt(0);
        // Expanding the first section reveals its subtype list. The looper run lets the list load
        // and lay out its three rows, so getChildAt can reach them.
        row.findViewById(R.id.btn_expand).performClick();
        RecyclerView subs = row.findViewById(R.id.rv_subtype);
        assertEquals(View.VISIBLE, subs.getVisibility());
        AppStart.runLooper(100);
        assertEquals(3, subs.getChildCount());
        assertEquals("普通心理学", text(subs.getChildAt(2), R.id.tv_content));
        // Tapping the third subtype starts mode 4 with both the section title and the subtype name
        // as extras.
        subs.getChildAt(2).performClick();
        Intent started = AppStart.waitForStart(ExamActivity.class);
        assertEquals(4, started.getIntExtra("Type", -1));
        assertEquals("心理考研", started.getStringExtra("title"));
        assertEquals("普通心理学", started.getStringExtra("subType"));
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, started).setup().get();
        assertEquals("普通心理学", text(exam.getWindow().getDecorView(), R.id.tv_top));
        // This subtype holds four questions, and the counter starts on the first.
        assertEquals("1/4", num(exam));
        assertEquals(4, adapter(exam).getItemCount());
        // The answer's RefreshEvent and DaysRefreshEvent, and a NoteChangedEvent, update home.
        option(exam, 0, R.id.tv_b).performClick();
        waitFor(() -> "坚持做题1天".equals(text(home, R.id.tv_practice_count)));
        // One right answer out of the section's 9 questions gives 1/9 = 11.11%. waitFor is used
        // because home only changes once the events reach it through the looper.
        waitFor(() -> "11.11%".equals(text(row, R.id.tv_unit)));
        // The note is saved before the event is posted, so the counter that the event refreshes
        // has one note to count.
        new NoteModel().save();
        EventBus.getDefault().post(new NoteChangedEvent());
        assertEquals("已做1条", text(home, R.id.tv_note_count));
    }

    @Test
    public void answersColourTallyAndRecord() {
        ExamActivity exam = open(4, "心理考研", "普通心理学");
        // Question 1 (answer B) right, question 2 (answer C) wrong.
        option(exam, 0, R.id.tv_b).performClick();
        assertEquals(R.drawable.shape_select_true, background(option(exam, 0, R.id.tv_b)));
        exam.findViewById(R.id.next).performClick();
        option(exam, 1, R.id.tv_a).performClick();
        assertEquals(R.drawable.shape_select_false, background(option(exam, 1, R.id.tv_a)));
        // After a wrong tap the correct option is coloured too, so the user sees the answer.
        assertEquals(R.drawable.shape_select_true, background(option(exam, 1, R.id.tv_c)));
        View bar = exam.getWindow().getDecorView();
        assertEquals("1", text(bar, R.id.tv_correct));
        assertEquals("1", text(bar, R.id.tv_wrong));
        // longForQuery returns the first column of the first row, so this reads the id of the
        // wrongly answered question. The next line proves it is the only row.
        assertEquals(2, count("select ID from WRONG_QUESTION"));
        assertEquals(1, count("select count(*) from WRONG_QUESTION"));
        // Summing the ids of practised rows checks which questions were marked, using a single
        // scalar query.
        assertEquals(3, count("select sum(id) from ELECTRICAL_EXAM where PRACTICE_TIMES!=0")); // 1 and 2
        // Both answers fall on the same day, so only one day record exists.
        assertEquals(1, LitePal.findAll(DayRecordModel.class).size());
    }

    @Test
    public void favouriteTogglePersistsAndFavouritesListRemovesIt() {
        ExamActivity exam = open(4, "心理考研", "发展心理学");
        // Favourites the subtype's first two questions, which the later checks show are ids 5 and
        // 6.
        exam.findViewById(R.id.qtv_collection).performClick();
        exam.findViewById(R.id.next).performClick();
        exam.findViewById(R.id.qtv_collection).performClick();
        assertEquals(1, count("select favorite from ELECTRICAL_EXAM where id=5"));
        // A null title takes the plain start(app, mode) path. Mode 8 lists the favourites.
        ExamActivity favourites = open(8, null, null);
        waitFor(() -> adapter(favourites).getItemCount() == 2);
        assertEquals("1/2", num(favourites));
        assertEquals(5, adapter(favourites).getItem(0).getId());
        favourites.findViewById(R.id.qtv_collection).performClick();
        assertEquals(0, count("select favorite from ELECTRICAL_EXAM where id=5"));
        // Unfavouriting removes the shown question from the list at once, so position 0 now holds
        // id 6.
        assertEquals(6, adapter(favourites).getItem(0).getId());
        // Answering the question now shown marks that one (id 6) as practised.
        option(favourites, 0, R.id.tv_d).performClick();
        assertEquals(6, count("select sum(id) from ELECTRICAL_EXAM where PRACTICE_TIMES!=0"));
        // Removing the last favourite empties the list. The empty view then appears and the
        // counter reads 0/0.
        favourites.findViewById(R.id.qtv_collection).performClick();
        assertEquals(0, adapter(favourites).getItemCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("0/0", num(favourites));
    }

    @Test
    public void answerSheetJumpsPagesAndLoadsUnloadedNumbers() {
        // An empty subtype loads the whole public course, 100 questions, in pages of 20.
        ExamActivity exam = open(4, "历年真题", "");
        assertEquals(20, adapter(exam).getItemCount());
        jump(exam, 5);
        assertEquals("5/100", num(exam));
        jump(exam, 19);
        // The pre-load near the end fetches the next page of the public course (ids 18-117).
        assertEquals(40, adapter(exam).getItemCount());
        // The second page starts 20 after the course's first id: 18 + 20 = 38.
        assertEquals(38, adapter(exam).getItem(20).getId());
        // An answer after the pre-load marks the question shown (id 36), not one of the new page.
        option(exam, 18, R.id.tv_a).performClick();
        assertEquals(36, count("select sum(id) from ELECTRICAL_EXAM where PRACTICE_TIMES!=0"));
        // Question 100 is not loaded yet, so the jump keeps loading until all 100 items are
        // present. That loading finishes later, hence the wait.
        jump(exam, 100);
        waitFor(() -> "100/100".equals(num(exam)));
        assertEquals(100, adapter(exam).getItemCount());
    }

    @Test
    public void startPositionIsTakenOnceAndTheSheetThenOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("Type", 4).putExtra("title", "心理考研").putExtra("subType", "普通心理学").putExtra("pos", 2);
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        assertEquals("3/4", num(exam));
        jump(exam, 1);
        assertEquals("1/4", num(exam));
    }

    @Test
    public void searchResultsStepWithNext() {
        // Mode 9 searches for the text passed as title. The total comes from the adapter because
        // it depends on how many questions match.
        ExamActivity exam = open(9, "心理", "");
        waitFor(() -> adapter(exam).getItemCount() > 1);
        exam.findViewById(R.id.next).performClick();
        assertEquals("2/" + adapter(exam).getItemCount(), num(exam));
    }

    @Test
    public void nextAndPreviousGoFromTheShownPageAndTipAtTheEnds() {
        ExamActivity exam = open(4, "心理考研", "普通心理学");
        // On the first question, "previous" only shows a tip toast.
        exam.findViewById(R.id.pre).performClick();
        assertEquals("已经是第一题", ShadowToast.getTextOfLatestToast());
        RecyclerView pager = exam.findViewById(R.id.recycler_exam);
        // The pager is scrolled directly, not through the buttons. The next "next" therefore
        // proves it steps from the page shown.
        pager.smoothScrollToPosition(2);
        waitFor(() -> "3/4".equals(num(exam)));
        exam.findViewById(R.id.next).performClick();
        assertEquals("4/4", num(exam));
        exam.findViewById(R.id.next).performClick();
        assertEquals("已经是最后一题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailySetIsReusedTheSameDay() {
        // Mode 6 builds a set of 20 questions. Reopening it on the same day must give the same ids
        // in the same order.
        List<Integer> first = ids(open(6, "每日一练", ""));
        assertEquals(20, first.size());
        assertEquals(first, ids(open(6, "每日一练", "")));
    }

    /** The home page of a launch past the splash, its sections loaded. */
    private static View launchHome() {
        // Setting isShowSplashAd in this package's config makes the launch skip the splash, as
        // LauncherTest also shows.
        server.adConfig("com.evlelio.ihnbzy.kao.huawei").addProperty("isShowSplashAd", 1);
        View home = null;
        for (Fragment f : AppStart.launchToMain().getSupportFragmentManager().getFragments()) {
            // home stays null if MainActivity holds no HomeFragment, and the next line then fails.
            if (f instanceof HomeFragment) home = f.requireView();
        }
        RecyclerView list = home.findViewById(R.id.list);
        // The sections load after the view is created, so the test waits for all five.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        return home;
    }

    private static ExamActivity open(int mode, String title, String subType) {
        Application app = RuntimeEnvironment.getApplication();
        if (title == null) ExamActivity.launcher.start(app, mode);
        else ExamActivity.launcher.startWithSubType(app, mode, title, subType);
        // The activity is built from the intent the launcher recorded as started, so it gets
        // exactly the extras the app put in.
        return Robolectric.buildActivity(ExamActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * number is 1-based, as shown on the sheet, so the tapped cell is at adapter position number -
     * 1.
     */
    private static void jump(ExamActivity exam, int number) {
        exam.findViewById(R.id.qtv_num).performClick();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_answer_sheet);
        // findViewHolderForAdapterPosition returns null for cells that are not laid out. The sheet
        // is therefore measured and laid out tall enough for the target cell to have a holder.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 1080, 4000);
        sheet.findViewHolderForAdapterPosition(number - 1).itemView.performClick();
    }

    private static ExamQuestionAdapter adapter(ExamActivity exam) {
        return (ExamQuestionAdapter) ((RecyclerView) exam.findViewById(R.id.recycler_exam)).getAdapter();
    }

    private static List<Integer> ids(ExamActivity exam) {
        List<Integer> ids = new ArrayList<>();
        for (ExamModel m : adapter(exam).getData()) ids.add(m.getId());
        return ids;
    }

    /** An option of the question at the position, laid out. */
    private static TextView option(ExamActivity exam, int position, int id) {
        // The looper is run first so the pager has bound the page at that position; otherwise its
        // holder would be null.
        AppStart.runLooper(100);
        RecyclerView pager = exam.findViewById(R.id.recycler_exam);
        return pager.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int background(View view) {
        // This gives the resource id the background drawable was created from, so it can be
        // compared with the shape ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static long count(String sql) {
        // The database is opened for each query and closed by try-with-resources, so what the test
        // reads is what the app has already written.
        try (SQLiteDatabase db = new ExamRepository().openDatabase()) {
            return DatabaseUtils.longForQuery(db, sql, null);
        }
    }

    private static String num(Activity activity) {
        // The counter reads "shown/total", for example "3/4".
        return text(activity.getWindow().getDecorView(), R.id.qtv_num);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls for at most 10 s of wall time, running the looper for 50 ms each turn. The final
        // assert checks again, so a condition that turns true on the last turn still passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppStart.runLooper(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
