/*
 * Holds integer protocol constants for the barcode service: one packet type value and, in the
 * nested Command class, the command codes.
 */
package com.veldazo.barcode;

public class Barcode {
	public static final int PACKET_TYPE = 0x02;
	
	/**
	 * Request commands run consecutively from 0x01 to 0x11 with no gaps, so adding one means
	 * taking 0x12 or checking the callback range.
	 */
	public static class Command {
		public static final int CMD_OPEN = 0x01;
		public static final int CMD_CLOSE = 0x02;
		public static final int CMD_GET_STATUS = 0x03;
		public static final int CMD_SET_TRIGGER = 0x04;
		public static final int CMD_GET_SYMBOLOGY = 0x05;
		public static final int CMD_SET_SYMBOLOGY = 0x06;
		public static final int CMD_GET_MODE = 0x07;
		public static final int CMD_SET_MODE = 0x08;
		public static final int CMD_GET_SOUND_MODE = 0x09;
		public static final int CMD_SET_SOUND_MODE = 0x0A;
		public static final int CMD_SET_DEFAULT = 0x0B;
		public static final int CMD_GET_TRIGGER_MODE = 0x0C;
		public static final int CMD_SET_TRIGGER_MODE = 0x0D;
		public static final int CMD_GET_SYMBOLOGY_EXT = 0x0E;
		public static final int CMD_SET_SYMBOLOGY_EXT = 0x0F;
		public static final int CMD_GET_MODE_EXT = 0x10;
		public static final int CMD_SET_MODE_EXT = 0x11;
		
		// Callback command is started with 0x65
		public static final int CMD_CALLBACK_BARCODE_DATA = 0x65;
	}
}
