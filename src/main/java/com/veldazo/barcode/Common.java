/*
 * Groups integer constants for result codes, error reasons and enabled/disabled status into three
 * nested classes; result codes start at 1, whereas error reasons start at 0.
 */
package com.veldazo.barcode;

public class Common {
	// Result codes
	public static class Result {
		public static final int RESULT_SUCCESS = 1; 
		public static final int RESULT_FAILED = 2;
		public static final int RESULT_TIMEOUT = 3;
	}
	
	// Error reason
	public static class ErrorReason {
		public static final int ERROR_LOW_BATTERY = 0;
		public static final int ERROR_CHECKSUM = 1;
		public static final int ERROR_NO_RESPONSE = 2;
	}
	
	// Barcode Status
	public static class Status {
		public static final int ENABLED = 1;
		public static final int DISABLED = 0;
	}
}
