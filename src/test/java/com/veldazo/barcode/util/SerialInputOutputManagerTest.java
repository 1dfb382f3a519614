/*
 * Runs SerialInputOutputManager against the ScannerModule stub over a real port. The manager's
 * constructor writes five setup commands. Once a test starts it on a thread, each stub reply
 * reaches mListener and is logged as a string in mCalls. Handler messages land in mMessages when
 * the main looper is idled.
 */
package com.veldazo.barcode.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldazo.barcode.IBarcodeListener;
import com.veldazo.barcode.data.Constants;
import com.veldazo.barcode.driver.UsbMgrUtil;
import com.veldazo.barcode.driver.UsbSerialPort;
import com.veldazo.barcode.stubs.ScannerModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SerialInputOutputManagerTest {
	private final Application mApp = RuntimeEnvironment.getApplication();
	private final NewlandBarcodeCmd mCmd = new NewlandBarcodeCmd();
	/**
	 * This is a blocking queue because listener calls come from the manager's thread, and tests
	 * poll it with timeouts.
	 */
	private final LinkedBlockingQueue<String> mCalls = new LinkedBlockingQueue<String>();
	private final List<Integer> mMessages = new ArrayList<Integer>();
	private ScannerModule mModule;
	private UsbSerialPort mPort;
	private SerialInputOutputManager mManager;

	/**
	 * Each callback becomes one string, and onError drops its error code.
	 */
	private final IBarcodeListener mListener = new IBarcodeListener.Stub() {
		public void onSuccess(int command) { mCalls.add("success " + command); }
		public void onFailed(int command) { mCalls.add("failed " + command); }
		public void onError(int command, int error) { mCalls.add("error " + command); }
		public void onBarcodeData(int type, String barcode) { mCalls.add("data " + type + " " + barcode); }
		public void onBarcodeGetTriggerMode(int mode) { mCalls.add("trigger mode " + mode); }
		public void onBarcodeGetSoundMode(int mode) { mCalls.add("sound mode " + mode); }
	};

	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			mMessages.add(msg.what);
		}
	};

	@Before
	public void setUp() throws Exception {
		mModule = ScannerModule.attach(mApp);
		mPort = new UsbMgrUtil(mApp, 0).getUSBSerialPort();
		mPort.open();
		mManager = new SerialInputOutputManager(mApp, mPort, mListener, mHandler);
	}

	@After
	public void tearDown() throws Exception {
		// Stopping the manager and waiting 300 ms lets its thread leave its read loop before the
		// port is closed under it.
		mManager.stop();
		Thread.sleep(300);
		mPort.close();
	}

	private static String join(byte[]... commands) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] command : commands) {
			out.write(command, 0, command.length);
		}
		// ISO-8859-1 turns each byte into one char, the same as received(), so the comparisons are
		// byte for byte.
		return new String(out.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	private void expectReplies(String reply, int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			// A reply missing for 2 s polls as null and fails the comparison.
			assertEquals(reply, mCalls.poll(2, TimeUnit.SECONDS));
		}
	}

	@Test
	public void setupCommandsConfigureModuleAndReportInit() throws Exception {
		String setup = join(mCmd.cmdEnableCmdProg(), mCmd.cmdDataPacked2(), mCmd.cmdSenseMode(),
				mCmd.cmdSenseSensitivity("1"), mCmd.cmdDecodeTimeout("3000"));
		assertEquals(setup, mModule.received());
		shadowOf(Looper.getMainLooper()).idle();
		// The setup-done message goes through the handler and is only seen after the main looper
		// is idled.
		assertEquals(Constants.MSG_SYMBOL_PARAM_SET_INIT, (int) mMessages.get(0));

		// A manager built from the port alone writes the same five commands again.
		new SerialInputOutputManager(mPort);
		assertEquals(setup + setup, mModule.received());
		new Thread(mManager).start();
		// The count is 10: one ACK for each setup command from both managers, each reported as
		// success for command 4.
		expectReplies("success 4", 10);
	}

	@Test
	public void commandMethodsSendTheBuiltCommands() throws Exception {
		new Thread(mManager).start();
		expectReplies("success 4", 5);
		int before = mModule.received().length();

		mManager.triggerOn(NewlandBarcodeCmd.TRIGGER_MODE_AUTO);
		mManager.triggerOff();
		mManager.beep(true);
		mManager.aimDefault();
		mManager.aimAON();
		mManager.aimAOFF();
		mManager.aimSenseMode();
		mManager.lightDefault();
		mManager.lightAON();
		mManager.lightAOFF();
		mManager.lightWS();
		mManager.codeId(false);
		mManager.enableCmdDefaultNLS();
		mManager.enableCmd();
		mManager.disableCmd();
		mManager.enableCmdDefaultAll();
		mManager.enableDataPacked2();
		mManager.enableDataUnPacked();
		mManager.setDecodeTimeout("500");
		mManager.enableCentralAreaDecoding(true);
		mManager.writeAsync(mCmd.cmdBeep(false));
		mManager.writeCmd(mCmd.cmdGS128(true));

		assertEquals(join(mCmd.cmdTriggerOn(NewlandBarcodeCmd.TRIGGER_MODE_AUTO), mCmd.cmdTriggerOff(),
				mCmd.cmdBeep(true), mCmd.cmdAimDefault(), mCmd.cmdAimAON(), mCmd.cmdAimAOFF(),
				mCmd.cmdAimSenseMode(), mCmd.cmdLightDefault(), mCmd.cmdLightAON(), mCmd.cmdLightAOFF(),
				mCmd.cmdLightWS(), mCmd.cmdCodeId(false), mCmd.CmdDefaultNLS(), mCmd.cmdEnableCmdProg(),
				mCmd.cmdDisableCmdProg(), mCmd.cmdDefaultAll(), mCmd.cmdDataPacked2(), mCmd.cmdDataUnPacked(),
				mCmd.cmdDecodeTimeout("500"), mCmd.cmdCentralAreaDecoding(true), mCmd.cmdBeep(false),
				mCmd.cmdGS128(true)), mModule.received().substring(before));
		// The 22 calls yield 24 ACKs because the stub answers every setting or trigger element on
		// its own, and some commands carry more than one.
		expectReplies("success 4", 24);
		assertNull(mCalls.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void batchedSymbologyCommandsAreEachAccepted() throws Exception {
		new Thread(mManager).start();
		expectReplies("success 4", 5);

		mManager.writeAsync(mCmd.cmdCODE11Check(4));
		mManager.writeAsync(mCmd.cmdCODE11Check(5));
		mManager.writeCmd(mCmd.cmdMaxiCode(true));
		expectReplies("success 4", 3);
		// Each setting ends in ';', which lets the stub split back-to-back settings that arrive in
		// one write.
		assertEquals("NLS0505020;NLS0505010;", join(mCmd.cmdMaxiCode(true), mCmd.cmdMaxiCode(false)));
	}

	@Test
	public void refusedCommandFailsAndBadFramesAreDropped() throws Exception {
		new Thread(mManager).start();
		expectReplies("success 4", 5);

		// A non-numeric timeout falls outside the stub's setting pattern, so it replies NAK, which
		// is reported as failed.
		mManager.setDecodeTimeout("fast");
		assertEquals("failed 4", mCalls.poll(2, TimeUnit.SECONDS));

		// Frames follow the stub's layout: 0x02, then the text length plus one as big-endian bytes
		// 2–3, the symbology at byte 5, and text from byte 6. A length of 1 means no text, so no
		// callback comes.
		mManager.parseScanDataAndSym(new byte[] { 0x02, 0, 0, 0x01, 0, 0x04 }, mListener);
		// A length of 9 promises 8 text bytes, but only 2 follow, so this frame is dropped as
		// well.
		mManager.parseScanDataAndSym(new byte[] { 0x02, 0, 0, 0x09, 0, 0x04, 'A', 'B' }, mListener);
		assertNull(mCalls.poll(300, TimeUnit.MILLISECONDS));
	}
}
