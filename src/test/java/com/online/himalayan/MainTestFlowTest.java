/*
 * Robolectric tests that drive the main test flow through the real screens, going from home to
 * category and subcategory choice, the exam list, the terms, the exam screen, and then submission
 * and result. Each private helper builds on the one before it: openMainTest, then search, then
 * terms, then startExam, then bankPoExam. A test can therefore start at whichever screen it needs.
 * The SQLite service_table holds the answers between screens, and storedAnswers and leftoverAnswer
 * read and write it directly. A system property set before each test and cleared after it changes
 * how Spinner.setSelection behaves during the tests.
 */
package com.online.himalayan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.online.himalayan.activity.ExamFormActiivty;
import com.online.himalayan.activity.ExamTermAndConditionActivity;
import com.online.himalayan.activity.MainTestActivity;
import com.online.himalayan.activity.MainTestExamDetailActivity;
import com.online.himalayan.activity.StartExamActivity;
import com.online.himalayan.database.SqlHandler;
import com.online.himalayan.drawer.DrawerActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main test, from the home screen's "Main Test" card through the category choice, the exam
 * list, the terms, the exam itself and its submission to the scored result.
 */
public class MainTestFlowTest extends AppTest {

    // ---- getting there as the user does ----

    /**
     * Robolectric's own Spinner.setSelection calls onItemSelected once more than Android does
     * (robolectric issue 3226), which here would fetch subcategories twice; this switches it off.
     */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * System properties are shared by the whole JVM, so clearing the property here keeps the
     * real-selection setting from carrying over into test classes that run later.
     */
    @After
    public void clearSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * The home screen's "Main Test" card, after login, opens the main test screen; it is ready once
     * the categories and the subcategories of the first, chosen by itself, have arrived.
     */
    private static MainTestActivity openMainTest() {
        // Logging in comes first because the home screen is launched only after that step.
        loggedIn();
        DrawerActivity home = launch(DrawerActivity.class);
        click(home.findViewById(R.id.layMainTest));
        MainTestActivity main = follow(home, MainTestActivity.class);
        Spinner subcategories = main.findViewById(R.id.spinSubCategory);
        // The wait condition is met only when the spinner holds exactly two entries and the first
        // is Bank PO. That shows Banking was chosen on its own and its subcategories have arrived,
        // so later choose calls start from a known state.
        waitFor("Banking's subcategories", () -> subcategories.getCount() == 2
                && "Bank PO".equals(subcategories.getItemAtPosition(0)));
        return main;
    }

    /** Chooses a category and one of its subcategories by name and presses Search. */
    private static MainTestExamDetailActivity search(String category, String subcategory) {
        MainTestActivity main = openMainTest();
        // The category is chosen before the subcategory because choosing a category reloads the
        // subcategory spinner. The second choose then waits for the new list to contain the name.
        choose(main.findViewById(R.id.spinCategory), category);
        choose(main.findViewById(R.id.spinSubCategory), subcategory);
        click(main.findViewById(R.id.btn_search));
        return follow(main, MainTestExamDetailActivity.class);
    }

    /** The terms screen of the exam listed first for the category and subcategory. */
    private static ExamTermAndConditionActivity terms(String category, String subcategory) {
        MainTestExamDetailActivity list = search(category, subcategory);
        RecyclerView rows = list.findViewById(R.id.historyRecycleView);
        // The rows arrive after the screen opens, so clicking before any child exists would find
        // no row.
        waitFor("the exam rows", () -> rows.getChildCount() > 0);
        click(rows.getChildAt(0));
        return follow(list, ExamTermAndConditionActivity.class);
    }

    /** Presses the terms screen's start button and waits for the exam screen to be started. */
    private static Intent startExam(ExamTermAndConditionActivity terms) {
        click(terms.findViewById(R.id.btnStartExam));
        // The exam screen starts only after the start button's fetch completes, so the helper
        // polls for a started activity instead of reading it straight away.
        waitFor("the exam screen", () -> shadowOf(terms).peekNextStartedActivity() != null);
        return shadowOf(terms).peekNextStartedActivity();
    }

    /** Exam 101 (Banking, Bank PO), opened from the main test screen. */
    private static ExamFormActiivty bankPoExam() {
        ExamTermAndConditionActivity terms = terms("Banking", "Bank PO");
        startExam(terms);
        return follow(terms, ExamFormActiivty.class);
    }

    // ---- what the exam screen shows and how it is worked ----

    /** Selects the item with that text once the spinner has it. */
    private static void choose(Spinner spinner, String item) {
        // The wait guarantees that position finds the item, so setSelection is never given -1.
        waitFor(item, () -> position(spinner, item) >= 0);
        spinner.setSelection(position(spinner, item));
        // Idling the main looper runs the selection callback and whatever it posts, such as the
        // subcategory reload, before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the adapter in order and returns the first index whose item equals the text, or -1
     * when nothing matches. The item is the receiver of equals, so null entries simply do not
     * match.
     */
    private static int position(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Casts the view to TextView, so an id whose view is of another type throws
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The question and option views are read through their text as TextViews, so the assertions
     * match with contains on the rendered text.
     */
    private static String shown(View mathView) {
        return ((TextView) mathView).getText().toString();
    }

    /** The question row on screen: the horizontal list shows one question at a time. */
    private static View question(ExamFormActiivty exam) {
        RecyclerView pages = exam.findViewById(R.id.my_recycler_view);
        // If more than one row were laid out, this assertion fails rather than letting the helper
        // pick a possibly wrong question.
        assertEquals(1, pages.getChildCount());
        return pages.getChildAt(0);
    }

    private static String questionText(ExamFormActiivty exam) {
        return shown(question(exam).findViewById(R.id.tvQuestion));
    }

    /** Taps an option of the question on screen (R.id.layOne to layFive) and presses Next. */
    private static void answerAndNext(ExamFormActiivty exam, int option) {
        // The option is looked up in the current row before Next is pressed, so the click lands on
        // the question being answered.
        click(question(exam).findViewById(option));
        click(exam.findViewById(R.id.nextquiz));
    }

    private static void menu(Activity screen, int id) {
        // Calls onOptionsItemSelected directly with a fake item, as a toolbar tap would. Idling
        // afterwards lets the menu's effects settle.
        screen.onOptionsItemSelected(new RoboMenuItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A single tap on a row of a list that reports taps through RecyclerItemClickListener. */
    private static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // For example, a row at left 0 with width 200 gives x = 100, and the same arithmetic gives
        // y in the middle of the row.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, which is short enough
        // to count as one tap and not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** service_table as "question id:option:check:review" rows, in the order stored. */
    private static List<String> storedAnswers() {
        // For example, tapping option B on question 1001 and pressing Next stores the row
        // 1001:2:1:0. The second field is the option number, and the last field becomes 4 once the
        // question is starred.
        List<String> rows = new ArrayList<>();
        Cursor cursor = new SqlHandler(RuntimeEnvironment.getApplication()).selectQuery(
                "SELECT service_id, serivce_qty, select_value, select_review FROM service_table");
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + ":" + cursor.getString(1) + ":" + cursor.getString(2) + ":" + cursor.getString(3));
        }
        // The cursor is closed after reading so the helper leaves no open handle behind between
        // calls within a test.
        cursor.close();
        return rows;
    }

    /**
     * Puts an answer row into service_table before any screen opens, so a test can show that
     * Search empties the table.
     */
    private static void leftoverAnswer() {
        ContentValues row = new ContentValues();
        row.put("service_id", 1005);
        row.put("serivce_title", "left from an earlier exam");
        row.put("serivce_qty", 2);
        row.put("select_value", 1);
        row.put("select_review", 0);
        new SqlHandler(RuntimeEnvironment.getApplication()).insert("service_table", row);
    }

    /** A reply of the API stand-in, asked directly. */
    private JSONObject get(String path) throws Exception {
        // The reply is fetched over the same URL connection the app uses and decoded as UTF-8
        // before being parsed as JSON.
        URL url = new URL("https://service.example" + path);
        try (InputStream in = url.openConnection().getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Returns the resource id the background drawable was inflated from, so it can be compared
     * with R.drawable ids.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    // ---- 1. choose ----

    @Test
    public void searchEmptiesTheAnswerTableAndOpensTheExamListOfTheChosenSubcategory() {
        // The leftover row is added before the main screen opens, so the empty table checked after
        // Search shows that Search itself cleared it.
        leftoverAnswer();
        MainTestActivity main = openMainTest();
        Spinner categories = main.findViewById(R.id.spinCategory);
        assertEquals(3, categories.getCount());
        assertEquals("Banking", categories.getItemAtPosition(0));
        assertEquals("SSC", categories.getItemAtPosition(1));
        // Choosing SSC reloads the subcategory spinner. Choosing SSC CGL therefore waits for the
        // new list before the count and the second entry are checked.
        choose(categories, "SSC");
        Spinner subcategories = main.findViewById(R.id.spinSubCategory);
        choose(subcategories, "SSC CGL");
        assertEquals(2, subcategories.getCount());
        assertEquals("SSC CHSL", subcategories.getItemAtPosition(1));

        click(main.findViewById(R.id.btn_search));
        assertTrue(storedAnswers().isEmpty());
        Intent list = started(main);
        assertEquals(MainTestExamDetailActivity.class.getName(), list.getComponent().getClassName());
        // The ids and names of both choices travel as string extras to the exam list screen.
        assertEquals("2", list.getStringExtra("category_id"));
        assertEquals("21", list.getStringExtra("subcategory_id"));
        assertEquals("SSC", list.getStringExtra("category_name"));
        assertEquals("SSC CGL", list.getStringExtra("subcategory_name"));
    }

    @Test
    public void aCategoryWithoutSubcategoriesEmptiesTheSubcategorySpinner() {
        MainTestActivity main = openMainTest();
        choose(main.findViewById(R.id.spinCategory), "SSC");
        Spinner subcategories = main.findViewById(R.id.spinSubCategory);
        // The wait for SSC's first subcategory makes sure the SSC list has loaded before Railways
        // is chosen. Without it, the zero count that follows could come from a list that never
        // loaded.
        waitFor("SSC's subcategories", () -> "SSC CGL".equals(subcategories.getItemAtPosition(0)));
        choose(main.findViewById(R.id.spinCategory), "Railways");
        waitFor("no subcategories", () -> subcategories.getCount() == 0);
        assertOneRequestQueue();
    }

    // ---- 2. exam list ----

    @Test
    public void eachExamOfTheSubcategoryIsARowThatOpensItsTerms() {
        MainTestExamDetailActivity list = search("Banking", "Bank Clerk");
        RecyclerView rows = list.findViewById(R.id.historyRecycleView);
        waitFor("the exam rows", () -> rows.getChildCount() > 0);
        // Bank Clerk has exactly one exam, and its row shows the exam name, the subcategory and
        // the category.
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("Bank Clerk English Practice", ((TextView) row.findViewById(R.id.txtExamName)).getText().toString());
        assertEquals("Bank Clerk", ((TextView) row.findViewById(R.id.txtExamType)).getText().toString());
        assertEquals("Banking", ((TextView) row.findViewById(R.id.txtExamLanguage)).getText().toString());

        click(row);
        Intent terms = started(list);
        assertEquals(ExamTermAndConditionActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("102", terms.getStringExtra("exam_id"));
        // Opening the terms finishes the list screen, so going back from the terms does not return
        // to the list.
        assertTrue(list.isFinishing());
    }

    @Test
    public void aSubcategoryWithoutExamsShowsTheNoDataViewInsteadOfTheList() {
        MainTestExamDetailActivity list = search("SSC", "SSC CHSL");
        View noData = list.findViewById(R.id.layNoData);
        waitFor("the no-data view", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.historyRecycleView).getVisibility());
    }

    // ---- 3. terms ----

    @Test
    public void theTermsStartButtonFetchesTheExamAndOpensTheExamScreen() throws Exception {
        ExamTermAndConditionActivity terms = terms("Banking", "Bank PO");
        // These marking rules, plus one mark and minus 0.25 per wrong answer, are the ones the
        // scored result is checked against further down.
        assertTrue(text(terms, R.id.txtTerms).startsWith("Each right answer earns 1 mark. Each wrong answer loses 0.25 marks."));

        Intent exam = startExam(terms);
        assertEquals(ExamFormActiivty.class.getName(), exam.getComponent().getClassName());
        assertEquals("101", exam.getStringExtra("exam_id"));
        assertEquals("Bank PO Mock Test 1", exam.getStringExtra("exam_name"));
        // The exam is fetched on the terms screen and handed on whole as a JSON string extra,
        // which holds two subjects.
        JSONObject reply = new JSONObject(exam.getStringExtra("exam_response"));
        assertEquals("success", reply.getString("status"));
        assertEquals(2, reply.getJSONObject("data").getJSONArray("SubjectData").length());
    }

    // ---- 4. take the exam ----

    @Test
    public void theExamScreenShowsTheExamItsSubjectsAndTheFirstQuestionAndCountsDown() {
        ExamFormActiivty exam = bankPoExam();
        // The toolbar shows the exam name with only its first letter in capitals, while the name
        // field keeps the case as given.
        assertEquals("Bank po mock test 1", text(exam, R.id.toolbar_title));
        assertEquals("Bank PO Mock Test 1", text(exam, R.id.txtExamName));
        assertEquals("30mins", text(exam, R.id.txtDuration));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.layNegtive).getVisibility());
        assertEquals("0.25", text(exam, R.id.txtNegtiveMark));

        RecyclerView tabs = exam.findViewById(R.id.exam_type_list);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Reasoning", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Quantitative Aptitude", ((TextView) tabs.getChildAt(1)).getText().toString());

        View first = question(exam);
        assertTrue(shown(first.findViewById(R.id.tvQuestion)).contains("1) Who sits third from the left?"));
        assertTrue(shown(first.findViewById(R.id.tvQuestionParagraph)).contains("Six friends A, B, C, D, E and F"));
        assertTrue(shown(first.findViewById(R.id.radio1)).contains("B) B"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.layFive).getVisibility());

        // The pattern accepts 30:00 or any second just after it, because the countdown may already
        // have ticked once.
        assertTrue(text(exam, R.id.tvTimeCount).matches("00:(30:00|29:5\\d)"));
        // Advancing the looper clock by 10 minutes moves the 30-minute countdown to 20:00, give or
        // take its first tick. The further 20 minutes at 318 use up the rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(text(exam, R.id.tvTimeCount).matches("00:(20:00|19:5\\d)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals("TIME'S UP!!", text(exam, R.id.tvTimeCount));
    }

    @Test
    public void tappingTheSecondSubjectTabJumpsToItsFirstQuestion() {
        ExamFormActiivty exam = bankPoExam();
        tap(exam.findViewById(R.id.exam_type_list), 1);
        // Tab index 1 is Quantitative Aptitude, and its first question is number 3, so questions 1
        // and 2 belong to Reasoning.
        waitFor("the jump", () -> questionText(exam).contains("3) What is 15% of 240?"));
    }

    @Test
    public void anOptionThenNextStoresTheAnswerAndMovesOnAndPreviousMovesBackButNotBeforeTheFirst() {
        ExamFormActiivty exam = bankPoExam();
        answerAndNext(exam, R.id.layTwo);
        // The answer is stored once Next is pressed, as a single row with option 2 for the tapped
        // layTwo.
        assertEquals(List.of("1001:2:1:0"), storedAnswers());
        View second = question(exam);
        assertTrue(shown(second.findViewById(R.id.tvQuestion)).contains("2) Find the odd one out."));
        // The second question has no fifth option and no paragraph, so both rows are hidden.
        assertEquals(View.GONE, second.findViewById(R.id.layFive).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tvQuestionParagraph).getVisibility());

        click(exam.findViewById(R.id.previousquiz));
        View first = question(exam);
        assertTrue(shown(first.findViewById(R.id.tvQuestion)).contains("1) Who sits"));
        // Going back shows the saved answer again through the tick image on option two.
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageTwo).getVisibility());
        // Pressing Previous on the first question leaves it on screen, and the Next press that
        // follows still reaches question 2.
        click(exam.findViewById(R.id.previousquiz));
        assertTrue(questionText(exam).contains("1) Who sits"));
        click(exam.findViewById(R.id.nextquiz));
        assertTrue(questionText(exam).contains("2) Find the odd one out."));
    }

    @Test
    public void theLevelItemShowsAndHidesTheQuestionPlateColouredFromTheSavedAnswers() {
        ExamFormActiivty exam = bankPoExam();
        answerAndNext(exam, R.id.layOne);
        View plate = exam.findViewById(R.id.side_click);
        // The question plate stays hidden until the level menu item toggles it.
        assertEquals(View.GONE, plate.getVisibility());

        menu(exam, R.id.level);
        assertEquals(View.VISIBLE, plate.getVisibility());
        RecyclerView tiles = exam.findViewById(R.id.QuestionPlate);
        assertEquals(4, tiles.getChildCount());
        assertEquals("1", ((TextView) tiles.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("4", ((TextView) tiles.getChildAt(3).findViewById(R.id.txtName)).getText().toString());
        // Question 1 was answered and gets the green background. Question 2 is on screen but
        // unanswered and gets the bg_check background.
        assertEquals(R.drawable.bg_select_green, background(tiles.getChildAt(0).findViewById(R.id.layDrawble)));
        assertEquals(R.drawable.bg_check, background(tiles.getChildAt(1).findViewById(R.id.layDrawble)));

        menu(exam, R.id.level);
        assertEquals(View.GONE, plate.getVisibility());
    }

    @Test
    public void theStarMarksEachQuestionForReviewAndClearClearsItsAnswer() {
        ExamFormActiivty exam = bankPoExam();
        click(question(exam).findViewById(R.id.layOne));
        click(question(exam).findViewById(R.id.layStar));
        assertEquals(View.VISIBLE, question(exam).findViewById(R.id.laySelectStar).getVisibility());
        click(exam.findViewById(R.id.nextquiz));
        // The star is saved as review value 4 next to option 1.
        assertEquals(List.of("1001:1:1:4"), storedAnswers());
        click(question(exam).findViewById(R.id.layStar));
        assertEquals(View.VISIBLE, question(exam).findViewById(R.id.laySelectStar).getVisibility());
        // Starring question 2 without choosing an option stores its row straight away, with option
        // 0, even before Next.
        assertEquals(List.of("1001:1:1:4", "1002:0:0:4"), storedAnswers());
        menu(exam, R.id.level);
        View tile = ((RecyclerView) exam.findViewById(R.id.QuestionPlate)).getChildAt(0);
        // A tile for a question that is both answered and starred takes the orange background and
        // shows its star.
        assertEquals(R.drawable.bg_unselect_orange, background(tile.findViewById(R.id.layDrawble)));
        assertEquals(View.VISIBLE, tile.findViewById(R.id.layStar).getVisibility());
        menu(exam, R.id.level);

        click(exam.findViewById(R.id.previousquiz));
        View first = question(exam);
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageOne).getVisibility());
        click(first.findViewById(R.id.btnClear));
        // Clear hides the option's tick and removes the star. After Next, the row becomes
        // 1001:0:3:0, so both the option and the review mark are reset.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.imageOne).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.laySelectStar).getVisibility());
        click(exam.findViewById(R.id.nextquiz));
        assertEquals(List.of("1001:0:3:0", "1002:0:0:4"), storedAnswers());
    }

    @Test
    public void backOrUpAsksWhetherToLeaveAndYesEmptiesTheTablesAndOpensTheHomeScreen() {
        ExamFormActiivty exam = bankPoExam();
        answerAndNext(exam, R.id.layOne);

        // The back key and the toolbar Up item both open the same leave dialog. No dismisses it
        // and keeps the exam running.
        exam.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.no));
        assertFalse(ask.isShowing());
        assertFalse(exam.isFinishing());

        menu(exam, android.R.id.home);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        click(again.findViewById(R.id.yes));
        // Yes deletes the stored answers before the home screen opens.
        assertTrue(storedAnswers().isEmpty());
        assertTrue(exam.isFinishing());
        follow(exam, DrawerActivity.class);
    }

    // ---- 5 and 6. submit and result ----

    @Test
    public void submitPostsEveryStoredAnswerAndYesShowsTheScoredResult() throws Exception {
        ExamFormActiivty exam = bankPoExam();
        answerAndNext(exam, R.id.layTwo);   // 1001: B, right
        answerAndNext(exam, R.id.layThree); // 1002: C, right
        answerAndNext(exam, R.id.layFive);  // 1003: E, wrong, less 0.25
        click(exam.findViewById(R.id.nextquiz)); // 1004: left unanswered
        assertEquals(4, storedAnswers().size());

        click(exam.findViewById(R.id.submitquiz));
        // The condition is met only once the latest dialog contains the yes button. A dialog shown
        // earlier without that button does not satisfy it.
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        // The result endpoint for exam 101 and student 1 is checked directly, before Yes is
        // pressed, to confirm it answers with success.
        assertEquals("success", get("/api/GetMainTestResult?examId=101&studentId=1").getString("status"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // Pressing Yes posts the answers and empties service_table before the result screen
        // starts.
        assertTrue(storedAnswers().isEmpty());
        Intent intent = shadowOf(exam).peekNextStartedActivity();
        assertEquals("Bank PO Mock Test 1", intent.getStringExtra("exam_type"));
        JSONArray answers = new JSONObject(intent.getStringExtra("exam_result")).getJSONObject("data")
                .getJSONArray("AnswerResults");
        assertEquals(4, answers.length());
        assertEquals("B", answers.getJSONObject(0).getString("ans"));
        assertEquals("C", answers.getJSONObject(1).getString("ans"));
        assertEquals("E", answers.getJSONObject(2).getString("ans"));
        // The question left unanswered is posted with an empty answer and still counts among the
        // four results.
        assertEquals("", answers.getJSONObject(3).getString("ans"));

        ExamResultActivity result = follow(exam, ExamResultActivity.class);
        assertEquals("Fail", text(result, R.id.txtPassingStatus));
        // Two right answers at 1 mark each, minus 0.25 for the wrong E, give 2 - 0.25 = 1.75. That
        // is below the passing score of 2, so the status is Fail.
        assertEquals("1.75", text(result, R.id.txtUserScore));
        assertEquals("2", text(result, R.id.txtPassingScore));
        assertEquals("4", text(result, R.id.tvFullScore));
        assertEquals("4", text(result, R.id.txtTotalQuestion));
        assertEquals("Bank PO Mock Test 1", text(result, R.id.txtExamName));
        // The exam date is today's date in dd-MM-yyyy form, so the expected value is built at run
        // time.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                text(result, R.id.txtExamDate));
        assertEquals("Asha Verma", text(result, R.id.txtStudentName));
        assertEquals("0.25", text(result, R.id.txtNegtiveMark));

        RecyclerView rows = result.findViewById(R.id.exam_recycleView);
        assertEquals(4, rows.getAdapter().getItemCount());
        // The result list adds one item decoration, checked here as a count.
        assertEquals(1, rows.getItemDecorationCount());
        assertEquals("Pass", result.resultItems.get(0).getResultStatus());
        assertEquals("Fail", result.resultItems.get(2).getResultStatus());
        View third = rows.getChildAt(2);
        assertTrue(shown(third.findViewById(R.id.txtQuestionName)).contains("What is 15% of 240?"));
        // The third row lost 0.25, with the user's E shown next to the correct B.
        assertEquals("-0.25", ((TextView) third.findViewById(R.id.txtPoints)).getText().toString());
        assertEquals("E", ((TextView) third.findViewById(R.id.txtUserResponse)).getText().toString());
        assertEquals("B", ((TextView) third.findViewById(R.id.txtCorrect)).getText().toString());
    }

    @Test
    public void anExamWithoutNegativeMarksHidesTheNegativeRowAndItsResultSaysNoNegativeMarkAndLeadsHome() {
        ExamTermAndConditionActivity terms = terms("Banking", "Bank Clerk");
        startExam(terms);
        ExamFormActiivty exam = follow(terms, ExamFormActiivty.class);
        // This exam has no negative marking, so the negative-mark row is hidden.
        assertEquals(View.GONE, exam.findViewById(R.id.layNegtive).getVisibility());
        answerAndNext(exam, R.id.layOne);  // 1005: A, wrong, no loss
        answerAndNext(exam, R.id.layTwo);  // 1006: B, right, 2 marks
        // The last answer is tapped but Next is never pressed, yet row three still shows D. Submit
        // therefore includes the answer on screen.
        click(question(exam).findViewById(R.id.layFour)); // 1007: D, wrong, no loss, submitted without Next

        click(exam.findViewById(R.id.submitquiz));
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        ExamResultActivity result = follow(exam, ExamResultActivity.class);
        // Only 1006 is right, worth 2 marks, and the two wrong answers cost nothing, so the score
        // is 2.
        assertEquals("2", text(result, R.id.txtUserScore));
        assertEquals("No Negative Mark", text(result, R.id.txtNegtiveMark));
        RecyclerView rows = result.findViewById(R.id.exam_recycleView);
        assertEquals("A", ((TextView) rows.getChildAt(0).findViewById(R.id.txtUserResponse)).getText().toString());
        assertEquals("D", ((TextView) rows.getChildAt(2).findViewById(R.id.txtUserResponse)).getText().toString());

        // Both the back key and the Up item on the result screen lead to the home screen.
        result.onBackPressed();
        follow(result, DrawerActivity.class);
        menu(result, android.R.id.home);
        follow(result, DrawerActivity.class);
    }

    // ---- 7. the other exam screen ----

    @Test
    public void startExamActivityShowsTheSameExamFromTheSameExtras() {
        // The exam intent from the terms screen is copied with all its extras and pointed at
        // StartExamActivity. The resolve check confirms the activity can be resolved before it is
        // launched.
        Intent intent = new Intent(startExam(terms("Banking", "Bank PO")))
                .setClass(RuntimeEnvironment.getApplication(), StartExamActivity.class);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        StartExamActivity exam = launch(StartExamActivity.class, intent);
        assertEquals("Bank po mock test 1", text(exam, R.id.toolbar_title));
        assertEquals("Bank PO Mock Test 1", text(exam, R.id.txtExamName));
        assertEquals("30mins", text(exam, R.id.txtDuration));
        assertEquals("0.25", text(exam, R.id.txtNegtiveMark));
        RecyclerView tabs = exam.findViewById(R.id.exam_type_list);
        assertEquals(2, tabs.getChildCount());
        ViewPager pager = exam.findViewById(R.id.pager);
        // This screen pages through the four questions with a ViewPager instead of a one-row list.
        assertEquals(4, pager.getAdapter().getCount());
        View first = pager.getChildAt(0);
        assertTrue(shown(first.findViewById(R.id.tvQuestion)).contains("1) Who sits third from the left?"));

        click(first.findViewById(R.id.layTwo));
        click(exam.findViewById(R.id.submitquiz));
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.no) != null);
        // On this screen the tapped option is already stored when the confirm dialog appears,
        // without Next being pressed.
        assertEquals(List.of("1001:2:1:0"), storedAnswers());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no));

        // Moving forward and back returns to page 0, and the same child view is still used for it.
        click(exam.findViewById(R.id.nextquiz));
        click(exam.findViewById(R.id.previousquiz));
        click(first.findViewById(R.id.layStar));
        assertEquals(View.VISIBLE, first.findViewById(R.id.laySelectStar).getVisibility());
        // Starring updates the stored row straight away, changing the review value from 0 to 4
        // while option 2 stays.
        assertEquals(List.of("1001:2:1:4"), storedAnswers());
        click(exam.findViewById(R.id.nextquiz));
        View second = pager.getChildAt(1);
        // The second page's star is turned on the same way, and its marker becomes visible.
        click(second.findViewById(R.id.layStar));
        assertEquals(View.VISIBLE, second.findViewById(R.id.laySelectStar).getVisibility());
    }
}
