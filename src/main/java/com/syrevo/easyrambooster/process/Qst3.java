/*
 * Third question screen: it reads the ad config, loads an interstitial by the same rule as Qst2,
 * and lists one button per R.array.configuration2 entry. Each button opens Qst4, regardless of the
 * answer.
 */
package com.syrevo.easyrambooster.process;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.FacebookInterstetial;
import net.dorvatix.appcontrol.Functions.PubAdmob;
import net.cynero.ram.cache.R;

public class Qst3 extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questions);
		final TextView question = (TextView) findViewById(R.id.q1);
		question.setText("You have fingerprint scanner on your phone ?");
		TextView key = (TextView) findViewById(R.id.keyword);
		key.setText(getResources().getString(R.string.keyword1));
		// Constants.initilize is not called in this class, so this reads whatever
		// Constants.databaseHandler already holds from an earlier screen in the same process, such
		// as Qst2.
		HashMap<String, String> resultConfig = Constants.databaseHandler.getAllConfig();
		// Same rule as Qst2: PubAdmob only when facebook is "0" and admob is "1", and
		// FacebookInterstetial for every other pair of values.
		if (resultConfig.get("facebook").equals("0") && resultConfig.get("admob").equals("1")) {
			PubAdmob.AdIntertitial(Qst3.this, Encoding.Decoding("inter"));
		} else {
			FacebookInterstetial.loadfacebook(Qst3.this, "YOUR_FACEBOOK_QUESTIONS_PLACEMENT_ID");
		}

		String[] answers = getResources().getStringArray(R.array.configuration2);
		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_questions);


			// An empty configuration2 array leaves the screen with no buttons and no way to reach
			// Qst4.
			for(final String st:answers){
				final Button b = new Button(this);


				b.setBackgroundResource(R.drawable.shape2);
				b.setText(st);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins are raw pixels and the text size is in scaled pixels, matching the other
				// question screens.
				p.setMargins(40, 30, 40, 20);
				b.setTextSize(20);
				b.setLayoutParams(p);
				b.setPadding(0, 22, 0, 0);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), Qst4.class);
						startActivity(intent);

					}
				});


				ll.addView(b);

			}
		ll.invalidate();

	}


}
