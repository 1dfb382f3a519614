/*
 * Wraps Android Log output behind the static DEBUG flag and formats byte data as hex dumps for
 * those messages. The log, log1 and log2 methods differ only in tag. The byte variants of log and
 * DLog build a hex string with getByteArrayString and pass it to log, so they print only when
 * DEBUG is true.
 */
package com.veldazo.barcode.debug;

import android.util.Log;

import java.nio.ByteBuffer;

public class Debug {
	public static final String LOG_TAG="BarcodeService";
	public static final String LOG_TAG_JSON_MANAGER= "JsonManager";
	public static final String LOG_TAG_BARCODE_MANAGER = "BarcodeManager";
	public static final String LOG_TAG_BARCODE_MANAGER_SERVICE = "BarcodeManagerService";
	public static boolean DEBUG_ALL=false;
	public static boolean DEBUG=true;
	
	private final static String HEX_FORMAT="%02X";

	public static void log(String msg){
		if (DEBUG){
			Log.d(LOG_TAG_BARCODE_MANAGER_SERVICE, msg);
		}
	}
	public static void log1(String msg){
		if (DEBUG){
			Log.d(LOG_TAG_BARCODE_MANAGER, msg);
		}
	}
	public static void log2(String msg){
		if (DEBUG){
			Log.d(LOG_TAG_JSON_MANAGER, msg);
		}
	}
	/**
	 * Dumps bb.array() from index 0 up to limit, ignoring position and array offset. A buffer
	 * without an accessible backing array makes array() throw.
	 */
	public static void log(String msg, ByteBuffer bb){
		if (DEBUG && bb!=null){
			log(msg+getByteArrayString(bb.array(),bb.limit()));
		}
	}
	
	public static void log(String msg, byte[] bytes){
		if (DEBUG && bytes!=null){
			log(msg+getByteArrayString(bytes,bytes.length));
		}
	}
	
	/**
	 * Writes at warning level with no DEBUG check, unlike every other method here.
	 */
	public static void DLog(String tag){
		Log.w(LOG_TAG, tag);
	}
	
	/**
	 * Despite the DLog name, this routes through log, so it is silent when DEBUG is false.
	 */
	public static void DLog(String tag, ByteBuffer bb){
		if (bb!=null){
			log(tag+getByteArrayString(bb.array(),bb.limit()));
		}
	}
	
	public static void DLog(String tag, byte[] bytes){
		if (bytes!=null){
			log(tag+getByteArrayString(bytes,bytes.length));
		}
	}
	
	/**
	 * Example: the bytes 0x0A and 0xFF with a limit of 2 give "[2]0A FF ", and every eighth byte
	 * is followed by "|" instead of a space. A null source returns an empty string.
	 */
	private static String getByteArrayString(byte[] source, int limit){
		StringBuffer buffer = new StringBuffer();
		
		if (source!=null){
			buffer.append("["+limit+"]");
			
			for (int i=0;i<limit;i++){
				buffer.append(String.format(HEX_FORMAT, source[i]));
				if (i%8 == 7){
					buffer.append("|");
				}else{
					buffer.append(" ");
				}
			}
		}
		
		return buffer.toString();
	}
	
	public static void jniLog(String msg){
		if (DEBUG){
			Log.w("[JNI]", msg);
		}
	} 

}
