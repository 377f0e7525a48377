/*
 * Menu screen whose two buttons open the same branches submenu screen. The branches button passes
 * 1 and the resellers button passes 0 under the "name" extra. A back button finishes the screen,
 * and the footer buttons route to other screens by intent action.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Branches extends BasicActivity implements OnClickListener{

	 Button account,
       		home,
       		news,
       		promo,
       		branches,
       		resellers;

	/**
	 * One Intent and one Bundle are reused across clicks. Each click overwrites "name" and copies
	 * the bundle into the intent, so the extra always matches the button just tapped.
	 */
	Intent changeActivity,
		   braches_branches = new Intent("android.intent.action.BRANCHES_SUBMENU");

	Bundle bucket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branches);

		home = (Button) findViewById(R.id.btnFooterHome);
		account = (Button) findViewById(R.id.btnFooterAccount);
		news = (Button) findViewById(R.id.btnFooterNews);
		promo = (Button) findViewById(R.id.btnFooterPromo);
		home.setOnClickListener(this);
		account.setOnClickListener(this);
		news.setOnClickListener(this);
		promo.setOnClickListener(this);

		bucket = new Bundle();

		Button back = (Button)findViewById(R.id.branch_backbtn);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		branches = (Button)findViewById(R.id.branches_btnBranches);
		resellers = (Button)findViewById(R.id.branches_btnReseller);

		branches.setOnClickListener(click(1));
		resellers.setOnClickListener(click(0));
	}

	/**
	 * Returns a new listener per call, capturing extra. Both listeners write through the shared
	 * bucket and braches_branches fields.
	 */
	public OnClickListener click(final int extra)
	{   OnClickListener click = new OnClickListener() {
			@Override
			public void onClick(View v) {
				bucket.putInt("name", extra);
				braches_branches.putExtras(bucket);
				startActivity(braches_branches);
			}
		}; return click;
	}
	@Override
	public void onClick(View v) {
		// Each footer button's view id maps to an implicit intent by action name, matching the
		// other screens.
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
