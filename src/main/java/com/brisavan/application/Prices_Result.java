/*
 * Shows one plan's title, description and HTML price table, fetched from the CMS by the plan id in
 * the "id" extra. onCreate wires navigation, reads the id, starts an asynchronous AQuery JSON
 * request and shows a loading dialog. AQuery later calls jsonCallback by name, which fills the
 * views through task and closes the dialog.
 */
package com.brisavan.application;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Prices_Result extends BasicActivity implements View.OnClickListener{
	
	int id;
	Button home, account, news, promo;
	Intent changeActivity;
	static AQuery aq;
	Dialog box;
	JSONObject jsonObject;
	JSONArray jsonarray;
	WebView wv;
	TextView title,Description;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prices_result);
		
		home = (Button) findViewById(R.id.btnFooterHome);
		account = (Button) findViewById(R.id.btnFooterAccount);
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);
		
		Bundle received = getIntent().getExtras();
		
		Button back = (Button)findViewById(R.id.titleBackBtn);
		back.setOnClickListener(new Button.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
			
		});
		
		// Bundle.getInt returns 0 when there is no "id" extra, so a launch without it requests id
		// 0.
		id = received.getInt("id");
		
		title  = (TextView) findViewById(R.id.pricetitle);
		Description  = (TextView) findViewById(R.id.pricedescription);
		
		
		aq = new AQuery(this);
		try{
			// The reply is delivered to the method named "jsonCallback" on this activity, so
			// renaming that method breaks delivery without a compile error. The dialog is built
			// after the request is queued, before any reply can arrive on the UI thread.
			aq.ajax("http://cms.provider.example/api/get_prices.php?id=" + id,JSONArray.class, this,"jsonCallback");
			box = new Dialog(this);
			box.requestWindowFeature(Window.FEATURE_NO_TITLE);//remove the title
			box.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			box.setContentView(R.layout.loading);
			box.setCanceledOnTouchOutside(false);
			box.show();	
			
		}catch (Exception e) {
			e.printStackTrace();
			if (box != null) {
				box.dismiss();
			}
			Toast.makeText(getApplicationContext(), e.getMessage(),Toast.LENGTH_LONG).show();
			
		}
		
	}
	
	/**
	 * Runs after onCreate has shown the dialog, so box is set by the time either branch dismisses
	 * it.
	 */
	public void jsonCallback(String url, JSONArray js, AjaxStatus status){
		
		// A null array means the request failed or gave no parsable JSON array. Both branches
		// dismiss the loading dialog so the screen is not left blocked.
		if(js != null)
	{
		jsonarray = js;
		task();
		box.dismiss();
	}
	else {
		box.dismiss();
		Toast.makeText(getApplicationContext(), "No Images!!",Toast.LENGTH_LONG).show();
	}
 }
	
	/**
	 * Only the first array element is read; any further entries are ignored.
	 */
	public void task() {
		wv = (WebView) findViewById(R.id.pricewebview);
		wv.getSettings().setJavaScriptEnabled(false);
		wv.getSettings();
		wv.setBackgroundColor(Color.TRANSPARENT);
		wv.requestDisallowInterceptTouchEvent(true);
		
		try {
			jsonObject = jsonarray.getJSONObject(0);
			
			title.setText(jsonObject.getString("Item_Title"));
			Description.setText(jsonObject.getString("Item_Description"));
			
			// The price table comes as HTML
			String table = jsonObject.getString("Item_Table");
			// A null base URL loads the table as standalone HTML content, and JavaScript stays
			// disabled for it.
			wv.loadDataWithBaseURL(null, table, "text/html", "UTF-8", null);
			
		
		
	}
		catch (JSONException e) {
			// A missing key stops filling at that point. Fields already set keep their new text
			// and later ones keep their layout values.
			e.printStackTrace();
			
	}
		
	}
	

	@Override
	public void onClick(View v) {
		
		// Each footer button maps to one fixed intent action, which is started right after the
		// switch.
		switch (v.getId())
		{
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
