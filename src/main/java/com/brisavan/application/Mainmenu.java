/*
 * Main menu screen that chooses one of two layouts by display size. Every menu and footer button
 * goes through one onClick, which builds an action intent for the pressed button and starts it.
 */
package com.brisavan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;

public class Mainmenu extends BasicActivity implements View.OnClickListener{

    Button btnProdnserv,home,account,news,promo, btnAbout,btnPrice,btnBranches,btnQfi,btnContact;
    Intent changeActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Display display = getWindowManager().getDefaultDisplay();
        // Both ranges are inclusive. A 720x1280 display gets activity_mains3, while 1080x1920 or
        // 768x1240 gets activity_main. Each layout must contain every button id looked up below,
        // since each found view gets a listener.
        if((display.getWidth() >= 710 && display.getWidth() <= 790)&&(display.getHeight() >= 1250 && display.getHeight() <= 1300)){
            setContentView(R.layout.activity_mains3);
        }
        else{
            setContentView(R.layout.activity_main);
        }

        btnAbout = (Button)findViewById(R.id.btnABOUT);
        btnPrice = (Button)findViewById(R.id.btnPRICE);
        btnBranches = (Button)findViewById(R.id.btnBRANCHES);
        btnProdnserv = (Button)findViewById(R.id.btnPRODNSERV);
        btnQfi = (Button)findViewById(R.id.btnQFI);
        btnContact = (Button)findViewById(R.id.btnCONTACT);

        home = (Button)findViewById(R.id.btnFooterHome);
        account = (Button)findViewById(R.id.btnFooterAccount);
        news = (Button)findViewById(R.id.btnFooterNews);
        promo = (Button)findViewById(R.id.btnFooterPromo);
        home.setOnClickListener(this);
        account.setOnClickListener(this);
        news.setOnClickListener(this);
        promo.setOnClickListener(this);

        btnAbout.setOnClickListener(this);
        btnPrice.setOnClickListener(this);
        btnBranches.setOnClickListener(this);
        btnProdnserv.setOnClickListener(this);
        btnQfi.setOnClickListener(this);
        btnContact.setOnClickListener(this);
    }

    // Used for the menu buttons and the Menubar
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.btnCONTACT:
                changeActivity=new Intent("android.intent.action.CONTACT");
                break;

            case R.id.btnQFI:
                changeActivity=new Intent("android.intent.action.QFI");
                break;

            case R.id.btnPRODNSERV:
                changeActivity=new Intent("android.intent.action.PRODNSERV");
                break;

            case R.id.btnBRANCHES:
                changeActivity=new Intent("android.intent.action.BRANCHES");
                break;

            case R.id.btnPRICE:
                changeActivity=new Intent("android.intent.action.PRICES");
                break;

            case R.id.btnABOUT:
                changeActivity=new Intent("android.intent.action.ABOUT");
                break;

            case R.id.btnFooterHome:
                // Home copies this activity's own intent and finishes, so the shared startActivity
                // below replaces the menu with a fresh instance.
                changeActivity = new Intent(getIntent());
                finish();

                break;
            case R.id.btnFooterAccount:
                changeActivity = new Intent("android.intent.action.LOGIN"); // Go to the Login / Account Activity
                break;
            case R.id.btnFooterNews:
                changeActivity=new Intent("android.intent.action.NEWS");
                break;
            case R.id.btnFooterPromo:
                changeActivity=new Intent("android.intent.action.PROMOTIONS");
                break;



        }




        // Each case only builds changeActivity, and this single call starts whichever intent the
        // pressed button chose.
        startActivity(changeActivity);
    }

}
