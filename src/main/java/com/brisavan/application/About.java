/*
 * Shows an about menu whose content buttons open detail pages, with a back button and a footer for
 * moving to other screens. Each content button gets its own listener from onClick_about, which
 * carries a fixed id string. The launched screen reads that id from the "id" extra. The four
 * footer buttons share this activity's onClick, which picks a target action by view id and starts
 * it.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class About extends BasicActivity implements OnClickListener{

	Button 	CompBg,
			ComVs,
		    ComCo,
		    ComQ,
		    ComInf,
			home,
			account,
			news,
			promo;

	Intent changeActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		home = (Button) findViewById(R.id.btnFooterHome);
		account = (Button) findViewById(R.id.btnFooterAccount);
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);

		Button back = (Button)findViewById(R.id.about_backbtn);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// These five ids must exist in the about layout; findViewById returns null for a missing
		// id and the setOnClickListener calls below would then throw.
		CompBg = (Button)findViewById(R.id.button1);
		ComVs = (Button)findViewById(R.id.button2);
		ComCo = (Button)findViewById(R.id.button3);
		ComQ = (Button)findViewById(R.id.button4);
		ComInf = (Button)findViewById(R.id.abt_cmpinf);

		// Each call builds a separate listener that captures its own id, so the five buttons send
		// different ids through one code path.
		CompBg.setOnClickListener(onClick_about("3"));
		ComVs.setOnClickListener(onClick_about("7"));
		ComCo.setOnClickListener(onClick_about("11"));
		ComQ.setOnClickListener(onClick_about("8"));
		ComInf.setOnClickListener(onClick_about("10"));

	}

	/**
	 * The id is final so the anonymous listener can capture it. A fresh Bundle and Intent are
	 * built on every click, so no extras carry over between taps.
	 */
	OnClickListener onClick_about(final String id){
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle myExtras = new Bundle();
				myExtras.putString("id", id);

				// Implicit intent resolved by action name; the receiving screen takes the id as
				// the query value of its request.
				Intent myIntent = new Intent("android.intent.action.ABT_C");
				myIntent.putExtras(myExtras);
				startActivity(myIntent);
			}
		};
	}

	@Override
	public void onClick(View v) {
		// Only the four footer buttons are registered with this listener; the back and content
		// buttons have their own.
		switch (v.getId()) {

			case R.id.btnFooterHome:
				changeActivity = new Intent("android.intent.action.MAINMENU");
				break;

			case R.id.btnFooterAccount:
				changeActivity = new Intent("android.intent.action.LOGIN");
				break;

			case R.id.btnFooterNews:
				changeActivity = new Intent("android.intent.action.NEWS");
				break;

			case R.id.btnFooterPromo:
				changeActivity = new Intent("android.intent.action.PROMOTIONS");
				break;
		}
		startActivity(changeActivity);

	}


}
