/*
 * A service that loads a list of points, each with coordinates and a notification text, and posts
 * a notification when the device comes near one of them. Each start command either downloads the
 * list from a web API and caches it in a private file, or reads that file when offline or on the
 * app's first start. It then fills four parallel arrays and subscribes to location updates.
 * onLocationChanged checks each new position against those arrays and notifies for the closest
 * point in range; tapping the notification opens the Qfi screen. onDestroy removes the location
 * subscription.
 */
package com.brisavan.application;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.androidquery.AQuery;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundService extends Service implements LocationListener{

	/**
	 * Four parallel arrays: entry j of each comes from the j-th JSON object. They stay null until
	 * a start command has loaded data, which onLocationChanged checks before using them.
	 */
	String[] marker_title=null,
			 marker_lat=null,
			 marker_lng=null,
			 marker_notification=null;
	
	double longitude,latitude;
	int status;
	
	String PREV_min_title = "noneNotificationNoA";
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	

	/**
	 * Created during field initialisation with this service as context. It is used only through
	 * getContext, for toasts and the pending intent.
	 */
	AQuery aq = new AQuery(this);
	public int onStartCommand(Intent intent, int flags, int startId) {

        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet();
        JSONArray object = null;

        boolean networkstatus = isNetworkOnline();
        // When Global reports the initial startup, the network is skipped in favour of the cache
        // and the flag is cleared, so only later start commands try the download.
        if(((Global)getApplication()).isInitialStartup()){
        	networkstatus = false;
        	((Global)getApplication()).setInitialStartup(false);
        }
            try {
                if(networkstatus){
                	try {
                	// onStartCommand runs on the main thread, where newer platforms reject network
                	// calls by default; permitting everything lets the blocking request below go
                	// ahead.
                	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    
                    request.setURI(new URI("http://mobilecms.example/api/get_wifi.php"));
                    HttpResponse response = client.execute(request);

                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(response.getEntity().getContent()));

                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    String l = System.getProperty("line.separator");
                    // Lines are rejoined with the platform separator, so the cached file keeps the
                    // server's line breaks.
                    while ((line = in.readLine()) != null) {
                        sb.append(line + l);

                    }
                    in.close();
                    
                    try {
                        // MODE_PRIVATE overwrites, so each download replaces the previous cache.
                        OutputStreamWriter out = new OutputStreamWriter(openFileOutput("JSONData.json", MODE_PRIVATE));
                        out.write(sb + "");
                        out.close();
                    } catch (FileNotFoundException e) {
                        Log.e("fnf", "file not found");
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.e("fnf", "Input Output Exception");
                        e.printStackTrace();
                    } finally {
                        Log.w("TAG", "ffffff");
                    }

                    // Parsing comes after the file write, so a body that fails to parse is still
                    // cached before its JSONException is caught.
                    object = new JSONArray(sb.toString());
                	} catch (URISyntaxException e) {
                		e.printStackTrace();
                	} catch (JSONException e) {
                		e.printStackTrace();
                	} catch (ClientProtocolException e) {
                		e.printStackTrace();
                	} catch (IOException e) {
                		e.printStackTrace();
                	}
                    
                }
                else {
                	
                    FileInputStream fileIn = null;
                    try {
                        fileIn = openFileInput("JSONData.json");
                        InputStreamReader inputStreamReader = new InputStreamReader(fileIn);

                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                        // Reads a single line, so the cache has to hold the whole array on its
                        // first line for the parse to succeed.
                        String data = bufferedReader.readLine();

                        object = new JSONArray(data.toString());

                    } catch (FileNotFoundException e) {
        	            // Reached when no cache file exists yet, since the file is only written
        	            // after a successful download.
        	            Toast.makeText(aq.getContext(), "Downloading Failed! Internet Connection is required for the first usage." , Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fileIn != null) fileIn.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    
                }
                
                // If neither branch produced an array, object is still null, so length() throws
                // and the outer catch stops the service.
                marker_title = new String[object.length()];
    			marker_lat = new String[object.length()];
    			marker_lng = new String[object.length()];
    			marker_notification = new String[object.length()];
    			
    			for(int j = 0; j < object.length(); j++){
    				// A row missing a key leaves null in that slot and every later one at that
    				// index. The notification text is always among the nulls, so
    				// onLocationChanged's own catch skips the row and toasts the message.
    				try {
    					JSONObject row = object.getJSONObject(j);
    					
    					marker_title[j] = row.getString("title");
    					marker_lat[j] = row.getString("latitude");
    					marker_lng[j] = row.getString("longitude");
    					marker_notification[j] = row.getString("notification_text");		
    					
    				} catch (JSONException e) {
    					e.printStackTrace(); 
    				}  				
    			}
        
    			LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                // With enabledOnly true and empty criteria, any enabled provider may be returned.
                // The last known fix is handled at once so a notification can appear without
                // waiting for movement.
                String provider = locationManager.getBestProvider(criteria, true);
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null)
				{
					onLocationChanged(location);
				}
				// Updates are requested about every 1000 ms and after at least 10 m of movement,
				// with this service as listener.
				locationManager.requestLocationUpdates(provider, 1000, 10, this);
    	
            }
            catch (Exception e) {
                // Any failure reaching this catch, such as a null provider or a missing array,
                // stops the service, which then runs onDestroy.
                stopService(new Intent(this, BackgroundService.class));
            }
		
		// Returns Service's default restart mode for this start.
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
    	Toast.makeText(aq.getContext(), "bg service destroyed",Toast.LENGTH_LONG).show();
    	// Only this service ends: its location updates stop, and the app's screens stay open.
    	((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location)
	{
    	
        latitude =  location.getLatitude();
        longitude = location.getLongitude();
        String min_Title = null;
        String min_Notification = null;
        // Points up to 350 m pass the first test below, but min_dist starts at 150, so only a
        // point closer than 150 m can be chosen. For example, one at 200 m fails because 150 > 200
        // is false.
        float min_dist = 150;
        
        Intent mapIntent = new Intent(aq.getContext(), Qfi.class);
        // Request code 0 and flags 0 mean repeated calls return the same PendingIntent for this
        // target.
        PendingIntent pIntent = PendingIntent.getActivity(aq.getContext(), 0, mapIntent, 0);
        
        if(marker_title != null){
        	int i;
            	for(i = 0; i < marker_title.length; i++){
                    float[] results = new float[2];
                    try{
                        String notificationmsg = "";
                        
                        // An empty notification text falls back to a generated message naming the
                        // point's title.
                        if(!marker_notification[i].isEmpty())
                            notificationmsg = marker_notification[i];
                        else
                            notificationmsg = "Nearby Qfi Location Found @ "+marker_title[i];

                        // Writes the distance in metres to results[0]. Coordinates that do not
                        // parse as doubles throw NumberFormatException, which the catch below
                        // reports.
                        Location.distanceBetween(latitude, longitude, Double.parseDouble(marker_lat[i]), Double.parseDouble(marker_lng[i]),results);
                        
                        // The strict comparison keeps the earlier of two equally distant points.
                        if(results[0]<=350 && min_dist > results[0])
                        {
                            min_Title=marker_title[i];
                            min_Notification=notificationmsg;
                            min_dist=results[0];			
                        }
                    }
                    catch (Exception e) 
                    {
                        e.printStackTrace();
                        Toast.makeText(aq.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();		
                    }
                }
                if(min_Title != null)
                {
                    Notification noti = new NotificationCompat.Builder(this)
                    .setContentTitle("Example Provider")
                    .setContentText(min_Notification)
                    .setSmallIcon(R.drawable.qfi_notificationicon)
                    .setTicker("New Qfi Location")
                    .setContentIntent(pIntent).build();
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    // Assigning flags replaces whatever the builder set with auto-cancel alone, so
                    // a tap removes the notification.
                    noti.flags = Notification.FLAG_AUTO_CANCEL;

                    // The id is i, which equals marker_title.length once the loop ends. While the
                    // list keeps its size, each notification therefore replaces the previous one
                    // instead of stacking.
                    notificationManager.notify(i, noti);		
                }
        }

    }

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
	
	/**
	 * Only the mobile and Wi-Fi network types are checked, so a connection of any other type
	 * reports false.
	 */
	public boolean isNetworkOnline() {
		boolean status=false;
		try{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Either network connected counts as online. Any exception reports offline.
		NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
		status= true;
		}
		else {
		// Wi-Fi is queried only when mobile is not connected.
		netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
		status= true;
		}
		}catch(Exception e){
		e.printStackTrace();
		return false;
		}
		return status;
		

		}

}
