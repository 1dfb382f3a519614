/*
 * The start: plays the host's part under Robolectric and no more. It builds the service, wraps its
 * binder in a BarcodeManager, attaches the scanner-module stand-in, registers a listener that
 * prints each callback and opens; then for each line of standard input ("<symbology id> <text>")
 * it presents that barcode and triggers, and at the end closes. Run through JUnitCore:
 *   mvn -q test-compile exec:java -Dexec.args=com.veldazo.barcode.ScanExample < barcodes.txt
 */
package com.veldazo.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.veldazo.barcode.stubs.ScannerModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class ScanExample {
	private int mPrinted;

	private void print(String line) {
		System.out.println(line);
		mPrinted++;
	}

	// Runs the main looper, where the callbacks arrive, until 300 ms pass with none.
	private void settle() throws InterruptedException {
		int seen = mPrinted;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < 300) {
			shadowOf(Looper.getMainLooper()).idle();
			if (mPrinted != seen) {
				seen = mPrinted;
				quietSince = System.currentTimeMillis();
			}
			Thread.sleep(5);
		}
	}

	@Test
	public void run() throws Exception {
		// The device image: the shipped profile in /system/etc, nothing yet in /persist.
		DeviceImage.firstStart();

		Application app = RuntimeEnvironment.getApplication();
		BarcodeManagerService service = Robolectric.buildService(BarcodeManagerService.class).create().get();
		BarcodeManager manager = new BarcodeManager(app,
				IBarcodeManagerService.Stub.asInterface(service.onBind(new Intent())));
		ScannerModule module = ScannerModule.attach(app);

		manager.registerListener(new BarcodeListener() {
			public void onSuccess(int command) { print("onSuccess(" + command + ")"); }
			public void onFailed(int command) { print("onFailed(" + command + ")"); }
			public void onError(int command, int error) { print("onError(" + command + ", " + error + ")"); }
			public void onBarcodeData(int type, String barcode) { print("onBarcodeData(" + type + ", " + barcode + ")"); }
			public void onBarcodeGetTriggerMode(int mode) { print("onBarcodeGetTriggerMode(" + mode + ")"); }
			public void onBarcodeGetSoundMode(int mode) { print("onBarcodeGetSoundMode(" + mode + ")"); }
		});
		print("barcodeOpen: " + manager.barcodeOpen());
		settle();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] barcode = line.trim().split("\\s+", 2);
			if (barcode.length < 2) {
				continue;
			}
			module.present(Integer.parseInt(barcode[0]), barcode[1]);
			print("setTrigger(true): " + manager.setTrigger(true));
			settle();
		}
		print("barcodeClose: " + manager.barcodeClose());
		settle();
	}
}
