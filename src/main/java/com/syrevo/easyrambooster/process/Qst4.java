/*
 * Last question screen: it loads an interstitial by the same config rule as Qst2 and Qst3 and
 * lists one button per R.array.configuration entry. Any button starts MainActivity, which leads
 * the user from the questions back to the main screen.
 */
package com.syrevo.easyrambooster.process;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevo.easyrambooster.MainActivity;

import java.util.HashMap;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.FacebookInterstetial;
import net.dorvatix.appcontrol.Functions.PubAdmob;
import net.cynero.ram.cache.R;

public class Qst4 extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questions);
		final TextView question = (TextView) findViewById(R.id.q1);
		question.setText("Choice your mobile color");
		TextView key = (TextView) findViewById(R.id.keyword);
		key.setText(getResources().getString(R.string.keyword1));
		// Like Qst3, this reads Constants.databaseHandler without calling Constants.initilize in
		// this class.
		HashMap<String, String> resultConfig = Constants.databaseHandler.getAllConfig();
		// PubAdmob only for facebook "0" with admob "1"; any other pair loads
		// FacebookInterstetial.
		if (resultConfig.get("facebook").equals("0") && resultConfig.get("admob").equals("1")) {
			PubAdmob.AdIntertitial(Qst4.this, Encoding.Decoding("inter"));
		} else {
			FacebookInterstetial.loadfacebook(Qst4.this, "YOUR_FACEBOOK_QUESTIONS_PLACEMENT_ID");
		}
		String[] answers = getResources().getStringArray(R.array.configuration);
		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_questions);


			// An empty configuration array means no button, so MainActivity cannot be reached from
			// here.
			for(final String st:answers){
				final Button b = new Button(this);


				b.setBackgroundResource(R.drawable.shape2);
				b.setText(st);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				p.setMargins(40, 30, 40, 20);
				b.setTextSize(20);
				b.setLayoutParams(p);
				b.setPadding(0, 22, 0, 0);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A plain Intent with no flags; nothing here finishes this screen or
						// clears the earlier question screens.
						Intent intent = new Intent(getApplicationContext(), MainActivity.class);
						startActivity(intent);

					}
				});


				ll.addView(b);

			}
		ll.invalidate();

	}


}
