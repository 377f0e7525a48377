/*
 * Fetches one about-us entry from a web API, using the id passed in the launching intent, and
 * shows its title and body text. onCreate starts an asynchronous AQuery request that names
 * jsonCallback as its callback, then shows a modal loading dialog. The callback dismisses that
 * dialog and, when an array arrived, stores it in jsonarray and calls task to fill the two text
 * views. Footer buttons route to other screens the same way as the about menu.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class About_Contents extends BasicActivity implements OnClickListener{

	 Button account,
       		home,
       		news,
       		promo,
       		test;

	Intent changeActivity;
	
	JSONArray jsonarray;

	TextView contents, title;
	
	String Url ,
    	   Id ,
    	   Title,
    	   Detail;
	
	Bundle value;
	
	AQuery aq;

	Dialog box;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_content);

		home = (Button) findViewById(R.id.btnFooterHome);
		account = (Button) findViewById(R.id.btnFooterAccount);
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);

		contents = (TextView)findViewById(R.id.About_contents);
		aq = new AQuery(this);
		
		title = (TextView)findViewById(R.id.About_title);
		value = getIntent().getExtras();
		// The launching intent must carry an extras bundle, since getExtras returns null otherwise
		// and getString would throw. The id is appended to the request URL without encoding; for
		// example an id of "7" ends the query with id=7.
		Id = value.getString("id");

		Button back = (Button)findViewById(R.id.titleBackBtn);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		String ApiRequest = "http://mobilecms.example/api/get_aboutus.php?id="+Id;
			
			  try{
				  // AQuery finds jsonCallback on this activity by name, so renaming that method
				  // stops the result from being delivered.
				  aq.ajax(ApiRequest, JSONArray.class, this, "jsonCallback");		
					
					box = new Dialog(this);
					box.requestWindowFeature(Window.FEATURE_NO_TITLE);
					box.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					box.setContentView(R.layout.loading);
					// Touches outside the dialog do not close it, so it stays until jsonCallback
					// dismisses it.
					box.setCanceledOnTouchOutside(false);
					box.show();	
				  
			  } catch (Exception e) {
			        e.printStackTrace();
			        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			    }
			  // Lets long detail text scroll inside the TextView instead of being cut off.
			  contents.setMovementMethod(new ScrollingMovementMethod());
		
	}
	
	public void jsonCallback(String url, JSONArray js, AjaxStatus status){	
		// A null array means the request failed or the body did not parse as a JSON array; both
		// branches dismiss the loading dialog.
		if (js != null){
	        jsonarray = js;
	        task();
	        box.dismiss();
	         
		}else{
			box.dismiss();
			Toast.makeText(getApplicationContext(),"No data found for this category!", Toast.LENGTH_LONG).show();
		}
    }

	@Override
	public void onClick(View v) {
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
	
public void task(){
		
		 try {
		

		// Each object overwrites the title and body, so with several entries only the last stays
		// visible; an empty array leaves both views as the layout set them.
		for(int i = 0; i < jsonarray.length();i++){

			JSONObject jobj = jsonarray.getJSONObject(i);
			
			title.setText(jobj.getString("title"));
			String data = jobj.getString("detail");
			// Replaces each Unicode replacement character (U+FFFD), which marks text that could
			// not be decoded, with an apostrophe.
			data = data.replace('\uFFFD', '\'');
			contents.setText(data);
		}
		
		 }catch (JSONException e) {
				e.printStackTrace();
				// A missing title or detail key, or a non-object element, ends the loop here and
				// puts a no-connection message in the body.
				contents.setText("No Internet Access!!!");
			}
	}

}
