/*
 * Stand-in for the scanner module, a USB CDC device, under Robolectric; not the real module. It
 * answers each command it receives with one byte, 0x06 when it can parse the command and 0x15
 * when it can't, and while triggered sends each presented barcode as one frame in the layout
 * that SerialInputOutputManager.parseScanDataAndSym reads.
 */
package com.veldazo.barcode.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScannerModule {
	public static final byte ACK = 0x06;
	public static final byte NAK = 0x15;

	private static final byte ESC = 0x1b;
	private static final byte TRIGGER_OFF = 0x30;
	private static final byte TRIGGER_CONTINUOUS = 0x33;
	private static final Pattern SETTING = Pattern.compile("NLS\\d{7}(=\\d+)?(;|$)");

	static ScannerModule sAttached;

	private final LinkedBlockingQueue<byte[]> mToHost = new LinkedBlockingQueue<byte[]>();
	private final ArrayDeque<byte[]> mPresented = new ArrayDeque<byte[]>();
	private final ByteArrayOutputStream mReceived = new ByteArrayOutputStream();
	private boolean mTriggered;
	private boolean mContinuous;
	private boolean mClaimed;

	/**
	 * Makes one CDC device, a data interface with bulk IN and OUT endpoints, visible and permitted
	 * to the context's UsbManager, and returns the module behind it.
	 */
	public static ScannerModule attach(Context context) {
		UsbInterface data = new UsbInterface(1, 0, "CDC Data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
		data.setEndpoints(new Parcelable[] {
				new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
				new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0) });
		UsbConfiguration configuration = new UsbConfiguration(1, "CDC", 0x80, 50);
		configuration.setInterfaces(new Parcelable[] { data });
		UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1eab, 0x1a06,
				UsbConstants.USB_CLASS_COMM, 0, 0, "Stand-in", "Scanner module", "1.0",
				new UsbConfiguration[] { configuration }, "0001", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
					@Override
					public String getSerial(String packageName) {
						return "0001";
					}
				});
		sAttached = new ScannerModule();
		shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
		return sAttached;
	}

	/** Puts a barcode under the module: it is read at once while triggered, else at the next trigger. */
	public synchronized void present(int symbology, String text) {
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		byte[] frame = new byte[6 + data.length];
		frame[0] = 0x02;
		frame[2] = (byte) ((data.length + 1) >> 8);
		frame[3] = (byte) (data.length + 1);
		frame[5] = (byte) symbology;
		System.arraycopy(data, 0, frame, 6, data.length);
		mPresented.add(frame);
		scan();
	}

	/** Every byte the host has written to the module, in order. */
	public synchronized String received() {
		return new String(mReceived.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	public synchronized boolean isClaimed() {
		return mClaimed;
	}

	synchronized void setClaimed(boolean claimed) {
		mClaimed = claimed;
	}

	synchronized void receive(byte[] buffer, int length) {
		mReceived.write(buffer, 0, length);
		int i = 0;
		while (i < length) {
			if (buffer[i] == ESC) {
				byte mode = i + 1 < length ? buffer[i + 1] : 0;
				i += 2;
				if (mode < TRIGGER_OFF || mode > TRIGGER_CONTINUOUS) {
					mToHost.add(new byte[] { NAK });
					continue;
				}
				mToHost.add(new byte[] { ACK });
				mTriggered = mode != TRIGGER_OFF;
				mContinuous = mode == TRIGGER_CONTINUOUS;
				scan();
			} else {
				Matcher setting = SETTING.matcher(new String(buffer, i, length - i, StandardCharsets.ISO_8859_1));
				if (!setting.lookingAt()) {
					mToHost.add(new byte[] { NAK });
					return;
				}
				mToHost.add(new byte[] { ACK });
				i += setting.end();
			}
		}
	}

	/** Waits up to timeout for the next reply or frame; -1 when none comes, as a USB transfer. */
	int send(byte[] buffer, int length, int timeout) {
		try {
			byte[] message = mToHost.poll(timeout, TimeUnit.MILLISECONDS);
			if (message == null) {
				return -1;
			}
			int count = Math.min(length, message.length);
			System.arraycopy(message, 0, buffer, 0, count);
			return count;
		} catch (InterruptedException e) {
			return -1;
		}
	}

	// Once mode reads one barcode per trigger; continuous mode reads until trigger off.
	private void scan() {
		while (mTriggered && !mPresented.isEmpty()) {
			mToHost.add(mPresented.poll());
			mTriggered = mContinuous;
		}
	}
}
