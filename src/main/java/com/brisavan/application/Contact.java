/*
 * Wires the contact screen's buttons. The four footer buttons share one click handler that maps
 * each button to an implicit intent action and starts it. The back button finishes this screen,
 * and the head-office button starts HeadOffice explicitly. The layout must be set before any view
 * is looked up.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Contact screen: the footer, a back button and the head-office map.
 */
public class Contact extends BasicActivity implements View.OnClickListener {

	Button home, account, news, promo;
	/**
	 * Reused across clicks; each footer case overwrites it before the shared startActivity call
	 * below.
	 */
	Intent changeActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);

		home = (Button) findViewById(R.id.btnFooterHome);
		account = (Button) findViewById(R.id.btnFooterAccount);
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);

		Button back = (Button) findViewById(R.id.contact_backbtn);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button headOffice = (Button) findViewById(R.id.btnHeadOffice);
		headOffice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Contact.this, HeadOffice.class));
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id, so this handler serves only the four footer buttons
		// registered with it in onCreate.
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
