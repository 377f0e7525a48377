/*
 * Handles Google Cloud Messaging events through the GCMBaseIntentService callbacks. A push message
 * becomes a notification that opens Promotions or News, and the screen is woken for five seconds.
 * A new registration ID is sent to the server as a query parameter. Errors and unregistration are
 * only logged.
 */
package com.brisavan.application;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class GCMIntentService extends GCMBaseIntentService {
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private static final String TAG = "GCM Tutorial::Service";

	@Override
	protected void onError(Context context, String errorId) {
		Log.e(TAG, "onError: errorId="+errorId);
	}

	@Override
	protected void onMessage(Context context, Intent data) {
		String message = data.getStringExtra("message");
		Intent intent;
		
		// Only this exact text routes to Promotions; every other message opens News.
		if(message.equals("New update in Promotions Section")){
			intent = new Intent(GCMIntentService.this, Promotions.class);
		}else{
			intent = new Intent(GCMIntentService.this, News.class);
		}
		
		intent.putExtra("message", message);

		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending intent, so the
		// message handed on is the latest one.
		PendingIntent pIntent = PendingIntent.getActivity(GCMIntentService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notification;
		@SuppressWarnings("deprecation")
		Notification.Builder notBuilder = new Notification.Builder(
                GCMIntentService.this)
                .setSmallIcon(R.drawable.qfi_markericon)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("Sample ISP")
                .setContentText(message)
                .setContentIntent(pIntent);

        notification = notBuilder.getNotification();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Every push uses the same id, so each new notification replaces the previous one instead
        // of stacking.
        notificationManager.notify(R.string.app_name, notification);
		
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on when the push arrives.
		final PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "GCM_PUSH");
		mWakelock.acquire();

		// The timer releases the lock after 5000 ms and then cancels itself, so its thread ends.
		Timer timer = new Timer();
		TimerTask task = new TimerTask(){
			public void run() {
				mWakelock.release();
				timer.cancel();
			}
		};
		timer.schedule(task, 5000);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "onRegistered: registrationId=" + registrationId);
		AQuery aq = new AQuery(this);
		// The registration ID travels in the query string; the response is parsed as a JSON array,
		// and null in the callback means the request or the parse failed.
		String server_url = "http://cms.example/api/notification_device.php?osToken=1&regId="+registrationId;
		aq.ajax(server_url,JSONArray.class,new AjaxCallback<JSONArray>(){
			public void callback(String url, JSONArray object,
					AjaxStatus status) {
				if( object == null ){
					Log.e("ERROR", "Failed to register on server");
				}
			};
		});
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "onUnregistered: registrationId="+registrationId);
	}

}
