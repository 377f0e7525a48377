/*
 * Lists the price plans and opens a result screen for the chosen plan. onCreate binds the footer
 * and plan buttons to this activity as one shared click listener. onClick picks the target intent
 * by view id and starts it. Plan buttons pass a numeric plan id in the "id" extra, which the
 * result screen uses to choose what to fetch. The back button only closes this screen.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Prices extends BasicActivity implements View.OnClickListener{

	Button home, account, news, promo, btndslnormal, btndslbonding, btndslnitro, btndslgaming, btnprepaiddsl, btnfibernormal,
	btnfibernitro, btnfibergaming;
	/**
	 * Rebuilt on every click; holds the intent that onClick finally starts.
	 */
	Intent pricessunmenu;
	Bundle extradata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.prices);
		
		home = (Button) findViewById(R.id.btnFooterHome);
		account = (Button) findViewById(R.id.btnFooterAccount);
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);
		//=======DSL========//
		btndslnormal = (Button) findViewById(R.id.btndslnormal);
		btndslbonding = (Button) findViewById(R.id.btndslbonding);
		btndslnitro = (Button) findViewById(R.id.btndslnitro);
		btndslgaming = (Button) findViewById(R.id.btndslgaming);
		btnprepaiddsl = (Button) findViewById(R.id.btnprepaiddsl);
		
		//=======Fiber=====//
		btnfibernormal = (Button) findViewById(R.id.btnfibernormal);
		btnfibernitro = (Button) findViewById(R.id.btnfibernitro);
		btnfibergaming = (Button) findViewById(R.id.btnfibergaming);
		btndslnormal.setOnClickListener(this);
		btndslbonding.setOnClickListener(this);
		btndslnitro.setOnClickListener(this);
		btndslgaming.setOnClickListener(this);
		btnprepaiddsl.setOnClickListener(this);
		btnfibernormal.setOnClickListener(this);
		btnfibernitro.setOnClickListener(this);
		btnfibergaming.setOnClickListener(this);
		
		Button back = (Button)findViewById(R.id.price_backbtn);
		back.setOnClickListener(new Button.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
			
		});
		
	}

	@Override
	public void onClick(View v) {
		// A fresh bundle per click keeps an id from an earlier tap out of the next intent; footer
		// targets get it empty.
		extradata = new Bundle();
		// Plan buttons open the price result screen with the plan id
		pricessunmenu = new Intent("android.intent.action.PRICES_RESULT");
		
		// The default PRICES_RESULT intent survives only for plan buttons, because the four footer
		// cases replace it with their own action.
		switch (v.getId())
		{
		case R.id.btnFooterHome:
			pricessunmenu = new Intent("android.intent.action.MAINMENU");
		break;
		case R.id.btnFooterAccount:
			pricessunmenu = new Intent("android.intent.action.LOGIN");
		break;
		case R.id.btnFooterNews:
			pricessunmenu = new Intent("android.intent.action.NEWS");
		break;
		case R.id.btnFooterPromo:
			pricessunmenu = new Intent("android.intent.action.PROMOTIONS");
		break;
		
		case R.id.btndslnormal:
			extradata.putInt("id", 1);
		break;
		
		case R.id.btndslbonding:
			extradata.putInt("id", 2);
		break;
		
		case R.id.btndslnitro:
			extradata.putInt("id", 3);
		break;
		
		case R.id.btndslgaming:
			extradata.putInt("id", 4);
		break;
		
		case R.id.btnprepaiddsl:
			extradata.putInt("id", 5);
		break;
		
		// The ids do not follow button order: fiber nitro is 6, fiber gaming 7 and fiber normal 8.
		// Tapping fiber normal sends id 8, and the result screen then requests prices for plan 8.
		case R.id.btnfibernitro:
			extradata.putInt("id", 6);
		break;
		
		case R.id.btnfibernormal:
			extradata.putInt("id", 8);
		break;
		
		case R.id.btnfibergaming:
			extradata.putInt("id", 7);
		break;
		}
		// Extras are attached after the switch, so every branch, footer or plan, shares this one
		// start path.
		pricessunmenu.putExtras(extradata);
		startActivity(pricessunmenu);
	}

}
