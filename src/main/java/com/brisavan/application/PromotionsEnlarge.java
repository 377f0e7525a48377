/*
 * Shows a single promotion by loading the URL from the "url" extra into a WebView. It has footer
 * navigation and a back button that closes the screen. Unlike the other screens, it extends
 * Activity directly rather than BasicActivity.
 */
package com.brisavan.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class PromotionsEnlarge extends Activity implements View.OnClickListener {

	Intent changeActivity;
	Button home, account, news, promo, back;
	WebView wv;
	Bundle received;
	String data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotionsenlarge);

		home = (Button) findViewById(R.id.btnFooterHome);
		account = (Button) findViewById(R.id.btnFooterAccount);
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		back = (Button) findViewById(R.id.promotionstitleBackBtn);
		  
		  back.setOnClickListener(new Button.OnClickListener(){

		   @Override
		   public void onClick(View v) {
		    finish();
		 
		   }
		  
		  });
		
		// This empty bundle is replaced by the intent's extras a few lines below.
		received = new Bundle();
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);
		
		received = getIntent().getExtras();

		data = received.getString("url");

		wv = (WebView) findViewById(R.id.promotions_webview);
		// The value is the Item_Picture URL that Promotions put in the extras, loaded into the
		// WebView as a page.
		wv.loadUrl(data);
	}

	@Override
	public void onClick(View v) {

		// Each footer button starts its own fixed intent action once the switch ends.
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
