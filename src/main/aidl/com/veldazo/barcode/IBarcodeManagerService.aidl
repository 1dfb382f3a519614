package com.veldazo.barcode;

import com.veldazo.barcode.IBarcodeListener;

/**
 * Calls from a client's BarcodeManager to BarcodeManagerService. Each int result is a
 * Common.Result code.
 */
interface IBarcodeManagerService {
	void registerListener(IBarcodeListener listener);
	void unregisterListener(IBarcodeListener listener);
	int barcodeOpen();
	int barcodeClose();
	int setTrigger(boolean trigger);
	int getTriggerMode();
	int setTriggerMode(boolean continuous);
	int getSoundMode();
	int setSoundMode(boolean enable);
}
