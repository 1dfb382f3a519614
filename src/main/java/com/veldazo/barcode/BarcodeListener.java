/*
 * Callback interface a client implements to receive command outcomes, decoded barcodes and queried
 * modes.
 */
package com.veldazo.barcode;

public interface BarcodeListener {
	void onSuccess(int command);
	void onFailed(int command);
	void onError(int command, int error);
	void onBarcodeData(int type, String barcode);
	void onBarcodeGetTriggerMode(int mode);
	void onBarcodeGetSoundMode(int mode);
}
