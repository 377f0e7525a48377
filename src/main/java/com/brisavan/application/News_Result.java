/*
 * Shows one news item passed in by News: the title and description go into text views and the
 * picture URL is loaded into a WebView. The extras keys item_title, item_description and
 * item_picture must match the ones News puts into its result Intent. The footer buttons route
 * through onClick to fixed actions, and the back button finishes the activity.
 */
package com.brisavan.application;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.androidquery.AQuery;

import org.json.JSONArray;

public class News_Result extends BasicActivity implements OnClickListener{
	TextView it,ides,iid ;
	String imageurl;
	WebView wv;
	Intent changeActivity;
	Bundle received;
	AQuery aq;
	JSONArray json;
	Button home, account, news, promo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_result);

		//intialize menubuttons
		home = (Button) findViewById(R.id.btnFooterHome);
		account = (Button) findViewById(R.id.btnFooterAccount);
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);
		it=(TextView)findViewById(R.id.news_item_title);
		ides=(TextView)findViewById(R.id.news_item_description);
		iid=(TextView)findViewById(R.id.news_item_id);
		//get extra data passed from news class

		received = new Bundle();
		// Requires extras on the launching Intent, since every read below goes through this
		// Bundle.
		received = getIntent().getExtras();

		Button back = (Button) findViewById(R.id.titleBackBtn);
		back.setOnClickListener(
				new Button.OnClickListener(){    			
					public void onClick(View v) {
						finish();}
				}
				);

		it.setText(received.getString("item_title"));
		ides.setText(received.getString("item_description"));
		imageurl = received.getString("item_picture");
		
		//loading picture
		wv = (WebView)findViewById(R.id.news_item_pictures);
		wv.setBackgroundColor(Color.TRANSPARENT);
		// item_picture must be present, because toString is called on it; the WebView fetches the
		// URL itself, and its transparent background lets the layout show through.
		wv.loadUrl(imageurl.toString());


	}



	@Override
	public void onClick(View v) {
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
