/*
 * Builds the byte payloads of barcode reader setup and control commands, one method per setting,
 * and leaves sending them to the caller. Most methods pick a fixed ASCII command string from a
 * boolean or a small integer index and encode it with String.getBytes(), which uses the platform
 * default charset; these strings are plain ASCII, so the bytes come out the same under UTF-8.
 * Settings that carry a value, such as sensitivity, decode timeout and the per-symbology length
 * limits, append '=', the caller's text and ';' to a fixed prefix. The length limits go through
 * cmdSetLenMinSymbol and cmdSetLenMaxSymbol. Trigger, aim, light and code ID methods return
 * literal byte arrays instead of encoding a string. The class holds no mutable state, so its
 * methods can be called in any order and on any instance.
 */
package com.veldazo.barcode.util;

import android.util.Log;

public class NewlandBarcodeCmd {
	/**
	 * Log tag taken from the simple class name and used by the Log.d calls in the value-building
	 * methods below.
	 */
	private static final String TAG = NewlandBarcodeCmd.class.getSimpleName();
	private static final boolean D = false;
	
	
	/**
	 * Mode selectors accepted by cmdTriggerOn. Each one maps there to its own two-byte sequence.
	 */
	public static final int TRIGGER_MODE_ANALOG = 0x00;
	public static final int TRIGGER_MODE_AUTO = 0x01;
	public static final int TRIGGER_MODE_CONTINUOUS = 0x02;
	
	/**
	 * There are no instance fields to set up; an instance only serves as a handle for calling the
	 * builders.
	 */
	public NewlandBarcodeCmd() {
		
	}
	
	/**
	 * Joins three commands into one buffer. The text is the same as the results of cmdDefaultAll,
	 * cmdEnableCmdProg and cmdDataPacked2, concatenated in that order, so changing any of those
	 * three strings without updating this one makes them disagree.
	 */
	public byte[] CmdDefaultNLS() {
		String cmd = "NLS0001000;NLS0006010;NLS0314070;";
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * Uses the same NLS0314 prefix as cmdDataPacked2 but a different trailing value, so the two
	 * select different settings of one option.
	 */
	public byte[] cmdDataUnPacked() {
		String cmd = "NLS0314000;";
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	public byte[] cmdDataPacked2() {
		String cmd = "NLS0314070;"; //data packed mode 2
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * Counterpart of cmdDisableCmdProg, with the same prefix and a different value. CmdDefaultNLS
	 * embeds this same command text.
	 */
	public byte[] cmdEnableCmdProg() {
		String cmd = "NLS0006010;"; //enable, command prog. 
		byte[] dest = cmd.getBytes();
		return dest;
	}

	public byte[] cmdDisableCmdProg() {
		String cmd = "NLS0006000;"; //disable, command prog. 
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	//NewLandScan Reader-Operation-Trigger Mode Selection
public byte[] cmdTriggerOn( final int mode) {
	// b stays null for any mode other than the three TRIGGER_MODE constants, so an unknown mode
	// returns null rather than throwing, and callers must check for that.
	byte[] b = null;
	if(mode == TRIGGER_MODE_ANALOG) {
		// Each branch builds a new two-byte array, so a caller that modifies the returned array
		// does not affect later calls.
		byte[] triggerON = { 0x1b, 0x31 }; //analog
		b = triggerON;
	} else if (mode ==TRIGGER_MODE_AUTO) {
		// The three trigger-on sequences and the one from cmdTriggerOff share the lead byte 0x1b
		// and differ only in the second byte.
		byte[] pulseON = { 0x1b, 0x32 }; //pulse
		b = pulseON;
	} else if (mode ==TRIGGER_MODE_CONTINUOUS) {
		byte[] continuousON = { 0x1b, 0x33 }; //continuous
		b = continuousON;
	}
    return b;
}
	
	/**
	 * Takes no mode argument and returns the same two-byte sequence whichever mode cmdTriggerOn
	 * was given.
	 */
	public byte[] cmdTriggerOff() {
		byte[] triggerOFF = { 0x1b, 0x30 };
		return triggerOFF;
	}
	
	//Beeper
	public byte[] cmdBeep(boolean enable) {
		// Both branches assign cmd, so the null initial value is never passed to getBytes in this
		// method, unlike the index-based builders further down.
		String cmd = null;
        if(enable) {
            cmd = "NLS0203010;";
        } else {
            cmd = "NLS0203000;";
        }
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Reader-Operation-Sense Mode
	 ********************************************************************************/
	public byte[] cmdSenseMode() {
		// Takes no argument and only selects the mode. Sensitivity for this mode is set separately
		// through cmdSenseSensitivity.
		String cmd = "NLS0302010;";
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	//########################################################################################################################
	// Reader-Operation-Aim Mode
	//########################################################################################################################
    public byte[] cmdAimDefault() {
        // This is a ten-byte literal rather than the result of getBytes. The four aim arrays in
        // this section differ only in their ninth byte, which is what tells the variants apart.
        byte[] aimDefault = { 0x4E, 0x4C, 0x53, 0x30, 0x32, 0x30, 0x31, 0x30, 0x30, 0x30 };
        return aimDefault;
    }
	
	//Aim On
    public byte[] cmdAimAON() {
        byte[] aimAON = { 0x4E, 0x4C, 0x53, 0x30, 0x32, 0x30, 0x31, 0x30, 0x31, 0x30 };
        return aimAON;
    }
    
    
    /**
     * Same layout as cmdAimDefault and cmdAimAON, with a different ninth byte.
     */
    public byte[] cmdAimAOFF() {
    	byte[] aimAOFF = { 0x4E, 0x4C, 0x53, 0x30, 0x32, 0x30, 0x31, 0x30, 0x32, 0x30 };
    	return aimAOFF;
    }
    
    /**
     * Fourth aim variant; its ninth byte is its only difference from the other three aim arrays.
     */
    public byte[] cmdAimSenseMode() {
    	byte[] aimSenseMode = { 0x4E, 0x4C, 0x53, 0x30, 0x32, 0x30, 0x31, 0x30, 0x33, 0x30 };
    	return aimSenseMode;
    }
    
    //########################################################################################################################
	// Reader-Operation-Light Mode
	//########################################################################################################################
    //NewLandScan Reader-Operation-Light Mode Selection
  	//Light Default
    public byte[] cmdLightDefault() {
		// The light arrays match the aim arrays except at the seventh byte, and the four light
		// variants differ from one another only in their ninth byte.
		byte[] lightDefault = { 0x4E, 0x4C, 0x53, 0x30, 0x32, 0x30, 0x30, 0x30, 0x30, 0x30 };
		return lightDefault;
	}
    
	//Light On
    public String cmdStrLightAON() {
    	// Returns a String instead of bytes, so the caller does the encoding. cmdLightAON is the
    	// byte-array builder for the same setting group.
    	String cmd = "NLS0200010;";
		return cmd;
    }
    /**
     * String form for the light-off setting. The caller encodes it, as with cmdStrLightAON.
     */
    public String cmdStrLightAOFF() {
    	String cmd = "NLS0200020;";
		return cmd;
    }
	/**
	 * Identical to cmdLightDefault except at the ninth byte.
	 */
	public byte[] cmdLightAON() {
		byte[] lightAON = { 0x4E, 0x4C, 0x53, 0x30, 0x32, 0x30, 0x30, 0x30, 0x31, 0x30 };
		return lightAON;
	}

	//Light Off
	public byte[] cmdLightAOFF() {
		// Differs from the other light arrays only at the ninth byte.
		byte[] lightAOFF = { 0x4E, 0x4C, 0x53, 0x30, 0x32, 0x30, 0x30, 0x30, 0x32, 0x30 };
		return lightAOFF;
	}
	
	/**
	 * Fourth light variant; its ninth byte is its only difference from the other three.
	 */
	public byte[] cmdLightWS() {
		byte[] lightWS = { 0x4E, 0x4C, 0x53, 0x30, 0x32, 0x30, 0x30, 0x30, 0x33, 0x30 };
		return lightWS;
	}

    //########################################################################################################################
	// Reader-Operation-Code ID
	//########################################################################################################################
	public byte[] cmdCodeId(boolean enable) {
		// Each branch returns its own newly built ten-byte array, and the on and off arrays differ
		// only at the ninth byte.
		if(enable) {
			byte[] codeIdON = { 0x4E, 0x4C, 0x53, 0x30, 0x33, 0x30, 0x37, 0x30, 0x31, 0x30 };
			return codeIdON;
		} else {
			byte[] codeIdOFF = { 0x4E, 0x4C, 0x53, 0x30, 0x33, 0x30, 0x37, 0x30, 0x30, 0x30  };
			return codeIdOFF;
		}
	}
	
	/********************************************************************************
	 * Reader-Operation-Sense Mode - Sensitivity
	 * NLS0312040=3;
	 * 
	 ********************************************************************************/
	public byte[] cmdSenseSensitivity(String strVal) {
		// strVal is not checked. Whatever text is passed goes between '=' and ';'. A null strVal
		// becomes the four characters null through string concatenation rather than throwing.
		String cmdStr = "NLS0312040=";
		// ';' is a char literal, but because the left operand is already a String, concatenation
		// appends it as text rather than adding its numeric value.
		String cmd = cmdStr + strVal +';';
		
		// Logs the complete command at debug level on every call.
		Log.d(TAG, "#SenseSensitivity: " + cmd);
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	
	//########################################################################################################################
	//Reader-Operation-Decode TimeOut
	//########################################################################################################################
	public byte[] cmdDecodeTimeout(String strVal) {
		// Same '=value;' format as the sensitivity command. For strVal "3000" the result is
		// NLS0313000=3000;, and no range or number format is checked here.
		String cmdStr = "NLS0313000=";
		String cmd = cmdStr + strVal +';';
		
		// Logs the assembled command on every call, before it is encoded.
		Log.d(TAG, "#timeout: " + cmd);
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	//########################################################################################################################
	//Reader-Operation-Lenth
	//########################################################################################################################
	
	public byte[] cmdSetLenMinSymbol(String cmdMin, String val) {
		// Shared by every cmdLenMin wrapper: the wrapper passes its symbology's ten-character
		// prefix, and this method appends '=', the value and ';'. For example,
		// cmdLenMinCODE128("4") yields NLS0400030=4;.
		StringBuffer sb = new StringBuffer(cmdMin);
		String cmd = sb.append("=").append(val).append(';').toString();
		
		Log.d(TAG, "#lenth mid: " + cmd);
		
		// The command is ASCII, so the byte count equals the character count, provided val is
		// ASCII too.
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * Produces exactly the same format as cmdSetLenMinSymbol; only the log label differs, so it is
	 * the prefix passed in that decides whether the minimum or the maximum is set. For example,
	 * cmdLenMaxCODE39("32") yields NLS0408040=32;.
	 */
	public byte[] cmdSetLenMaxSymbol(String cmdMax, String val) {
		StringBuffer sb = new StringBuffer(cmdMax);
		String cmd = sb.append("=").append(val).append(';').toString();
		
		Log.d(TAG, "#lenth max: " + cmd);
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	//########################################################################################################################
	//'0' type barcode
	//########################################################################################################################
	public byte[] cmdDefaultAll(){
		// The same text appears as the first of the three commands in CmdDefaultNLS.
		String cmd = "NLS0001000;"; //default all symbols
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/*
	 * Central Area Decoding
	 */
	public byte[] cmdCentralAreaDecoding(boolean enable) {
		// Both branches assign cmd before it is encoded, so the null starting value does not reach
		// getBytes.
		String cmd = null;
		if(enable){
			cmd = "NLS0322010;"; //enable
		} else {
			cmd = "NLS0322000;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/*
	 * NLS0001020: Enable
	 * NLS0001010: Disable
	 */
	public byte[] cmdEnableALLSymbol(boolean enable){
		// Uses the NLS0001 prefix shared with cmdDefaultAll, cmdALL1D and cmdALL2D; each of these
		// settings is a single fixed value under that prefix.
		String cmd = null;
		if(enable){
			cmd = "NLS0001020;"; //Enable all symbols
		}else{
			cmd = "NLS0001010;"; //Disable all symbols
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/*
	 * NLS0001040: Enable
	 * NLS0001030: Disable
	 */
	public byte[] cmdALL1D(boolean enable){
		// Same NLS0001 prefix as cmdEnableALLSymbol, using the 030 and 040 values.
		String cmd = null;
		if(enable){
			cmd = "NLS0001040;"; //Enable 1D
		}else{
			cmd = "NLS0001030;"; //Disable 1D
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/*
	 * NLS0001060: Enable
	 * NLS0001050: Disable
	 */
	public byte[] cmdALL2D(boolean enable){
		// Same NLS0001 prefix, using the 050 and 060 values, which follow the pair used by
		// cmdALL1D.
		String cmd = null;
		if(enable){
			cmd = "NLS0001060;"; //Enable 2D
		}else{
			cmd = "NLS0001050;"; //Disable 2D
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/*
	 * NLS0400020: Enable
	 * NLS0400010: Disable
	 */
	public byte[] cmdCODE128(boolean enable){
		// This sets the pattern for the symbology builders that follow: under each symbology
		// prefix the value 020 enables and 010 disables. Where length limits exist, 030 is the
		// minimum prefix and 040 the maximum.
		String cmd = null;
		if(enable){
			cmd = "NLS0400020;";
		} else{
			cmd = "NLS0400010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/*
	 * min length
	 */
	public byte[] cmdLenMinCODE128(String strMin) {
		// Passes the CODE128 minimum-length prefix. strMin is not parsed, so checking its range is
		// left to the caller.
		return cmdSetLenMinSymbol("NLS0400030", strMin);
	}
	/*
	 * max length
	 */
	public byte[] cmdLenMaxCODE128(String strMax) {
		// Passes the CODE128 maximum-length prefix. Nothing here checks it against the minimum.
		return cmdSetLenMaxSymbol("NLS0400040", strMax);
	}
	/*
	 * NLS0412020: Enable
	 * NLS0412010: Disable
	 */
	public byte[] cmdGS128(boolean enable){
		// Has its own NLS0412 prefix, separate from the one cmdCODE128 uses.
		String cmd = null;
		if(enable){
			cmd = "NLS0412020;";
		} else{
			cmd = "NLS0412010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/*********************************************************************************************************************
	/** 
	 * NLS0423020: Enable
	 * NLS0423010: Disable
	 ********************************************************************************************************************/
	public byte[] cmdAIM128(boolean enable){
		// Uses its own NLS0423 prefix with the usual 020 and 010 values.
		String cmd = null;
		if(enable){
			cmd = "NLS0423020;";
		} else{
			cmd = "NLS0423010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/*********************************************************************************************************************
	/** 
	 * NLS0401020: Enable
	 * NLS0401010: Disable
	 ********************************************************************************************************************/
	public byte[] cmdEAN8(boolean enable){
		// Under the NLS0401 prefix, 020 and 010 switch the symbology; cmdEAN8Extend uses further
		// values under the same prefix.
		String cmd = null;
		if(enable){
			cmd = "NLS0401020;";
		} else{
			cmd = "NLS0401010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/*********************************************************************************************************************
	/** 
	 * EAN8 Extend on/off
	 *************************************************************************************************************************/
	public byte[] cmdEAN8Extend(boolean enable){
		// Uses values 090 and 100 under the EAN-8 prefix, so it shares NLS0401 with cmdEAN8 but
		// writes a different option.
		String cmd = null;
		if(enable){
			cmd = "NLS0401100;";
		} else{
			cmd = "NLS0401090;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
		}
		
	/*********************************************************************************************************************
	* NLS0402020: Enable
	* NLS0402010: Disable
	*********************************************************************************************************************/
	public byte[] cmdEAN13(boolean enable) {
		// Uses the NLS0402 prefix with the usual enable and disable values.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0402020;"; 
		}else{
			cmd = "NLS0402010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
		}
	
	/********************************************************************************
	 * Reader-Others-ISBN
	 *******************************************************************************/
	/**
	 * @param enable
	 * @return
	 */
	public byte[] cmdISBN(boolean enable) {
		// Uses the NLS0416 prefix; cmdISBNTransmit picks between further values under the same
		// prefix.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0416020;";
		}else {
			cmd = "NLS0416010;";
		}
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * Select one
	 * 
	 * @param idx
	 * 		  0: transmit as ISBN-13
	 *        1: transmit as ISBN-10
	 * @return
	 */
	public byte[] cmdISBNTransmit(int idx){
		// idx must be 0 or 1. Any other value leaves cmd null, and the getBytes call below then
		// throws NullPointerException.
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0416030;"; //transmit as ISBN-13
		}else if(idx == 1){
			cmd = "NLS0416040;"; //transmit as ISBN-10
		}
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * @param enable
	 * @return
	 */
	public byte[] cmdISSN(boolean enable) {
		// Uses the NLS0421 prefix with the usual 020 and 010 values.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0421020;";
		}else {
			cmd = "NLS0421010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Reader-Symbology-UPC
	 *******************************************************************************/
	/**
	 * @param enable
	 * @return
	 */
	public byte[] cmdUPCE(boolean enable) {
		// Under the NLS0403 prefix, 020 and 010 switch the symbology; the UPC-E option builders
		// below use higher values under the same prefix.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0403020;"; //enable
		}else {
			cmd = "NLS0403010;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
    //*********************************************************************************************************************
    /**
     * 	UPC-E transmit check character, NLS0403040 = enable
     */
    public byte[] cmdUPCETransmitCheck(boolean enable) {
		// Uses values 030 and 040 under the UPC-E prefix, rather than as length prefixes the way
		// they serve other symbologies.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0403040;"; //enable
		}else {
			cmd = "NLS0403030;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}

	/*
	 * UPCE Preamble: 0
	 */
	public byte[] cmdUPCEPrecursorZero(boolean enable) {
		// Uses values 090 and 100 under the UPC-E prefix.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0403100;"; 
		}else {
			cmd = "NLS0403090;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/*
	 * Expand UPC-A When Decoding UPCE
	 */
	public byte[] cmdUPCExpandUPCA(boolean enable) {
		// Uses values 110 and 120 under the UPC-E prefix, alongside the check and preamble
		// options.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0403120;"; 
		}else {
			cmd = "NLS0403110;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}

	/**
	 * Uses the NLS0404 prefix; the UPC-A options below reuse it with the same value numbers as the
	 * matching UPC-E options.
	 */
	public byte[] cmdUPCA(boolean enable) {
		String cmd = null;
		
		if(enable){
			cmd = "NLS0404020;";
		}else {
			cmd = "NLS0404010;";  //disable UPCA
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/*
	 * NLS0404040: enable
	 * NLS0404030: disable
	 */
	public byte[] cmdUPCATransmitCheck(boolean enable) {
		// Uses values 030 and 040 under the UPC-A prefix, the same as cmdUPCETransmitCheck uses
		// under its own prefix.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0404040;"; //enable
		}else {
			cmd = "NLS0404030;"; 
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/*
	 * UPCA Preamble: 0
	 */
	public byte[] cmdUPCAPrecursorZero(boolean enable) {
		// Uses values 090 and 100 under the UPC-A prefix, the same as cmdUPCEPrecursorZero.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0404100;"; 
		}else {
			cmd = "NLS0404090;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Reader-Symbology-I2of5
	 *******************************************************************************/
	/**
	 * @param enable
	 * @return cmd;
	 */
	public byte[] cmdI2of5(boolean enable) {
		// Uses the NLS0405 prefix; the length and check builders below reuse it.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0405020;";
		}else {
			cmd = "NLS0405010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/*
	 * min length
	 */
	public byte[] cmdLenMinI2of5(String strMin) {
		// Delegates with the I2of5 minimum-length prefix, so the result is NLS0405030= followed by
		// strMin and ';'.
		return cmdSetLenMinSymbol("NLS0405030", strMin);
	}
	
	/*
	 * max length
	 */
	public byte[] cmdLenMaxI2of5(String strMax) {
		// Delegates with the I2of5 maximum-length prefix.
		return cmdSetLenMaxSymbol("NLS0405040", strMax);
	}
	
	/**
	 * Check character option for I2of5
	 * 			
	 * @param idx
	 * 		  0: NLS0405050
	 *        1: NLS0405060
	 *        2: NLS0405070
	 * @return cmd
	 */
	public byte[] cmdI2of5TransmitCheck(int idx){
		// Three-way selector. idx outside 0 to 2 leaves cmd null, and getBytes then throws
		// NullPointerException.
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0405050;"; 
		}else if(idx == 1){
			cmd = "NLS0405060;";
		}else if(idx == 2){
			cmd = "NLS0405070;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Reader-Symbology-Matrix 2 of 5
	 *******************************************************************************/	

	/**
	 * @param enable
	 * @return cmd;
	 */
	public byte[] cmdMatrix2of5(boolean enable) {
		// Uses the NLS0406 prefix for on and off, length and check options.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0406020;";
		}else {
			cmd = "NLS0406010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/*
	 * min length
	 */
	public byte[] cmdLenMinMatrix2of5(String strMin) {
		// Delegates with the Matrix 2 of 5 minimum-length prefix.
		return cmdSetLenMinSymbol("NLS0406030", strMin);
	}
	
	/*
	 * max length
	 */
	public byte[] cmdLenMaxMatrix2of5(String strMax) {
		// Delegates with the Matrix 2 of 5 maximum-length prefix.
		return cmdSetLenMaxSymbol("NLS0406040", strMax);
	}
		
	/**
	 * Check character option for Matrix 2 of 5
	 * 			
	 * @param idx
	 * 		  0: NLS0406050
	 *        1: NLS0406060
	 *        2: NLS0406070
	 * @return cmd
	 */
	public byte[] cmdMatrix2of5TransmitCheck(int idx){
		// Same selector shape and null precondition as cmdI2of5TransmitCheck, using the NLS0406
		// prefix.
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0406050;";
		}else if(idx == 1){
			cmd = "NLS0406060;";
		}else if(idx == 2){
			cmd = "NLS0406070;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Reader-Symbology-CODE39
	 *******************************************************************************/	
	
	/**
	 * @param enable
	 * @return cmd;
	 */
	public byte[] cmdCODE39(boolean enable) {
		// Uses the NLS0408 prefix, shared by all the CODE39 options below.
		String cmd  = null;
		if(enable) {
			cmd = "NLS0408020;";
		} else {
			cmd = "NLS0408010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/*
	 * min length
	 */
	public byte[] cmdLenMinCODE39(String strMin) {
		// Delegates with the CODE39 minimum-length prefix.
		return cmdSetLenMinSymbol("NLS0408030", strMin);
	}
	
	/*
	 * max length
	 */
	public byte[] cmdLenMaxCODE39(String strMax) {
		// Delegates with the CODE39 maximum-length prefix.
		return cmdSetLenMaxSymbol("NLS0408040", strMax);
	}

	/********************************************************************************
	 * Reader-Symbology-CODE39-
	 *******************************************************************************/	
	/**
	 * Check character option for CODE39
	 * 			
	 * @param idx
	 * 		  0: NLS0408050
	 *        1: NLS0408060
	 *        2: NLS0408070
	 * @return cmd
	 */
	public byte[] cmdCODE39TransmitCheck(int idx) {
		// idx must be 0, 1 or 2. Any other value throws NullPointerException at getBytes.
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0408050;";
		}else if(idx == 1){
			cmd = "NLS0408060;";
		}else if(idx == 2){
			cmd = "NLS0408070;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Reader-Symbology-CODE39-
	 * Option for CODE39: Start/Stop Characters
	 * @param enable
	 * 		  True : NLS0408090: Transmit
	 *        False: NLS0408080: Don't Transmit
	 * @return cmd
	 *******************************************************************************/	
	public byte[] cmdCODE39TransmitStartStop(boolean enable) {
		// Uses values 080 and 090 under the CODE39 prefix.
		String cmd = null;
		
		if(enable) {
			cmd = "NLS0408090;";
		}else {
			cmd = "NLS0408080;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Reader-Symbology-CODE39-
	 * Option for CODE39: Full ASCII
	 * @param enable
	 * 		  True : NLS0408110:  enable
	 *        False: NLS0408100:  disable
	 * @return cmd
	 *******************************************************************************/	
	public byte[] cmdCODE39FullASCII(boolean enable) {
		// Uses values 100 and 110 under the CODE39 prefix.
		String cmd = null;
		
		if(enable) {
			cmd = "NLS0408110;";
		}else {
			cmd = "NLS0408100;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/********************************************************************************
	 * Reader-Symbology-CODE39-
	 * Option for CODE39: Convert to Code32
	 * @param enable
	 * 		  True : NLS0408130:  enable
	 *        False: NLS0408120:  disable
	 * @return cmd
	 *******************************************************************************/	

	public byte[] cmdCODE39ConvertCode32(boolean enable) {
		// Uses values 120 and 130 under the CODE39 prefix, the highest pair of CODE39 values in
		// this class.
		String cmd = null;
		
		if(enable) {
			cmd = "NLS0408130;";
		}else {
			cmd = "NLS0408120;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * Writes a one- or two-character value into the given command at index 11 (and 12).
	 * @param val
	 * @param cmdMin
	 * @param cmdMax
	 * @return
	 */
	public byte[] cmdSetLenSymbol(String val, String cmdMin, String cmdMax) {
		// Unlike cmdSetLenMinSymbol, this overwrites bytes in a template instead of appending
		// '=value;'. The length of val, not the caller's intent, decides which template is used. A
		// null val throws NullPointerException here.
		byte[] src = val.getBytes();
		
		// The branch is chosen by val.length(), a character count, while src is indexed by byte;
		// the two agree for ASCII digits.
		if(val.length() == 1) {
			byte[] dest = cmdMin.getBytes();
			// For val "7", byte 11 of cmdMin's encoding becomes '7' and the rest of the template
			// is kept. cmdMin must encode to at least 12 bytes, or this write throws
			// ArrayIndexOutOfBoundsException.
			dest[11] = src[0];
			return dest;
		} else if(val.length() == 2) {
			byte[] dest = cmdMax.getBytes();
			// For val "12", bytes 11 and 12 of cmdMax's encoding become '1' and '2', so cmdMax
			// must encode to at least 13 bytes.
			dest[11] = src[0];
			dest[12] = src[1];
			return dest;
		} else {
			// An empty val, or one of three or more characters, returns val's own bytes rather
			// than a command built from either template.
			return src;
		}
	}
	/********************************************************************************
	 * Reader-Symbology-CODABAR
	 *******************************************************************************/	
	/**
	 * @param enable
	 * @return cmd
	 */
	public byte[] cmdCODABAR(boolean enable) {
		// Uses the NLS0409 prefix for all the CODABAR builders.
		String cmd = null;
		
		if(enable) {
			cmd = "NLS0409020;";
		}else {
			cmd = "NLS0409010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * min length
	 * @param strMin
	 * @return cmd;
	 */
	public byte[] cmdLenMinCODABAR(String strMin) {
		// Delegates with the CODABAR minimum-length prefix.
		return cmdSetLenMinSymbol("NLS0409030", strMin);
	}
	
	/**
	 * max length
	 * @param strMax
	 * @return cmd
	 */
	public byte[] cmdLenMaxCODABAR(String strMax) {
		// Delegates with the CODABAR maximum-length prefix.
		return cmdSetLenMaxSymbol("NLS0409040", strMax);
	}
	
	/********************************************************************************
	 * Reader-Symbology-CODABAR 

	 *******************************************************************************/	
	/**
	 * Check character option for CODABAR
	 * 			
	 * @param idx
	 * 		  0: NLS0409050
	 *        1: NLS0409060
	 *        2: NLS0409070
	 * @return cmd
	 */
	public byte[] cmdCODABARTransmitCheck(int idx) {
		// idx must be 0, 1 or 2. Any other value throws NullPointerException at getBytes.
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0409050;";
		}else if(idx == 1){
			cmd = "NLS0409060;";
		}else if(idx == 2){
			cmd = "NLS0409070;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * Option for CODABAR: Start/Stop characters
	 * @param enable
	 * 		  True : NLS0409090: Transmit
	 *        False: NLS0409080: Don't Transmit
	 * @return cmd
	 */

	public byte[] cmdCODABARTransmitStartStop(boolean enable) {
		// Uses values 080 and 090, the same pair as the CODE39 start/stop option, under the
		// CODABAR prefix.
		String cmd = null;
		
		if(enable) {
			cmd = "NLS0409090;";
		} else {
			cmd = "NLS0409080;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}

	/********************************************************************************
	 * Reader-Symbology-CODE93
	 *******************************************************************************/
	/**
	 * 
	 * @param enable
	 * @return cmd
	 */
	public byte[] cmdCODE93(boolean enable){
		// Uses the NLS0410 prefix. CODE93 has length builders here but no check-character
		// selector.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0410020;";
		}else{
			cmd = "NLS0410010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * min length
	 * @param strMin
	 * @return cmd
	 */
	public byte[] cmdLenMinCODE93(String strMin){
		// Delegates with the CODE93 minimum-length prefix.
		return cmdSetLenMinSymbol("NLS0410030", strMin);
	}
	
	/**
	 * max length
	 * @param strMax
	 * @return cmd
	 */
	public byte[] cmdLenMaxCODE93(String strMax){
		// Delegates with the CODE93 maximum-length prefix.
		return cmdSetLenMaxSymbol("NLS0410040", strMax);
	}
	

	/********************************************************************************
	 * Reader-Symbology-GS1-DATABAR-/RSS
	 *******************************************************************************/
	/**
	 * @param enable
	 * @return cmd
	 */
	public byte[] cmdGS1DATABAR(boolean enable){
		// Uses the NLS0413 prefix, shared with cmdGS1DATABARTransmitAI.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0413020;"; //enable
		}else{
			cmd = "NLS0413010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * @param enable
	 * @return cmd
	 */
	public byte[] cmdGS1DATABARTransmitAI(boolean enable){
		// Uses values 050 and 060 under the DataBar prefix.
		String cmd = null;
		if(enable){
			cmd = "NLS0413060;"; //enable
		} else{
			cmd = "NLS0413050;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Reader-Symbology-EANUCC Composite
	 *******************************************************************************/
	/**
	 * @param enable
	 * @return cmd
	 */
	public byte[] cmdEANUCCComposite(boolean enable){
		// Uses the NLS0414 prefix with 020 and 010; cmdUPCEANComposite uses 030 and 040 under the
		// same prefix.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0414020;"; //enable
		} else {
			cmd = "NLS0414010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * @param enable
	 * @return cmd
	 */
	public byte[] cmdUPCEANComposite(boolean enable){
		// A separate option under the NLS0414 prefix, so it is set independently of the value
		// cmdEANUCCComposite writes.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0414040;"; //enable
		}else{
			cmd = "NLS0414030;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Reader-Symbology-CODE11
	 *******************************************************************************/
	/**
	 * 
	 * @param enable
	 * @return cmd
	 */
	public byte[] cmdCODE11(boolean enable){
		// Uses the NLS0415 prefix for on and off, lengths, check type and check transmission.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0415020;";
		}else{
			cmd = "NLS0415010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * min length
	 * @param strMin
	 * @return cmd
	 */
	public byte[] cmdLenMinCODE11(String strMin){
		// Delegates with the CODE11 minimum-length prefix.
		return cmdSetLenMinSymbol("NLS0415030", strMin);
	}
	
	/**
	 * max length
	 * @param strMax
	 * @return cmd
	 */
	public byte[] cmdLenMaxCODE11(String strMax){
		// Delegates with the CODE11 maximum-length prefix.
		return cmdSetLenMaxSymbol("NLS0415040", strMax);
	}
	
	/**
	 * Check option for CODE11: Select one
	 * 			
	 * @param idx
	 * 		  0: NLS0415050
	 *        1: NLS0415060
	 *        2: NLS0415070
	 *        3: NLS0415080
	 *        4: NLS0415090
	 *        5: NLS0415100
	 * @return cmd
	 */
	public byte[] cmdCODE11Check(int idx){
		// idx runs from 0 to 5, with values stepping by 10 from 050 to 100; idx 3, for example,
		// gives NLS0415080;. Any other idx throws NullPointerException at getBytes.
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0415050;";
		}else if(idx == 1){
			cmd = "NLS0415060;";
		}else if(idx == 2){
			cmd = "NLS0415070;";
		}else if(idx == 3){
			cmd = "NLS0415080;";
		}else if(idx == 4){
			cmd = "NLS0415090;";
		}else if(idx == 5){
			cmd = "NLS0415100;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * @param enable 
	 * @return cmd
	 */
	public byte[] cmdCODE11TransmitCheck(boolean enable) {
		// A boolean option at 110 and 120, kept apart from the check-type values 050 to 100 chosen
		// by cmdCODE11Check.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0415120;";
		}else{
			cmd = "NLS0415110;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/********************************************************************************
	 * Reader-Symbology-INDUSTRIAL25
	 *******************************************************************************/
	/**
	 * 
	 * @param enable
	 * @return cmd
	 */
	public byte[] cmdINDUSTRIAL25(boolean enable){
		// Uses the NLS0417 prefix for all the Industrial 2 of 5 builders.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0417020;";
		}else{
			cmd = "NLS0417010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * min length
	 * @param strMin
	 * @return cmd
	 */
	public byte[] cmdLenMinINDUSTRIAL25(String strMin) {
		// Delegates with the Industrial 2 of 5 minimum-length prefix.
		return cmdSetLenMinSymbol("NLS0417030", strMin);
	}
	
	/**
	 * max length
	 * @param strMax
	 * @return cmd
	 */
	public byte[] cmdLenMaxINDUSTRIAL25(String strMax) {
		// Delegates with the Industrial 2 of 5 maximum-length prefix.
		return cmdSetLenMaxSymbol("NLS0417040", strMax);
	}
	
	/********************************************************************************
	 * Reader-Symbology-INDUSTRIAL25-
	 *******************************************************************************/
	/**
	 * Check option for INDUSTRIAL 2 of 5: Select one
	 * 			
	 * @param idx
	 * 		  0: NLS0417050
	 *        1: NLS0417060
	 *        2: NLS0417070
	 * @return cmd
	 */
	public byte[] cmdINDUSTRIAL25TransmitCheck(int idx){
		// idx must be 0, 1 or 2. Any other value throws NullPointerException at getBytes.
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0417050;";
		}else if(idx == 1){
			cmd = "NLS0417060;";
		}else if(idx == 2){
			cmd = "NLS0417070;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/********************************************************************************
	 * Reader-Symbology-STANDARD25
	 *******************************************************************************/
	/**
	 * 
	 * @param enable
	 * @return cmd
	 */
	public byte[] cmdSTANDARD25(boolean enable){
		// Uses the NLS0418 prefix for all the Standard 2 of 5 builders.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0418020;";
		}else{
			cmd = "NLS0418010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * min length
	 * @param strMin
	 * @return cmd
	 */
	public byte[] cmdLenMinSTANDARD25(String strMin) {
		// Delegates with the Standard 2 of 5 minimum-length prefix.
		return cmdSetLenMinSymbol("NLS0418030", strMin);
	}
	
	/**
	 * max length
	 * @param strMax
	 * @return cmd
	 */
	public byte[] cmdLenMaxSTANDARD25(String strMax) {
		// Delegates with the Standard 2 of 5 maximum-length prefix.
		return cmdSetLenMaxSymbol("NLS0418040", strMax);
	}
	/********************************************************************************
	 * Reader-Symbology-STANDARD25-
	 *******************************************************************************/
	public byte[] cmdSTANDARD25TransmitCheck(int idx){
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0418050;";
		}else if(idx == 1){
			cmd = "NLS0418060;";
		}else if(idx == 2){
			cmd = "NLS0418070;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/********************************************************************************
	 * Reader-Symbology-Plessey
	 *******************************************************************************/
	/**
	 * Plessey on/off
	 * @param enable
	 * @return cmd
	 */
	public byte[] cmdPlessey(boolean enable){
		// Uses the NLS0419 prefix for all the Plessey builders.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0419020;";
		}else{
			cmd = "NLS0419010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	/**
	 * min length
	 * @param strMin
	 * @return cmd
	 */
	public byte[] cmdLenMinPlessey(String strMin){
		// Delegates with the Plessey minimum-length prefix.
		return cmdSetLenMinSymbol("NLS0419030", strMin);
	}
	
	/**
	 * max length
	 * @param strMax
	 * @return cmd
	 */
	public byte[] cmdLenMaxPlessey(String strMax){
		// Delegates with the Plessey maximum-length prefix.
		return cmdSetLenMaxSymbol("NLS0419040", strMax);
	}
	/**
	 * Check character option for Plessey
	 * 
	 * @param idx
	 * 		  0: NLS0419050
	 *        1: NLS0419060
	 *        2: NLS0419070
	 * @return cmd
	 */
	public byte[] cmdPlesseyTransmitCheck(int idx) {
		// idx must be 0, 1 or 2. Any other value throws NullPointerException at getBytes.
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0419050;";
		}else if(idx == 1){
			cmd = "NLS0419060;";
		}else if(idx == 2){
			cmd = "NLS0419070;";
		}	
		
		byte[] dest = cmd.getBytes();
		return dest;
	}	
	/********************************************************************************
	 * Reader-Symbology-MSI/Plessey
	 *******************************************************************************/
	public byte[] cmdMSIPlessey(boolean enable){
		String cmd = null;
		
		if(enable){
			cmd = "NLS0420020;";
		}else{
			cmd = "NLS0420010;"; //disable
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/**
	 * min length
	 * @param strMin
	 * @return cmd
	 */
	public byte[] cmdLenMinMSIPlessey(String strMin){
		// Delegates with the MSI/Plessey minimum-length prefix.
		return cmdSetLenMinSymbol("NLS0420030", strMin);
	}
	
	/**
	 * max length
	 * @param strMax
	 * @return cmd
	 */
	public byte[] cmdLenMaxMSIPlessey(String strMax){
		// Delegates with the MSI/Plessey maximum-length prefix.
		return cmdSetLenMaxSymbol("NLS0420040", strMax);
	}
	
	/**
	 * Check character option for MSI/Plessey
	 * 
	 * @param idx
	 * 		  0: NLS0420060
	 *        1: NLS0420070
	 *        2: NLS0420080
	 * @return cmd
	 */
	public byte[] cmdMSIPlesseyCheck(int idx) {
		// This selector takes values 060 to 080, while cmdMSIPlesseyTransmitCheck takes 050, 090
		// and 100. The two idx parameters are therefore not a plain offset from one base value,
		// and each list has to be edited on its own.
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0420060;";
		}else if(idx == 1){
			cmd = "NLS0420070;";
		}else if(idx == 2){
			cmd = "NLS0420080;";
		}	
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	
	/**
	 * Transmit check character option for MSI/Plessey
	 * 
	 * @param idx
	 * 		  0: NLS0420050
	 * 		  1: NLS0420090
	 * 		  2: NLS0420100
	 * @return cmd
	 */
	public byte[] cmdMSIPlesseyTransmitCheck(int idx) {
		// idx 0 maps to 050, below the range cmdMSIPlesseyCheck uses, while idx 1 and 2 jump to
		// 090 and 100. An idx outside 0 to 2 throws NullPointerException at getBytes.
		String cmd = null;
		
		if(idx == 0) {
			cmd = "NLS0420050;";
		}else if(idx == 1){
			cmd = "NLS0420090;";  
		}else if(idx == 2){
			cmd = "NLS0420100;";  
		}	
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Reader-Symbology-PDF417
	 *******************************************************************************/
	public byte[] cmdPDF417(boolean enable){
		// The 2D symbology builders use NLS05 prefixes with the same 020 to enable and 010 to
		// disable.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0501020;";
		}else{
			cmd = "NLS0501010;"; 
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * QRCode
	 *******************************************************************************/
	public byte[] cmdQRCode(boolean enable){
		// Uses the NLS0502 prefix, which cmdQRCodeInverse also uses.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0502020;";
		}else{
			cmd = "NLS0502010;"; 
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * QRCode Inverse
	 * 
	 * @param idx
	 * 		  0: NLS0502120: Inverse Reading Mode: OFF
	 *        1: NLS0502121: Inverse Reading Mode: AUTO
	 *******************************************************************************/
	public byte[] cmdQRCodeInverse(int idx){
		// The two values differ only in their last digit, 120 and 121, rather than by the tens
		// step used elsewhere. An idx other than 0 or 1 throws NullPointerException at getBytes.
		String cmd = null;
		
		if(idx == 0){
			cmd = "NLS0502120;";
		}else if(idx == 1){
			cmd = "NLS0502121;"; 
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Aztec
	 *******************************************************************************/
	public byte[] cmdAztec(boolean enable){
		// Uses the NLS0503 prefix with the usual enable and disable values.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0503020;";
		}else{
			cmd = "NLS0503010;"; 
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * DataMatrix
	 *******************************************************************************/
	public byte[] cmdDataMatrix(boolean enable){
		// Uses the NLS0504 prefix, which cmdDataMatrixInverse also uses.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0504020;";
		}else{
			cmd = "NLS0504010;"; 
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * DataMatrix Inverse
	 * 
	 * @param idx
	 * 		  0: NLS0504320: Inverse Reading Mode: OFF
	 *        1: NLS0504321: Inverse Reading Mode: AUTO
	 *******************************************************************************/
	public byte[] cmdDataMatrixInverse(int idx){
		// Same last-digit pattern as cmdQRCodeInverse, using 320 and 321. Any idx other than 0 or
		// 1 throws NullPointerException at getBytes.
		String cmd = null;
		
		if(idx == 0){
			cmd = "NLS0504320;";
		}else if(idx == 1){
			cmd = "NLS0504321;";
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * Chinese-Sensible
	 *******************************************************************************/
	public byte[] cmdChineseSensibleCode(boolean enable){
		// Uses the NLS0508 prefix.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0508020;";
		}else{
			cmd = "NLS0508010;"; 
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * MaxiCode
	 *******************************************************************************/
	public byte[] cmdMaxiCode(boolean enable){
		// Uses the NLS0505 prefix, which sits before the NLS0508 used by cmdChineseSensibleCode.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0505020;";
		}else{
			cmd = "NLS0505010;"; 
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
	
	/********************************************************************************
	 * OCR B
	 *******************************************************************************/
	public byte[] cmdOCRB(boolean enable){
		// Uses the NLS06 group, outside the NLS04 and NLS05 groups the other symbology builders
		// use, with the same 020 and 010 values.
		String cmd = null;
		
		if(enable){
			cmd = "NLS0600020;";
		}else{
			cmd = "NLS0600010;"; 
		}
		
		byte[] dest = cmd.getBytes();
		return dest;
	}
}
