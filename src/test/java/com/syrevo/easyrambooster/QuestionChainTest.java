/*
 * Walks the four-step question flow from Qst1 to MainActivity. Each row of chain holds the
 * question text expected in q1, the string array whose entries become the answer buttons, and the
 * class that an answer must open. For each step the test checks the texts and the button count,
 * clicks the last answer and checks the started intent; for every screen after Qst1 it also checks
 * that an AdMob ad activity was started. It then builds the next screen from that same intent, so
 * each step runs on the activity the previous one opened.
 */
package com.syrevo.easyrambooster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevo.easyrambooster.process.Qst1;
import com.syrevo.easyrambooster.process.Qst2;
import com.syrevo.easyrambooster.process.Qst3;
import com.syrevo.easyrambooster.process.Qst4;

import net.cynero.ram.cache.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionChainTest {

    /** Each screen shows its question and its answers, and any answer opens the next screen. */
    @Test
    public void answersLeadFromQst1ToMainActivity() {
        Activity screen = Robolectric.buildActivity(Qst1.class).setup().get();
        // Row order is the flow order; the last row ends at MainActivity and not at another
        // question screen.
        Object[][] chain = {
                {"Choice your connection type", R.array.model, Qst2.class},
                {"Choice your phone", R.array.air_model, Qst3.class},
                {"You have fingerprint scanner on your phone ?", R.array.configuration2, Qst4.class},
                {"Choice your mobile color", R.array.configuration, MainActivity.class},
        };
        for (Object[] step : chain) {
            assertEquals(step[0], ((TextView) screen.findViewById(R.id.q1)).getText().toString());
            assertEquals(screen.getString(R.string.keyword1),
                    ((TextView) screen.findViewById(R.id.keyword)).getText().toString());
            // The step's array id is boxed in an Object row, so it is cast back to Integer before
            // the lookup.
            String[] answers = screen.getResources().getStringArray((Integer) step[1]);
            LinearLayout list = (LinearLayout) screen.findViewById(R.id.activity_questions);
            // q1 and keyword come first, then one button per answer.
            assertEquals(2 + answers.length, list.getChildCount());
            // The last button must carry the array's last entry, which shows that the buttons keep
            // the array's order to its end.
            Button last = (Button) list.getChildAt(list.getChildCount() - 1);
            assertEquals(answers[answers.length - 1], last.getText().toString());

            last.performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The answer's intent must name the class from the step's row.
            assertEquals(((Class<?>) step[2]).getName(), next.getComponent().getClassName());
            if (!(screen instanceof Qst1)) {
                // On the default settings Qst2-Qst4 loaded the AdMob interstitial when they were created.
                assertEquals("com.google.android.gms.ads.AdActivity",
                        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            }
            // Building from next hands the answer's intent to the new screen, as a real start
            // would.
            screen = Robolectric.buildActivity(((Class<?>) step[2]).asSubclass(Activity.class), next).setup().get();
        }
    }
}
