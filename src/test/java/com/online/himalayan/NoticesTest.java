/*
 * Robolectric tests of the three list screens opened from the home screen after loggedIn():
 * notices, current affairs and job updates. Each test reads the row subjects from the lvFaq
 * RecyclerView and taps a row header (layHideGone) to expand it. It then waits for the row's
 * txtAnswer to hold the expected text, clicks txtNoticefile and checks the ACTION_VIEW intent that
 * the click starts. The private helpers build on one another: row waits through subjects, while
 * expand and assertCollapsed read layView and compare the plus/minus icon by resource id. The
 * network cases clear the active network through the shadow ConnectivityManager and count the
 * shown ProgressDialogs to see whether a request went out.
 */
package com.online.himalayan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.online.himalayan.activity.CurrentAffairsActivity;
import com.online.himalayan.activity.JobUpdateActivity;
import com.online.himalayan.activity.NoticeActivity;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.untils.Credentials;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

/** Notices, current affairs and job updates: the list, a row expanded to read it, its file. */
public class NoticesTest extends AppTest {

    @Test
    public void noticesListOnlyNoticesAndARowExpandsToItsTextAndOpensItsFile() {
        loggedIn();
        Activity notices = fromHome(R.id.layNotice, NoticeActivity.class);
        // The whole list is compared in order, so a row of another notice type or a missing row
        // fails; subjects reads only attached child views, so all rows must fit on screen.
        assertEquals(Arrays.asList("Mock test schedule released", "Centre timings changed", "Exam timetable"),
                subjects(notices));

        // Row 0 is the notice with a file; expand returns only once its text has loaded, so the
        // file link is checked on a filled row.
        View row = expand(notices, 0, "The schedule of mock tests for this month is attached.");
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtNoticefile).getVisibility());
        assertOpens(notices, row, "https://files.example/notice1.pdf");

        // Back must finish the list screen, and follow is then given the home drawer class.
        notices.onBackPressed();
        assertTrue(notices.isFinishing());
        follow(notices, DrawerActivity.class);
    }

    @Test
    public void currentAffairsListOnlyCurrentAffairsAndARowExpandsToItsTextAndOpensItsFile() {
        loggedIn();
        Activity affairs = fromHome(R.id.layCurrentAffairs, CurrentAffairsActivity.class);
        assertEquals(Arrays.asList("Weekly current affairs quiz", "Monthly current affairs digest"), subjects(affairs));

        // Index 1 here is the digest, the second subject above.
        View row = expand(affairs, 1, "The monthly digest of current affairs is attached.");
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtNoticefile).getVisibility());
        assertOpens(affairs, row, "https://files.example/ca-digest.pdf");

        affairs.onBackPressed();
        follow(affairs, DrawerActivity.class);
    }

    @Test
    public void jobUpdatesListOnlyJobUpdatesAndARowExpandsToItsTextAndOpensItsFile() {
        loggedIn();
        Activity jobs = fromHome(R.id.layJobUpdate, JobUpdateActivity.class);
        assertEquals(Arrays.asList("Bank PO recruitment notification", "SSC CGL application window"), subjects(jobs));

        View row = expand(jobs, 0, "Applications for Bank PO posts open next week.");
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtNoticefile).getVisibility());
        assertOpens(jobs, row, "https://files.example/po-notification.pdf");

        jobs.onBackPressed();
        assertTrue(jobs.isFinishing());
        follow(jobs, DrawerActivity.class);
    }

    /**
     * Row 2, the timetable, still shows its file link, but the click must start no activity at
     * all, so started gives null.
     */
    @Test
    public void aNoticeFileThatIsNoWebLinkIsShownButOpensNothing() {
        loggedIn();
        Activity notices = fromHome(R.id.layNotice, NoticeActivity.class);
        View row = expand(notices, 2, "The timetable is on the centre's notice board.");
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtNoticefile).getVisibility());
        click(row.findViewById(R.id.txtNoticefile));
        assertNull(started(notices));
    }

    @Test
    public void upFromNoticesAndJobUpdatesReturnsHome() {
        loggedIn();
        // Both screens are opened before the loop body runs, since the array is built first; up on
        // each is then checked in turn.
        for (Activity list : new Activity[] {fromHome(R.id.layNotice, NoticeActivity.class),
                fromHome(R.id.layJobUpdate, JobUpdateActivity.class)}) {
            // A RoboMenuItem with android.R.id.home is passed just as the action bar's up arrow
            // would send it.
            list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertTrue(list.isFinishing());
            follow(list, DrawerActivity.class);
        }
    }

    @Test
    public void aHeaderTapTogglesItsOwnRowAndEachFileLinkOpensItsOwnRowsFile() {
        loggedIn();
        List<Activity> lists = allThreeLists();
        // Per list, in allThreeLists order: the index of a row with a file, and of another row;
        // the texts and files below line up with the same index i.
        int[] withFile = {0, 1, 0};
        int[] other = {2, 0, 1};
        String[] texts = {"The schedule of mock tests for this month is attached.",
                "The monthly digest of current affairs is attached.", "Applications for Bank PO posts open next week."};
        String[] files = {"https://files.example/notice1.pdf", "https://files.example/ca-digest.pdf",
                "https://files.example/po-notification.pdf"};
        for (int i = 0; i < 3; i++) {
            Activity list = lists.get(i);
            View row = expand(list, withFile[i], texts[i]);
            // With one row open the stored FaqCode must read "2" here, and "1" once the second row
            // closes below, while the first row stays open.
            assertEquals("2", Credentials.getFaqCode(app()));
            View next = row(list, other[i]);
            // Opening a second row must not close the first; both load their own text.
            click(next.findViewById(R.id.layHideGone));
            assertEquals(View.VISIBLE, next.findViewById(R.id.layView).getVisibility());
            waitFor("the other notice", () -> !shown(next).isEmpty());
            // The first row's link, tapped after the second row has loaded, must still open the
            // first row's file, not the one loaded last.
            assertOpens(list, row, files[i]);

            click(next.findViewById(R.id.layHideGone));
            assertCollapsed(next);
            assertEquals("1", Credentials.getFaqCode(app()));
            assertEquals(View.VISIBLE, row.findViewById(R.id.layView).getVisibility());

            RecyclerView rows = list.findViewById(R.id.lvFaq);
            // Rebinding the open row's holder to the other position, as scrolling recycles a view,
            // must reset it to collapsed with the link hidden rather than keep the first row's
            // open state; this holds even for notices row 2, whose own link is shown when
            // expanded.
            rows.getAdapter().bindViewHolder(rows.getChildViewHolder(row), other[i]);
            assertCollapsed(row);
            assertEquals(View.GONE, row.findViewById(R.id.txtNoticefile).getVisibility());
        }
        assertOneRequestQueue();
    }

    @Test
    public void theFileLinkStaysHiddenForANoticeWithoutAFile() {
        loggedIn();
        List<Activity> lists = allThreeLists();
        String[] texts = {"From Monday the centres open at 8 am and close at 6 pm.",
                "A new weekly current affairs quiz is available in the practice section.",
                "The SSC CGL application window closes at the end of the month."};
        // Rows without a file: notices row 1, current affairs row 0, job updates row 1.
        int[] rows = {1, 0, 1};
        for (int i = 0; i < 3; i++) {
            View row = expand(lists.get(i), rows[i], texts[i]);
            assertEquals(View.GONE, row.findViewById(R.id.txtNoticefile).getVisibility());
        }
    }

    @Test
    public void withoutNetworkTheListScreensOnlyAskToConnect() {
        loggedIn();
        // The network is off before either screen opens, so each one must show the connect alert
        // itself.
        noNetwork();
        fromHome(R.id.layNotice, NoticeActivity.class);
        assertAsksToConnect();
        fromHome(R.id.layJobUpdate, JobUpdateActivity.class);
        assertAsksToConnect();
        // Zero ProgressDialogs over both screens means neither list sent its request.
        assertEquals(0, progressDialogs());
    }

    @Test
    public void anExpandWithoutNetworkAsksToConnectAndSendsNothing() {
        loggedIn();
        // All three lists load with the network on; each iteration turns it off only after row 0
        // has been read.
        for (Activity list : allThreeLists()) {
            View row = row(list, 0);
            NetworkInfo network = noNetwork();
            // This is the count so far, since shown dialogs accumulate; an unchanged count after
            // the click means no notice request was sent.
            int shown = progressDialogs();
            click(row.findViewById(R.id.layHideGone));
            assertAsksToConnect();
            assertEquals(shown, progressDialogs());
            // The row's text stays empty because nothing was fetched.
            assertEquals("", shown(row));
            // Restores the saved network so the next iteration's noNetwork saves a real network
            // again; without it the next restore would set null and the later lists would stay
            // offline.
            connectivity().setActiveNetworkInfo(network);
        }
    }

    /**
     * Opened in the order notices, current affairs, job updates; the index arrays of the tests
     * above follow this order.
     */
    private static List<Activity> allThreeLists() {
        return Arrays.asList(fromHome(R.id.layNotice, NoticeActivity.class),
                fromHome(R.id.layCurrentAffairs, CurrentAffairsActivity.class),
                fromHome(R.id.layJobUpdate, JobUpdateActivity.class));
    }

    /** Waits for the list and reads the subject of each row. */
    private static List<String> subjects(Activity list) {
        RecyclerView rows = list.findViewById(R.id.lvFaq);
        // Polls until the RecyclerView has an adapter, the sign used here that the list has been
        // filled.
        waitFor("the list", () -> rows.getAdapter() != null);
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            subjects.add(((TextView) rows.getChildAt(i).findViewById(R.id.txtQuestion)).getText().toString());
        }
        return subjects;
    }

    private static View row(Activity list, int position) {
        // Called only for its wait on the adapter; the subjects it returns are dropped.
        subjects(list);
        // This is a child index, not an adapter position; the two agree only while the list shows
        // its first row at the top.
        return ((RecyclerView) list.findViewById(R.id.lvFaq)).getChildAt(position);
    }

    /** Taps the collapsed row's header and waits for the text. */
    private static View expand(Activity list, int position, String text) {
        View row = row(list, position);
        // The header tap both opens the row and fetches its text, so the wait is on txtAnswer, not
        // on visibility alone.
        click(row.findViewById(R.id.layHideGone));
        waitFor("the notice text", () -> shown(row).contains(text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.layView).getVisibility());
        // The minus icon marks an open row; assertCollapsed checks for the plus icon.
        assertEquals(R.mipmap.minus_icon, icon(row));
        return row;
    }

    private static void assertOpens(Activity list, View row, String link) {
        click(row.findViewById(R.id.txtNoticefile));
        // The click must start an ACTION_VIEW intent whose data string equals the link exactly.
        Intent view = started(list);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    private static void assertCollapsed(View row) {
        assertEquals(View.GONE, row.findViewById(R.id.layView).getVisibility());
        assertEquals(R.mipmap.plus_icon, icon(row));
    }

    private static String shown(View row) {
        return ((TextView) row.findViewById(R.id.txtAnswer)).getText().toString();
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so icons are
        // compared by id, not by pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.imgPlus)).getDrawable()).getCreatedFromResId();
    }

    /** The latest alert asks to turn the network on; its button closes it, so the next check needs a new one. */
    private static void assertAsksToConnect() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // Matched by substring, so the rest of the alert's wording may change.
        assertTrue(shadowOf(alert).getMessage().toString().contains("internet connection is off"));
        click(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(alert.isShowing());
    }

    /** Every request of these screens is sent just after a progress dialog is shown. */
    private static int progressDialogs() {
        int count = 0;
        // ShadowDialog keeps every dialog shown in the current test, dismissed or not, so within a
        // test this count only grows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                count++;
            }
        }
        return count;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** Turns the network off and returns what was the active network. */
    private static NetworkInfo noNetwork() {
        NetworkInfo network = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // getActiveNetworkInfo then returns null, the usual no-connection signal to app code.
        connectivity().setActiveNetworkInfo(null);
        return network;
    }
}
