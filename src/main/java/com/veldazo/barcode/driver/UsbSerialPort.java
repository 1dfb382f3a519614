package com.veldazo.barcode.driver;

import java.io.IOException;

/**
 * One serial port of a USB device. open must come before read and write.
 */
public interface UsbSerialPort {

	public void open() throws IOException;

	public void close() throws IOException;

	/**
	 * @return The number of bytes read, 0 when nothing arrived within the timeout.
	 */
	public int read(final byte[] dest, final int timeoutMillis) throws IOException;

	/**
	 * @return The number of bytes written.
	 */
	public int write(final byte[] src, final int timeoutMillis) throws IOException;
}
