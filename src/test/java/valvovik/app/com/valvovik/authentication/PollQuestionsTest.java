/*
 * Exercises the poll screen. When the poll_question preference is "1", opening the dashboard
 * starts PollQuestions, which loads pole_questions and shows one row per question: an inner option
 * list for type 1 and a text answer for type 2. Submitting before every question is answered shows
 * a toast. Otherwise the submit sends pole_id and a JSON array in data with one entry per
 * question, in question order.
 */
package valvovik.app.com.valvovik.authentication;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;

/** A9: the dashboard opens the poll when one is open; its answers are sent together. */
public class PollQuestionsTest extends JobTest {

    @Test
    public void answersThePoll() throws Exception {
        signedIn("4");
        pref("poll_question", "1");
        start(Slidemenu.class);
        // The dashboard's started intent is kept and used only after the reply is registered, so
        // the poll screen's request finds its answer.
        Intent opened = nextStarted();
        reply("pole_questions", "{\"status\":1,\"pole_title\":\"Service survey\",\"pole_id\":\"p5\",\"pole_questions\":["
                + "{\"id\":\"q1\",\"question\":\"Best service?\",\"question_type\":\"1\",\"question_options\":"
                + "[{\"option_id\":\"o1\",\"option_name\":\"Recharge\"},{\"option_id\":\"o2\",\"option_name\":\"Travel\"}]},"
                + "{\"id\":\"q2\",\"question\":\"Any remarks?\",\"question_type\":\"2\"}]}");
        PollQuestions poll = start(PollQuestions.class, opened);
        call("pole_questions");
        assertEquals("Service survey", ((TextView) poll.findViewById(R.id.question)).getText().toString());

        RecyclerView rows = poll.findViewById(R.id.recycler_view);
        poll.findViewById(R.id.submit).performClick();
        assertEquals("Answer the all questions.", ShadowToast.getTextOfLatestToast());

        // Rows are reached as children of the outer list; the first question's inner list holds
        // the options, and clicking its second child chooses o2.
        RecyclerView options = rows.getChildAt(0).findViewById(R.id.recycler_view);
        options.getChildAt(1).findViewById(R.id.qustion).performClick();
        ((EditText) rows.getChildAt(1).findViewById(R.id.answer)).setText("Fast");
        // idle lets the click and the typed text take effect before submit reads the answers.
        idle();
        reply("pole_submit", "{\"status\":1,\"msg\":\"Thank you\"}");
        poll.findViewById(R.id.submit).performClick();
        Backend.Call sent = call("pole_submit");
        assertEquals("p5", sent.field("pole_id"));
        // Entry 0 must carry the chosen option id and entry 1 the question id q2 with the typed
        // text, matching the order of the questions.
        JSONArray answers = new JSONArray(sent.field("data"));
        assertEquals("o2", answers.getJSONObject(0).getString("answer"));
        assertEquals("q2", answers.getJSONObject(1).getString("question_id"));
        assertEquals("Fast", answers.getJSONObject(1).getString("answer"));
        assertEquals("Thank you", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());
    }

    @Test
    public void chosenOptionOutlivesItsRowBeingBoundAgain() throws Exception {
        signedIn("4");
        reply("pole_questions", "{\"status\":1,\"pole_id\":\"p5\",\"pole_questions\":[{\"id\":\"q1\",\"question\":\"Best service?\","
                + "\"question_type\":\"1\",\"question_options\":[{\"option_id\":\"o1\",\"option_name\":\"Recharge\"},"
                + "{\"option_id\":\"o2\",\"option_name\":\"Travel\"}]}]}");
        PollQuestions poll = start(PollQuestions.class);
        call("pole_questions");
        RecyclerView rows = poll.findViewById(R.id.recycler_view);
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.qustion).performClick();
        idle();
        // as when the question scrolls out of view and back
        rows.getAdapter().notifyItemChanged(0);
        idle();
        reply("pole_submit", "{\"status\":1,\"msg\":\"Thank you\"}");
        poll.findViewById(R.id.submit).performClick();
        assertEquals("o2", new JSONArray(call("pole_submit").field("data")).getJSONObject(0).getString("answer"));
    }
}
