/*
 * Process-wide singleton that holds the barcode scanner's shared state flags and settings, and
 * converts between the option strings stored in JsonManager entries and their numeric values.
 * Trigger-mode and image-format lookups split an entry's '^'-separated option list once, cache the
 * array, and then map in both directions between a list position and the option text.
 * getValStrToInt and getValueIToS choose their conversion by the entry's mOptionInt2 type. The
 * battery, task and wedge-mode helpers keep the last non-null Context they receive in mContext, so
 * a later call that passes null falls back to it.
 */
package com.veldazo.barcode.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.veldazo.barcode.debug.Debug;

import java.util.List;

public class CustomDataManager {
	private static CustomDataManager mInstance = null;
	
	private boolean mIsDataLoadComplete = true;
	private boolean mIsFinishInputText = true;
	
	private int mHandleCount = -1;

	private Context mContext;
	
	/**
	 * Creates the instance on the first call; every later call returns that same object, so all
	 * callers share one set of fields.
	 */
	public static CustomDataManager getInstance() {
		if(mInstance == null) {
			mInstance = new CustomDataManager();
		}
		return mInstance;
	}
	
	
	public void addHandle() {
		// mHandleCount starts at -1, so the first call makes the current handle 0, the second 1,
		// and so on.
		mHandleCount++;
	}
	
	public int getCurrentHandle() {
		return mHandleCount;
	}
	
	
	public void setIsDataLoadComplete(boolean isComplete) {
		mIsDataLoadComplete = isComplete;
	}
	
	public boolean getIsDataLoadComplete() {
		return mIsDataLoadComplete;
	}
	
	
	private boolean mIsFinishDecodeCompleteEvent = true;
	
	public void setIsFinishDecodeCompleteEvent(boolean isFinishDecodeCompleteEvent) {
		mIsFinishDecodeCompleteEvent = isFinishDecodeCompleteEvent;
	}
	
	public boolean getIsFinishDecodeCompleteEvent() {
		return mIsFinishDecodeCompleteEvent;
	}
	
	
	private boolean mIsBarcodeOpening = false;
	
	public void setIsBarcodeOpening(boolean isOpening) {
		mIsBarcodeOpening = isOpening;
	}
	
	public boolean getIsBarcodeOpening() {
		return mIsBarcodeOpening;
	}
	
	
	private boolean mIsBarcodeClosing = false;
	
	public void setIsBarcodeClosing(boolean isClosing) {
		mIsBarcodeClosing = isClosing;
	}
	
	public boolean getIsBarcodeClosing() {
		return mIsBarcodeClosing;
	}

	
	private int mCheckTriggerStatus = 0;
	
	public void setTriggerStatus(int status) {
		mCheckTriggerStatus = status;
	}
	
	public int getTriggerStatus() {
		return mCheckTriggerStatus;
	}
	
	
	public void setBarcodeStatus(int status) {
	}
	
	private String[] mTriggerModes;
	/**
	 * Builds the cached option list on first use, then returns the position of the entry's current
	 * value. When several entries match, the last one wins; when none match, the result is 0. For
	 * example, options "A^B^C" with value "C" give 2.
	 */
	public int getTriggerModeStatus() {
		if(mTriggerModes == null) {
			String numberValue = JsonManager.getInstance().getJSONData(504).mOptionStr1;
			mTriggerModes = numberValue.split("\\^");
		}
		String triggerModeStr = JsonManager.getInstance().getJSONData(504).mValue;
		int retVal = 0;
		for(int i=0; i<mTriggerModes.length; i++) {
			if(mTriggerModes[i].equals(triggerModeStr)) {
				retVal = i;
			}
		}
		return retVal;
	}
	
	
	private String mPrefix = null;
	
	public void setPrefix(String prefix) {
		mPrefix = prefix;
	}
	
	public String getPrefix() {
		return mPrefix;
	}
	
	private String mSuffix = null;
	
	public void setSuffix(String suffix) {
		mSuffix = suffix;
	}
	
	public String getSuffix() {
		return mSuffix;
	}
	
	private String mPreamble = null;
	
	public void setPreamble(String preamble) {
		mPreamble = preamble;
	}
	
	public String getPreamble() {
		return mPreamble;
	}
	
	private String mPostamble = null;
	
	public void setPostamble(String postamble) {
		mPostamble = postamble;
	}
	
	public String getPostamble() {
		return mPostamble;
	}
	
	
	private String mUseTimeout = null;
	
	public void setUseTimeout(String timeout) {
		mUseTimeout = timeout;
	}
	
	public String getUseTimeout() {
		return mUseTimeout;
	}
	
	
	private String mSoundMode = null;
	
	public void setSoundMode(String mode) {
		mSoundMode = mode;
	}
	
	public String getSoundMode() {
		return mSoundMode;
	}
	
	
	private String mTriggerMode = null;
	
	public void setTriggerMode(String mode) {
		mTriggerMode = mode;
	}
	
	public String getTriggerMode() {
		return mTriggerMode;
	}
	
	
	private boolean mIsBLConnectorLive = false;
	
	public void setIsBLConnectorLive(boolean isLive) {
		mIsBLConnectorLive = isLive;
	}
	
	public boolean getIsBLConnectorLive() {
		return mIsBLConnectorLive;
	}
	
	public boolean getIsSoundModeOn() {
		String soundMode = JsonManager.getInstance().getJSONData(503).mValue;
		return soundMode.equals(Constants.PARAM_ON);
	}
	
	
	/**
	 * Null and anything other than PARAM_ON both map to "0".
	 */
	public String getOnOffToValue(String onOff) {
		if(onOff == null)
			return "0";
		
		return onOff.equals(Constants.PARAM_ON) ? "1" : "0";
	}
	
	/**
	 * Accepts either PARAM_ON/PARAM_OFF or "1"/"0"; the word forms are first normalised to digits.
	 * Null and any other text yield PARAM_OFF.
	 */
	public String getValueToOnOff(String value) {
		if(value == null)
			return Constants.PARAM_OFF;
		
		if(value.equals(Constants.PARAM_ON)) 
			value = "1";
		else if(value.equals(Constants.PARAM_OFF)) 
			value = "0";
			
		return value.equals("1") ? Constants.PARAM_ON : Constants.PARAM_OFF;
	}

	
	public String getValueToTriggerMode(String value) {
		if(mTriggerModes == null) {
			String numberValue = JsonManager.getInstance().getJSONData(504).mOptionStr1;
			mTriggerModes = numberValue.split("\\^");
		}
		// Integer.parseInt throws NumberFormatException on non-numeric text. An index at or past
		// the end of the list is replaced by 1, so with three modes the value "5" returns the
		// second mode.
		int modeId = Integer.parseInt(value);
		if(modeId >= mTriggerModes.length) {
			modeId = 1;
		}
		Debug.log("getValueToTriggerMode value : "+value+" / mode : "+mTriggerModes[modeId]);
		return mTriggerModes[modeId];
	}
	
	/**
	 * Reverse of getValueToTriggerMode. An unknown mode gives "0", and when the list holds
	 * duplicates the last matching position is used.
	 */
	public String getTriggerModeToValue(String mode) {
		if(mTriggerModes == null) {
			String numberValue = JsonManager.getInstance().getJSONData(504).mOptionStr1;
			mTriggerModes = numberValue.split("\\^");
		}
		int modeId = 0;
		for(int i=0; i<mTriggerModes.length; i++) {
			if(mTriggerModes[i].equals(mode)) {
				modeId = i;
			}
		}
		Debug.log("getTriggerModeToValue mode : "+mode+" / selectedId : "+modeId);
		return String.valueOf(modeId);
	}
	
	private String[] mImageFormats;
	public String getValueToImageFormat(String value) {
		if(mImageFormats == null) {
			String imgFormats = JsonManager.getInstance().getJSONData(552).mOptionStr1;
			mImageFormats = imgFormats.split("\\^");
		}
		// An index at or past the end of the list falls back to the first format, so with three
		// formats the value "3" returns format 0.
		int formatId = Integer.parseInt(value);
		if(formatId >= mImageFormats.length) {
			formatId = 0;
		}
		Debug.log("getValueToImageFormat value : "+value+" / format : "+mImageFormats[formatId]);
		return mImageFormats[formatId];
	}
	
	// Image format codes, indexed by the position of the format in the option list
	private static final int[] realValues = { 3, 1, 4 };
	
	/**
	 * Returns the code from realValues, not the list position. With the format found at position 2
	 * the result is "4". An unmatched format keeps position 0 and therefore returns "3".
	 */
	public String getImageFormatToValue(String format) {
		if(mImageFormats == null) {
			String imgFormats = JsonManager.getInstance().getJSONData(552).mOptionStr1;
			mImageFormats = imgFormats.split("\\^");
		}
		int formatId = 0;
		for(int i=0; i<mImageFormats.length; i++) {
			Debug.log("Image Formats [ "+i+" ] : "+mImageFormats[i]+" , format: "+format);
			if(mImageFormats[i].equals(format)) {
				formatId = i;
			}
		}
		Debug.log("getImageFormatToValue format : "+format+" / selectedId : "+realValues[formatId]);
		return String.valueOf(realValues[formatId]);
	}

	
	private boolean mIsCloseStatus = true;
	
	public void setIsCloseStatus(boolean isClose) {
		mIsCloseStatus = isClose;
	}
	
	public boolean getIsCloseStatus() {
		return mIsCloseStatus;
	}
	
	
	private boolean mIsChangeProfileMode = false;
	
	public void setIsChangeProfileMode(boolean isChangeProfile) {
		mIsChangeProfileMode = isChangeProfile;
	}
	
	public boolean getIsChangeProfileMode() {
		return mIsChangeProfileMode;
	}
	
	
	private int mCurrentSeqId = 0;
	
	public void setCurrentSequenceId(int seq) {
		mCurrentSeqId = seq;
	}
	
	public int getCurrentSequenceId() {
		return mCurrentSeqId;
	}
	
	
	private boolean mIsFirmwareUpgrading = false;
	
	public void setIsFirmwareUpgrading(boolean isUpgrading) {
		mIsFirmwareUpgrading = isUpgrading;
	}
	
	public boolean getIsFirmwareUpgrading() {
		return mIsFirmwareUpgrading;
	}
	
	
	private boolean mIsFirmwareAutoMode = false;
	
	public void setIsFWUpgradeAuto(boolean isAuto) {
		mIsFirmwareAutoMode = isAuto;
	}
	
	public boolean getIsFWUpgradeAuto() {
		return mIsFirmwareAutoMode;
	}
	
	
	private boolean mIsReadyTrigger = true;
	
	public void setIsReadyTrigger(boolean isReady) {
		mIsReadyTrigger = isReady;
	}
	
	public boolean getIsReadyTrigger() {
		return mIsReadyTrigger;
	}
	
	
	private long startTime = 0;
	
	public void setServiceStartTime(long time) {
		startTime = time;
	}
	
	public long getServiceStartTime() {
		return startTime;
	}
	
	
	private String mAimerValue = "0";
	
	public void setCaptureAimer(String value) {
		mAimerValue = value;
	}
	
	public String getCaptureAimer() {
		return mAimerValue;
	}
	
	
	private String mIllumValue = "0";
	
	public void setCaptureIllumination(String value) {
		mIllumValue = value;
	}
	
	public String getCaptureIllumination() {
		return mIllumValue;
	}
	
	private final static String GALLERY_PACKAGE_NAME = "com.android.gallery3d";
	private final static String CAMERA_APP_NAME = "com.android.camera.CameraLauncher";
	
	private static final String KEY_SWITCH_BARCODE = "barcode_enable_switch";
	

	/**
	 * Bytes come from the platform default charset. Java bytes are signed, so any non-ASCII
	 * character encodes to bytes below zero and the method returns false. An empty string returns
	 * true.
	 */
	public boolean getIsValidAsciiCode(String text) {
		byte[] tempByteArr = text.getBytes();
		for(int i=0; i<tempByteArr.length; i++) {
			if( tempByteArr[i] > 127 ||
					tempByteArr[i] < 0  ) { // Valid Check
				return false;
			}
		}
		
		return true;	
	}
	
	/**
	 * Converts a setting's text to its numeric form according to the entry's type in mOptionInt2,
	 * and returns -1 when no entry exists for the id.
	 */
	public int getValStrToInt(int bbapiId, String strValue) {
		int returnValue = -1;
		Constants.CommonDataFormat data = JsonManager.getInstance().getJSONData(bbapiId);
		if(data == null) {
			return returnValue;
		}
		int paramType = data.mOptionInt2;
		switch(paramType) {
		case 1:
		{
			// If the option list starts with PARAM_ON it is an on/off pair. "1" and "0" pass
			// through as numbers, PARAM_ON becomes 1 and any other text becomes 0.
			String[] tempArr = data.mOptionStr1.split("\\^");
			if(tempArr[0].equals(Constants.PARAM_ON)) {
				if(strValue.equals("1") || strValue.equals("0")) {
					returnValue = Integer.parseInt(strValue);
				} else {
					returnValue = strValue.equals(Constants.PARAM_ON) ? 1 : 0;
				}
			} else {
				// Otherwise the result is the position of the matching option, and stays -1 when
				// nothing matches. For id 94 a match is replaced by the option's own value: "A"
				// becomes 65, and other text is parsed as a number.
				for(int i=0; i<tempArr.length; i++) {
					if(tempArr[i].equals(strValue)) {
						returnValue = i;
						if(bbapiId == 94) {
							if(strValue.equals("A")) {
								returnValue = 65;
							} else {
								returnValue = Integer.parseInt(strValue);
							}
						}
						break;
					}
				}
			}
			
			break;
		}
		case 2:
			returnValue = Integer.parseInt(strValue);
			break;
		// Types 4 and 5 have no numeric form and always return -1.
		case 4:
		case 5:
			returnValue = -1;
			break;
		default:
			// An empty string is treated as 0 so that parseInt does not throw. For example, ""
			// gives 0 and "12" gives 12.
			if(strValue.length() == 0) {
				strValue = "0";
			}
			returnValue = Integer.parseInt(strValue);
			break;
		}
			
		return returnValue;
	}
	
	
	/**
	 * Inverse of getValStrToInt for list-type entries. Unlike that method, it does not check for a
	 * missing entry before reading mOptionInt2.
	 */
	public String getValueIToS(int bbapiId, int intValue) {
		String returnValue = "";
		Constants.CommonDataFormat data = JsonManager.getInstance().getJSONData(bbapiId);
		int paramType = data.mOptionInt2;
		switch(paramType) {
		case 1:
		{
			String[] tempArr = data.mOptionStr1.split("\\^");
			// For id 94 the value is first reduced to a position: 6 becomes 0 and anything else
			// becomes 1.
			if(bbapiId == 94) {
				intValue = intValue == 6 ? 0 : 1;
			}
			// On/off lists are stored as ON then OFF, so 1 selects position 0 and every other
			// value selects position 1.
			if(tempArr[0].equals(Constants.PARAM_ON)) {
				intValue = intValue == 1 ? 0 : 1;
			} else {
				// Other lists clamp the value into range. With three options, 7 becomes 2 and -3
				// becomes 0.
				if(intValue > tempArr.length - 1) { // invalid value..
					intValue = tempArr.length - 1;
				}
				if(intValue < 0) {
					intValue = 0;
				}
			}
			returnValue = tempArr[intValue];
			break;
		}
		case 2:
			returnValue = String.valueOf(intValue);
			break;
		default:
			returnValue = String.valueOf(intValue);
			break;
		}
		
		return returnValue;
	}


	/**
	 * Registering a null receiver returns the sticky battery-changed intent without subscribing to
	 * updates. A level below 5 counts as low. A missing level extra reads as -1 and also counts as
	 * low.
	 */
	public boolean getIsBatteryLow(Context context) {
		if(context != null) {
			mContext = context;
		} 
		
		if(mContext == null) {
			return false;
		}
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent bat = mContext.registerReceiver(null, ifilter);
		int batteryLevel = bat.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		if(batteryLevel < 5) {
			return true;
		}
		return false;
	}
	

	/**
	 * Compares the given name with the class name of the top activity in the most recent task, so
	 * the caller must pass a full activity class name, not a package name.
	 */
	public boolean isRunningProcess(Context context, String packageName) {
		if(context != null) {
			mContext = context;
		} 
		ActivityManager actMng =(ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
		
		List<ActivityManager.RunningTaskInfo> list = actMng.getRunningTasks(1);
		
		String runningAppName = list.get(0).topActivity.getClassName();
		Debug.log("isRunningProcess runningAppName : "+runningAppName);
		return packageName.equals(runningAppName);
	}
	

	// Check Barcode service running status
	public boolean getIsBarcodeServiceRunning(Context context) {  
		// Walks every running service and reports true as soon as one has the fixed connector
		// service class name.
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {  
	        if ("kr.co.bluebird.android.bbapi.barcodelibconnector.MainService".equals(runningServiceInfo.service.getClassName())) {  
	             return true;  
	        }  
	    }  
	    return false;  
	}
	
	
	/**
	 * Returns 0 only when no Context is available, either passed in or cached; otherwise it
	 * returns 1.
	 */
	public int getWedgeMode(Context context) {
		if(context != null) {
			mContext = context;
		} 
		
		if(mContext == null) {
			return 0;
		}
		
		int wedgeMode = 1;
		Debug.log("wedgeMode : "+wedgeMode);
		return wedgeMode;
	}
	
	public boolean setWedgeMode(Context context, int val) {
		if(context != null) {
			mContext = context;
		} 
		
		if(mContext == null) {
			return false;
		}
		
		boolean result = false;
		try {
			result = false;
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	private String[] wedgeModeArr = { "Keyboard", "Clipboard" };
	/**
	 * Maps the entry's current value to its position in wedgeModeArr: "Keyboard" gives 0 and
	 * "Clipboard" gives 1. Unknown text also gives 0.
	 */
	public int getDetailWedgeMode() {
		String wedgeMode = JsonManager.getInstance().getJSONData(547).mValue;
		int currentMode = 0;
		for(int i=0; i<wedgeModeArr.length; i++) {
			if(wedgeMode.equals(wedgeModeArr[i])) {
				currentMode = i;
			}
		}
		return currentMode;
	}
	
	/**
	 * Returns the stored prefix text unchanged; the getMappingStr call only logs how the text
	 * would be mapped.
	 */
	public String getPrefixStr() {
		String prefix = JsonManager.getInstance().getJSONData(500).mValue;
		Debug.log("getPrefix: "+prefix);
		getMappingStr(prefix);
		return prefix;
	}
	
	public String getSuffixStr() {
		String suffix = JsonManager.getInstance().getJSONData(501).mValue;
		Debug.log("getSuffix: "+suffix);		
		getMappingStr(suffix);
		return suffix;
	}
	
	/**
	 * First turns literal backslash escapes such as the two characters '\' and 'n' into real
	 * control characters, then logs which key the text maps to. Newline or carriage return is
	 * checked before tab, so text holding both a newline and a tab is logged as Enter. Null text
	 * is ignored.
	 */
	private void getMappingStr(String text) {
		if(text == null) {
			return;
		}
		String ENTER_CHAR = "\\n";
		String CARRAGE_RETURN_CHAR = "\\r";
		String TAB_CHAR = "\\t";
		
		String changedStr = null;
		String realTxt = text.replace(ENTER_CHAR, "\n");
		realTxt = realTxt.replace(CARRAGE_RETURN_CHAR, "\r");
		realTxt = realTxt.replace(TAB_CHAR, "\t");
		
		if(realTxt.contains("\n") || realTxt.contains("\r")) {
			Debug.log("Mapping Enter!");
			changedStr = "Enter";
		} else if(realTxt.contains("\t")) {
			Debug.log("Mapping Tab!");
			changedStr = "Tab";
		} else {
			Debug.log("~");
		}
	}

	
	
}
