/*
 * Tests CustomDataManager's conversions between the profile's string values and numbers for each
 * parameter. It also checks the manager's reads of prefix, suffix, wedge mode, sound mode and
 * battery level. setUp restores the first-start profile and loads it into JsonManager before
 * taking the CustomDataManager instance, because the getters read their values from that profile.
 */
package com.veldazo.barcode.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import com.veldazo.barcode.DeviceImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomDataManagerTest {
	private Application mApp;
	private CustomDataManager mData;

	@Before
	public void setUp() throws Exception {
		DeviceImage.firstStart();
		mApp = RuntimeEnvironment.getApplication();
		JsonManager.getInstance().initialize(mApp);
		mData = CustomDataManager.getInstance();
	}

	@Test
	public void stringToNumberFollowsParameterType() {
		// The conversion depends on the parameter: 504 maps the trigger-mode names, 503 takes the
		// on/off names or digits, and 502 takes plain numbers. An unknown name, a non-number for
		// 500 and the unknown id 999 each give -1.
		assertEquals(1, mData.getValStrToInt(504, Constants.TRIGGER_MODE_CONTINUOUS));
		assertEquals(-1, mData.getValStrToInt(504, "Sometimes"));
		assertEquals(1, mData.getValStrToInt(503, Constants.PARAM_ON));
		assertEquals(0, mData.getValStrToInt(503, "0"));
		assertEquals(3000, mData.getValStrToInt(502, "3000"));
		assertEquals(-1, mData.getValStrToInt(500, "abc"));
		assertEquals(-1, mData.getValStrToInt(999, "1"));
	}

	@Test
	public void numberToStringFollowsParameterType() {
		// For 504 the tests expect 1 and 7 to give continuous and -3 to give once. For 503, 1 and
		// 0 give on and off, and for 502 the number is printed as is.
		assertEquals(Constants.TRIGGER_MODE_CONTINUOUS, mData.getValueIToS(504, 1));
		assertEquals(Constants.TRIGGER_MODE_CONTINUOUS, mData.getValueIToS(504, 7));
		assertEquals(Constants.TRIGGER_MODE_ONCE, mData.getValueIToS(504, -3));
		assertEquals(Constants.PARAM_ON, mData.getValueIToS(503, 1));
		assertEquals(Constants.PARAM_OFF, mData.getValueIToS(503, 0));
		assertEquals("42", mData.getValueIToS(502, 42));
	}

	@Test
	public void triggerModeConversions() {
		// The first-start trigger mode is once, read as 0. The helpers are expected to read 0 as
		// once and 5 as continuous, and to map an unknown name back to 0.
		assertEquals(0, mData.getTriggerModeStatus());
		JsonManager.getInstance().setJSONData(504, Constants.TRIGGER_MODE_CONTINUOUS);
		assertEquals(1, mData.getTriggerModeStatus());
		assertEquals(Constants.TRIGGER_MODE_ONCE, mData.getValueToTriggerMode("0"));
		assertEquals(Constants.TRIGGER_MODE_CONTINUOUS, mData.getValueToTriggerMode("5"));
		assertEquals("1", mData.getTriggerModeToValue(Constants.TRIGGER_MODE_CONTINUOUS));
		assertEquals("0", mData.getTriggerModeToValue("Sometimes"));
	}

	@Test
	public void imageFormatConversions() {
		// The image-format mappings don't mirror each other: value 2 reads as TIFF but TIFF writes
		// as 4, and an unknown value such as 9 reads as JPEG.
		assertEquals("TIFF", mData.getValueToImageFormat("2"));
		assertEquals("JPEG", mData.getValueToImageFormat("9"));
		assertEquals("4", mData.getImageFormatToValue("TIFF"));
		assertEquals("1", mData.getImageFormatToValue("BMP"));
		assertEquals("3", mData.getImageFormatToValue("PNG"));
	}

	@Test
	public void onOffConversionsAndSoundMode() {
		// null counts as off in both directions, and the on/off reader accepts either the digit or
		// the name.
		assertEquals("1", mData.getOnOffToValue(Constants.PARAM_ON));
		assertEquals("0", mData.getOnOffToValue(null));
		assertEquals(Constants.PARAM_ON, mData.getValueToOnOff("1"));
		assertEquals(Constants.PARAM_ON, mData.getValueToOnOff(Constants.PARAM_ON));
		assertEquals(Constants.PARAM_OFF, mData.getValueToOnOff(null));
		// Sound is on in the first-start profile, and getIsSoundModeOn follows parameter 503 as
		// soon as it is written.
		assertTrue(mData.getIsSoundModeOn());
		JsonManager.getInstance().setJSONData(503, Constants.PARAM_OFF);
		assertFalse(mData.getIsSoundModeOn());
	}

	@Test
	public void prefixSuffixAndWedgeModeComeFromProfile() {
		// The backslash-n string comes back unchanged as two characters.
		JsonManager.getInstance().setJSONData(500, "[");
		JsonManager.getInstance().setJSONData(501, "\\n");
		assertEquals("[", mData.getPrefixStr());
		assertEquals("\\n", mData.getSuffixStr());
		// The first-start wedge mode is keyboard. Writing Clipboard to parameter 547 switches it,
		// and getWedgeMode is then expected to give 1.
		assertEquals(Constants.WEDGE_MODE_KEYBOARD, mData.getDetailWedgeMode());
		JsonManager.getInstance().setJSONData(547, "Clipboard");
		assertEquals(Constants.WEDGE_MODE_CLIPBOARD, mData.getDetailWedgeMode());
		assertEquals(1, mData.getWedgeMode(mApp));
	}

	@Test
	public void asciiCheck() {
		assertTrue(mData.getIsValidAsciiCode("ABC 123;"));
		// An empty string counts as valid; é, which is outside ASCII, does not.
		assertTrue(mData.getIsValidAsciiCode(""));
		assertFalse(mData.getIsValidAsciiCode("caf\u00e9"));
	}

	@Test
	public void batteryLowBelowFivePercent() {
		// Level 4 counts as low and level 5 doesn't, so the cutoff lies between them; the second
		// check also passes a null context.
		mApp.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 4));
		assertTrue(mData.getIsBatteryLow(mApp));
		mApp.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 5));
		assertFalse(mData.getIsBatteryLow(null));
	}
}
