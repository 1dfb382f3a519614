/*
 * Byte helpers for the scanner code: little-endian packing of ints and shorts, two checksums, and
 * uppercase hex dumps for the log.
 */
package com.veldazo.barcode.util;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Utils {
	private static final String TAG = Utils.class.getSimpleName();
	private static final boolean D = true;
	
	/**
	 * Example: 0x01020304 becomes {04, 03, 02, 01}.
	 */
	public static byte[] intToByteArray(int value) {
		ByteBuffer bb = ByteBuffer.allocate(4);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(value);
		return bb.array();
	}
	
	public static byte[] shortToByteArray(short value) {
		ByteBuffer bb = ByteBuffer.allocate(2);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putShort(value);
		return bb.array();
	}
	
	public static byte[] intArrayToByteArray(int[] value) {
		ByteBuffer bb = ByteBuffer.allocate(4 * value.length);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		for(int i=0; i<value.length; i++) {
			bb.putInt(value[i]);
		}
		return bb.array();
	}
	
	public static byte[] shortArrayToByteArray(short[] value) {
		ByteBuffer bb = ByteBuffer.allocate(2 * value.length);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		for(int i=0; i<value.length; i++) {
			bb.putShort(value[i]);
		}
		return bb.array();
	}

	/**
	 * Copies size bytes from the buffer's current position, which moves the position forward, and
	 * decodes them with the platform default charset. A buffer with fewer remaining bytes throws
	 * BufferUnderflowException.
	 */
	public static String byteArrayToString(ByteBuffer buffer, int size) {
		ByteBuffer bb = ByteBuffer.allocate(size);
		buffer.get(bb.array(), 0, size);
		return new String(bb.array());
	}
	
	// Sums the unsigned bytes per position (index % 4) and packs the complements into one int.
	public static int checksum(byte[] byteArray, int size) {
		int index = 0;
		int checksum0 = 0, checksum1 = 0, checksum2 = 0, checksum3 = 0;
		
		for(index=0 ; index < size ; index++) {
			int data = byteArray[index];
			if (data != 0) {
				if(data < 0) {
					data = 0x100 + data;
				}
				
				int pos = index % 4;
				if(pos == 0) {
					checksum0 += data;					
				}
				else if(pos == 1) {
					checksum1 += data;									
				}
				else if(pos == 2) {
					checksum2 += data;					
				}
				else if(pos == 3) {
					checksum3 += data;									
				}
			}
		}
		
		// Skipping zero bytes above leaves each sum unchanged. The lanes are joined by addition,
		// so a lane sum above 0xff borrows from the next lane. Example: {0x01, 0x02} gives lanes
		// 0xFE, 0xFD, 0xFF, 0xFF, so the result is 0xFFFFFDFE.
		int checksum = ((0xff - checksum3) << 24) + ((0xff - checksum2) << 16)
				+ ((0xff - checksum1) << 8) + (0xff - checksum0);
		return checksum;
	}	
	
	/**
	 * The sum wraps modulo 256 inside the byte and is then subtracted from 0xff. Example: {0x01,
	 * 0x02} sums to 3 and returns 0xFC.
	 */
	public static byte checksum(byte[] data) {
		byte checksum = 0;
		for(int i=0; i<data.length; i++) {
			byte ch = (byte) (0xff & data[i]);
			checksum += ch;
		}
		checksum = (byte) (0xff - checksum);
		return checksum;
	}	

	public static void printWriteByte(byte[] buffer, int size) {
		Log.d(TAG, "printWriteByte = "+getByte(buffer, size));
	}
	
	public static void printReadByte(byte[] buffer, int size) {
		Log.d(TAG, "printReadByte = "+getByte(buffer, size));
	}
	
	/**
	 * Writes two hex digits per byte, e.g. {0x0A, -1} gives "0AFF". Returns an empty string for
	 * null or empty data, or when size exceeds the array length.
	 */
	private static String getByte(byte[] data, int size){
		StringBuilder sb = new StringBuilder();
        if(data != null && data.length >0 && data.length >= size){
			for (int i = 0; i < size; i++) {
				int data2 = data[i] & 0xFF;
				sb.append(String.format("%02X", data2));
			}
        }
        return sb.toString();
	}
}
