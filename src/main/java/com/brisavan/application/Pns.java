/*
 * Entry screen for the products and services section, offering three category buttons that each
 * start an action: PNS_BROADBAND, PNS_VAS or PNS_TESTAHEL. The category buttons get their own
 * anonymous listeners, while the four footer buttons share this activity's onClick, which picks a
 * destination action by view id and starts it. The back button, found under its own id in this
 * layout, simply finishes the screen.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Pns extends BasicActivity implements OnClickListener {
	Button broadband;
	Button valueadded;
	Button testahel;
	Button home,account,news,promo;
	Intent changeActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pns);

		//initialize footer menu footer
		home = (Button) findViewById(R.id.btnFooterHome);    
		account = (Button) findViewById(R.id.btnFooterAccount);	
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);

		broadband = (Button) findViewById(R.id.btn_pnsBroadband);
		valueadded = (Button) findViewById(R.id.btn_pnsVas);
		testahel = (Button) findViewById(R.id.btn_pnsTestahel);

		Button back = (Button) findViewById(R.id.pns_backbtn);
		back.setOnClickListener(new Button.OnClickListener(){    			
			public void onClick(View v) {
				finish();}
		}
		);

		broadband.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh Intent per tap, carrying no extras; the broadband screen reads none.
				Intent pns_broadband = new Intent("android.intent.action.PNS_BROADBAND");
				startActivity(pns_broadband);
			}
		});

		valueadded.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent pns_broadband = new Intent("android.intent.action.PNS_VAS");
				startActivity(pns_broadband);
			}
		});

		testahel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent pns_broadband = new Intent("android.intent.action.PNS_TESTAHEL");
				startActivity(pns_broadband);
			}
		});


	}
	@Override
	public void onClick(View v) 
	{

		// Only the four footer buttons have this activity as their listener, because the category
		// and back buttons have separate ones; each case only picks the action, and the single
		// startActivity after the switch launches it.
		switch (v.getId())
		{
		case R.id.btnFooterHome: 
			changeActivity = new Intent("android.intent.action.MAINMENU");
			break; 
		case R.id.btnFooterAccount : 
			changeActivity = new Intent("android.intent.action.LOGIN");
			break; 
		case R.id.btnFooterNews : 
			changeActivity = new Intent("android.intent.action.NEWS");
			break; 
		case R.id.btnFooterPromo : 
			changeActivity = new Intent("android.intent.action.PROMOTIONS");
			break; 
		} 
		startActivity(changeActivity);			
	}
}
