/*
 * Lists branches or resellers fetched from a JSON endpoint and opens a detail screen for the entry
 * tapped. onCreate wires the footer and back buttons, picks the URL from the integer extra "name",
 * starts an AQuery request and shows a loading dialog. AQuery calls jsonCallback by name, which
 * hands the array to task. task adds one button per entry to the branches_layout container, and
 * each button gets a listener from click that captures that entry's fields. A tap fills the shared
 * result intent with seven extras and starts Branches_Result.
 */
package com.brisavan.application;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Branches_Submenu extends BasicActivity implements View.OnClickListener {
	
	/**
	 * result is a single intent reused for every branch tap; each click rewrites all seven extras
	 * before starting it.
	 */
	Intent changeActivity,result=new Intent("android.intent.action.BRANCHES_RESULT");
	Button home,account,news,promo,bt,back;
	LinearLayout l;
	String url,branch_name,branch_workinghours,branch_workingdays,branch_fax,branch_phone,branch_address,branch_locationMap;
	AQuery aq;
	JSONArray jsonarray;
	JSONObject jsonObject;
	Dialog box;
	Bundle received;
	Bundle data;
	/**
	 * A value of 1 selects the branch list; any other value, including the 0 a Bundle returns for
	 * a missing key, selects resellers.
	 */
	int identity; 
			
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.branches_submenu);
        home=(Button)findViewById(R.id.btnFooterHome);
		account=(Button)findViewById(R.id.btnFooterAccount);
		news=(Button)findViewById(R.id.btnFooterNews);
		promo=(Button)findViewById(R.id.btnFooterPromo);
		back=(Button)findViewById(R.id.titleBackBtn);
		// The four footer buttons share this activity's onClick switch; the back button gets its
		// own listener below.
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);
		
		l = (LinearLayout) findViewById(R.id.branches_layout);
		
		received=getIntent().getExtras();
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		identity=received.getInt("name");
		
		aq= new AQuery(this);
		
		
		
		if(identity==1){
		url="http://cms.example/api/get_branches.php?branch=1";
		}
		else url="http://cms.example/api/get_branches.php?reseller=1";

		
		
		
		try{ 
		
		// The loading dialog is created right after the request is issued. The callback dismisses
		// it, whether or not an array arrives.
		aq.ajax(url,JSONArray.class,this,"jsonCallback"); 
		box = new Dialog(Branches_Submenu.this);
        box.requestWindowFeature(Window.FEATURE_NO_TITLE);
        box.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        box.setContentView(R.layout.loading);
        box.setCanceledOnTouchOutside(false);
        box.show();
		}
		
		catch(Exception e){
			e.printStackTrace();
			// An exception from issuing the request or building the dialog is shown as a toast,
			// and the steps after the throw are skipped.
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show(); 
	      
			
		}
        
        
    }
	
	/**
	 * AQuery looks this method up by the name given in the ajax call, so renaming it breaks the
	 * callback; it receives the URL, the parsed array or null, and the request status.
	 */
	public void jsonCallback(String url, JSONArray js, AjaxStatus status) {
		
        // A null array is treated as failure: the dialog closes and a toast is shown.
        if(js != null){
        	this.jsonarray=js;
        	task();
        	box.dismiss();
        }else{
            //ajax error
            box.dismiss();
            Toast.makeText(getApplicationContext(), "Failure!", Toast.LENGTH_LONG).show();
        }
    }
	
	/**
	 * Builds one button per array element; for example, three elements get the start, middle and
	 * end backgrounds, and a single element gets only start. A JSONException, such as one from a
	 * missing key, stops the loop, and the buttons already added stay in place.
	 */
	public void task(){
		
		try {
			for(int i=0; i< jsonarray.length();i++)
			{
				jsonObject=jsonarray.getJSONObject(i);		
			    
				bt= new Button(this);
				bt.setGravity(Gravity.LEFT);
				
				if(i==0)	bt.setBackgroundResource(R.drawable.start);
				else if(i==jsonarray.length()-1) bt.setBackgroundResource(R.drawable.end);
				else bt.setBackgroundResource(R.drawable.middle);
				bt.setText(jsonObject.getString("branch_name"));
				// These fields are overwritten on every pass; click receives them as final
				// parameters, so each button keeps its own values.
				branch_name=jsonObject.getString("branch_name").toString();
				branch_address=jsonObject.getString("branch_address").toString();
				branch_phone=jsonObject.getString("branch_phone").toString();
				branch_fax=jsonObject.getString("branch_fax").toString();
				branch_locationMap=jsonObject.getString("branch_locationMap").toString();
				
				// Only branch entries are read for working hours and days; reseller entries pass
				// empty strings, which Branches_Result treats as absent.
				if(identity==1){
				branch_workinghours=jsonObject.getString("branch_workinghours").toString();
				branch_workingdays=jsonObject.getString("branch_workingdays").toString();
				bt.setOnClickListener(click(branch_name,branch_address,branch_workinghours,branch_workingdays,branch_phone,branch_fax,branch_locationMap));
				}
				else bt.setOnClickListener(click(branch_name,branch_address,"","",branch_phone,branch_fax,branch_locationMap));
		
			
				
				l.addView(bt);	
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
     }
		/**
		 * Returns a new listener for each button, so the values captured here, not the current
		 * activity fields, end up in the bundle.
		 */
		public View.OnClickListener click(final String bn,final String bad,final String bwh,final String bwd,final String bp,final String bf,final String bl){ 
		return new View.OnClickListener() {

			public void onClick(View v) { 			    
				 data=new Bundle();
				 data.putString("branchname",bn);
				 data.putString("branchaddress",bad);
				 data.putString("branchworkinghours",bwh);
				 data.putString("branchworkingdays",bwd);
				 data.putString("branchphone",bp);
				 data.putString("branchfax",bf);
				 data.putString("branchlocationmap",bl);
				 
				 result.putExtras(data);
				 
				 startActivity(result);
				   
			}
		};
     }


	@Override
	public void onClick(View v) {
		
		// Only the four footer IDs are registered with this listener, so one of the cases always
		// sets changeActivity before startActivity runs.
		switch(v.getId()){
		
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
