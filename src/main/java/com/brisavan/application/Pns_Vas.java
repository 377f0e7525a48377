/*
 * Lists six value-added service products as image buttons; each tap opens PNS_RESULT carrying an
 * integer id that Pns_Result appends to its request to load that service's details. The four
 * footer buttons share the same onClick and replace the result Intent with their own action, while
 * the back button finishes the screen. A button reaches onClick only if onCreate set this activity
 * as its listener, as it does for all six products and the four footer buttons.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

public class Pns_Vas extends BasicActivity implements OnClickListener{
	ImageButton homesurveniance,vulkano,qfi,qcall,qplay,parentalcontrol;
	Button home, account, news, promo;
	Intent result_braodbandpns;
	Bundle extradata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pns_vas);
		
	
		
		home = (Button) findViewById(R.id.btnFooterHome);    
		account = (Button) findViewById(R.id.btnFooterAccount);	
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);
		
		homesurveniance = (ImageButton) findViewById(R.id.btn_pnsHomeSurveninance);
		vulkano = (ImageButton) findViewById(R.id.btn_pnsVulkano);
		qfi = (ImageButton) findViewById(R.id.btn_pnsQFI);
		qcall = (ImageButton) findViewById(R.id.btn_pnsQCall);
		qplay = (ImageButton) findViewById(R.id.btn_pnsQPlay);
		parentalcontrol = (ImageButton) findViewById(R.id.btn_pnsParentalControl);
		
		homesurveniance.setOnClickListener(this);
		vulkano.setOnClickListener(this);
		qfi.setOnClickListener(this);
		qcall.setOnClickListener(this);
		qplay.setOnClickListener(this);
		
		Button back = (Button) findViewById(R.id.pns_vas_backbtn);
		back.setOnClickListener(
				new Button.OnClickListener(){    			
					public void onClick(View v) {
						finish();}
				}
				);
		
		// Registered after the back button, but like the other five products it is routed through
		// onClick.
		parentalcontrol.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) 
	{
		// Product taps keep this PNS_RESULT Intent and differ only in the id put below; for
		// example, QCall puts 15, so Pns_Result requests id=15.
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
		
			case R.id.btn_pnsHomeSurveninance:
				extradata.putInt("id", 13);
				break;
			case R.id.btn_pnsVulkano:
				 extradata.putInt("id", 12);
				break;
			case R.id.btn_pnsQFI:
				 extradata.putInt("id", 16);
				break;
			case R.id.btn_pnsQCall:
				 extradata.putInt("id", 15);
				break;
			case R.id.btn_pnsQPlay:
				 extradata.putInt("id", 17);
				break;
			case R.id.btn_pnsParentalControl:
				 extradata.putInt("id", 11);
				break;		
		}
		// Footer targets get the Bundle too, left empty because only the product cases put an id.
		result_braodbandpns.putExtras(extradata);
		startActivity(result_braodbandpns); 
		
	}
}
