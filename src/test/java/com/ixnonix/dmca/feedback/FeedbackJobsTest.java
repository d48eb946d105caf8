/*
 * Drives the feedback screen end to end in Robolectric against StubServers. A logged-in user sends
 * a complaint and then finds it as the newest row under previous feedback. Empty, blank and markup
 * text are stopped before any request is made. A guest who asks for previous feedback is sent to
 * login instead. Every test opens its screens through the shared ActivityStack field, and setUp
 * starts the servers and stores a "lang" preference before any screen is created.
 */
package com.ixnonix.dmca.feedback;

import static com.ixnonix.dmca.more_menu.MoreMenuJobsTest.logIn;
import static com.ixnonix.dmca.more_menu.MoreMenuJobsTest.row;
import static com.ixnonix.dmca.sim.ActivityStack.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Acivities.NewsAndFeedBackActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.sim.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** The feedback form sends to the backend with the user's CRM id; previous feedback lists it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own stack and no
     * activities carry over from another test.
     */
    private final ActivityStack stack = new ActivityStack();

    @Before
    public void setUp() {
        StubServers.start();
        // Stored before any activity starts, so every screen that reads the "lang" int at creation
        // finds 1033 already there.
        SharedPreferenceHelper.addInt(RuntimeEnvironment.getApplication(), "lang", 1033);
    }

    @Test
    public void userSendsComplaintAndFindsItUnderPreviousFeedback() throws Exception {
        logIn(RuntimeEnvironment.getApplication());
        Activity form = stack.start(NewsAndFeedBackActivity.class);
        EditText text = form.findViewById(R.id.editTextComplain);
        // The nanoTime suffix makes the text differ on every run, so the check on the newest row
        // can't pass on a complaint sent by an earlier run.
        String complaint = "The ramp at the creek marina has no lights " + System.nanoTime();
        text.setText(complaint);
        form.findViewById(R.id.rdbtnComplain).performClick();
        form.findViewById(R.id.buttonSubmit).performClick();
        stack.leaveAndReturn(); // the send goes on after a look at another app
        // The form clears its text once the send has finished, so an empty field is the sign that
        // the toast is ready. The toast must start with the done message followed by a reference
        // number beginning "CAS-".
        waitFor(() -> text.getText().length() == 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(form.getString(R.string.donesubmit) + " Your reference number is CAS-"));

        form.findViewById(R.id.btnPreviousFeedBack).performClick();
        // settle handles the start intent from the click and returns whatever activity is then on
        // top.
        Activity previous = stack.settle();
        assertTrue(previous instanceof FeedbackActivity);
        RecyclerView list = previous.findViewById(R.id.feedbackRecycleView);
        // The list gets its adapter only after the previous feedback has loaded, so reading rows
        // before that would find none.
        waitFor(() -> list.getAdapter() != null);
        View newest = row(list, 0);
        // The "Complaint" title comes from the radio button clicked before submitting, and the
        // brief text must equal the unique complaint.
        assertEquals("Complaint", ((TextView) newest.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(complaint, ((TextView) newest.findViewById(R.id.briefTextView)).getText().toString());
    }

    @Test
    public void emptyBlankAndInvalidTextAreNotSent() throws InterruptedException {
        Activity form = stack.start(NewsAndFeedBackActivity.class);
        EditText text = form.findViewById(R.id.editTextComplain);
        TextInputLayout field = form.findViewById(R.id.til_editTextComplain);
        // Each case pairs an input with the error the field must show: "" and "   " both give the
        // empty-text error, and the script tag gives the invalid-text error.
        String[][] cases = {{"", form.getString(R.string.cant_be_empty_text)}, {"   ", form.getString(R.string.cant_be_empty_text)},
                {"<script>alert(1)</script>", form.getString(R.string.invalid_text)}};
        for (String[] c : cases) {
            text.setText(c[0]);
            form.findViewById(R.id.buttonSubmit).performClick();
            assertEquals(c[1], String.valueOf(field.getError()));
            // The progress holder staying GONE shows that the click started no request for the
            // rejected input.
            assertEquals(View.GONE, form.findViewById(R.id.frmProgressBarHolder).getVisibility());
        }
        // Arabic text passes validation, so the check accepts text outside ASCII. The error is
        // cleared to null, and the progress holder is shown until the answer comes back.
        text.setText("شكرا على الخدمة");
        form.findViewById(R.id.buttonSubmit).performClick();
        assertNull(field.getError());
        waitFor(() -> form.findViewById(R.id.frmProgressBarHolder).getVisibility() == View.GONE); // sent: its answer comes within this test
    }

    @Test
    public void guestIsAskedToLogInForPreviousFeedback() {
        Activity form = stack.start(NewsAndFeedBackActivity.class);
        form.findViewById(R.id.btnPreviousFeedBack).performClick();
        // Runs the main looper's pending work so the dialog posted by the click is showing before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.loginfirstfeedback), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must both open LoginActivity and finish the feedback form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(stack.settle() instanceof LoginActivity);
        assertTrue(form.isFinishing());
    }
}
