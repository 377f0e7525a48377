/*
 * An IntentService that checks the device location against marker titles, coordinates and messages
 * taken from the Global application object, and posts a notification for the nearest marker within
 * 3500 meters. onHandleIntent loads the marker arrays and takes the last known location from the
 * best enabled provider. It evaluates that location at once, then registers the service for
 * further updates every 20 seconds. onLocationChanged does the distance search and the notifying;
 * the other LocationListener callbacks do nothing.
 */
package com.brisavan.application;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.androidquery.AQuery;

public class CopyOfBackgroundService extends IntentService implements LocationListener{
		
	 double latitude,longitude;
	 /**
	  * Four parallel arrays taken from Global; entry i of each describes the same marker.
	  */
	 String marker_title[] = null;
	 String marker_lat[] = null;
	 String marker_lng[] = null;
	 String marker_notification[] = null;
	 
	 AQuery aq = new AQuery(this);

	public CopyOfBackgroundService() {
		super("BackgroundService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		marker_title = ((Global) getApplication()).get_markerTitle();
		marker_lat = ((Global) getApplication()).get_markerLat();
		marker_lng = ((Global) getApplication()).get_markerLng();
		marker_notification = ((Global) getApplication()).get_markerNotifications();
		
		LocationManager locationManager = (LocationManager)getSystemService(LOCATION_SERVICE);
		// Creating a criteria object to retrieve provider
		
		Criteria criteria = new Criteria();

		
		// Getting the name of the best provider
		String provider = locationManager.getBestProvider(criteria, true);
		// With every provider disabled there is none to ask
		if(provider == null) return;

		// Getting the last known location from that provider
		Location location = locationManager.getLastKnownLocation(provider);

		if(location!=null){
			onLocationChanged(location);
		}
		// A 20000 ms minimum interval and a 0 m minimum distance, so updates are limited by time
		// alone.
		locationManager.requestLocationUpdates(provider, 20000, 0, this);

	}

	
	// The updates come on the worker thread's looper, which quits when the service stops
	@Override
	public void onDestroy() {
		super.onDestroy();
		((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
	}

	@Override
	  public void onLocationChanged(Location location) {
		
		latitude=location.getLatitude();
		longitude=location.getLongitude();
		
		String min_Title = null, min_Notification = null; 
		// Starts at the 3500 m cutoff, so only closer markers win. For markers at 1200 m and 800
		// m, the 800 m one is chosen; a marker at exactly 3500 m never wins, because min_dist >
		// results[0] fails.
		float min_dist = 3500;

		// Tapping the notification opens Qfi.
		Intent intent = new Intent(aq.getContext(),Qfi.class);
		PendingIntent pIntent = PendingIntent.getActivity(aq.getContext(), 0, intent, 0);		
		  
		if(marker_title != null){
			int i;
			for (i = 0; i < marker_title.length; i++) {
				float results[] = new float[2];
				// A bad entry, such as a latitude that Double.parseDouble rejects, is reported in
				// a toast and skipped, and the loop goes on to the next marker.
				try {
					String notificationmsg;
					// A non-empty per-marker message is used as it is; otherwise a default text
					// naming the marker is built.
					if(!marker_notification[i].isEmpty()){
						notificationmsg = marker_notification[i];
					} else {
						notificationmsg = "Nearby Qfi Location Found @ " + marker_title[i];
					}
					
					// distanceBetween writes the distance in meters into results[0].
					Location.distanceBetween(latitude, longitude, Double.parseDouble(marker_lat[i]), Double.parseDouble(marker_lng[i]), results);
					if(results[0] <= 3500 && min_dist > results[0]){
						min_Title = marker_title[i];
						min_Notification = notificationmsg;
						min_dist = results[0];
					}
				}catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(aq.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
			// No notification is posted when no marker is in range.
			if(min_Title != null){
				
				// build notification
				Notification n  = new NotificationCompat.Builder(this)
					        .setContentTitle("Sample ISP")
					        .setContentText(min_Notification)
					        .setSmallIcon(R.drawable.qfi_markericon)
					        .setTicker("New Qfi Location")
					        .setContentIntent(pIntent)
					        .build(); 
					    
					      
				NotificationManager notificationManager = 
					  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					 
					// The flag makes the notification disappear when it is tapped.
					n.flags = Notification.FLAG_AUTO_CANCEL;
					// The id is i after the loop, which equals the marker count, so a later
					// notification posted with the same count replaces the earlier one.
					notificationManager.notify(i, n);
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
	
}
