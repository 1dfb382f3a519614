/*
 * Keeps a barcode settings profile as a JSON array of option objects, stored in files under
 * /persist and cached in static arrays shared by every caller. initialize must run first: it
 * stores the context, registers the settings-changed receiver and loads the current profile,
 * rebuilding a missing or broken file from the default profile or the /system/etc copy.
 * setJSONData and getJSONData find an entry by matching its optionInt1 to a caller's id, then read
 * it or change its "value" and rewrite the whole file. The diff methods compare the current array
 * with the default or last array by position and collect type 2 entries whose "value" differs.
 */
package com.veldazo.barcode.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.FileUtils;

import com.veldazo.barcode.data.Constants.CommonDataFormat;
import com.veldazo.barcode.debug.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single process-wide instance; all profile arrays, the context and the receiver flag are static,
 * so every caller sees the same loaded state.
 */
public class JsonManager {

	/**
	 * Compared with the "value" of the profile's first element; any other value triggers a rebuild
	 * when /system/etc holds this version.
	 */
	private static final String PROFILE_VERSION = "1.0";

	private static JsonManager mInstance = null;

	private static IntentFilter mIntentFilter = null;

	// api return value
	public static final int ERROR_NO_TARGET_DATA = -1;
	/**
	 * Returned by setJSONData when the id has no entry, the save fails or the entry cannot be
	 * read.
	 */
	public static final int ERROR_RESULT_EMPTY = -2;
	public static final int COMPLETE = 1;

	/**
	 * Default profile as read from /persist, or from /system/etc when that file cannot be read;
	 * loaded lazily and kept for the process.
	 */
	private static JSONArray DEFAULT_JSON_ARRAY = null;
	/**
	 * In-memory current profile; setJSONData edits its objects in place before writing it out.
	 */
	private static JSONArray CURRENT_JSON_ARRAY = null;
	/**
	 * Baseline for getDifferentProfile; starts as an empty array and becomes the default array
	 * once that is loaded.
	 */
	private static JSONArray LAST_JSON_ARRAY = null;

	private static final String DEFAULT_PROFILE_NAME = "BBProfileDefault.json";
	private static String CURRENT_PROFILE_NAME = "BBProfile.json";
	/**
	 * The default copy is written once from /system/etc and then serves as the source for
	 * rebuilding the current file.
	 */
	public static final String DEFAULT_PROFILE_PATH = "/persist/" + DEFAULT_PROFILE_NAME;
	public static final String CURRENT_PROFILE_PATH = "/persist/" + CURRENT_PROFILE_NAME;
	public static final String SYSTEM_ETC_PATH = "/system/etc/" + CURRENT_PROFILE_NAME;
	
	/**
	 * Static guard so the receiver is registered at most once and unregistered only when
	 * registered.
	 */
	private static boolean mIsRegisterReceiver = false;

	//Reference singleton class
	public static JsonManager getInstance() {
		if (mInstance == null) {
			Debug.log2("create JsonManager instance!");
			mInstance = new JsonManager();
		}
		return mInstance;
	}

	/**
	 * Must run after mContext is set, since registerReceiver uses it.
	 */
	private void createReceiver() {
		// Intent Filter
		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_SETTING_CHANGED");
		registerReceiver();
	}

	/**
	 * On a settings-changed broadcast, reloads the current file and recomputes DIFFERENT_ARRAY
	 * against the default, then announces completion with a second broadcast.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals("kr.co.bluebird.android.bbapi.action.BARCODE_SETTING_CHANGED")) {
				Debug.log2("receive ACTION_BARCODE_SETTING_CHANGED!");
				createDifferentProfile();
				
				Intent notiIntent = new Intent("kr.co.bluebird.android.bbapi.action.BARCODE_DB_SETTING_COMPLETE");
				mContext.sendBroadcast(notiIntent);
			}
		}
	};

	/**
	 * Uses the filter built in createReceiver, so it needs initialize to have run before any
	 * direct call.
	 */
	public void registerReceiver() {
		
		if(mIsRegisterReceiver) {
			return;
		}
		
		mContext.registerReceiver(mReceiver, mIntentFilter);
		mIsRegisterReceiver = true;
	}

	public void unregisterReceiver() {
		
		if(!mIsRegisterReceiver) {
			return;
		}
		
		mContext.unregisterReceiver(mReceiver);
		mIsRegisterReceiver = false;
	}

	// init --------------------------------------------------
	private static final int MIN_DECODE_TIMEOUT = 500;

	/**
	 * Set by initialize and used for receiver registration and the completion broadcast.
	 */
	private static Context mContext = null;

	public void initialize(Context context) {
		
		File file = new File(CURRENT_PROFILE_PATH);
		File file_default = new File(DEFAULT_PROFILE_PATH);
		
		long fileLeng = file.length();
		long fileLeng_default = file_default.length();
		
		Debug.log2("json fileLeng : " + fileLeng + " / fileLeng_default : " + fileLeng_default);
		
		// Either file shorter than 500 bytes, which includes a missing one since File.length() is
		// then 0, deletes both so the load below rebuilds them together. Example: current 4000
		// bytes, default 0 bytes: both are deleted.
		if(fileLeng < 500 || fileLeng_default < 500) {
			deleteFile();
		}
		
		mContext = context;
		createReceiver();

		/**
		 * # default profile load process order
		 * /persist/current_profile_name.json
		 * /persist/default_profile_name.json
		 * /system/etc/current_profile_name.json
		 */
		CURRENT_JSON_ARRAY = null;
		// Clearing the cache first means the load below always reads the file rather than a stale
		// array.
		getCurrentJsonArray();
	}

	// -------------------------------------------------------------------------
	private JSONArray getCurrentJsonArray() {

		try {
			loadJSONFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return CURRENT_JSON_ARRAY;
	}

	/**
	 * Loads the current profile into CURRENT_JSON_ARRAY. A missing current file is rebuilt from
	 * the default profile or /system/etc. A version mismatch, when /system/etc holds the expected
	 * version, or a parse error deletes both profile files and reloads, so the next pass takes the
	 * rebuild path. After a rebuild, the copied profile is loaded into CURRENT_JSON_ARRAY.
	 */
	private void loadJSONFile() throws IOException {
		
		// Created only once so diffs against LAST_JSON_ARRAY never see null, even before the
		// default profile is read.
		if (LAST_JSON_ARRAY == null) {
			LAST_JSON_ARRAY = new JSONArray();
		}
		
		// Reset before reading so a failed load leaves an empty array rather than the previous
		// contents.
		CURRENT_JSON_ARRAY = new JSONArray();
		
		FileInputStream fis = null;

		// load data
		try {

			fis = new FileInputStream(CURRENT_PROFILE_PATH);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			StringBuilder data = new StringBuilder();
			String line;

			// Lines are joined without separators; JSON treats newlines between tokens as
			// whitespace, so the parse is unaffected.
			while ((line = br.readLine()) != null) {
				data.append(line); 
			}

			String jsonStrData = new String(data);

			// create json array
			try {
				CURRENT_JSON_ARRAY = new JSONArray(jsonStrData);
				// check profile version
				String profileVersion = getProfileVersion();
				Debug.log2("profile version : " + profileVersion);
				if (profileVersion == null || !profileVersion.equals(PROFILE_VERSION)) {
					// A rebuild copies /system/etc again, so it is done only when that file has the
					// expected version. Otherwise the profile is kept as it is.
					JSONArray systemArray = getJsonArrayFromEtc();
					JSONObject systemVersion = systemArray == null ? null : systemArray.optJSONObject(0);
					if (systemVersion != null && PROFILE_VERSION.equals(systemVersion.optString("value"))) {
						deleteFile();
						copyFile();
						loadJSONFile();
						return;
					}
				}

				//default json -------------------------------------
				if (DEFAULT_JSON_ARRAY == null) {
					DEFAULT_JSON_ARRAY = getDefaultJsonArray();
				
					LAST_JSON_ARRAY = DEFAULT_JSON_ARRAY;				
				}

			} catch (JSONException e) {
				// Deleting both files makes the reload below fail with FileNotFoundException and
				// take the rebuild path.
				e.printStackTrace();
				Debug.log2("create json array exception!!");
				deleteFile();
				loadJSONFile();				
				return;
			}

		} catch (FileNotFoundException e) {
			Debug.log2("failed loading current profile, try load default profile...");
			
			// make current profile from default profile
			DEFAULT_JSON_ARRAY = getDefaultJsonArray();
			LAST_JSON_ARRAY = DEFAULT_JSON_ARRAY;
			
			if(DEFAULT_JSON_ARRAY == null) {
				Debug.log2("DEFAULT_JSON_ARRAY is null!");
				e.printStackTrace();
			}
			
			boolean isComplete = copyFile();
			Debug.log2("profile copy complete : " + isComplete);
			// Reloads only after a successful copy, so when no source file can be copied the
			// recursion stops and CURRENT_JSON_ARRAY stays empty.
			if (isComplete) {
				loadJSONFile();
			}
			
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
	}
	
	/**
	 * Removes both files so a rebuild always starts from /system/etc; removing only the current
	 * file would rebuild from a possibly outdated default.
	 */
	private void deleteFile() {
		
		Debug.log2("delete current/default profile");
		
		File file = new File(CURRENT_PROFILE_PATH);
		if (file.exists()) {
			file.delete();
		}

		file = new File(DEFAULT_PROFILE_PATH);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Writes the current file from the default file when that exists; otherwise creates the
	 * default from /system/etc and writes the same bytes into both. Returns true only when every
	 * read and write finished without an IOException.
	 */
	public boolean copyFile() {

		FileInputStream fis = null;
		FileOutputStream fos_backup = null;
		FileOutputStream fos_current = null;

		try {

			File current_profile = makeFile(CURRENT_PROFILE_PATH); // current
			fos_current = new FileOutputStream(current_profile);

			// Default existence is checked after the current file was opened for writing, which
			// truncates it; the copy below refills it.
			boolean isDefaultExist = getIsDefaultProfileExist();
			if (isDefaultExist) {

				Debug.log2("default profile exist.");
				fis = new FileInputStream(DEFAULT_PROFILE_PATH);

				int fileSize = fis.available();
				byte[] buffer = new byte[fileSize];
				// Writes each chunk read until end of stream, so content beyond the first
				// available() estimate is still copied. An empty file gives an empty buffer,
				// which reads 0, and ends the loop.
				for (int i = fis.read(buffer); i > 0; i = fis.read(buffer)) {
					fos_current.write(buffer, 0, i);				
				}
			} else {
				File default_profile = makeFile(DEFAULT_PROFILE_PATH); // default
				fos_backup = new FileOutputStream(default_profile);

				fis = new FileInputStream(SYSTEM_ETC_PATH);
				if (fis == null) {
					Debug.log2("fail read system profile!");
					return false;
				}

				// create default profile from old full-profile(/system/etc)
				Debug.log2("copyFile From [/system/etc/BBConfig.json]");
				int fileSize = fis.available();
				byte[] buffer = new byte[fileSize];
				// Each chunk is written to both outputs, so the default and current files end with
				// identical content.
				for (int i = fis.read(buffer); i > 0; i = fis.read(buffer)) {
					fos_backup.write(buffer, 0, i);
					fos_current.write(buffer, 0, i);
				}
			}
			return true;

		} catch (IOException e) {
			e.printStackTrace();
			Debug.log2("copy file exception!");
		} finally {

			try {
				if (fis != null) {
					fis.close();
				}
				if (fos_backup != null) {
					fos_backup.close();
				}
				if (fos_current != null) {
					fos_current.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Creates the file when missing and in both cases sets mode 0664, which is read-write for
	 * owner and group and read-only for others. A failed creation is logged, and the File is still
	 * returned.
	 */
	private File makeFile(String file_path) {
		
		File file = null;
		boolean isSuccess = false;
		
		file = new File(file_path);
		if (file != null && !file.exists()) {
			try {
				isSuccess = file.createNewFile();
				FileUtils.setPermissions(file_path, 0664, -1, -1);

			} catch (IOException e) {
				e.printStackTrace();
				Debug.log2("IOException~!");
			} finally {
				Debug.log2("create file: " + file_path + " ,is done ? " + isSuccess);
			}
		} else {
			FileUtils.setPermissions(file_path, 0664, -1, -1);
			Debug.log2("path: " + file_path + " ,set permission!");
		}
		return file;
	}

	/**
	 * Existence is tested by opening a stream, so any failure to open, not only absence, reports
	 * false.
	 */
	public boolean getIsCurrentProfileExist() {

		FileInputStream fis = null;
		boolean isExist = false;

		try {
			fis = new FileInputStream(CURRENT_PROFILE_PATH);
			isExist = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isExist;
	}

	private boolean getIsDefaultProfileExist() {

		FileInputStream fis = null;
		boolean isExist = false;

		try {
			fis = new FileInputStream(DEFAULT_PROFILE_PATH);
			isExist = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isExist;
	}

	/**
	 * Falls back to /system/etc only on an IOException such as a missing file; a default file that
	 * exists but does not parse returns null without that fallback.
	 */
	private JSONArray getDefaultJsonArray() {

		JSONArray tempArray = null;
		FileInputStream fis = null;

		try {
			fis = new FileInputStream(DEFAULT_PROFILE_PATH);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			StringBuilder data = new StringBuilder();
			String line;

			while ((line = br.readLine()) != null) {
				data.append(line);
			}

			try {
				tempArray = new JSONArray(data.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return tempArray;

		} catch (IOException e) {
			e.printStackTrace();
			Debug.log2("get default profile failed, try load system/etc/BBConfig.json");
			tempArray = getJsonArrayFromEtc();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return tempArray;
	}

	/**
	 * Returns null when the file cannot be read or its text is not a JSON array.
	 */
	private JSONArray getJsonArrayFromEtc() {

		JSONArray jsonArr = null;

		FileInputStream fis = null;

		try {
			fis = new FileInputStream(SYSTEM_ETC_PATH);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			StringBuilder data = new StringBuilder();
			String line;

			while ((line = br.readLine()) != null) {
				data.append(line);
			}

			try {
				jsonArr = new JSONArray(data.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return jsonArr;
	}

	/**
	 * True only for type 2 entries whose optionStr2, split on '^', contains the number 0. Example:
	 * "3^0^5" gives 3, 0, 5 and returns true; "3^5" returns false.
	 */
	private boolean getSupportBarcodeModule(JSONObject data) {
		try {

			if (data.getInt("type") != 2) {
				return false;
			}
			
			String tempStr = data.getString("optionStr2");
			String[] tempArr = tempStr.split("\\^");

			for (int i = 0; i < tempArr.length; i++) {
				if(Integer.parseInt(tempArr[i]) == 0) {
					return true;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reads the "value" of the first element; null when the array is null, or when its first
	 * element is missing or has no "value".
	 */
	private String getProfileVersion() {

		if (CURRENT_JSON_ARRAY == null) {
			return null;
		}

		String version = null;
		JSONObject selectedObj = null;

		try {
			selectedObj = CURRENT_JSON_ARRAY.getJSONObject(0);
			version = selectedObj.getString("value");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return version;
	}

	/**
	 * Returns the cached array without reading the file, and loads only when nothing is cached.
	 */
	private JSONArray getCurrentProfileArrayNoLoad() {
		if (CURRENT_JSON_ARRAY != null) {
			return CURRENT_JSON_ARRAY;
		}

		try {
			loadJSONFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return CURRENT_JSON_ARRAY;
	}

	// ---------------------------------------------------------
	public int setJSONData(int bbapiId, String value) {

		int realId = getProfileIdFromBBAPIId(bbapiId);
		
		Debug.log2("setJSONData Index : " + realId + " / value : " + value);
		
		if(realId == -1) {
			return ERROR_RESULT_EMPTY;
		}
		
		// check decode timeout
		if (bbapiId == 502) {
			if (value.length() > 0) {
				int intValue = Integer.parseInt(value);
				if (intValue < MIN_DECODE_TIMEOUT) {
					value = String.valueOf(MIN_DECODE_TIMEOUT);
				}
			}
		}

		try {
			JSONObject selectedObj = getCurrentProfileArrayNoLoad().getJSONObject(realId);

			if (value.equals(selectedObj.getString("value"))) {
				return COMPLETE;
			}

			selectedObj.put("value", value);

			boolean saved = saveToProfile(CURRENT_JSON_ARRAY);
			if(!saved) {
				return ERROR_RESULT_EMPTY;
			}
			return COMPLETE;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ERROR_RESULT_EMPTY;
	}

	/**
	 * Replaces the current file with the formatted array; returns false for a null array or on any
	 * exception during the write.
	 */
	private boolean saveToProfile(JSONArray array) {
		if (array == null) {
			return false;
		}

		FileOutputStream fos = null;

		try {
			String s = getJSONString(array);

			fos = new FileOutputStream(CURRENT_PROFILE_PATH);
			fos.write(s.getBytes());
			return true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return false;
	}

	/**
	 * Puts each object on its own tab-indented line. Example: two objects give
	 * "[\n\t{...},\n\t{...}\n]". Elements that are not objects are left out.
	 */
	private String getJSONString(JSONArray array) {
		StringBuilder sb = new StringBuilder();
		JSONObject item;

		sb.append("[");

		for (int index = 0; index < array.length(); index++) {
			try {
				item = array.getJSONObject(index);
				String s = item.toString();
				sb.append("\n\t" + s);
				if (index < array.length() - 1) {
					sb.append(",");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		sb.append("\n]");
		return sb.toString();
	}

	/**
	 * Linear scan returning the index of the first entry whose optionInt1 equals the id, or -1.
	 * Example: if index 7 holds optionInt1 502, id 502 returns 7. Entries without an integer
	 * optionInt1 are skipped.
	 */
	private int getProfileIdFromBBAPIId(int id) {
		
		int realId = -1;
		int tempId = -1;
		JSONArray currentArray = getCurrentProfileArrayNoLoad();
		
		for (int i = 0; i < currentArray.length(); i++) {
			try {
				tempId = currentArray.getJSONObject(i).getInt("optionInt1");
				if(tempId == id) {
					realId = i;
					return realId;
				}

			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return realId;
	}

	/**
	 * Returns null when the id has no entry or the entry lacks one of the nine fields that
	 * getCommonData reads.
	 */
	public CommonDataFormat getJSONData(int bbapiId) { // index -> data
		CommonDataFormat data = null;

		int idx = getProfileIdFromBBAPIId(bbapiId);
		if(idx == -1) {
			return null;
		}
		
		Debug.log2("getJSONData bb Id: " + bbapiId + " / json array Idx : " + idx);

		try {
			data = getCommonData(getCurrentProfileArrayNoLoad().getJSONObject(idx));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (data == null) {
			Debug.log2("data is null");
		}
		return data;
	}

	/**
	 * Result of the last comparison; each public diff method resets it before comparing, since the
	 * comparison returns early without touching it on null input.
	 */
	private static JSONArray DIFFERENT_ARRAY = null;

	/**
	 * Compares by index up to the length of currentArr, so both arrays must list options in the
	 * same order. An empty origin is replaced by the default array, and a pair that cannot be read
	 * is skipped.
	 */
	private void createDifferentProfile(JSONArray originArr, JSONArray currentArr) {
		if (originArr == null || currentArr == null || currentArr.length() == 0) {
			return;
		}

		if (originArr.length() == 0) {
			originArr = DEFAULT_JSON_ARRAY;
		} 

		Debug.log2("#default length: " + originArr.length() + " ,cur length: " + currentArr.length());
		DIFFERENT_ARRAY = new JSONArray();

		for (int i = 0; i < currentArr.length(); i++) {

			try {
				String lastValue = originArr.getJSONObject(i).getString("value");
				String currentValue = currentArr.getJSONObject(i).getString("value");

				final boolean isDifferent = !lastValue.equals(currentValue);
				final boolean isBarcodeData = currentArr.getJSONObject(i).getInt("type") == 2;

				if (isBarcodeData && isDifferent) { // refine barcode
					Debug.log2("###different name: " + currentArr.getJSONObject(i).getString("name") + " / [default:" + lastValue + "][current:"
							+ currentValue + "] / bbid: " + currentArr.getJSONObject(i).getInt("optionInt1"));
					
					DIFFERENT_ARRAY.put(currentArr.get(i));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean mIsChangeProfile = false;

	/**
	 * Reloads from disk and diffs against the default; the result stays in DIFFERENT_ARRAY for
	 * later readers.
	 */
	public void createDifferentProfile() {
		getCurrentJsonArray();
		createDifferentProfile(DEFAULT_JSON_ARRAY, CURRENT_JSON_ARRAY);
	}

	/**
	 * Diffs the freshly loaded profile against LAST_JSON_ARRAY and converts every differing entry,
	 * without the module filter used by getChangedProfile.
	 */
	public ArrayList<CommonDataFormat> getDifferentProfile() {

		DIFFERENT_ARRAY = new JSONArray();
		getCurrentJsonArray();

		createDifferentProfile(LAST_JSON_ARRAY , CURRENT_JSON_ARRAY);

		ArrayList<CommonDataFormat> differentProfile = new ArrayList<Constants.CommonDataFormat>();
		JSONObject data;

		Debug.log1("getDifferentProfile::DIFFERENT_ARRAY len = "+DIFFERENT_ARRAY.length());
		for (int i = 0; i < DIFFERENT_ARRAY.length(); i++) {

			try {
				data = DIFFERENT_ARRAY.getJSONObject(i);
				
				differentProfile.add(getCommonData(data));

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return differentProfile;
	}

	/**
	 * Diffs against the default profile and keeps only entries that pass getSupportBarcodeModule.
	 */
	public ArrayList<CommonDataFormat> getChangedProfile() {

		ArrayList<CommonDataFormat> currentProfile = new ArrayList<Constants.CommonDataFormat>();
		JSONObject data;

		DIFFERENT_ARRAY = new JSONArray();
		getCurrentJsonArray();
		createDifferentProfile(DEFAULT_JSON_ARRAY, CURRENT_JSON_ARRAY);

		for (int i = 0; i < DIFFERENT_ARRAY.length(); i++) {

			try {
				data = DIFFERENT_ARRAY.getJSONObject(i);
				
				if (getSupportBarcodeModule(data)) {
					currentProfile.add(getCommonData(data));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		Debug.log2("changed json array : " + currentProfile.size());

		return currentProfile;
	}

	/**
	 * Returns the default entries that pass getSupportBarcodeModule, or an empty list when no
	 * default profile can be read.
	 */
	public ArrayList<CommonDataFormat> getDefaultProfile(boolean isCurrentToDefault) {
		ArrayList<CommonDataFormat> defaultProfile = new ArrayList<Constants.CommonDataFormat>();

		JSONObject data;

		if (DEFAULT_JSON_ARRAY == null) {
			DEFAULT_JSON_ARRAY = getDefaultJsonArray();
		}
		if (DEFAULT_JSON_ARRAY == null) {
			return defaultProfile;
		}

		Debug.log2("DEFAULT_JSON_ARRAY.length() : " + DEFAULT_JSON_ARRAY.length());

		for (int i = 0; i < DEFAULT_JSON_ARRAY.length(); i++) {

			try {
				data = DEFAULT_JSON_ARRAY.getJSONObject(i);
				if (getSupportBarcodeModule(data)) {
					defaultProfile.add(getCommonData(data));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The current file is overwritten on a background thread, so it may not be rewritten yet
		// when this returns. CURRENT_JSON_ARRAY takes a fresh copy of the default profile here.
		if (isCurrentToDefault) {
			setCurrentProfileToDefaultProfile();
			CURRENT_JSON_ARRAY = getDefaultJsonArray();
		}

		return defaultProfile;
	}

	/**
	 * Copies the default file over the current one on a new thread; failures are only printed, and
	 * nothing reports when the copy ends.
	 */
	private void setCurrentProfileToDefaultProfile() {

		new Thread(new Runnable() {

			@Override
			public void run() {

				FileInputStream fis_default = null;
				FileOutputStream fos_current = null;

				try {

					fis_default = new FileInputStream(DEFAULT_PROFILE_PATH);
					fos_current = new FileOutputStream(CURRENT_PROFILE_PATH);

					int fileSize = fis_default.available();
					byte[] buffer = new byte[fileSize];
					for (int i = fis_default.read(buffer); i > 0; i = fis_default.read(buffer)) {
						fos_current.write(buffer, 0, i);
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (fis_default != null) {
							fis_default.close();
						}
						if (fos_current != null) {
							fos_current.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	public void setCurrentProfileName(String profileName) {
		CURRENT_PROFILE_NAME = profileName;
	}

	/**
	 * Requires all nine keys with the right types; any missing key throws JSONException to the
	 * caller, so no partly filled object is built.
	 */
	private CommonDataFormat getCommonData(JSONObject dataObj) throws JSONException {

		int type = dataObj.getInt("type");
		String name = dataObj.getString("name");
		String value = dataObj.getString("value");
		int optionInt1 = dataObj.getInt("optionInt1");
		int optionInt2 = dataObj.getInt("optionInt2");
		int optionInt3 = dataObj.getInt("optionInt3");
		int optionInt4 = dataObj.getInt("optionInt4");
		String optionStr1 = dataObj.getString("optionStr1");
		String optionStr2 = dataObj.getString("optionStr2");

		return new CommonDataFormat(type, name, value, optionInt1, optionInt2, optionInt3, optionInt4, optionStr1, optionStr2);
	}

	// -------------------------------------------------

}
