/*
 * Second question screen: it subscribes to the cleaner push topic, initialises Constants, loads an
 * interstitial and lists one button per R.array.air_model entry. Each button opens Qst3, whatever
 * was chosen.
 */
package com.syrevo.easyrambooster.process;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Functions.Encoding;
import net.dorvatix.appcontrol.Functions.FacebookInterstetial;
import net.dorvatix.appcontrol.Functions.PubAdmob;
import net.cynero.ram.cache.R;

public class Qst2 extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FirebaseMessaging.getInstance().subscribeToTopic("cleaner");
		// Must run before Constants.databaseHandler is read a few lines below.
		Constants.initilize(Qst2.this);
		setContentView(R.layout.activity_questions);
		final TextView question = (TextView) findViewById(R.id.q1);
		question.setText("Choice your phone");
		TextView key = (TextView) findViewById(R.id.keyword);
		key.setText(getResources().getString(R.string.keyword1));
		HashMap<String, String> resultConfig = Constants.databaseHandler.getAllConfig();
		// PubAdmob is used only when facebook is "0" and admob is "1". For example, facebook "1"
		// with admob "1", or facebook "0" with admob "0", both go to FacebookInterstetial. Both
		// keys must be present, because their values are compared directly.
		if (resultConfig.get("facebook").equals("0") && resultConfig.get("admob").equals("1")) {
			PubAdmob.AdIntertitial(Qst2.this, Encoding.Decoding("inter"));
		} else {
			FacebookInterstetial.loadfacebook(Qst2.this, "YOUR_FACEBOOK_QUESTIONS_PLACEMENT_ID");
		}
		String[] answers = getResources().getStringArray(R.array.air_model);
		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_questions);


			// Each button gets its own LayoutParams, and its text is the only thing that differs
			// between buttons.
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
						// getApplicationContext serves as the Intent's context, and the answer in
						// st is not passed to Qst3.
						Intent intent = new Intent(getApplicationContext(), Qst3.class);
						startActivity(intent);

					}
				});


				ll.addView(b);

			}
		ll.invalidate();

	}


}
