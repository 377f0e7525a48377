/*
 * Lists six broadband products as image buttons; tapping one opens the PNS_RESULT screen with an
 * integer id in the extras, which Pns_Result sends to the server to fetch that product's details.
 * The same onClick also handles the four footer buttons, so it starts from a PNS_RESULT Intent and
 * replaces it for footer ids. The back button has its own listener that finishes the activity.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

public class Pns_Broadband extends BasicActivity implements OnClickListener {
	ImageButton dslgpon,gaming,nitro,dslbonding,prepaiddsl,lightpackages;
	Intent result_braodbandpns;
	Bundle extradata;
	Button home, account, news, promo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pns_broadband);

		home = (Button) findViewById(R.id.btnFooterHome);    
		account = (Button) findViewById(R.id.btnFooterAccount);	
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);
		
		dslgpon = (ImageButton) findViewById(R.id.btn_pnsDSLGPON);
		gaming = (ImageButton) findViewById(R.id.btn_pnsGaming);
		nitro = (ImageButton) findViewById(R.id.btn_pnsNitro);
		dslbonding = (ImageButton) findViewById(R.id.btn_pnsDSLBonding);
		prepaiddsl = (ImageButton) findViewById(R.id.btn_pnsPrepaidDSL);
		lightpackages = (ImageButton) findViewById(R.id.btn_pnsLightPackages);
		
		dslgpon.setOnClickListener(this);
		gaming.setOnClickListener(this);
		nitro.setOnClickListener(this);
		dslbonding.setOnClickListener(this);
		prepaiddsl.setOnClickListener(this);
		Button back = (Button) findViewById(R.id.pns_broadband_backbtn);
		back.setOnClickListener(
				new Button.OnClickListener(){    			
					public void onClick(View v) {
						finish();
					}
				}
				);

		lightpackages.setOnClickListener(this); 
	}
	@Override
	public void onClick(View v) 
	{
		// Default target for product taps; footer cases swap in another Intent, and the Bundle is
		// attached either way after the switch.
		result_braodbandpns = new Intent("android.intent.action.PNS_RESULT");
		 extradata = new Bundle();
		switch (v.getId())
		{
		case R.id.btnFooterHome: 
			result_braodbandpns = new Intent("android.intent.action.MAINMENU");
			break; 
		case R.id.btnFooterAccount : 
			result_braodbandpns = new Intent("android.intent.action.LOGIN");
			break; 
		case R.id.btnFooterNews : 
			result_braodbandpns = new Intent("android.intent.action.NEWS");
			break; 
		case R.id.btnFooterPromo : 
			result_braodbandpns = new Intent("android.intent.action.PROMOTIONS");
			break;
		// Each product maps to a fixed id; for example the Gaming button puts 4, and Pns_Result
		// then requests its data with id=4 in the query string.
		case R.id.btn_pnsDSLGPON:
			 extradata.putInt("id", 2);
			break;
		case R.id.btn_pnsGaming:
			 extradata.putInt("id", 4);
			break;
		case R.id.btn_pnsNitro:
			extradata.putInt("id", 6);
			break;
		case R.id.btn_pnsDSLBonding:
			extradata.putInt("id", 5);
			break;
		case R.id.btn_pnsPrepaidDSL:
			extradata.putInt("id", 9);
			break;
		case R.id.btn_pnsLightPackages:
			 extradata.putInt("id", 7);
			break;
			
		}
		// Footer intents also receive this Bundle, which stays empty for them because only product
		// cases put an id.
		result_braodbandpns.putExtras(extradata);
		startActivity(result_braodbandpns); 
		
	}
	
		
	
	
}
