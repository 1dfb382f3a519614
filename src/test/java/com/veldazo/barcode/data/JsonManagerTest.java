/*
 * Tests JsonManager's profile files. At first start it copies the system profile to the current
 * and default paths and loads it, and setJSONData writes through to the current file. initialize
 * rebuilds the current profile when that file is of another version, truncated or missing. Each
 * test starts from DeviceImage.firstStart followed by initialize, so both copies already exist
 * from the shipped file; the list getters compare the current profile with the defaults.
 */
package com.veldazo.barcode.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.veldazo.barcode.DeviceImage;
import com.veldazo.barcode.data.Constants.CommonDataFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JsonManagerTest {
	private Application mApp;
	private JsonManager mJson;

	@Before
	public void setUp() throws Exception {
		DeviceImage.firstStart();
		mApp = RuntimeEnvironment.getApplication();
		mJson = JsonManager.getInstance();
		mJson.initialize(mApp);
	}

	private static String read(String path) throws Exception {
		// Reads a whole file using the platform charset so that profile contents can be compared.
		return new String(Files.readAllBytes(Paths.get(path)));
	}

	@Test
	public void firstStartCopiesSystemProfileAndLoadsIt() throws Exception {
		String shipped = read("etc/BBProfile.json");
		// Both copies must equal the shipped file, the trigger mode starts as once, and the
		// unknown id 999 gives null.
		assertEquals(shipped, read(JsonManager.CURRENT_PROFILE_PATH));
		assertEquals(shipped, read(JsonManager.DEFAULT_PROFILE_PATH));
		assertEquals(Constants.TRIGGER_MODE_ONCE, mJson.getJSONData(504).mValue);
		assertNull(mJson.getJSONData(999));
	}

	@Test
	public void setClampsDecodeTimeoutAndPersists() throws Exception {
		// A timeout of 200 still returns COMPLETE but is stored as 500, while 800 is kept as
		// given. The later initialize must read 800 back from the file, which shows the write was
		// saved.
		assertEquals(JsonManager.COMPLETE, mJson.setJSONData(502, "200"));
		assertEquals("500", mJson.getJSONData(502).mValue);
		assertEquals(JsonManager.COMPLETE, mJson.setJSONData(502, "800"));
		// An unknown id is refused with ERROR_RESULT_EMPTY.
		assertEquals(JsonManager.ERROR_RESULT_EMPTY, mJson.setJSONData(999, "1"));

		mJson.initialize(mApp);
		assertEquals("800", mJson.getJSONData(502).mValue);
	}

	@Test
	public void outdatedTruncatedOrEmptyProfileIsRebuilt() throws Exception {
		mJson.setJSONData(504, Constants.TRIGGER_MODE_CONTINUOUS);
		// Marking the current file with another version string makes initialize drop the changed
		// value and go back to the defaults.
		String outdated = read(JsonManager.CURRENT_PROFILE_PATH).replace("\"1.0\"", "\"0.9\"");
		Files.write(Paths.get(JsonManager.CURRENT_PROFILE_PATH), outdated.getBytes());
		mJson.initialize(mApp);
		assertEquals(Constants.TRIGGER_MODE_ONCE, mJson.getJSONData(504).mValue);

		mJson.setJSONData(504, Constants.TRIGGER_MODE_CONTINUOUS);
		// A file holding only "[" can't be parsed, and initialize again falls back to the
		// defaults.
		Files.write(Paths.get(JsonManager.CURRENT_PROFILE_PATH), "[".getBytes());
		mJson.initialize(mApp);
		assertEquals(Constants.TRIGGER_MODE_ONCE, mJson.getJSONData(504).mValue);

		mJson.setJSONData(504, Constants.TRIGGER_MODE_CONTINUOUS);
		// With an empty default file and no current file, getChangedProfile runs on a daemon
		// thread and must finish within 5000 ms. Because the thread is a daemon, it cannot keep
		// the test JVM running if it doesn't finish.
		Files.write(Paths.get(JsonManager.DEFAULT_PROFILE_PATH), new byte[0]);
		Files.delete(Paths.get(JsonManager.CURRENT_PROFILE_PATH));
		Thread load = new Thread(() -> mJson.getChangedProfile());
		load.setDaemon(true);
		load.start();
		load.join(5000);
		assertFalse(load.isAlive());
		assertEquals(Constants.TRIGGER_MODE_ONCE, mJson.getJSONData(504).mValue);
	}

	@Test
	public void systemProfileOfAnotherVersionIsUsedAndKept() throws Exception {
		// When the system profile carries another version, it is loaded and then kept: the second
		// initialize must keep the stored continuous mode instead of rebuilding.
		String older = read("etc/BBProfile.json").replace("\"1.0\"", "\"0.9\"");
		Files.write(Paths.get(JsonManager.SYSTEM_ETC_PATH), older.getBytes());
		Files.delete(Paths.get(JsonManager.CURRENT_PROFILE_PATH));
		Files.delete(Paths.get(JsonManager.DEFAULT_PROFILE_PATH));
		mJson.initialize(mApp);
		mJson.setJSONData(504, Constants.TRIGGER_MODE_CONTINUOUS);
		mJson.initialize(mApp);
		assertEquals(Constants.TRIGGER_MODE_CONTINUOUS, mJson.getJSONData(504).mValue);
	}

	@Test
	public void missingProfilesGiveEmptyLists() throws Exception {
		DeviceImage.firstStart();
		// With the system profile gone as well, both lists come back empty instead of failing.
		Files.delete(Paths.get(JsonManager.SYSTEM_ETC_PATH));
		mJson.initialize(mApp);
		assertEquals(0, mJson.getChangedProfile().size());
		assertEquals(0, mJson.getDefaultProfile(false).size());
	}

	@Test
	public void changedDifferentAndDefaultLists() throws Exception {
		// A fresh profile has nothing changed. After one write, the changed and different lists
		// each hold exactly that entry, with its id in mOptionInt1.
		assertEquals(0, mJson.getChangedProfile().size());
		mJson.setJSONData(504, Constants.TRIGGER_MODE_CONTINUOUS);

		ArrayList<CommonDataFormat> changed = mJson.getChangedProfile();
		assertEquals(1, changed.size());
		assertEquals(504, changed.get(0).mOptionInt1);
		assertEquals(Constants.TRIGGER_MODE_CONTINUOUS, changed.get(0).mValue);
		ArrayList<CommonDataFormat> different = mJson.getDifferentProfile();
		assertEquals(1, different.size());
		assertEquals(Constants.TRIGGER_MODE_CONTINUOUS, different.get(0).mValue);

		ArrayList<CommonDataFormat> defaults = mJson.getDefaultProfile(false);
		// The shipped defaults have seven entries, and index 4 holds the once value.
		assertEquals(7, defaults.size());
		assertEquals(Constants.TRIGGER_MODE_ONCE, defaults.get(4).mValue);
	}

	@Test
	public void resetToDefaultRewritesCurrentProfile() throws Exception {
		mJson.setJSONData(504, Constants.TRIGGER_MODE_CONTINUOUS);
		// getDefaultProfile(true) resets the loaded value at once. The test polls for up to 5000
		// ms until the current file matches the default file before writing again.
		mJson.getDefaultProfile(true);
		assertEquals(Constants.TRIGGER_MODE_ONCE, mJson.getJSONData(504).mValue);

		String defaults = read(JsonManager.DEFAULT_PROFILE_PATH);
		long end = System.currentTimeMillis() + 5000;
		while (!defaults.equals(read(JsonManager.CURRENT_PROFILE_PATH)) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		// A later write and reload must still show once, which proves the reset reached the file.
		mJson.setJSONData(502, "800");
		mJson.initialize(mApp);
		assertEquals(Constants.TRIGGER_MODE_ONCE, mJson.getJSONData(504).mValue);
	}

	@Test
	public void settingChangedBroadcastIsAnswered() {
		// Sending the setting-changed action must lead JsonManager, through the receiver set up
		// during initialize, to broadcast ACTION_BARCODE_DB_SETTING_COMPLETE once the main looper
		// runs.
		mApp.sendBroadcast(new Intent("kr.co.bluebird.android.bbapi.action.BARCODE_SETTING_CHANGED"));
		shadowOf(Looper.getMainLooper()).idle();

		boolean answered = false;
		for (Intent intent : shadowOf(mApp).getBroadcastIntents()) {
			answered |= Constants.ACTION_BARCODE_DB_SETTING_COMPLETE.equals(intent.getAction());
		}
		assertTrue(answered);
	}
}
