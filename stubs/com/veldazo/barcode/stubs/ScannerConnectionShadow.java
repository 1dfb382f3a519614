/*
 * Stand-in for the USB link to the scanner module under Robolectric: a shadow of
 * UsbDeviceConnection whose bulkTransfer honours the endpoint's direction and the timeout,
 * carrying bytes between the driver and the attached ScannerModule.
 */
package com.veldazo.barcode.stubs;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

@Implements(UsbDeviceConnection.class)
public class ScannerConnectionShadow extends ShadowUsbDeviceConnection {
	private ScannerModule mModule;

	@Implementation
	protected boolean claimInterface(UsbInterface intf, boolean force) {
		mModule = ScannerModule.sAttached;
		mModule.setClaimed(true);
		return true;
	}

	@Implementation
	protected boolean releaseInterface(UsbInterface intf) {
		mModule.setClaimed(false);
		return true;
	}

	@Implementation
	protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
		if (mModule == null || !mModule.isClaimed()) {
			return -1;
		}
		if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
			mModule.receive(buffer, length);
			return length;
		}
		return mModule.send(buffer, length, timeout);
	}
}
