/*
 * Checks under Robolectric that UsbMgrUtil finds the attached ScannerModule's serial port through
 * UsbManager and records the module type, and that it gives null with no device attached. It also
 * checks that the port carries bytes both ways and that a read times out.
 */
package com.veldazo.barcode.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.veldazo.barcode.stubs.ScannerModule;
import com.veldazo.barcode.util.NewlandBarcodeCmd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsbMgrUtilTest {
	private final Application mApp = RuntimeEnvironment.getApplication();
	private final UsbMgrUtil mUtil = new UsbMgrUtil(mApp, 0);

	@Test
	public void findsModulePortAndRecordsType() {
		// Resetting the type first means the later type check can only pass if detection set it.
		mUtil.setModuleType(UsbMgrUtil.BARCODE_MODULE_NONE);
		ScannerModule.attach(mApp);
		assertTrue(mUtil.getUSBSerialPort() != null);
		assertEquals(UsbMgrUtil.BARCODE_MODULE_EM3396, mUtil.getModuleType());
	}

	@Test
	public void noDeviceGivesNoPortAndLeavesSetting() {
		mUtil.setModuleType(UsbMgrUtil.BARCODE_MODULE_NONE);
		assertNull(mUtil.getUSBSerialPort());
		assertEquals(UsbMgrUtil.BARCODE_MODULE_NONE, mUtil.getModuleType());
	}

	@Test
	public void portCarriesRepliesAndTimesOut() throws Exception {
		ScannerModule module = ScannerModule.attach(mApp);
		UsbSerialPort port = mUtil.getUSBSerialPort();
		port.open();
		assertTrue(module.isClaimed());

		port.write(new NewlandBarcodeCmd().cmdEnableCmdProg(), 100);
		byte[] buffer = new byte[64];
		// The stub answers the one setting it parsed with a single ACK byte.
		assertEquals(1, port.read(buffer, 100));
		assertEquals(ScannerModule.ACK, buffer[0]);

		long start = System.nanoTime();
		// With nothing queued, the read waits out the whole 100 ms timeout (100_000_000 ns) and
		// reports 0 bytes.
		assertEquals(0, port.read(buffer, 100));
		assertTrue(System.nanoTime() - start >= 100_000_000L);

		// Closing releases the claimed interface.
		port.close();
		assertFalse(module.isClaimed());
	}
}
