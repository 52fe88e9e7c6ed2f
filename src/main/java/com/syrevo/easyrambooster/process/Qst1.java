/*
 * First of four question screens: it shows a fixed question and one full-width button per entry of
 * R.array.model. Any button opens Qst2, and the answer picked is not kept.
 */
package com.syrevo.easyrambooster.process;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.dorvatix.appcontrol.Push.FCMActivity;
import net.cynero.ram.cache.R;

public class Qst1 extends FCMActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questions);
		final TextView question = (TextView) findViewById(R.id.q1);
		question.setText("Choice your connection type");
		TextView key = (TextView) findViewById(R.id.keyword);
		key.setText(getResources().getString(R.string.keyword1));

		String[] answers = getResources().getStringArray(R.array.model);
		LinearLayout ll = (LinearLayout) findViewById(R.id.activity_questions);


			// An empty array adds no buttons and leaves no way forward from this screen.
			for(final String st:answers){
				final Button b = new Button(this);


				b.setBackgroundResource(R.drawable.shape2);
				b.setText(st);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins and padding are raw pixels, while setTextSize(20) is in scaled pixels,
				// so spacing and text scale differently across screen densities.
				p.setMargins(40, 30, 40, 20);
				b.setTextSize(20);
				b.setLayoutParams(p);
				b.setPadding(0, 22, 0, 0);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The chosen text in st is not passed on; every button starts the same
						// screen.
						Intent intent = new Intent(getApplicationContext(), Qst2.class);
						startActivity(intent);

					}
				});


				ll.addView(b);

			}
		ll.invalidate();

	}


}
