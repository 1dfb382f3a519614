/*
 * Robolectric tests of BarcodeManagerService, driven through BarcodeManager, with ScannerModule
 * attached as the USB scanner where a scan is needed. Each test starts from the first-start
 * profile laid down by DeviceImage, binds a fresh service and registers mListener. mListener
 * records each callback as a string in mCalls, and tearDown closes the scanner so the reader
 * thread ends. Callbacks come back through the main looper, so expect and dataAfterWait idle that
 * looper in a polling loop. expect also fails if any callback arrived off the main thread.
 */
package com.veldazo.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import com.veldazo.barcode.data.Constants;
import com.veldazo.barcode.data.JsonManager;
import com.veldazo.barcode.sound.SoundManager;
import com.veldazo.barcode.stubs.ScannerModule;
import com.veldazo.barcode.util.NewlandBarcodeCmd;
import com.veldazo.barcode.util.SerialInputOutputManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarcodeManagerServiceTest {
	/**
	 * Resource id checked with wasResourcePlayed on the SoundManager's pool.
	 */
	private static final int BEEP = 17825795;
	private static final int SUCCESS = Common.Result.RESULT_SUCCESS;
	private static final int FAILED = Common.Result.RESULT_FAILED;

	private final Application mApp = RuntimeEnvironment.getApplication();
	private final NewlandBarcodeCmd mCmd = new NewlandBarcodeCmd();
	/**
	 * Filled from whichever thread delivers the callbacks; the check on mOffThread is what shows
	 * that they all came on the main thread.
	 */
	private final List<String> mCalls = new ArrayList<String>();
	/**
	 * Once any callback arrives off the main looper's thread this stays true, so every later
	 * expect fails.
	 */
	private boolean mOffThread;
	private BarcodeManagerService mService;
	private BarcodeManager mManager;

	private final BarcodeListener mListener = new BarcodeListener() {
		private void add(String call) {
			mOffThread |= Thread.currentThread() != Looper.getMainLooper().getThread();
			mCalls.add(call);
		}
		public void onSuccess(int command) { add("success " + command); }
		public void onFailed(int command) { add("failed " + command); }
		public void onError(int command, int error) { add("error " + command + " " + error); }
		public void onBarcodeData(int type, String barcode) { add("data " + type + " " + barcode); }
		public void onBarcodeGetTriggerMode(int mode) { add("trigger mode " + mode); }
		public void onBarcodeGetSoundMode(int mode) { add("sound mode " + mode); }
	};

	@Before
	public void setUp() throws Exception {
		DeviceImage.firstStart();
		mService = Robolectric.buildService(BarcodeManagerService.class).create().get();
		mManager = new BarcodeManager(mApp, IBarcodeManagerService.Stub.asInterface(mService.onBind(new Intent())));
		mManager.registerListener(mListener);
	}

	@After
	public void tearDown() {
		// Closes the scanner after each test so its reader thread doesn't outlive it; in tests
		// that never opened it, this just returns RESULT_FAILED.
		mManager.barcodeClose();
	}

	/** Runs the main looper until the call arrives, and takes it off the list. */
	private void expect(String call) throws InterruptedException {
		// Polls for up to 3000 ms; posted callbacks run only when idle is called here. Removing a
		// single matching entry lets a test expect the same call twice.
		long end = System.currentTimeMillis() + 3000;
		while (!mCalls.contains(call) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertTrue("no " + call + " in " + mCalls, mCalls.contains(call));
		mCalls.remove(call);
		assertFalse(mOffThread);
	}

	/** Lets the reader run a while and returns the data callbacks that arrived. */
	private List<String> dataAfterWait() throws InterruptedException {
		// Waits a fixed 500 ms instead of waiting for a call, because these checks need to show
		// that no data arrives. The clear below also discards any non-data callbacks.
		long end = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		List<String> data = new ArrayList<String>();
		for (String call : mCalls) {
			if (call.startsWith("data")) {
				data.add(call);
			}
		}
		mCalls.clear();
		return data;
	}

	private ScannerModule open() throws InterruptedException {
		ScannerModule module = ScannerModule.attach(mApp);
		// A successful barcodeOpen only means the port opened; the open success callback comes
		// after the reader has configured the module.
		assertEquals(SUCCESS, mManager.barcodeOpen());
		expect("success " + Barcode.Command.CMD_OPEN);
		return module;
	}

	private static String text(byte[] command) {
		// ISO-8859-1 maps each byte to exactly one char, so command bytes compare exactly as
		// strings.
		return new String(command, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	@Test
	public void listenerHearsOnItsOwnThreadUntilUnregistered() throws Exception {
		// The call is made from another thread, yet expect still requires the callback to arrive
		// on the main thread.
		Thread binderThread = new Thread(() -> mManager.getTriggerMode());
		binderThread.start();
		binderThread.join();
		expect("trigger mode 0");

		// After unregistering, the getters still succeed, but no callback may reach the list even
		// after the looper has run.
		mManager.unregisterListener(mListener);
		assertEquals(SUCCESS, mManager.getSoundMode());
		assertEquals(SUCCESS, mManager.getTriggerMode());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mCalls.isEmpty());
	}

	@Test
	public void openFindsModuleAndConfiguresIt() throws Exception {
		ScannerModule module = open();
		assertTrue(module.isClaimed());
		// The module must receive the two setup commands first and in this order, and a successful
		// set-trigger callback also follows setup.
		assertTrue(module.received().startsWith(text(mCmd.cmdEnableCmdProg()) + text(mCmd.cmdDataPacked2())));
		expect("success " + Barcode.Command.CMD_SET_TRIGGER);
	}

	@Test
	public void withoutModuleOpenTriggerAndCloseFail() {
		// No ScannerModule is attached, so no port is found and no reader is ever created.
		assertEquals(FAILED, mManager.barcodeOpen());
		assertEquals(FAILED, mManager.setTrigger(true));
		assertEquals(FAILED, mManager.barcodeClose());
	}

	@Test
	public void scanDeliversBarcodeToAppBeepWedgeAndClipboard() throws Exception {
		// Parameters 500 and 501 set the prefix and suffix, so the barcode comes back as
		// <4006381333931>. Symbology 0x32 is reported as 50.
		JsonManager.getInstance().setJSONData(500, "<");
		JsonManager.getInstance().setJSONData(501, ">");
		ScannerModule module = open();
		module.present(0x32, "4006381333931");
		// Two barcodes are presented, but with the default trigger mode only the first is read;
		// dataAfterWait below shows that the second never arrives.
		module.present(0x33, "second");

		assertEquals(SUCCESS, mManager.setTrigger(true));
		expect("data 50 <4006381333931>");
		// With the trigger mode left at once, setTrigger(true) sends the analog trigger command.
		assertTrue(module.received().endsWith(text(mCmd.cmdTriggerOn(NewlandBarcodeCmd.TRIGGER_MODE_ANALOG))));
		assertTrue(dataAfterWait().isEmpty());

		// The beep, the keyboard-wedge broadcast and the clipboard are all checked, and the wedge
		// and clipboard must carry the same text with the prefix and suffix applied.
		SoundPool pool = ReflectionHelpers.getField(SoundManager.getInstance(mApp), "mSoundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(BEEP));
		List<Intent> broadcasts = shadowOf(mApp).getBroadcastIntents();
		Intent wedge = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Constants.ACTION_BARCODE_DO_INPUT_KEYBOARD, wedge.getAction());
		assertEquals("<4006381333931>", wedge.getStringExtra("EXTRA_STR_BODY"));
		ClipboardManager clipboard = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("<4006381333931>", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Reaches into the service for its reader. Setting a decode timeout that isn't a number is
		// expected to make the set-trigger command be reported as failed.
		SerialInputOutputManager reader = ReflectionHelpers.getField(mService, "mSerialIoManager");
		reader.setDecodeTimeout("fast");
		expect("failed " + Barcode.Command.CMD_SET_TRIGGER);
	}

	@Test
	public void continuousTriggerModeIsKeptAndUsed() throws Exception {
		// setTriggerMode only writes parameter 504; getTriggerMode then reports 1 for continuous.
		assertEquals(SUCCESS, mManager.setTriggerMode(true));
		assertEquals(Constants.TRIGGER_MODE_CONTINUOUS, JsonManager.getInstance().getJSONData(504).mValue);
		mManager.getTriggerMode();
		expect("trigger mode 1");

		ScannerModule module = open();
		module.present(1, "A");
		module.present(2, "B");
		// In continuous mode every presented barcode is delivered, including one presented after
		// the trigger, until the trigger is turned off.
		mManager.setTrigger(true);
		assertTrue(module.received().endsWith(text(mCmd.cmdTriggerOn(NewlandBarcodeCmd.TRIGGER_MODE_CONTINUOUS))));
		expect("data 1 A");
		expect("data 2 B");
		module.present(3, "C");
		expect("data 3 C");

		// After trigger off, the module's last command is trigger off, and a newly presented
		// barcode gives no data.
		mManager.setTrigger(false);
		assertTrue(module.received().endsWith(text(mCmd.cmdTriggerOff())));
		module.present(4, "D");
		assertTrue(dataAfterWait().isEmpty());
	}

	@Test
	public void soundModeOffIsKeptAndSilencesBeep() throws Exception {
		// Turning sound off writes parameter 503 and silences the beep for the next scan, while
		// the data is still delivered.
		assertEquals(SUCCESS, mManager.setSoundMode(false));
		assertEquals(Constants.PARAM_OFF, JsonManager.getInstance().getJSONData(503).mValue);
		mManager.getSoundMode();
		expect("sound mode " + Common.Status.DISABLED);

		ScannerModule module = open();
		module.present(1, "quiet");
		mManager.setTrigger(true);
		expect("data 1 quiet");
		SoundPool pool = ReflectionHelpers.getField(SoundManager.getInstance(mApp), "mSoundPool");
		assertFalse(shadowOf(pool).wasResourcePlayed(BEEP));

		mManager.setSoundMode(true);
		mManager.getSoundMode();
		expect("sound mode " + Common.Status.ENABLED);

		// After destroy, barcodeBeep is still expected to return 1.
		SoundManager.getInstance(mApp).destroy();
		assertEquals(1, SoundManager.getInstance(mApp).barcodeBeep());
	}

	@Test
	public void closeSendsTriggerOffAndReleasesPort() throws Exception {
		ScannerModule module = open();
		// Close must send trigger off and release the interface. After that setTrigger fails, and
		// the same service can be opened again.
		assertEquals(SUCCESS, mManager.barcodeClose());
		assertTrue(module.received().endsWith(text(mCmd.cmdTriggerOff())));
		assertFalse(module.isClaimed());
		assertEquals(FAILED, mManager.setTrigger(true));

		assertEquals(SUCCESS, mManager.barcodeOpen());
		expect("success " + Barcode.Command.CMD_OPEN);
	}
}
