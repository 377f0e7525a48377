/*
 * Shows details for one product. onCreate reads the integer id from its extras, starts an AQuery
 * request for a JSON array with that id as a query parameter, and shows a loading dialog. When the
 * response arrives, jsonCallback dismisses the dialog on both branches. If an array came back,
 * task fills in the title, an HTML table in a WebView and a scrollable description from the first
 * element. Footer taps go through onClick to fixed actions.
 */
package com.brisavan.application;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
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

public class Pns_Result extends BasicActivity implements OnClickListener{
	TextView pns_braodband_title,pns_broadband_description;
	WebView wv;
	int id;
	Intent changeActivity;
	Bundle received = new Bundle();	
	JSONObject jsonObject;
	JSONArray jsonarray;
	Button home, account, news, promo;

	Dialog box;
	/**
	 * Static, so one AQuery is shared by all instances of this screen, and each onCreate replaces
	 * it with one bound to the new activity.
	 */
	static AQuery aq;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pns_result);

		// initialize footer buttons
		home = (Button) findViewById(R.id.btnFooterHome);
		account = (Button) findViewById(R.id.btnFooterAccount);
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);



		//get extra data passed from the previous class
		received = getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is absent, so a caller that sends no id requests
		// id=0.
		id = received.getInt("id");

		pns_braodband_title=(TextView)findViewById(R.id.pns_resultTitle);
		pns_broadband_description=(TextView)findViewById(R.id.pns_resultDescription);
		pns_broadband_description.setMovementMethod(new ScrollingMovementMethod());

		Button back = (Button) findViewById(R.id.titleBackBtn);
		back.setOnClickListener(
				new Button.OnClickListener(){    			
					public void onClick(View v) {
						finish();}
				}
				);
		aq = new AQuery(this);
		try {

			aq.ajax("http://cms.isp.example/api/get_p&s.php?id="+id, JSONArray.class, this,"jsonCallback");

			// The dialog is built after the request is started; touches outside it do not close
			// it, and jsonCallback dismisses it once the response arrives.
			box = new Dialog(Pns_Result.this);
			box.requestWindowFeature(Window.FEATURE_NO_TITLE);
			box.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			box.setContentView(R.layout.loading);
			box.setCanceledOnTouchOutside(false);
			box.show();
		} catch (Exception e) {
			e.printStackTrace();
			box.dismiss();
			Toast.makeText(getApplicationContext(), e.getMessage(),Toast.LENGTH_LONG).show();
		}


	}

	public void jsonCallback(String url, JSONArray js, AjaxStatus status) {
		if (js != null)
		{
			jsonarray = js;
			// task runs before the dialog closes, so the content is in place when the dialog
			// disappears.
			task();
			box.dismiss();
		} 
		else
		{
			box.dismiss();
			Toast.makeText(getApplicationContext(), "No data found for this category!", Toast.LENGTH_LONG).show();
		}

	}

	public void task()
	{


		wv = (WebView)findViewById(R.id.pns_resultWebview);
		wv.getSettings().setJavaScriptEnabled(false);
		wv.getSettings();
		wv.setBackgroundColor(Color.TRANSPARENT);
		wv.setHorizontalScrollBarEnabled(true);
		try
		{
			// Only the first element is read; any further elements in the array are ignored.
			jsonObject = jsonarray.getJSONObject(0);
			// get textviews and items
			pns_braodband_title.setText(jsonObject.getString("Item_Title"));
			String table = jsonObject.getString("Item_Table");

			// getString turns a JSON null into the text "null", so this check skips loading when
			// the server sends no table, and the WebView stays empty.
			if(!"null".equals(table))
				wv.loadDataWithBaseURL(null, table, "text/html", "UTF-8", null);

			// undecodable characters are shown as apostrophes
			String description = jsonObject.getString("Item_Description").replace('\ufffd','\'');
			pns_broadband_description.setText(description);


		} catch (JSONException e) {

			e.printStackTrace();

		}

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
