/*
 * Shows the cached hotspot list on a map. onCreate reads the first line of the app-private file
 * JSONData.json, parses it as a JSON array and adds a titled marker for each row it can read. It
 * then hands the four parallel string arrays to the Global application object. If the file is
 * missing or unparsable, it shows a toast and returns before the arrays are built, so Global keeps
 * whatever it held.
 */
package com.brisavan.application;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hotspot map: one marker per hotspot of the cached list JSONData.json. The hotspot arrays are
 * handed to Global as well.
 */
public class Qfi extends FragmentActivity {

	GoogleMap googleMap;

	/**
	 * Parallel arrays indexed by row: entry j of each belongs to the same hotspot.
	 */
	String[] marker_title = null,
			 marker_lat = null,
			 marker_lng = null,
			 marker_notification = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qfi);

		googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		JSONArray object;
		try {
			// The cache is read as BackgroundService reads it: its first line holds the array.
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openFileInput("JSONData.json")));
			String data = bufferedReader.readLine();
			bufferedReader.close();
			object = new JSONArray(data);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Downloading Failed! Internet Connection is required for the first usage.", Toast.LENGTH_LONG).show();
			return;
		}

		marker_title = new String[object.length()];
		marker_lat = new String[object.length()];
		marker_lng = new String[object.length()];
		marker_notification = new String[object.length()];

		// A row that lacks a key or holds a non-numeric coordinate is logged and skipped, and the
		// slots it had not filled stay null. Later rows still get their markers. For a row with
		// latitude "29.1" and longitude "47.9", the marker sits at (29.1, 47.9).
		for (int j = 0; j < object.length(); j++) {
			try {
				JSONObject row = object.getJSONObject(j);

				marker_title[j] = row.getString("title");
				marker_lat[j] = row.getString("latitude");
				marker_lng[j] = row.getString("longitude");
				marker_notification[j] = row.getString("notification_text");

				googleMap.addMarker(new MarkerOptions()
						.position(new LatLng(Double.parseDouble(marker_lat[j]), Double.parseDouble(marker_lng[j])))
						.title(marker_title[j]).snippet(marker_notification[j]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Global global = (Global) getApplication();
		global.set_markerTitle(marker_title);
		global.set_markerLat(marker_lat);
		global.set_markerLng(marker_lng);
		global.set_markerNotifications(marker_notification);
	}
}
