/*
 * Shows the signed-in customer's profile using values stored on the Global application object, one
 * labelled line per value in the loggedin layout. The footer buttons for home, news and promotions
 * each start an action intent through the shared onClick. Sign-out clears the stored customer name
 * and then opens the login action. Because onPause finishes the activity, this screen is removed
 * as soon as another screen covers it.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Extends BasicActivity and listens for the footer button clicks. The account footer button is
 * looked up in onCreate but is given no listener here.
 */
public class Loggedin extends BasicActivity implements View.OnClickListener{
    // Display UserProfile
    TextView textOnt, textPackageId, textTotalPoints, textBandwidth, textBasicServiceName,
    textSpeed, textBasicServiceId, textCustomerId, textExpiryDate, textServiceId,
    textStatus, textSoType, textUserName, textStatusCode, textServicePhone,
    textCustomerName, textPackageDetailId, textAreaId, textTotalPackets;
	
	Intent changeActivity; // Used for the Menu bar
	Button home,account,news,promo;
	Button signout;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        // Switch To Logged In View
        setContentView(R.layout.loggedin);
		// Button for 'Menubar'
		home = (Button)findViewById(R.id.btnFooterHome);
		account = (Button)findViewById(R.id.btnFooterAccount);
		news = (Button)findViewById(R.id.btnFooterNews);
		promo = (Button)findViewById(R.id.btnFooterPromo);
		home.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);
		
		
		
		// Button for Signout
		signout =  (Button)findViewById(R.id.signout);
		// Sign-out sets the customer name to null, which Login reads as the logged-out state, and
		// then fires the login action. After that, onPause finishes this screen.
		signout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				((Global) getApplication()).setCustomerName(null);
				// Return to the Login / Account Activity
				changeActivity = new Intent("android.intent.action.LOGIN");
				startActivity(changeActivity);
			}
		});
		       
        // Each a-numbered view found here receives one labelled profile line below.
        textBandwidth = (TextView)findViewById(R.id.a3);
        textBasicServiceName = (TextView)findViewById(R.id.a4);
        textSpeed = (TextView)findViewById(R.id.a5);
        textBasicServiceId = (TextView)findViewById(R.id.a6);
        textCustomerId = (TextView)findViewById(R.id.a7);
        textExpiryDate = (TextView)findViewById(R.id.a8);
        textServiceId = (TextView)findViewById(R.id.a9);
        textStatus = (TextView)findViewById(R.id.a10);
        textUserName = (TextView)findViewById(R.id.a11);
        textStatusCode = (TextView)findViewById(R.id.a12);
        textServicePhone = (TextView)findViewById(R.id.a13);
        textCustomerName = (TextView)findViewById(R.id.a14);
        textPackageDetailId = (TextView)findViewById(R.id.a15);
        textAreaId = (TextView)findViewById(R.id.a16);
        textTotalPackets = (TextView)findViewById(R.id.a17);
        textPackageId = (TextView)findViewById(R.id.a19);

        // Each line is a label followed by the stored value. String concatenation turns a null
        // value into the text "null" instead of failing.
        textBandwidth.setText("BandWidth: "+((Global) getApplication()).getBandwidth());
        textBasicServiceName.setText("Basic Service Name: "+((Global) getApplication()).getBasicServiceName());
        textSpeed.setText("Speed: "+((Global) getApplication()).getSpeed());
        textBasicServiceId.setText("Basic Service Id: "+((Global) getApplication()).getBasicServiceId());
        textCustomerId.setText("Customer Id: "+((Global) getApplication()).getCustomerId());
        // The expiry date is stored as epoch milliseconds inside a string. Long.parseLong throws
        // NumberFormatException for null or non-digit text, so the stored value must be numeric.
        // With the device in a UTC time zone, "86400000" formats as 02-01-1970.
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(Long.parseLong(((Global) getApplication()).getExpiryDate()));
        String date = DateFormat.format("dd-MM-yyyy", cal).toString();
        textExpiryDate.setText("ExpiryDate: "+date);
        textServiceId.setText("Service Id: "+((Global) getApplication()).getServiceId());
        textStatus.setText("Status: "+((Global) getApplication()).getStatus());
        textUserName.setText("Username: "+((Global) getApplication()).getUserName());
        textStatusCode.setText("Status Code: "+((Global) getApplication()).getStatusCode());
        textServicePhone.setText("Service Phone: "+((Global) getApplication()).getServicePhone());
        textCustomerName.setText("Customer Name: "+((Global) getApplication()).getCustomerName());
        textPackageDetailId.setText("Package Detail Id: "+((Global) getApplication()).getPackageDetailsId());
        textAreaId.setText("Area Id: "+((Global) getApplication()).getAreaId());
        // The Total Packets line shows the stored ceasedCode value.
        textTotalPackets.setText("Total Packets: "+((Global) getApplication()).getCeasedCode());
        textPackageId.setText("Package Id: "+((Global) getApplication()).getPackageId());

	}

	/* 'Menubar' Click Listeners */
	@Override
	public void onClick(View v) {
		// Each footer id maps to an implicit action intent. The ids handled here are home, news
		// and promotions.
		switch (v.getId()) {
		case R.id.btnFooterHome:
			changeActivity = new Intent("android.intent.action.MAINMENU");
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

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause means this screen never stays in the back stack once another activity
		// or the home screen covers it, so reaching it again needs a fresh launch.
		finish();
		}
}
