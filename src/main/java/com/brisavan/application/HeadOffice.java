/*
 * Shows a Google map with one marker at fixed coordinates, using a logo bitmap as its icon. It
 * then centers the camera on that point and animates a zoom to level 15.
 */
package com.brisavan.application;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class HeadOffice extends FragmentActivity {
 
    GoogleMap googleMap;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfi);
        
        // Decoded once and wrapped by BitmapDescriptorFactory to serve as the marker icon.
        Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.qnetlogo);
 
        // Loading map
        googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
 
        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        googleMap = fm.getMap();
        
        
        googleMap.addMarker(new MarkerOptions().position(new LatLng(29.375914, 47.993057)).
                title("Sample ISP").snippet("1 Example Street, Example City").icon(BitmapDescriptorFactory.fromBitmap(bmp)));
        
                // Centering first and zooming afterwards keeps the marker in the middle, because
                // zoomTo changes only the zoom level.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(29.375914, 47.993057)));

            // Zoom in, animating the camera.
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
 
    }
}
