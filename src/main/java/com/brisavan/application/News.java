/*
 * Lists news items fetched as a JSON array from a remote endpoint, one button per item, and opens
 * a detail screen for the tapped item. onCreate wires the footer and back buttons, then starts an
 * asynchronous AQuery request whose result arrives in jsonCallback, which stores the array and
 * calls task to build the buttons. Each button's listener carries its item's title, description
 * and picture and, on a tap, sends them as extras through the shared result Intent to the
 * NEWS_RESULT action. Footer taps go through onClick, which maps each footer button to an action
 * and starts it.
 */
package com.brisavan.application;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News extends BasicActivity implements OnClickListener {
	JSONObject jsonObject;
	JSONArray jsonarray;
	AQuery aq;
	Intent changeActivity;
	/**
	 * Reused for every item tap; each click puts fresh extras into this same Intent, so the same
	 * keys are overwritten rather than piling up.
	 */
	Intent result = new Intent("android.intent.action.NEWS_RESULT");
	Bundle data;
	LinearLayout l;
	Button bt;
	Button ComCo;
	Button ComVs;
	Button CompBg;
	Button ComQ;
	Button ComInf;
	String itemtitle;
	String itemid;
	String itemdescription;
	String itempicture;
	Button back,home, account, news, promo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		l = (LinearLayout) findViewById(R.id.news_layout);
		//initialize menu items
		home = (Button) findViewById(R.id.btnFooterHome);    
		account = (Button) findViewById(R.id.btnFooterAccount);
	    news = (Button) findViewById(R.id.btnFooterNews);
	    promo = (Button) findViewById(R.id.btnFooterPromo);
	    back = (Button) findViewById(R.id.titleBackBtn);
	    home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);
		back.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		aq = new AQuery(this);
		//fetching and parsing json
		try {
			// The handler object and the method name are passed separately: AQuery looks up
			// jsonCallback on this activity by that string, so renaming the method stops the
			// response from being delivered.
			aq.ajax("http://cms.isp.example/api/get_news.php",JSONArray.class, this, "jsonCallback");

		} catch (Exception e) {

			e.printStackTrace();
			Toast.makeText(getApplicationContext(), e.getMessage(),Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * js is null when the request yields no array; only then does the Failure toast appear, and no
	 * buttons are added.
	 */
	public void jsonCallback(String url, JSONArray js, AjaxStatus status)
	{

		if (js != null)
		{
			jsonarray = js;
			task();
		} 
		else
		{
			Toast.makeText(getApplicationContext(), "Failure!", Toast.LENGTH_LONG).show();
		}

	}
	@SuppressLint("NewApi")
	public void task()
	{

		try 
		{
			// Walks from the last element to the first, so with three items the button for index 2
			// is added first and ends up at the top of news_layout.
			for(int i=jsonarray.length()-1;i>=0;i--)
			{
				jsonObject = jsonarray.getJSONObject(i);
				//get textviews and create dynamic buttons for each raw
				bt = new Button(this);
				bt.setTextSize(22.2f); 
				bt.setTextColor(getResources().getColor(R.color.white));
				bt.setBackgroundResource(R.drawable.buttonnewsmenu);
				bt.setText(jsonObject.getString("Item_Title"));


				// These fields are overwritten on every pass, which is why the values are handed
				// to click now rather than read by the listener later; otherwise every button
				// would open the item at index 0.
				itemtitle = jsonObject.getString("Item_Title") .toString();
				itemid = jsonObject .getString("Item_Id") .toString();
				itemdescription = jsonObject.getString("Item_Description") .toString();
				itempicture = jsonObject.getString("Item_Picture").toString();

				bt.setOnClickListener(click(itemtitle, itemid, itemdescription, itempicture, bt, i));

				l.addView(bt);

			}	
						

		}

		catch (JSONException e) {

			e.printStackTrace();
		}
	}
	// builds a listener that keeps its own copy of the item's values
	public OnClickListener click(String it,String iid,String ides,String ipic, Button bt,final int i) {

		OnClickListener listener = new OnClickListener(){
			 String it,iid,ides,ipic;
			 int i;
		     Button bt;
			@Override
			public void onClick(View v) {
			
				data = new Bundle();
				data.putString("item_title", it);
				data.putString("item_description", ides);
				data.putString("item_picture" , ipic);
				result.putExtras(data);
				startActivity(result);
			}

			OnClickListener init(String it,String iid,String ides,String ipic,Button bt, int i)
		    {
				this.it=it;
				this.iid=iid;
				this.ides=ides;
				this.ipic=ipic;
		        this.i=i;
		        this.bt=bt;
		        return this;
		    }

		}.init(it,iid,ides,ipic,bt,i);

		return listener;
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
