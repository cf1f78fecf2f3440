/*
 * Drives the history and practice screens end to end against the API started in AppTest, logging
 * in the seeded student first. Most tests open a screen from its home card, wait for the reply
 * with waitFor, and read rows back from the RecyclerView. follow checks each change of screen. One
 * test adds an attempt through the exam screens, and another posts answers straight to the server.
 * The expected lists and scores therefore depend on the server's seeded data.
 */
package com.online.himalayan;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.online.himalayan.activity.ExamFormActiivty;
import com.online.himalayan.activity.ExamTermAndConditionActivity;
import com.online.himalayan.activity.MainHistoryResultOneActivity;
import com.online.himalayan.activity.MainTestHistoryActivity;
import com.online.himalayan.activity.PracticeHistoryActivity;
import com.online.himalayan.activity.PracticeTestActivity;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.untils.Credentials;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The main test history, one result, the practice history and the practice test screen. */
public class HistoryTest extends AppTest {

    /**
     * The row that historyRows builds for the seeded student's single attempt: date, category,
     * subcategory and exam, in that order.
     */
    private static final String SEEDED_ATTEMPT = "10-03-2025 | Banking | Bank Clerk | Bank Clerk English Practice";

    @Test
    public void mainTestHistoryListsEachAttemptAndAnExamSubmittedJoinsIt() {
        loggedIn();
        Activity history = fromHome(R.id.layMainHistoryTest, MainTestHistoryActivity.class);
        // Before the submit, the student has only the seeded attempt.
        assertEquals(Arrays.asList(SEEDED_ATTEMPT), historyRows(history));

        submitExam101ThroughTheExamScreens();

        // Back finishes the history and starts home, and that home is followed to get a fresh home
        // screen.
        history.onBackPressed();
        assertTrue(history.isFinishing());
        Activity home = follow(history, DrawerActivity.class);
        // The history is reopened so the list is fetched again after the submit.
        history = open(home, R.id.layMainHistoryTest, MainTestHistoryActivity.class);
        // The new attempt carries today's date in the day-month-year form the rows show, and it is
        // listed above the older seeded attempt.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertEquals(Arrays.asList(today + " | Banking | Bank PO | Bank PO Mock Test 1", SEEDED_ATTEMPT),
                historyRows(history));
    }

    @Test
    public void aStudentWithoutAttemptsSeesNoDataInsteadOfAList() {
        loggedIn();
        // Only the user id changes, to a student with no attempts. The other saved credentials
        // stay those of student 1.
        Credentials.SaveUserID("2", RuntimeEnvironment.getApplication());
        Activity history = fromHome(R.id.layMainHistoryTest, MainTestHistoryActivity.class);
        // The no-data view appears only once the reply arrives, so the test waits for it instead
        // of checking at once.
        waitFor("the no-data view", () -> history.findViewById(R.id.layNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.historyRecycleView).getVisibility());
    }

    @Test
    public void aHistoryRowOpensThatAttemptsResultAndBackClosesIt() {
        loggedIn();
        Activity history = fromHome(R.id.layMainHistoryTest, MainTestHistoryActivity.class);
        // Called only to wait for the list, since the row must be laid out before it can be
        // clicked.
        historyRows(history);
        click(((RecyclerView) history.findViewById(R.id.historyRecycleView)).getChildAt(0));
        Activity result = follow(history, MainHistoryResultOneActivity.class);
        RecyclerView answers = result.findViewById(R.id.exam_recycleView);
        // The answers come from a second request, so the test waits until all three rows are
        // there.
        waitFor("the result", () -> answers.getChildCount() == 3);

        assertEquals("Bank Clerk English Practice", text(result, R.id.txtExamName));
        assertEquals("10-03-2025", text(result, R.id.txtExamDate));
        assertEquals("3", text(result, R.id.txtTotalQuestion));
        // Three questions give a full score of 6, so 2 points each. The one right answer scores 2,
        // which is under the passing score of 4, hence Fail.
        assertEquals("6", text(result, R.id.tvFullScore));
        assertEquals("2", text(result, R.id.txtUserScore));
        assertEquals("4", text(result, R.id.txtPassingScore));
        assertEquals("Fail", text(result, R.id.txtPassingStatus));
        // With no negative rate, the mark field shows this text instead of a number.
        assertEquals("No Negative Mark", text(result, R.id.txtNegtiveMark));
        assertEquals("1) Choose the synonym of 'Abundant'. | 2 | B | B", answerRow(answers.getChildAt(0)));
        assertEquals("2) Choose the antonym of 'Ancient'. | 0 | A | B", answerRow(answers.getChildAt(1)));
        // An unanswered question shows 0 points and an empty response between the separators.
        assertEquals("3) Fill in the blank: She ___ to school every day. | 0 |  | B", answerRow(answers.getChildAt(2)));

        result.onBackPressed();
        assertTrue(result.isFinishing());
        // Back only finishes the result and starts nothing, so the history under it returns.
        assertNull(started(result));
    }

    @Test
    public void aResultOfAnExamWithNegativeMarkingShowsItsRateAndTheLostMarks() throws Exception {
        loggedIn();
        // Posts to the server directly, outside the app, an attempt at exam 101 that answers two
        // questions. This attempt becomes the first history row.
        post("https://exam-server.example/api/PostExamDetails", "{\"e_id\":\"101\",\"s_id\":\"1\",\"QuestionsAnswers\":["
                + "{\"question_id\":\"1001\",\"answer\":\"A\"},{\"question_id\":\"1003\",\"answer\":\"B\"}]}");
        Activity history = fromHome(R.id.layMainHistoryTest, MainTestHistoryActivity.class);
        historyRows(history);
        click(((RecyclerView) history.findViewById(R.id.historyRecycleView)).getChildAt(0));
        Activity result = follow(history, MainHistoryResultOneActivity.class);
        RecyclerView answers = result.findViewById(R.id.exam_recycleView);
        // Only the two answered questions are listed.
        waitFor("the result", () -> answers.getChildCount() == 2);

        // The mark field shows the rate. The first answer row shows that rate lost as -0.25, and
        // the total reads 0.75.
        assertEquals("0.25", text(result, R.id.txtNegtiveMark));
        assertEquals("0.75", text(result, R.id.txtUserScore));
        assertEquals("-0.25", ((TextView) answers.getChildAt(0).findViewById(R.id.txtPoints)).getText().toString());
    }

    @Test
    public void practiceHistoryListsTheSameAttemptsAndItsRowsOpenNothing() {
        loggedIn();
        Activity history = fromHome(R.id.layPracticeHistoryTest, PracticeHistoryActivity.class);
        assertEquals("Practice History", text(history, R.id.toolbar_title));
        // The practice history lists the same attempts as the main history.
        assertEquals(Arrays.asList(SEEDED_ATTEMPT), historyRows(history));

        // Tapping a row neither starts a screen nor closes this one.
        click(((RecyclerView) history.findViewById(R.id.historyRecycleView)).getChildAt(0));
        assertNull(started(history));
        assertFalse(history.isFinishing());
    }

    @Test
    public void practiceTestSpinnersHoldTheirListsAndSearchStartsNothing() {
        loggedIn();
        Activity practice = fromHome(R.id.layPracticeTest, PracticeTestActivity.class);
        // Each spinner's first entry is a hint, and fixed choices follow it.
        assertEquals(Arrays.asList("eg Hindi etc..", "Hindi", "English"), items(practice, R.id.spinCategory));
        assertEquals(Arrays.asList("eg Bank PO etc..", "Bank PO", "SSC GCL", "SSC CHSL"),
                items(practice, R.id.spinSubCategory));
        assertEquals(Arrays.asList("eg English PO etc..", "English PO", "Reasoning PO", "Quant PO"),
                items(practice, R.id.spinSubject));

        // Search starts no screen.
        click(practice.findViewById(R.id.btn_search));
        assertNull(started(practice));

        // Back finishes the practice test and starts home.
        practice.onBackPressed();
        assertTrue(practice.isFinishing());
        follow(practice, DrawerActivity.class);
    }

    @Test
    public void upClosesAResultAndTakesTheHistoryAndThePracticeTestHome() {
        loggedIn();
        Activity history = fromHome(R.id.layMainHistoryTest, MainTestHistoryActivity.class);
        historyRows(history);
        click(((RecyclerView) history.findViewById(R.id.historyRecycleView)).getChildAt(0));
        Activity result = follow(history, MainHistoryResultOneActivity.class);
        // Up on a result finishes it with nothing started.
        up(result);
        assertNull(started(result));

        // Up on the history, and later on the practice test, also starts home.
        up(history);
        follow(history, DrawerActivity.class);
        // fromHome launches a new home, since the followed one is not reused here.
        Activity practice = fromHome(R.id.layPracticeTest, PracticeTestActivity.class);
        up(practice);
        follow(practice, DrawerActivity.class);
    }

    /**
     * Simulates the toolbar's up button, android.R.id.home, and requires the screen to finish.
     */
    private static void up(Activity screen) {
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    /**
     * Like fromHome, but taps a card on a home screen that is already open.
     */
    private static <T extends Activity> T open(Activity home, int card, Class<T> screen) {
        click(home.findViewById(card));
        return follow(home, screen);
    }

    /** Terms screen with the extras the exam list gives, its start button, then submit on the exam screen. */
    private static void submitExam101ThroughTheExamScreens() {
        // Supplies the two extras the terms screen reads, as the exam list would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamTermAndConditionActivity.class)
                .putExtra("exam_id", "101").putExtra("exam_name", "Bank PO Mock Test 1");
        Activity terms = launch(ExamTermAndConditionActivity.class, intent);
        click(terms.findViewById(R.id.btnStartExam));
        // peek leaves the intent in place, so follow can still take it.
        waitFor("the exam", () -> shadowOf(terms).peekNextStartedActivity() != null);
        Activity exam = follow(terms, ExamFormActiivty.class);
        // next is pressed once before submit.
        click(exam.findViewById(R.id.nextquiz));
        click(exam.findViewById(R.id.submitquiz));
        // The submit counts as answered once the latest dialog has a yes button.
        waitFor("the submitted exam's reply", () -> ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
    }

    /** Waits for the history list and reads each row as "date | category | subcategory | exam". */
    private static List<String> historyRows(Activity history) {
        RecyclerView list = history.findViewById(R.id.historyRecycleView);
        // A set adapter marks that the reply has arrived. Only rows already laid out as children
        // are read, so a list longer than the screen would come back short.
        waitFor("the history", () -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.history_date) + " | " + text(row, R.id.history_cate) + " | "
                    + text(row, R.id.history_subcate) + " | " + text(row, R.id.txtSubject));
        }
        return rows;
    }

    private static String answerRow(View row) {
        // Question id and name are joined with no separator of their own, unlike the other
        // columns.
        return text(row, R.id.txtQuestionId) + text(row, R.id.txtQuestionName) + " | " + text(row, R.id.txtPoints)
                + " | " + text(row, R.id.txtUserResponse) + " | " + text(row, R.id.txtCorrect);
    }

    /**
     * Each item is turned to text with String.valueOf, so it is the item's toString that gets
     * compared.
     */
    private static List<String> items(Activity screen, int spinner) {
        SpinnerAdapter adapter = ((Spinner) screen.findViewById(spinner)).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Writes the JSON body as UTF-8 and requires a 200 reply before going on.
     */
    private static void post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // try-with-resources closes the output stream before the response code is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
