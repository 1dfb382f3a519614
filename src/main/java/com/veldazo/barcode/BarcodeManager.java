/*
 * Client-side wrapper around an IBarcodeManagerService that forwards scanner calls to the service
 * and relays its callbacks to registered BarcodeListener objects. Each listener is wrapped once in
 * a ListenerTransport, an IBarcodeListener.Stub kept in mListeners, so the same stub object is
 * handed to the service on registration and on removal. Transport callbacks are repackaged as
 * Messages for a Handler. As a result, listener methods run on the thread whose Looper was current
 * when the transport was built, which is normally the thread that first called registerListener.
 * Every service wrapper returns -1 when the remote call throws RemoteException.
 */
package com.veldazo.barcode;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;

public class BarcodeManager {
	private final static String TAG = "BarcodeManager";
	private final static boolean DEBUG = true;

	private final Context mContext;
	private final IBarcodeManagerService mService;
	/**
	 * Maps each client listener to its transport; the map itself is the lock for the get, put and
	 * remove done under synchronized.
	 */
	private HashMap<BarcodeListener, ListenerTransport> mListeners = new HashMap<BarcodeListener, ListenerTransport>();
	
	// Forwards remote callbacks to the client listener through a Handler
	private class ListenerTransport extends IBarcodeListener.Stub {
		private static final int MSG_ON_SUCCESS = 0;
		private static final int MSG_ON_FAILED = 1;
		private static final int MSG_ON_ERROR = 2;
		private static final int MSG_ON_TIMEOUT = 3;
		
		private static final int MSG_DECORD_DATA = 4;
		
		private static final int MSG_GET_STATUS = 5;
		private static final int MSG_GET_SYMBOLOGY = 6;
		private static final int MSG_GET_EXT_SYMBOLOGY = 7;
		private static final int MSG_GET_MODE = 8;
		private static final int MSG_GET_EXT_MODE = 9;
		private static final int MSG_GET_SOUND_MODE = 10;
		private static final int MSG_GET_TRIGGER_MODE = 11;
		
		private BarcodeListener mListener;
		/**
		 * Created with the no-argument Handler constructor, so it binds to the constructing
		 * thread's Looper; building a transport on a thread without a Looper throws.
		 */
		private final Handler mListenerHandler;
		
		public ListenerTransport(BarcodeListener listener) {
			mListener = listener;
			
			mListenerHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					_handleMessage(msg);
				}	
			};
		}
		
		/**
		 * Each callback copies its ints into arg1/arg2 and posts the message, returning to the
		 * caller without waiting for the listener to run.
		 */
		@Override
		public void onSuccess(int command) throws RemoteException {
			Message msg = Message.obtain();
			msg.what = MSG_ON_SUCCESS;
			msg.arg1 = command;
			
			mListenerHandler.sendMessage(msg);
		}
		
		@Override
		public void onFailed(int command) throws RemoteException {
			Message msg = Message.obtain();
			msg.what = MSG_ON_FAILED;
			msg.arg1 = command;
			
			mListenerHandler.sendMessage(msg);
		}

		@Override
		public void onError(int command, int error) throws RemoteException {
			Message msg = Message.obtain();
			msg.what = MSG_ON_ERROR;
			msg.arg1 = command;
			msg.arg2 = error;
			
			mListenerHandler.sendMessage(msg);
		}

		/**
		 * An int plus a String do not fit arg1/arg2, so both travel in a Bundle under the keys
		 * "symbology" and "data", which _handleMessage reads back.
		 */
		@Override
		public void onBarcodeData(int symbology, String data) throws RemoteException {
			if (DEBUG) Log.d(TAG, "Call back onBarcodeData!");
			Message msg = Message.obtain();
			msg.what = MSG_DECORD_DATA;
			Bundle b = new Bundle();
			b.putInt("symbology", symbology);
			b.putString("data", data);
			msg.obj = b;
			
			mListenerHandler.sendMessage(msg);
		}

		@Override
		public void onBarcodeGetSoundMode(int modeId) throws RemoteException {
			Message msg = Message.obtain();
			msg.what = MSG_GET_SOUND_MODE;
			msg.arg1 = modeId;
			
			mListenerHandler.sendMessage(msg);
		}

		@Override
		public void onBarcodeGetTriggerMode(int modeId) throws RemoteException {
			Message msg = Message.obtain();
			msg.what = MSG_GET_TRIGGER_MODE;
			msg.arg1 = modeId;
			
			mListenerHandler.sendMessage(msg);
		}
		
		/**
		 * Runs on the handler's thread and dispatches on msg.what to the matching listener method;
		 * a what value with no case does nothing.
		 */
		private void _handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ON_SUCCESS:
				mListener.onSuccess(msg.arg1);
				break;
			case MSG_ON_FAILED:
				mListener.onFailed(msg.arg1);
				break;
			case MSG_ON_ERROR:
				mListener.onError(msg.arg1, msg.arg2);
				break;
			case MSG_DECORD_DATA:
				Bundle b = (Bundle) msg.obj;
				int symbology = b.getInt("symbology");
				String data = b.getString("data");
				mListener.onBarcodeData(symbology, data);
				break;
			case MSG_GET_SOUND_MODE:
				mListener.onBarcodeGetSoundMode(msg.arg1);
				break;
			case MSG_GET_TRIGGER_MODE:
				mListener.onBarcodeGetTriggerMode(msg.arg1);
				break;
			}
		}
	}
	
	/**
	 * Returns the stored transport for this listener, or creates one, and then puts it in the map
	 * in both cases, so an existing entry is re-stored unchanged. A null listener yields null
	 * without touching the map.
	 */
	private ListenerTransport wrapListener(BarcodeListener listener) {
		if (listener == null) {
			return null;
		}

		ListenerTransport wrapped;
		synchronized (mListeners) {
			wrapped = mListeners.get(listener);

			if (wrapped == null) {
				wrapped = new ListenerTransport(listener);
			}
			mListeners.put(listener, wrapped);
		}

		return wrapped;
	}
	
	public BarcodeManager(Context context, IBarcodeManagerService service) {
		mContext = context;
		mService = service;
		Log.d(TAG, "BarcodeManager Initialize");
	}
	
	public void registerListener(BarcodeListener listener) {
		if (listener == null) {
			return;
		}

		// A listener already in the map is not registered with the service again.
		if (mListeners.containsKey(listener)) {
			return;
		}
		
		ListenerTransport transport = wrapListener(listener);

		try {
			if (DEBUG) Log.d(TAG, "reg listener key: " + listener + " /val: "
					+ transport);
			// If this remote call fails, the transport still stays in mListeners, so calling
			// registerListener again with the same listener returns early at the check above.
			mService.registerListener(transport);
		} catch (RemoteException e) {
			if (DEBUG) Log.d(TAG, "Unable to contact the remote BarcodeManagerService");
		}
	}
	
	public void unregisterListener(BarcodeListener listener) {
		if (listener == null) {
			return;
		}

		if (mListeners.containsKey(listener) == false) {
			if (DEBUG) Log.d(TAG, "not contain listener: " + listener);
			return;
		}

		ListenerTransport transport;

		synchronized (mListeners) {
			// The remove is done under the lock and then checked for null, so that a concurrent
			// unregister that won after the containsKey check ends here quietly.
			transport = mListeners.remove(listener);
		}

		if (transport == null)
			return;
		
		if (DEBUG) Log.d(TAG, "unreg listener, key: " + listener + " ,/val: "
				+ transport);
		try {
			// Passes the exact transport object given at registration; the local entry is already
			// gone even if this call throws.
			mService.unregisterListener(transport);
		} catch (RemoteException e) {
			if (DEBUG) Log.d(TAG, "Unable to contact the remote BarcodeManagerService");
		}
	}
	
	/**
	 * Returns the service's result, or -1 when the remote call throws RemoteException; every
	 * wrapper below follows this same pattern.
	 */
	public int barcodeOpen() {
		int result = -1;
		try {
			result = mService.barcodeOpen();
		} catch (RemoteException e) {
			if (DEBUG) Log.d(TAG, "Unable to contact the remote BarcodeManagerService");
		}
		return result;
	}
	
	public int barcodeClose() {
		int result = -1;
		try {
			result = mService.barcodeClose();
		} catch (RemoteException e) {
			if (DEBUG) Log.d(TAG, "Unable to contact the remote BarcodeManagerService");
		}
		return result;
	}

	public int setTrigger(boolean trigger) {
		int result = -1;
		try {
			result = mService.setTrigger(trigger);
		} catch (RemoteException e) {
			if (DEBUG) Log.d(TAG, "Unable to contact the remote BarcodeManagerService");
		}
		return result;
	}

	public int getTriggerMode() {
		int result = -1;
		try {
			result = mService.getTriggerMode();
		} catch (RemoteException e) {
			if (DEBUG) Log.d(TAG, "Unable to contact the remote BarcodeManagerService");
		}
		return result;
	}

	/**
	 * The boolean is passed through unchanged; which mode value it becomes is decided by the
	 * service.
	 */
	public int setTriggerMode(boolean continuous) {
		int result = -1;
		try {
			result = mService.setTriggerMode(continuous);
		} catch (RemoteException e) {
			if (DEBUG) Log.d(TAG, "Unable to contact the remote BarcodeManagerService");
		}
		return result;
	}

	public int getSoundMode() {
		int result = -1;
		try {
			result = mService.getSoundMode();
		} catch (RemoteException e) {
			if (DEBUG) Log.d(TAG, "Unable to contact the remote BarcodeManagerService");
		}
		return result;
	}

	/**
	 * As with the other setters, any code other than the local -1 comes straight from the service.
	 */
	public int setSoundMode(boolean enable) {
		int result = -1;
		try {
			result = mService.setSoundMode(enable);
		} catch (RemoteException e) {
			if (DEBUG) Log.d(TAG, "Unable to contact the remote BarcodeManagerService");
		}
		return result;
	}

}
