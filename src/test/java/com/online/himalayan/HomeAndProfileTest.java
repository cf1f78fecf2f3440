/*
 * Checks login, the home screen and its drawer, the profile screen and its edit dialog, and the
 * contact page against the API from AppTest. Logins go through the real form. Other tests save the
 * seeded credentials with loggedIn and open screens directly with launch. Replies arrive on
 * Volley's threads, so waitFor polls for a finished screen, a toast or filled text. Server-side
 * checks read the student record back from api.
 */
package com.online.himalayan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.online.himalayan.activity.ContactActivity;
import com.online.himalayan.activity.CurrentAffairsActivity;
import com.online.himalayan.activity.JobUpdateActivity;
import com.online.himalayan.activity.MainTestActivity;
import com.online.himalayan.activity.MainTestHistoryActivity;
import com.online.himalayan.activity.NoticeActivity;
import com.online.himalayan.activity.PracticeHistoryActivity;
import com.online.himalayan.activity.PracticeTestActivity;
import com.online.himalayan.activity.ProfileActivity;
import com.online.himalayan.drawer.DrawerActivity;
import com.online.himalayan.login.LoginActivity;
import com.online.himalayan.untils.Credentials;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, the home screen and its drawer, the profile and the contact page. */
public class HomeAndProfileTest extends AppTest {

    /**
     * Launches a fresh login screen, fills both fields and taps login. The reply may come later,
     * so each caller waits as it needs to.
     */
    private static LoginActivity loginWith(String email, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_email)).setText(email);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void theSeededStudentLogsInAndReachesTheHomeScreen() {
        LoginActivity login = loginWith("asha@example.com", "asha123");
        // The login screen finishes once the reply is handled.
        waitFor("the login reply", login::isFinishing);
        Context app = RuntimeEnvironment.getApplication();
        // Every saved credential must match the seeded student's record from the login reply.
        assertTrue(Credentials.getSaveUserLogin(app));
        assertEquals("1", Credentials.getUserID(app));
        assertEquals("Asha Verma", Credentials.getUserName(app));
        assertEquals("asha@example.com", Credentials.getUserEmail(app));
        assertEquals("1", Credentials.getCenterId(app));
        assertEquals("Rakesh Verma", Credentials.getUserFather(app));
        assertEquals("Sunita Verma", Credentials.getUserMother(app));
        assertEquals("9876500001", Credentials.getUserPhone(app));
        assertEquals("14-06-2001", Credentials.getUserDob(app));
        assertEquals("8 Rajpur Road, Dehradun", Credentials.getUserAddress(app));
        follow(login, DrawerActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        // Empty fields are refused without a request, so the toast is read at once.
        loginWith("", "asha123");
        assertEquals("Email field is empty.", ShadowToast.getTextOfLatestToast());
        loginWith("asha@example.com", "");
        assertEquals("Password field is empty.", ShadowToast.getTextOfLatestToast());

        LoginActivity login = loginWith("asha@example.com", "wrong");
        // A wrong password needs the server's reply, so the test waits for its toast.
        waitFor("the refusal", () -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the screen stays, nothing is started and no login is saved.
        assertFalse(login.isFinishing());
        assertNull(started(login));
        assertFalse(Credentials.getSaveUserLogin(login));
    }

    @Test
    public void eachHomeCardOpensItsScreenAndFinishesHome() {
        loggedIn();
        // cards and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] cards = {R.id.layPracticeTest, R.id.layPracticeHistoryTest, R.id.layMainTest, R.id.layMainHistoryTest,
                R.id.layJobUpdate, R.id.layCurrentAffairs, R.id.layNotice, R.id.layContact};
        Class<?>[] screens = {PracticeTestActivity.class, PracticeHistoryActivity.class, MainTestActivity.class,
                MainTestHistoryActivity.class, JobUpdateActivity.class, CurrentAffairsActivity.class,
                NoticeActivity.class, ContactActivity.class};
        for (int i = 0; i < cards.length; i++) {
            // A new home is launched each round, since tapping a card finishes the one before.
            DrawerActivity home = launch(DrawerActivity.class);
            assertOnlyItsOwnTitle(home);
            click(home.findViewById(cards[i]));
            Intent intent = started(home);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertTrue(home.isFinishing());
            // The opened screen is built from the same intent and must also show an empty toolbar
            // title.
            assertOnlyItsOwnTitle(launch(screens[i].asSubclass(Activity.class), intent));
        }
    }

    /** The toolbar shows only the screen's toolbar_title, not also the label that setSupportActionBar puts on it. */
    private static void assertOnlyItsOwnTitle(Activity screen) {
        // The title must be exactly an empty string. A null title becomes "null" under
        // String.valueOf and fails.
        assertEquals("", String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void theDrawerOpensTheProfileAndLogsOut() {
        loggedIn();
        DrawerActivity home = launch(DrawerActivity.class);
        select(home, R.id.nav_profile);
        follow(home, ProfileActivity.class);

        home = launch(DrawerActivity.class);
        // Logging out clears the saved login flag and sets the user id to an empty string.
        select(home, R.id.nav_logout);
        follow(home, LoginActivity.class);
        assertFalse(Credentials.getSaveUserLogin(home));
        assertEquals("", Credentials.getUserID(home));
    }

    /**
     * performIdentifierAction runs the menu item, which reaches DrawerActivity's selection
     * listener.
     */
    private static void select(DrawerActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        loggedIn();
        DrawerActivity home = launch(DrawerActivity.class);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the drawer, and the screen stays.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Closing is animated. Each step advances the drawer's scroll and the main looper by one
        // 16 ms frame, for at most 100 frames (about 1.6 seconds), until the drawer is shut.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer shut, back leaves the screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ProfileActivity openProfile() {
        ProfileActivity profile = launch(ProfileActivity.class);
        // A non-empty name means the profile reply has been shown.
        waitFor("the profile", () -> text(profile, R.id.tvStudentName).length() > 0);
        return profile;
    }

    @Test
    public void theProfileShowsTheStudentFromTheServer() {
        loggedIn();
        ProfileActivity profile = openProfile();
        // Every field on the screen is filled from the reply for student 1.
        assertEquals("Asha Verma", text(profile, R.id.tvStudentName));
        assertEquals("Rakesh Verma", text(profile, R.id.tvFathertName));
        assertEquals("Sunita Verma", text(profile, R.id.tvMotherName));
        assertEquals("9876500001", text(profile, R.id.tvNumberPhone));
        assertEquals("asha@example.com", text(profile, R.id.tvNumberEmail));
        assertEquals("8 Rajpur Road, Dehradun", text(profile, R.id.tvNumberAddress));
        assertEquals("Banking", text(profile, R.id.tvCategoryName));
        assertEquals("North Campus Centre", text(profile, R.id.tvCenterName));
        assertEquals("12 Mall Road, Dehradun", text(profile, R.id.tvCenterAddressName));
        assertEquals("14-06-2001", text(profile, R.id.tvDob));
    }

    @Test
    public void anEditedProfileIsPostedAndShownAfterConfirming() {
        loggedIn();
        ProfileActivity profile = openProfile();
        // The fab opens the edit dialog, prefilled from the loaded profile, password included.
        click(profile.findViewById(R.id.fab));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Asha Verma", ((EditText) edit.findViewById(R.id.etStudentName)).getText().toString());
        assertEquals("asha123", ((EditText) edit.findViewById(R.id.etPwd)).getText().toString());
        ((EditText) edit.findViewById(R.id.etStudentName)).setText("Asha Verma Rao");
        ((EditText) edit.findViewById(R.id.etPhone)).setText("9000000009");
        // Tapping the date field opens a date picker as the latest dialog.
        click(edit.findViewById(R.id.etDob));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January. The field then shows day, month
        // and year as plain numbers joined by dashes, with no zero padding.
        picker.updateDate(2002, 0, 5);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("5-1-2002", ((TextView) edit.findViewById(R.id.etDob)).getText().toString());

        // Update only asks for confirmation; nothing is sent until yes is tapped.
        click(edit.findViewById(R.id.btnUpdate));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.yes));
        // The profile screen finishes when the update reply arrives, and it starts a new profile
        // screen.
        waitFor("the update reply", profile::isFinishing);
        // The server's student record now holds the new name, phone and date.
        assertEquals("Asha Verma Rao", api.student("1").optString("student_name"));
        assertEquals("9000000009", api.student("1").optString("student_phone"));
        assertEquals("5-1-2002", api.student("1").optString("student_dob"));

        ProfileActivity reopened = follow(profile, ProfileActivity.class);
        // The reopened screen loads again and shows the posted values.
        waitFor("the new profile", () -> text(reopened, R.id.tvStudentName).equals("Asha Verma Rao"));
        assertEquals("9000000009", text(reopened, R.id.tvNumberPhone));
        assertEquals("5-1-2002", text(reopened, R.id.tvDob));
    }

    @Test
    public void editAfterAFailedProfileLoadOpensAnEmptyForm() {
        loggedIn();
        // An id the server has no student for makes the profile load fail.
        Credentials.SaveUserID("99", RuntimeEnvironment.getApplication());
        ProfileActivity profile = launch(ProfileActivity.class);
        // The loading dialog is captured right after launch, so its closing can be awaited.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the failed load", () -> !loading.isShowing());
        click(profile.findViewById(R.id.fab));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit.isShowing());
        // With no profile loaded, the edit form opens with empty fields.
        assertEquals("", ((EditText) edit.findViewById(R.id.etAddress)).getText().toString());
    }

    @Test
    public void noOrTheCrossLeavesTheProfileAsItWas() {
        loggedIn();
        ProfileActivity profile = openProfile();
        click(profile.findViewById(R.id.fab));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etStudentName)).setText("Someone Else");
        click(edit.findViewById(R.id.btnUpdate));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // No closes only the confirmation. The edit dialog stays until its cross is tapped.
        click(confirm.findViewById(R.id.no));
        assertFalse(confirm.isShowing());
        click(edit.findViewById(R.id.cross));
        assertFalse(edit.isShowing());
        // Nothing was posted, and the screen still shows the old name.
        assertFalse(profile.isFinishing());
        assertEquals("Asha Verma", api.student("1").optString("student_name"));
        assertEquals("Asha Verma", text(profile, R.id.tvStudentName));
    }

    @Test
    public void contactShowsItsTextAndBackAndUpGoHome() {
        loggedIn();
        ContactActivity contact = launch(ContactActivity.class);
        assertEquals("Contact Us", text(contact, R.id.toolbar_title));
        // Only part of the contact text is checked.
        assertTrue(text(contact, R.id.txtContact).contains("Phone"));
        // Back goes home rather than only closing the screen.
        contact.onBackPressed();
        follow(contact, DrawerActivity.class);
        contact = launch(ContactActivity.class);
        // Up also goes home and finishes the contact screen.
        contact.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        follow(contact, DrawerActivity.class);
        assertTrue(contact.isFinishing());
    }
}
