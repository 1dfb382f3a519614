/*
 * Finds the barcode scanner's USB serial port and records which scanner module was found.
 * getUSBSerialPort waits the configured interval and probes the attached USB serial drivers. It
 * keeps the first port of the first driver whose description contains "Cdc". It stores that port
 * in mSeriPort and the module type in a global system setting, which getModuleType reads back.
 */
package com.veldazo.barcode.driver;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

public class UsbMgrUtil {

	private static final String TAG = UsbMgrUtil.class.getSimpleName();
	private static final boolean DEBUG = true;
	
    /*
     * 0 : NONE
     * 1 : EM3396
     */
	public static final int BARCODE_MODULE_NONE = 0;
	public static final int BARCODE_MODULE_EM3396 = 1;
	
	private UsbSerialPort mSeriPort = null;
	/**
	 * Delay in milliseconds before each probe. The constructor value replaces this default.
	 */
	private long mIntervalTime = 1000;
	private Context mContext = null;
	
	public UsbMgrUtil(Context context, long time) {
		mContext  = context;
		mIntervalTime = time;
	}
	
	public void setDevWaitTime(long time) {
		mIntervalTime = time;
	}
	
	public long getDevWaitTime() {
		return mIntervalTime;
	}
	
	public void setUSBSerialPort(UsbSerialPort seriPort) {
		mSeriPort = seriPort;
		
	}
	public void setModuleType(int flag) {
		Settings.Global.putInt(mContext.getContentResolver(), "barcode_module_type", flag);
	}
	public int getModuleType() {
		// When the setting has never been written, the module is reported as EM3396.
		return Settings.Global.getInt(mContext.getContentResolver(), "barcode_module_type", BARCODE_MODULE_EM3396);
	}
	
	
	public UsbSerialPort getUSBSerialPort() {
		if (DEBUG) Log.i(TAG, "getUSBSerialPort");
		
		mSeriPort = getDeviceList();
		
		return mSeriPort;
	}
	

	/**
	 * Returns null when no driver exists, when no driver matches, or when probing throws. Example:
	 * with drivers [A, B] where only B's description has "Cdc", it writes NONE for A, then EM3396
	 * for B, and returns B's first port. An empty driver list returns before writing the setting,
	 * so the previous value stays.
	 */
	private UsbSerialPort getDeviceList() {
		
		if(DEBUG) Log.i(TAG, "getDeviceList");

		UsbSerialPort seriPort = null;
		try {
	        if (DEBUG) Log.d(TAG, "Refreshing device list ...");
	        SystemClock.sleep(mIntervalTime);

	        final List<UsbSerialDriver> drivers = UsbSerialProber.getDefaultProber().findAllDrivers();
	        if(drivers != null) {
	        	if (DEBUG) Log.d(TAG, "drivers size = " + drivers.size());
	        	if(drivers.size() == 0) {
	        		return seriPort;
	        	}
		        for (int i=0; i < drivers.size(); i++) {
		            final UsbSerialDriver driver = drivers.get(i);
		            final List<UsbSerialPort> ports = driver.getPorts();
		            if (DEBUG) Log.d(TAG, String.format("+ %s: %s port%s",
		                    driver, Integer.valueOf(ports.size()), ports.size() == 1 ? "" : "s"));
		            
		            if(driver.toString().contains("Cdc")) {
		            	if (DEBUG) Log.d(TAG, "use cdc driver");
		            	// A matching driver with no ports throws here, and the catch below turns
		            	// that into a null result.
		            	seriPort = ports.get(0);	
		            	setModuleType(BARCODE_MODULE_EM3396);
		            	return seriPort;
		            } else {
		            	if (DEBUG) Log.d(TAG, "no device");
		            	setModuleType(BARCODE_MODULE_NONE);
		            }
		        }
	        }
	        else
	        	if (DEBUG) Log.d(TAG, "drivers is NULL!");
	        
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return seriPort;
	}	
	
}
