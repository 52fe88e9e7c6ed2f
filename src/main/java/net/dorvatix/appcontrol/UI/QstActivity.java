/*
 * Base screen that turns each string in its list into a large button inside the activity_questions
 * layout and adds a bottom banner ad. Every button opens the same activity, built from the primary
 * context and the second class. Subclasses must fill strings and provide a content view containing
 * that layout before this onCreate runs, because it reads both at once.
 */
package net.dorvatix.appcontrol.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.dorvatix.appcontrol.Functions.PubAdmob;
import net.dorvatix.appcontrol.R;

public class QstActivity extends AppCompatActivity {
    protected List<String> strings = new ArrayList<String>();
    protected Context primary = null;
    protected Class second = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.activity_questions);
        for (String s : this.strings)
        {
            Button b = new Button(this);
            b.setBackgroundResource(R.drawable.shape2);
            b.setText(s);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins of 200 left and right and 500 top and bottom are raw pixels, not dp, so the
            // spacing changes with screen density.
            lp.setMargins(200,500,200,500);
            b.setTextSize(25);
            b.setTextColor(getResources().getColor(R.color.textColorPrimary));
            b.setLayoutParams(lp);
            b.setPadding(0,200,0,0);
            b.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // primary and second are read at click time, so values set after onCreate
                    // still take effect.
                    Intent intent = new Intent(primary, second);
                    startActivity(intent);
                }
            });
            linearLayout.addView(b);
            linearLayout.invalidate();
        }
        PubAdmob.Adbanner(this, R.id.adViewbottom);
    }
}
