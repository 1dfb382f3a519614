package com.veldazo.barcode;

/**
 * Callbacks from BarcodeManagerService to a client's BarcodeManager.
 */
interface IBarcodeListener {
	void onSuccess(int command);
	void onFailed(int command);
	void onError(int command, int error);
	void onBarcodeData(int symbology, String data);
	void onBarcodeGetTriggerMode(int modeId);
	void onBarcodeGetSoundMode(int modeId);
}
