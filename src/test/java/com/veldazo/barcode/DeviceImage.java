package com.veldazo.barcode;

import com.veldazo.barcode.data.CustomDataManager;
import com.veldazo.barcode.data.JsonManager;
import com.veldazo.barcode.sound.SoundManager;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Lays the shipped profile in /system/etc with no /persist copy, as the device image does before
 * a first start (the tests and ScanExample use it), and drops the singletons that an earlier test
 * in the same sandbox left behind.
 */
public class DeviceImage {
	public static void firstStart() throws IOException {
		new File(JsonManager.SYSTEM_ETC_PATH).getParentFile().mkdirs();
		new File(JsonManager.CURRENT_PROFILE_PATH).getParentFile().mkdirs();
		Files.copy(Paths.get("etc/BBProfile.json"), Paths.get(JsonManager.SYSTEM_ETC_PATH),
				StandardCopyOption.REPLACE_EXISTING);
		Files.deleteIfExists(Paths.get(JsonManager.CURRENT_PROFILE_PATH));
		Files.deleteIfExists(Paths.get(JsonManager.DEFAULT_PROFILE_PATH));

		ReflectionHelpers.setStaticField(JsonManager.class, "mIsRegisterReceiver", false);
		ReflectionHelpers.setStaticField(JsonManager.class, "DEFAULT_JSON_ARRAY", null);
		ReflectionHelpers.setStaticField(JsonManager.class, "DIFFERENT_ARRAY", null);
		ReflectionHelpers.setStaticField(CustomDataManager.class, "mInstance", null);
		ReflectionHelpers.setStaticField(SoundManager.class, "mSoundManager", null);
	}
}
