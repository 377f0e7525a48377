/*
 * Fetches the promotions list from the CMS and shows each entry's picture as a tappable image in a
 * row. onCreate starts an asynchronous AQuery request, and AQuery delivers the reply to
 * jsonCallback by method name. runloop builds one ImageView per entry, loads its picture through
 * the shared AQuery instance and attaches a listener from click. Tapping an image opens
 * PromotionsEnlarge with that picture's URL.
 */
package com.brisavan.application;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONObject;

public class Promotions extends BasicActivity implements View.OnClickListener{

	Button home, account, news, promo;
	Intent changeActivity;
	/**
	 * Static, so it is replaced on every onCreate and shared across instances; runloop also uses
	 * it to load each image.
	 */
	static AQuery aq;
	Bundle bd;
	JSONArray json;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotions);
		
		home = (Button) findViewById(R.id.btnFooterHome);
		account = (Button) findViewById(R.id.btnFooterAccount);
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		
		aq = new AQuery(this);
		try{
			aq.ajax("http://cms.provider.example/api/get_promotions.php",JSONArray.class , this, "jsonCallback");
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Exceptions in loading images",Toast.LENGTH_LONG).show();
		}
	
	}
	
	public void jsonCallback(String url, JSONArray js, AjaxStatus status){
		
		if(js != null)
	{
		json = js;
		runloop(json);
		
	}
	else {
		Toast.makeText(getApplicationContext(), "No Images!!",Toast.LENGTH_LONG).show();
	}
 }
	
	@SuppressLint("NewApi")
	public void runloop(JSONArray ja)
	{
		LinearLayout directchild = (LinearLayout)findViewById( R.id.directchild );
		
		// Add one image per promotion, last entry first
		for(int i = ja.length()-1; i >=0; i--)
		{
		  // The loop counts down, so with three entries i runs 2, 1, 0. The last JSON entry is
		  // added first and appears first in the row.
		  try {
			
			final JSONObject jsonObject = ja.getJSONObject(i);
			
			ImageView iv = new ImageView(this);
			
			final String urlimage = jsonObject.getString("Item_Picture");
			
			// Each image is the display width minus 100 pixels wide, for example 620 on a
			// 720-pixel screen, with a 40-pixel right margin before the next image.
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams( getWindowManager().getDefaultDisplay().getWidth() - 100, LinearLayout.LayoutParams.FILL_PARENT );
			layoutParam.setMargins( 0, 0, 40, 0 );
			directchild.addView(iv, layoutParam);
			iv.setPadding(3,3,3,3);
			aq.id(iv).image(jsonObject.getString("Item_Picture"));
			iv.setBackgroundResource(R.drawable.border);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			
			iv.setOnClickListener(click(urlimage));
			
		}  catch (Exception e) {
			// Errors are caught per entry, so one bad entry only skips its own image and the loop
			// goes on.
			e.printStackTrace();
			
	}
}
	
}		
	

	@Override
	public void onClick(View v) {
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
		}
		startActivity(changeActivity);
	}
	
	/**
	 * Returns a separate listener per image that captures that image's URL. The shared bd and
	 * changeActivity fields are overwritten on each tap.
	 */
	public View.OnClickListener click(final String url){
		return new View.OnClickListener(){


			@Override
			public void onClick(View v) {
				bd = new Bundle();
				bd.putString("url", url);
				changeActivity = new Intent(Promotions.this,PromotionsEnlarge.class);
				
				changeActivity.putExtras(bd);
				startActivity(changeActivity);
				
			}
			
		};
	}
	
}
