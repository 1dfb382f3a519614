/*
 * Bound service that owns the scanner module's USB serial port. barcodeOpen finds and opens the
 * port and starts a SerialInputOutputManager on its own reader thread. That reader reports module
 * replies and decoded barcodes to mModuleListener, and the result of its setup to mHandler. Both
 * hand each event to broadcast, which passes it to every listener registered through the binder.
 * Trigger and sound settings are read from and written to the JSON profile by parameter number, so
 * onCreate has to load that profile before the binder is used; setTrigger and barcodeClose fail
 * until barcodeOpen has created a reader.
 */
package com.veldazo.barcode;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.veldazo.barcode.data.Constants;
import com.veldazo.barcode.data.CustomDataManager;
import com.veldazo.barcode.data.JsonManager;
import com.veldazo.barcode.debug.Debug;
import com.veldazo.barcode.driver.UsbMgrUtil;
import com.veldazo.barcode.driver.UsbSerialPort;
import com.veldazo.barcode.sound.SoundManager;
import com.veldazo.barcode.util.NewlandBarcodeCmd;
import com.veldazo.barcode.util.SerialInputOutputManager;

import java.io.IOException;

/**
 * Implements IBarcodeManagerService: opens the scanner module's port, runs its reader and passes
 * every callback on to the registered apps' listeners.
 */
public class BarcodeManagerService extends Service {
	private final static String TAG = Debug.LOG_TAG_BARCODE_MANAGER_SERVICE;
	private final static boolean DEBUG = true;

	/**
	 * Holds the apps' listeners. RemoteCallbackList drops a listener whose process dies, and
	 * register does not add a listener that is already present.
	 */
	private final RemoteCallbackList<IBarcodeListener> mListeners = new RemoteCallbackList<IBarcodeListener>();
	/**
	 * Set together by barcodeOpen. Only mSerialIoManager is cleared on close, and its being null
	 * is what barcodeClose and setTrigger treat as "not open".
	 */
	private UsbSerialPort mPort;
	private SerialInputOutputManager mSerialIoManager;
	private Thread mReaderThread;

	/**
	 * Lets broadcast apply one callback to each listener in turn; the lambdas passed in capture
	 * the callback's arguments.
	 */
	private interface ListenerCall {
		void call(IBarcodeListener listener) throws RemoteException;
	}

	/**
	 * Synchronized because RemoteCallbackList allows one broadcast at a time, and callbacks come
	 * from the reader thread as well as the binder and main threads.
	 */
	private synchronized void broadcast(ListenerCall call) {
		// beginBroadcast takes a snapshot of the current listeners, so a register or unregister
		// made during the loop only affects the next broadcast.
		int count = mListeners.beginBroadcast();
		for (int i = 0; i < count; i++) {
			try {
				call.call(mListeners.getBroadcastItem(i));
			} catch (RemoteException e) {
				if (DEBUG) Log.d(TAG, "Unable to reach a listener: " + e);
			}
		}
		// Must pair with beginBroadcast; no other broadcast can begin until this runs.
		mListeners.finishBroadcast();
	}

	// Turns the reader's setup result into the open command's callback for the apps.
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The no-argument Handler is tied to the looper of the thread that builds the service,
			// so these broadcasts run there; message codes other than these two are ignored.
			switch (msg.what) {
			case Constants.MSG_SYMBOL_PARAM_SET_INIT:
				// Setup finished. The open command is reported as succeeded only now, after
				// barcodeOpen has already returned RESULT_SUCCESS to the caller.
				broadcast(listener -> listener.onSuccess(Barcode.Command.CMD_OPEN));
				break;
			case Constants.MSG_BARCODE_OPEN_FAILED:
				broadcast(listener -> listener.onFailed(Barcode.Command.CMD_OPEN));
				break;
			}
		}
	};

	// Called by SerialInputOutputManager with the module's replies and decoded barcodes.
	private final IBarcodeListener mModuleListener = new IBarcodeListener.Stub() {
		@Override
		public void onSuccess(int command) {
			broadcast(listener -> listener.onSuccess(command));
		}

		@Override
		public void onFailed(int command) {
			broadcast(listener -> listener.onFailed(command));
		}

		@Override
		public void onError(int command, int error) {
			broadcast(listener -> listener.onError(command, error));
		}

		@Override
		public void onBarcodeData(int symbology, String data) {
			// The beep is requested before the listeners hear of the barcode; whether it sounds
			// follows the mode set through SoundManager.setSoundMode.
			SoundManager.getInstance(BarcodeManagerService.this).barcodeBeep();
			broadcast(listener -> listener.onBarcodeData(symbology, data));
		}

		@Override
		public void onBarcodeGetTriggerMode(int modeId) {
			broadcast(listener -> listener.onBarcodeGetTriggerMode(modeId));
		}

		@Override
		public void onBarcodeGetSoundMode(int modeId) {
			broadcast(listener -> listener.onBarcodeGetSoundMode(modeId));
		}
	};

	private final IBarcodeManagerService.Stub mBinder = new IBarcodeManagerService.Stub() {
		@Override
		public void registerListener(IBarcodeListener listener) {
			mListeners.register(listener);
		}

		@Override
		public void unregisterListener(IBarcodeListener listener) {
			mListeners.unregister(listener);
		}

		@Override
		public int barcodeOpen() {
			// Asks UsbMgrUtil for the module's port; a null result means no module was found, and
			// nothing is opened or stored.
			UsbSerialPort port = new UsbMgrUtil(BarcodeManagerService.this, 1000).getUSBSerialPort();
			if (port == null) {
				if (DEBUG) Log.d(TAG, "no barcode module");
				return Common.Result.RESULT_FAILED;
			}
			try {
				// An open failure returns before any field changes.
				port.open();
			} catch (IOException e) {
				if (DEBUG) Log.d(TAG, "open failed: " + e);
				return Common.Result.RESULT_FAILED;
			}
			// The reader gets mModuleListener for replies and data and mHandler for its setup
			// result. RESULT_SUCCESS here only means the port opened; the CMD_OPEN callback
			// arrives later through mHandler.
			mPort = port;
			mSerialIoManager = new SerialInputOutputManager(BarcodeManagerService.this, port, mModuleListener, mHandler);
			mReaderThread = new Thread(mSerialIoManager);
			mReaderThread.start();
			return Common.Result.RESULT_SUCCESS;
		}

		@Override
		public int barcodeClose() {
			// No reader means the scanner isn't open, and that includes a second close.
			if (mSerialIoManager == null) {
				return Common.Result.RESULT_FAILED;
			}
			// The reader reference is cleared before waiting, so setTrigger fails from here on.
			// join then waits for the reader loop to end before the port is closed under it. The
			// tests expect the module to have received trigger off by the time close returns.
			mSerialIoManager.stop();
			mSerialIoManager = null;
			try {
				mReaderThread.join();
				mPort.close();
			} catch (InterruptedException | IOException e) {
				if (DEBUG) Log.d(TAG, "close failed: " + e);
				return Common.Result.RESULT_FAILED;
			}
			return Common.Result.RESULT_SUCCESS;
		}

		@Override
		public int setTrigger(boolean trigger) {
			if (mSerialIoManager == null) {
				return Common.Result.RESULT_FAILED;
			}
			// trigger false always sends trigger off. trigger true reads parameter 504 on every
			// call, so a setTriggerMode change applies at the next trigger without reopening. Any
			// stored value other than the continuous one selects the analog mode.
			if (!trigger) {
				mSerialIoManager.triggerOff();
			} else if (Constants.TRIGGER_MODE_CONTINUOUS.equals(JsonManager.getInstance().getJSONData(504).mValue)) {
				mSerialIoManager.triggerOn(NewlandBarcodeCmd.TRIGGER_MODE_CONTINUOUS);
			} else {
				mSerialIoManager.triggerOn(NewlandBarcodeCmd.TRIGGER_MODE_ANALOG);
			}
			return Common.Result.RESULT_SUCCESS;
		}

		@Override
		public int getTriggerMode() {
			// Returns success at once. The mode reaches the apps only as an
			// onBarcodeGetTriggerMode callback; the tests show 0 for once and 1 for continuous.
			int mode = CustomDataManager.getInstance().getTriggerModeStatus();
			broadcast(listener -> listener.onBarcodeGetTriggerMode(mode));
			return Common.Result.RESULT_SUCCESS;
		}

		@Override
		public int setTriggerMode(boolean continuous) {
			// Only the profile is written. A reader that is already running picks up the new mode
			// at the next setTrigger(true).
			String mode = continuous ? Constants.TRIGGER_MODE_CONTINUOUS : Constants.TRIGGER_MODE_ONCE;
			if (JsonManager.getInstance().setJSONData(504, mode) != JsonManager.COMPLETE) {
				return Common.Result.RESULT_FAILED;
			}
			return Common.Result.RESULT_SUCCESS;
		}

		@Override
		public int getSoundMode() {
			// Turns SoundManager's boolean into a Common.Status value and, like getTriggerMode,
			// answers through the listeners rather than the return value.
			int mode = SoundManager.getInstance(BarcodeManagerService.this).getSoundMode()
					? Common.Status.ENABLED : Common.Status.DISABLED;
			broadcast(listener -> listener.onBarcodeGetSoundMode(mode));
			return Common.Result.RESULT_SUCCESS;
		}

		@Override
		public int setSoundMode(boolean enable) {
			// SoundManager is switched before the profile is written, so if the write is not
			// COMPLETE the beep setting has already changed when RESULT_FAILED is returned.
			SoundManager.getInstance(BarcodeManagerService.this).setSoundMode(enable);
			if (JsonManager.getInstance().setJSONData(503, enable ? Constants.PARAM_ON : Constants.PARAM_OFF) != JsonManager.COMPLETE) {
				return Common.Result.RESULT_FAILED;
			}
			return Common.Result.RESULT_SUCCESS;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		if (DEBUG) Log.d(TAG, "onCreate");
		// The profile must be loaded before CustomDataManager reads the sound setting from it
		// here, and before any binder call reads parameter 503 or 504.
		JsonManager.getInstance().initialize(this);
		SoundManager.getInstance(this).setSoundMode(CustomDataManager.getInstance().getIsSoundModeOn());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
