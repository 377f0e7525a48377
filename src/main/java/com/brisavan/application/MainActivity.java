/*
 * Splash activity that, on a launch with no JSONData.json in private storage, downloads a JSON
 * array and caches it there. It then registers the device with Google Cloud Messaging and, after a
 * one-second pause, opens the main menu. The download, the GCM server call and the splash timer
 * all run asynchronously, so the main menu can appear before the download ends. onPause starts
 * BackgroundService and finishes the splash, keeping it off the back stack. isNetworkOnline gates
 * the download by checking mobile and then Wi-Fi connectivity.
 */
package com.brisavan.application;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gcm.GCMRegistrar;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity{

    FileOutputStream fileOutputStream;
    String FILENAME = "myfile.dat";
    /**
     * Built with this activity in the field initializer and used for the first-launch download.
     */
    AQuery aq = new AQuery(this);
    String line="No Data";
    JSONObject jsonObject=new JSONObject();
    JSONObject jsonObject2=new JSONObject();
    public static String filename = "myfile";
    SharedPreferences preferences;
    JSONArray jsonArray;
    @Override
    protected void onPause() {
        super.onPause();
        // Runs each time the splash pauses, which happens as soon as the main menu covers it.
        Intent startBackgroundService = new Intent(MainActivity.this, BackgroundService.class);
        startService(startBackgroundService);

        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Download the data on first launch, when no cached copy exists
        try {
            // Opening and closing the file serves only as an existence check.
            // FileNotFoundException means no cached copy exists, and that triggers the download.
            openFileInput("JSONData.json").close();
        }
        catch (FileNotFoundException e){
            ProgressDialog pg=new ProgressDialog(MainActivity.this);
                pg.setTitle("Please wait...");
                pg.setMessage("Downloading required data from the internet");
                pg.show();
            // Without mobile or Wi-Fi connectivity nothing is downloaded and only a toast is
            // shown. The cache therefore stays missing, and the next launch tries again.
            if(!isNetworkOnline()){
                Toast.makeText(MainActivity.this,"Connection Failed! Active internet connection is required at first launch!",Toast.LENGTH_LONG).show();
            }
            else{
                aq.ajax("http://cms.example/api/get_wifi.php", JSONArray.class, new AjaxCallback<JSONArray>(){
                    @Override
                    public void callback(String url, JSONArray object, AjaxStatus status){

                        // A null array means the request or its parse did not succeed. In that
                        // case no file is written and the initial startup flag stays unset.
                        if(object!=null)
                        {
                                try {
                                        // MODE_PRIVATE replaces any earlier file with the array's
                                        // JSON text. The finally block sets the startup flag
                                        // whenever a non-null array arrived, even if the write
                                        // failed.
                                        OutputStreamWriter out = new OutputStreamWriter(openFileOutput("JSONData.json",MODE_PRIVATE));
                                    out.write(object + "");
                                    out.close();
                                }
                                catch (FileNotFoundException e){
                                    e.printStackTrace();

                                }
                                catch (IOException e) {
                                    e.printStackTrace();
                                }finally {
                                    ((Global) getApplication()).setInitialStartup(true);
                                }
                        }

                    }
                });
            }
                e.printStackTrace();

        }
        catch (IOException e){
            e.printStackTrace();
        }


        try {
            // GCMRegistrar.checkDevice throws UnsupportedOperationException on devices without GCM
            // support. That exception is caught here, so the splash still goes on to the main
            // menu.
            doGcmRegistration();
        }
        catch (UnsupportedOperationException e){
            Toast.makeText(MainActivity.this,"Google Cloud Messaging is not supported on this device!",Toast.LENGTH_SHORT).show();
        }

        Thread splashtime=new Thread(){
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally{
                    // Starting the intent in finally means an interrupted sleep still moves on to
                    // the main menu.
                    Intent homeIntent=new Intent("android.intent.action.MAINMENU");
                    startActivity(homeIntent);
                }
            }
        };
        splashtime.start();
    }

    private void doGcmRegistration() {
        String regId;
        GCMRegistrar.checkDevice(MainActivity.this);
        GCMRegistrar.checkManifest(this);
        regId = GCMRegistrar.getRegistrationId(MainActivity.this);

        // An empty registration id means none is stored yet, so register() starts one. Otherwise
        // the stored id is sent to the notification server with osToken=1, and a null reply is
        // only logged.
        if (regId.isEmpty() || regId==null) {
            GCMRegistrar.register(MainActivity.this, "YOUR_GCM_SENDER_ID");

        } else {
            Log.v("Note: ", "GCM - Already registered");
            AQuery aq = new AQuery(MainActivity.this);
            String url = "http://cms.example/api/notification_device.php?osToken=1&regId=" + regId;
            aq.ajax(url, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {
                    if (object == null) {
                        Log.e("ERROR", "Failed to register on server");
                    }
                }
            });
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public boolean isNetworkOnline() {
        boolean status=false;
        try{
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Mobile is checked first, and Wi-Fi only when mobile is absent or not connected. Any
            // exception during the lookups makes the result false.
            if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
                status= true;
            }
            else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
                    status= true;
            }
        }catch(Exception e){
            e.printStackTrace();
            status= false;
        }
        return status;

    }
}
