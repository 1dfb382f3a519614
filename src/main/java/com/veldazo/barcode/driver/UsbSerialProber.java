/*
 * Scans every attached USB device for a CDC data interface that has both a bulk IN and a bulk OUT
 * endpoint. For each such device it builds one CdcAcmSerialDriver from the first interface that
 * qualifies. The UsbManager comes from the current application, so no Context is passed in.
 */
package com.veldazo.barcode.driver;

import android.app.ActivityThread;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the attached USB devices that carry a CDC data interface with bulk IN and OUT endpoints.
 */
public class UsbSerialProber {

	/**
	 * Returns a new prober on each call; the prober keeps no state.
	 */
	public static UsbSerialProber getDefaultProber() {
		return new UsbSerialProber();
	}

	public List<UsbSerialDriver> findAllDrivers() {
		final UsbManager usbManager = (UsbManager) ActivityThread.currentApplication()
				.getSystemService(Context.USB_SERVICE);
		final List<UsbSerialDriver> drivers = new ArrayList<UsbSerialDriver>();

		for (final UsbDevice device : usbManager.getDeviceList().values()) {
			for (int i = 0; i < device.getInterfaceCount(); i++) {
				final UsbInterface dataInterface = device.getInterface(i);
				if (dataInterface.getInterfaceClass() != UsbConstants.USB_CLASS_CDC_DATA) {
					continue;
				}
				UsbEndpoint readEndpoint = null;
				UsbEndpoint writeEndpoint = null;
				// If an interface has several bulk endpoints in one direction, the last one found
				// is used.
				for (int j = 0; j < dataInterface.getEndpointCount(); j++) {
					final UsbEndpoint endpoint = dataInterface.getEndpoint(j);
					if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
						continue;
					}
					if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
						readEndpoint = endpoint;
					} else {
						writeEndpoint = endpoint;
					}
				}
				if (readEndpoint != null && writeEndpoint != null) {
					drivers.add(new CdcAcmSerialDriver(usbManager, device, dataInterface, readEndpoint, writeEndpoint));
					// Stops at the first usable interface, so a device yields at most one driver.
					break;
				}
			}
		}
		// Empty when no device qualifies.
		return drivers;
	}
}
