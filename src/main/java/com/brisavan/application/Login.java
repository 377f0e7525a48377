/*
 * Acts as both the login form and, once logged in, the profile screen. onCreate checks whether the
 * Global application object holds a customer name and builds one layout or the other. A login
 * click encodes the typed fields into a profile request URL whose route depends on the spinner,
 * and passes it to AsyncData with preExecute and postExecute named as callbacks. postExecute
 * copies each JSON field into Global, then restarts this activity so onCreate takes the profile
 * branch. Sign-out clears the customer name and restarts the activity the same way, which shows
 * the form again.
 */
package com.brisavan.application;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class Login extends BasicActivity implements View.OnClickListener {
	// Display UserProfile
	TextView textOnt, textPackageId, textTotalPoints, textBandwidth, textBasicServiceName,
	textSpeed, textBasicServiceId, textCustomerId, textExpiryDate, textServiceId,
	textStatus, textSoType, textUserName, textStatusCode, textServicePhone,
	textCustomerName, textPackageDetailId, textAreaId, textTotalPackets,
	tvStatus, labelPassword;

	// Spinner used to select account number or phone
	Spinner spinner;
	// UserName, Phone & Password Field
	EditText un, pd, tbUsername, tbPassword;

	Intent changeActivity; // Used for the Menu bar
	Intent loggedin;
	Button home, account,news, promo;
	Button log_Login,signout; // For Button Click

	/**
	 * Holds the most recent parsed login reply and is reassigned on each postExecute.
	 */
	JSONObject json;
    String loginstate;

	Bundle data = new Bundle();

	/* Strings used for constructing the API Data */
	String unamest;
	// "account/" for account number login, empty for phone login
	String apiFrag = "account/";
	
	// Variable used for ProgressDialog
	ProgressDialog pdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // A non-null customer name is the logged-in flag. postExecute sets it from the reply, and
        // either sign-out or a failed parse sets it back to null.
        if(((Global) getApplication()).getCustomerName() != null)
        {
            // Switch To Logged In View
            setContentView(R.layout.loggedin);
            // Button for 'Menubar'
            home = (Button) findViewById(R.id.btnFooterHome);
            account = (Button) findViewById(R.id.btnFooterAccount);
            news = (Button) findViewById(R.id.btnFooterNews);
            promo = (Button) findViewById(R.id.btnFooterPromo);
            home.setOnClickListener(this);
            news.setOnClickListener(this);
            promo.setOnClickListener(this);

            // Button for Signout
            signout = (Button) findViewById(R.id.signout);
            signout.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                public void onClick(View v) {
                    ((Global) getApplication()).setCustomerName(null);
                    // Calling finish and then startActivity(getIntent()) recreates this activity.
                    // With the name now null, the new onCreate shows the login form.
                    finish();
                    startActivity(getIntent());
                }
            });
            // The profile branch repeats the binding and labels used by Loggedin, so view ids and
            // label text need to be kept the same in both classes.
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

            textBandwidth.setText("BandWidth: "+((Global) getApplication()).getBandwidth());
            textBasicServiceName.setText("Basic Service Name: "+((Global) getApplication()).getBasicServiceName());
            textSpeed.setText("Speed: "+((Global) getApplication()).getSpeed());
            textBasicServiceId.setText("Basic Service Id: "+((Global) getApplication()).getBasicServiceId());
            textCustomerId.setText("Customer Id: "+((Global) getApplication()).getCustomerId());
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            // A non-numeric stored expiry date makes parseLong throw here, during onCreate. With a
            // UTC zone, "0" would display as 01-01-1970.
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
            textTotalPackets.setText("Total Packets: "+((Global) getApplication()).getCeasedCode());
            textPackageId.setText("Package Id: "+((Global) getApplication()).getPackageId());
        }
		//If The User Is Not Logged In
        else
        {
            // In the logged-out branch the account footer button does get a listener, and it
            // reopens this same activity through the login action.
            setContentView(R.layout.login);

            // Spinner
            spinner = (Spinner) findViewById(R.id.spinner1);
            // textView for displaying Password or Phone Label which ever is
            // Selected
            labelPassword = (TextView) findViewById(R.id.textView2);

            // Button for 'Menubar'
            home = (Button) findViewById(R.id.btnFooterHome);
            account = (Button) findViewById(R.id.btnFooterAccount);
            news = (Button) findViewById(R.id.btnFooterNews);
            promo = (Button) findViewById(R.id.btnFooterPromo);
            home.setOnClickListener(this);
            account.setOnClickListener(this);
            news.setOnClickListener(this);
            promo.setOnClickListener(this);

            // Button for Login
            log_Login = (Button) findViewById(R.id.log_Login);

            // UserName and Password TextBox
            tbUsername = (EditText) findViewById(R.id.uname22);
            tbPassword = (EditText) findViewById(R.id.pwd);

            tvStatus = (TextView) findViewById(R.id.status);

            /*Spinner OnSelectListener*/
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Position 0 selects account-number login and uses the account route segment.
                    // Every other position selects phone login, where the second field holds the
                    // phone and the route segment is empty. For example, position 1 with "a" and
                    // "555" gives profile/a/555.
                    if (position == 0) {
                        // <Account Number:>
                        apiFrag = "account/"; // Set Api Fragment For "Account Number"
                        labelPassword.setText("Password:");
                    } else {
                        // <Phone Number:>
                        apiFrag = ""; // Set Api Fragment for "Phone Number"
                        labelPassword.setText("Phone :");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });

            /* Button For Login Click Listener */
            log_Login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each value is escaped as one path segment, so spaces, "/", "#" or "?" stay in it
                    String credentials = Uri.encode(tbUsername.getText().toString()) + "/" + Uri.encode(tbPassword.getText().toString());
                    // AsyncData receives this activity and the names of the two public methods
                    // below. preExecute shows the progress dialog, and postExecute receives the
                    // reply body.
                    AsyncData<Login> asyncLogin = new AsyncData<Login>(Login.this, "preExecute", "postExecute");
                    // The route is built as base, route segment, encoded user, "/", encoded second
                    // field. For example, account login with user "a b" and password "p/q" appends
                    // account/a%20b/p%2Fq.
                    String url = "https://api.example/mobapi/api/profile/" + apiFrag + credentials;
                    // Log the endpoint only, never the credentials
                    Log.e("QNET", "https://api.example/mobapi/api/profile/" + apiFrag);
                    asyncLogin.executor(url);
                }
            });
        }

	}

    /**
     * Creates and shows the progress dialog kept in pdialog, which postExecute later dismisses.
     */
    public void preExecute()
    {
        pdialog = new ProgressDialog(Login.this);
        pdialog.setTitle("Logging in");
        pdialog.setMessage("Please wait...");
        pdialog.show();
    }
	// Receives the login response as JSON text
    @SuppressWarnings("unused")
	public void postExecute(String data)
    {
        try{

            // pdialog is still null if postExecute runs before any preExecute, and the check keeps
            // dismiss from failing in that case.
            if(pdialog!=null)
            {
                pdialog.dismiss();
            }

            Log.w("QNET", "hello");
            // new JSONObject throws on text that is not a JSON object, and each getString throws
            // when its key is missing; both cases fall into the catch below. The setters run in
            // order, so any fields stored before the failing key keep their new values.
            json = new JSONObject(data);
            ((Global) getApplication()).setLoginUsername(tbUsername.getText()
                    .toString());
            ((Global) getApplication()).setOnt(json.getString("ont")
                    .toString());
            ((Global) getApplication()).setTotalPoints(json.getString("totalPoints")
                    .toString());
            ((Global) getApplication()).setBandwidth(json.getString("bandwidth")
                    .toString());
            ((Global) getApplication()).setBasicServiceName(json
                    .getString("basicServiceName").toString());
            ((Global) getApplication()).setSpeed(json.getString("speed")
                    .toString());
            ((Global) getApplication()).setBasicServiceId(json
                    .getString("basicServiceId").toString());
            ((Global) getApplication()).setCustomerId(json.getString("customerId")
                    .toString());
            ((Global) getApplication()).setExpiryDate(json.getString("expiryDate")
                    .toString());
            ((Global) getApplication()).setServiceId(json.getString("serviceId")
                    .toString());
            ((Global) getApplication()).setStatus(json.getString("status")
                    .toString());
            ((Global) getApplication()).setUserName(json.getString("userName")
                    .toString());
            ((Global) getApplication()).setStatusCode(json.getString("statusCode")
                    .toString());
            ((Global) getApplication()).setServicePhone(json
                    .getString("servicePhone").toString());
            ((Global) getApplication()).setCustomerName(json
                    .getString("customerName").toString());
            ((Global) getApplication()).setPackageDetailsId(json
                    .getString("packageDetailsId").toString());
            ((Global) getApplication()).setAreaId(json.getString("areaId")
                    .toString());
            ((Global) getApplication()).setCeasedCode(json.getString("ceasedCode")
                    .toString());
            ((Global) getApplication()).setSoType(json.getString("soType")
                    .toString());
            ((Global) getApplication()).setPackageId(json.getString("packageId")
                    .toString());

            // Restarting after the fields are stored makes onCreate take the logged-in branch,
            // because the customer name is now set.
            finish();
            startActivity(getIntent());

            // Clear Username and Password
            tbUsername.setText("");
            // The two fields are cleared on the finishing instance. The login username stored at
            // the top of this method is then reset to null, so it is held only while the reply is
            // copied.
            tbPassword.setText("");
            ((Global) getApplication()).setLoginUsername(null);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            // A reply missing a later field must not leave the customer name that marks a login
            ((Global) getApplication()).setCustomerName(null);
            tbUsername.setText(""); // Clear Username and Password
            tbPassword.setText("");
            // Every failure, whether a malformed reply or a missing key, produces the same
            // incorrect ID/Password message, and both input fields are emptied.
            Toast msg = Toast.makeText(getApplicationContext(),
                    "Incorrect ID/Password", Toast.LENGTH_LONG);
            msg.show();
        }

    }

	/* 'Menubar' Click Listeners */
	@Override
	public void onClick(View v) {
		// Each footer id maps to an implicit action intent. The account case reopens this activity
		// through the login action, and it is wired only in the logged-out layout.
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
