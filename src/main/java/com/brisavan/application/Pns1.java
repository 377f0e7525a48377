/*
 * Shows the same pns layout as Pns but wires only its three category buttons, each starting
 * PNS_BROADBAND, PNS_VAS or PNS_TESTAHEL with no extras. The footer and back buttons in that
 * layout get no listeners from this class.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Pns1 extends BasicActivity  {
	Button broadband;
	Button valueadded;
	Button testahel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pns);
		
		broadband = (Button) findViewById(R.id.btn_pnsBroadband);
		valueadded = (Button) findViewById(R.id.btn_pnsVas);
		testahel = (Button) findViewById(R.id.btn_pnsTestahel);
		
		
		broadband.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent pns_broadband = new Intent("android.intent.action.PNS_BROADBAND");
				startActivity(pns_broadband);
			}
		});
		
		valueadded.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The local is named pns_broadband in all three listeners, but each builds its own
				// Intent for a different action.
				Intent pns_broadband = new Intent("android.intent.action.PNS_VAS");
				startActivity(pns_broadband);
			}
		});
		
		testahel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent pns_broadband = new Intent("android.intent.action.PNS_TESTAHEL");
				startActivity(pns_broadband);
			}
		});
		
		
	}
}
