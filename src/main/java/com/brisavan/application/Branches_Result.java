/*
 * Shows the details of one branch that the previous screen passed in as intent extras, and wires a
 * back button and a footer of navigation buttons. onCreate inflates the layout and attaches the
 * listeners. It then reads seven string extras, fills the text views and the phone button, and
 * loads a map image from the passed URL with AQuery. The working hours, working days and fax
 * labels are cleared when their extra is an empty string, which is what Branches_Submenu sends for
 * reseller entries.
 */
package com.brisavan.application;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.androidquery.AQuery;

import org.json.JSONArray;

public class Branches_Result extends BasicActivity{
	

	
	Bundle received;
	/**
	 * Values copied from the extras; phonenumber is read again inside the phone button's listener,
	 * so it must stay set for as long as the screen lives.
	 */
	String phonenumber,branch_name,branch_workingdays,branch_workinghours,branch_address,branch_fax,location;
	TextView bname,badd,bwd,bwh,bf;
	Button phone;
	Intent changeActivity;
	Button home,account,news,promo;
	AQuery aq;
	JSONArray json;
	  @Override
	  @SuppressLint("NewApi") protected void onCreate(Bundle savedInstanceState){
		
		   super.onCreate(savedInstanceState);
		  		  
		   setContentView(R.layout.branches_result);
		   
		   
			home=(Button)findViewById(R.id.btnFooterHome);
			account=(Button)findViewById(R.id.btnFooterAccount);
			news=(Button)findViewById(R.id.btnFooterNews);
			promo=(Button)findViewById(R.id.btnFooterPromo);
			Button back=(Button)findViewById(R.id.titleBackBtn);
			
			back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
			
			home.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Footer targets are started by action name, and each tap pushes a new
					// activity while this screen stays on the stack below it.
					changeActivity = new Intent("android.intent.action.MAINMENU");
					startActivity(changeActivity);
					
				}
			});
			account.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    changeActivity = new Intent("android.intent.action.LOGIN");
				    startActivity(changeActivity);
				    
				   
				}
			});
			news.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    changeActivity = new Intent("android.intent.action.NEWS");
				    startActivity(changeActivity);
				   
				}
			});
			promo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    changeActivity = new Intent("android.intent.action.PROMOTIONS");
				    startActivity(changeActivity);
				   
				}
			});
		   
		  bname=(TextView)findViewById(R.id.branch_name);
		  badd=(TextView)findViewById(R.id.branch_address);
		  bwd=(TextView)findViewById(R.id.branch_workingdays);
		  bwh=(TextView)findViewById(R.id.branch_workinghours);
		  bf=(TextView)findViewById(R.id.branch_fax);
		  phone=(Button)findViewById(R.id.branch_phone);
		  
		  // The keys read below must match the ones Branches_Submenu.click puts in its bundle; a
		  // key that is absent gives null from getString.
		  received=getIntent().getExtras();
		  
		 
		 branch_name=received.getString("branchname");
		 branch_address=received.getString("branchaddress");
		 branch_workinghours=received.getString("branchworkinghours");
		 branch_workingdays=received.getString("branchworkingdays");
		 branch_fax=received.getString("branchfax");
	     phonenumber=received.getString("branchphone");
		 location=received.getString("branchlocationmap");
		 
		 bname.setText(branch_name);
		 badd.setText("Branch Address Is:"+branch_address);
		 // An empty string blanks the label instead of showing the prefix with nothing after it;
		 // reseller entries arrive with empty hours and days.
		 if(!branch_workinghours.isEmpty()){
		 bwh.setText("Working Hours Are :"+branch_workinghours);
		 }
		 else { bwh.setText(""); }
		 if(!branch_workingdays.isEmpty()){
		 bwd.setText("Working Days Are:"+branch_workingdays);
		 }
		 else { bwd.setText(""); }
		 if(!branch_fax.isEmpty()){
		 bf.setText("Fax Number Is: "+branch_fax);
		 }
		 else { bf.setText(""); }
		 phone.setText("Contact: "+phonenumber);
		 phone.setOnClickListener(new View.OnClickListener() {	
			@Override
			 public void onClick(View v) {
				// ACTION_CALL with a tel: URI places the call directly rather than only opening
				// the dialer; for example, phonenumber "123" gives the URI tel:123.
				Intent i = new Intent("android.intent.action.CALL");
				i.setData(Uri.parse("tel:"+phonenumber.toString()));
				startActivity(i);
			 }
		 });
		 aq=new AQuery(this);
		 // AQuery downloads the image at the location URL asynchronously and sets it into the
		 // branch_location view.
		 aq.id(R.id.branch_location).image(location);
	}
	
	

}
