package com.brisavan.application;

import android.app.Application;

/**
 * Application-wide state shared by screens and services. Every field starts as null or false until
 * something sets it.
 */
public class Global extends Application{
	
	private String ai16,bsi6,bsn4,bw3,cc17,ci7,ed8,ont1,pdi15,pid19,sc12,
	              si9,someVariable,sotype18,sp13,sp5,st10,tp2,un11,cn14=null;

	public String getSomeVariable() {
		return someVariable;
	}

	public void setSomeVariable(String someVariable) {
		this.someVariable = someVariable;
	}

	public String getOnt1() {
		return ont1;
	}

	public void setOnt1(String ont1) {
		this.ont1 = ont1;
	}

	public String getTp2() {
		return tp2;
	}

	public void setTp2(String tp2) {
		this.tp2 = tp2;
	}

	public String getBw3() {
		return bw3;
	}

	public void setBw3(String bw3) {
		this.bw3 = bw3;
	}

	public String getBsn4() {
		return bsn4;
	}

	public void setBsn4(String bsn4) {
		this.bsn4 = bsn4;
	}

	public String getSp5() {
		return sp5;
	}

	public void setSp5(String sp5) {
		this.sp5 = sp5;
	}

	public String getBsi6() {
		return bsi6;
	}

	public void setBsi6(String bsi6) {
		this.bsi6 = bsi6;
	}

	public String getCi7() {
		return ci7;
	}

	public void setCi7(String ci7) {
		this.ci7 = ci7;
	}

	public String getEd8() {
		return ed8;
	}

	public void setEd8(String ed8) {
		this.ed8 = ed8;
	}

	public String getSi9() {
		return si9;
	}

	public void setSi9(String si9) {
		this.si9 = si9;
	}

	public String getSt10() {
		return st10;
	}

	public void setSt10(String st10) {
		this.st10 = st10;
	}

	public String getUn11() {
		return un11;
	}

	public void setUn11(String un11) {
		this.un11 = un11;
	}

	public String getSc12() {
		return sc12;
	}

	public void setSc12(String sc12) {
		this.sc12 = sc12;
	}

	public String getSp13() {
		return sp13;
	}

	public void setSp13(String sp13) {
		this.sp13 = sp13;
	}

	public String getCn14() {
		return cn14;
	}

	public void setCn14(String cn14) {
		this.cn14 = cn14;
	}

	public String getPdi15() {
		return pdi15;
	}

	public void setPdi15(String pdi15) {
		this.pdi15 = pdi15;
	}

	public String getAi16() {
		return ai16;
	}

	public void setAi16(String ai16) {
		this.ai16 = ai16;
	}

	public String getCc17() {
		return cc17;
	}

	public void setCc17(String cc17) {
		this.cc17 = cc17;
	}

	public String getSotype18() {
		return sotype18;
	}

	public void setSotype18(String sotype18) {
		this.sotype18 = sotype18;
	}

	public String getPid19() {
		return pid19;
	}

	public void setPid19(String pid19) {
		this.pid19 = pid19;
	}

	/**
	 * Always returns null, since there is no backing field.
	 */
	public String getCdc18() {
		return null;
	}

	/**
	 * Starts as false on every process start, because nothing here persists it.
	 */
	boolean initialStartup = false;
	
	/**
	 * Parallel marker arrays: entry i of each describes the same marker, since
	 * CopyOfBackgroundService reads all four with one index.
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
     * The setters keep the given array itself, so later changes the caller makes to it are seen by
     * every reader.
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
