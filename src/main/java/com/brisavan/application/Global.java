/*
 * An Application subclass that holds process-wide state: account and service details as strings, a
 * first-start flag, and four marker arrays. Activities and services reach it by casting
 * getApplication() to Global, as CopyOfBackgroundService does for the markers. Everything lives in
 * memory only, so values start as null or false each time the process starts and must be set
 * again. The getters and setters store and return references as given, with no checks.
 */
package com.brisavan.application;

import android.app.Application;

public class Global extends Application{
	
	/**
	 * Only customerName has an explicit initializer, but every field here is null until its setter
	 * runs.
	 */
	private String areaId,basicServiceId,basicServiceName,bandwidth,ceasedCode,customerId,expiryDate,ont,
	              packageDetailsId,packageId,statusCode,serviceId,loginUsername,soType,servicePhone,speed,status,
	              totalPoints,userName,customerName=null;

	public String getLoginUsername() {
		return loginUsername;
	}

	public void setLoginUsername(String loginUsername) {
		this.loginUsername = loginUsername;
	}

	public String getOnt() {
		return ont;
	}

	public void setOnt(String ont) {
		this.ont = ont;
	}

	public String getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(String totalPoints) {
		this.totalPoints = totalPoints;
	}

	public String getBandwidth() {
		return bandwidth;
	}

	public void setBandwidth(String bandwidth) {
		this.bandwidth = bandwidth;
	}

	public String getBasicServiceName() {
		return basicServiceName;
	}

	public void setBasicServiceName(String basicServiceName) {
		this.basicServiceName = basicServiceName;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getBasicServiceId() {
		return basicServiceId;
	}

	public void setBasicServiceId(String basicServiceId) {
		this.basicServiceId = basicServiceId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPackageDetailsId() {
		return packageDetailsId;
	}

	public void setPackageDetailsId(String packageDetailsId) {
		this.packageDetailsId = packageDetailsId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getCeasedCode() {
		return ceasedCode;
	}

	public void setCeasedCode(String ceasedCode) {
		this.ceasedCode = ceasedCode;
	}

	public String getSoType() {
		return soType;
	}

	public void setSoType(String soType) {
		this.soType = soType;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	/**
	 * Always returns null; no field backs it.
	 */
	public String getCdc18() {
		return null;
	}

	boolean initialStartup = false;
	
	/**
	 * Parallel arrays in which index i of each refers to the same marker; latitude and longitude
	 * are strings that readers parse into doubles. The other three must be at least as long as the
	 * title array, because readers index all four inside the title loop.
	 */
	String marker_title[] = null;
	 String marker_lat[] = null;
	 String marker_lng[] = null;
	 String marker_notification[] = null;
	
	public boolean isInitialStartup() {
        return initialStartup;
}

    public void setInitialStartup(boolean initialStartup) {
            this.initialStartup = initialStartup;
    }
    
    /**
     * @return the Markers Title array.
     */

    public String[] get_markerTitle() {
            return marker_title;
    }
    
    /**
     * Stores the caller's array itself, so later changes to that array are seen by every reader.
     */
    public void set_markerTitle(String[] values) {
        this.marker_title = values;
    }
    
    public void set_markerLat(String[] values) {
        this.marker_lat = values;
    }
    
    public String[] get_markerLat() {
        return marker_lat;
    }
    
    public void set_markerLng(String[] values) {
        this.marker_lng = values;
    }
    
    public String[] get_markerLng() {
        return marker_lng;
    }
    
    public void set_markerNotifications(String[] values) {
        this.marker_notification = values;
    }
    
    public String[] get_markerNotifications() {
        return marker_notification;
    }
    
}
