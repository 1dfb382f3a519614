/*
 * Treats one USB device as a serial driver with a single port, whose reads and writes are bulk
 * transfers on the endpoints the prober picked. The port opens a connection to the device through
 * UsbManager and claims the data interface. That connection serves read and write until close
 * releases the interface and closes it.
 */
package com.veldazo.barcode.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Driver for a USB CDC device: its one port carries bytes over the data interface's bulk
 * endpoints.
 */
public class CdcAcmSerialDriver implements UsbSerialDriver {

	private final UsbDevice mDevice;
	/**
	 * The only port, created once here, so getPort and getPorts always return the same object.
	 */
	private final UsbSerialPort mPort;

	public CdcAcmSerialDriver(UsbManager usbManager, UsbDevice device, UsbInterface dataInterface,
			UsbEndpoint readEndpoint, UsbEndpoint writeEndpoint) {
		mDevice = device;
		mPort = new CdcAcmSerialPort(usbManager, dataInterface, readEndpoint, writeEndpoint);
	}

	@Override
	public UsbDevice getDevice() {
		return mDevice;
	}

	@Override
	public List<UsbSerialPort> getPorts() {
		return Collections.singletonList(mPort);
	}

	@Override
	public UsbSerialPort getPort() {
		return mPort;
	}

	/**
	 * An inner class, so open and its error message can reach the outer driver's mDevice.
	 */
	private class CdcAcmSerialPort implements UsbSerialPort {

		private final UsbManager mUsbManager;
		private final UsbInterface mDataInterface;
		private final UsbEndpoint mReadEndpoint;
		private final UsbEndpoint mWriteEndpoint;
		/**
		 * Non-null only between a successful open and close.
		 */
		private UsbDeviceConnection mConnection;

		CdcAcmSerialPort(UsbManager usbManager, UsbInterface dataInterface, UsbEndpoint readEndpoint,
				UsbEndpoint writeEndpoint) {
			mUsbManager = usbManager;
			mDataInterface = dataInterface;
			mReadEndpoint = readEndpoint;
			mWriteEndpoint = writeEndpoint;
		}

		@Override
		public void open() throws IOException {
			final UsbDeviceConnection connection = mUsbManager.openDevice(mDevice);
			if (connection == null) {
				throw new IOException("Could not open device " + mDevice.getDeviceName());
			}
			// The true argument forces the claim by detaching any kernel driver bound to the
			// interface. If the claim fails, the new connection is closed before throwing, so it
			// is not left open.
			if (!connection.claimInterface(mDataInterface, true)) {
				connection.close();
				throw new IOException("Could not claim data interface");
			}
			mConnection = connection;
		}

		@Override
		public void close() throws IOException {
			// A second close throws instead of passing silently.
			if (mConnection == null) {
				throw new IOException("Already closed");
			}
			mConnection.releaseInterface(mDataInterface);
			mConnection.close();
			mConnection = null;
		}

		@Override
		public int read(byte[] dest, int timeoutMillis) throws IOException {
			final int numBytesRead = mConnection.bulkTransfer(mReadEndpoint, dest, dest.length, timeoutMillis);
			// bulkTransfer returns a negative value on error or timeout. Both become 0, which
			// matches the interface's "nothing arrived" result.
			return Math.max(numBytesRead, 0);
		}

		@Override
		public int write(byte[] src, int timeoutMillis) throws IOException {
			final int numBytesWritten = mConnection.bulkTransfer(mWriteEndpoint, src, src.length, timeoutMillis);
			// Here, unlike in read, a negative count is reported as an IOException.
			if (numBytesWritten < 0) {
				throw new IOException("Error writing " + src.length + " bytes");
			}
			return numBytesWritten;
		}
	}
}
