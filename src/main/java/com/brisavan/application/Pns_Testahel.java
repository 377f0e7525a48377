/*
 * Shows the Testahel section with a single reward program image button; tapping it opens
 * PNS_RESULT with id 14 in the extras, which Pns_Result uses to fetch that item's details. The
 * four footer buttons share the same onClick, which replaces the PNS_RESULT Intent with the
 * matching footer action, and the back button finishes the activity.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

public class Pns_Testahel extends BasicActivity implements OnClickListener{
	ImageButton testahalrewardprogram;
	Button home, account, news, promo;
	Intent result_braodbandpns;
	Bundle extradata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pns_testahel);
		
		home = (Button) findViewById(R.id.btnFooterHome);    
		account = (Button) findViewById(R.id.btnFooterAccount);	
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);
		
		Button back = (Button) findViewById(R.id.pns_testahel_backbtn);
		back.setOnClickListener(
				new Button.OnClickListener(){    			
					public void onClick(View v) {
						finish();}
				}
				);
		
		testahalrewardprogram = (ImageButton) findViewById(R.id.btn_pnsTestahelRewardProgram);
		testahalrewardprogram.setOnClickListener(this);
	}
	
	
	
	@Override
	public void onClick(View v) 
	{
		// Starts as the PNS_RESULT Intent, so the reward program case only has to add the id;
		// footer cases overwrite it before the shared putExtras and startActivity.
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
		case R.id.btn_pnsTestahelRewardProgram:
			 extradata.putInt("id", 14);
			break;
			
		}
		// For footer targets this attaches an empty Bundle.
		result_braodbandpns.putExtras(extradata);
		startActivity(result_braodbandpns); 
		
	}

}
