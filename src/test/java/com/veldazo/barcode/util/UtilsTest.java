/*
 * Checks Utils' little-endian conversions, buffer string reads, checksums and hex logging, along
 * with Debug's log formats and DEBUG switch, reading the logs through ShadowLog.
 */
package com.veldazo.barcode.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.veldazo.barcode.debug.Debug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private static String lastLog(String tag) {
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	@Test
	public void littleEndianConversions() {
		assertArrayEquals(new byte[] { 4, 3, 2, 1 }, Utils.intToByteArray(0x01020304));
		assertArrayEquals(new byte[] { 2, 1 }, Utils.shortToByteArray((short) 0x0102));
		assertArrayEquals(new byte[] { 1, 0, 0, 0, -1, -1, -1, -1 }, Utils.intArrayToByteArray(new int[] { 1, -1 }));
		assertArrayEquals(new byte[] { 1, 0, 2, 0 }, Utils.shortArrayToByteArray(new short[] { 1, 2 }));
	}

	@Test(expected = BufferUnderflowException.class)
	public void byteArrayToStringAdvancesAndUnderflows() {
		ByteBuffer buffer = ByteBuffer.wrap("ABCDE".getBytes());
		assertEquals("ABC", Utils.byteArrayToString(buffer, 3));
		assertEquals(3, buffer.position());
		// The first read moved the position to 3, leaving only 2 bytes, so this read underflows.
		Utils.byteArrayToString(buffer, 3);
	}

	@Test
	public void checksums() {
		// For one word, the result is the NOT of the bytes read as a little-endian int: 01 02 is
		// 0x201, giving 0xFFFFFDFE. Only the first length bytes count, so the 9 below is skipped.
		assertEquals(0xFFFFFDFE, Utils.checksum(new byte[] { 0x01, 0x02 }, 2));
		assertEquals(0xFEFEFEFE, Utils.checksum(new byte[] { 1, 1, 1, 1, 9 }, 4));
		// 0x10 and 0x20 combine to 0x30 (sum or XOR alike), and NOT 0x30 is 0xCF. Likewise 0x80
		// and 0x7F give 0xFF, and its NOT is 0.
		assertEquals((byte) 0xCF, Utils.checksum(new byte[] { 0x10, 0x20 }));
		assertEquals((byte) 0x00, Utils.checksum(new byte[] { (byte) 0x80, 0x7F }));
	}

	@Test
	public void hexLogging() {
		Utils.printWriteByte(new byte[] { 0x0A, (byte) 0xFF, 0x01 }, 2);
		assertEquals("printWriteByte = 0AFF", lastLog("Utils"));
		Utils.printReadByte(new byte[] { 0x0A }, 2);
		assertEquals("printReadByte = ", lastLog("Utils"));

		Debug.log("data", new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 });
		// The format is the name, the length in brackets, then hex with a space after each byte,
		// except a '|' after the eighth.
		assertEquals("data[9]00 01 02 03 04 05 06 07|08 ", lastLog(Debug.LOG_TAG_BARCODE_MANAGER_SERVICE));
		ByteBuffer bb = ByteBuffer.allocate(8);
		bb.put((byte) -1).limit(2);
		Debug.DLog("bb", bb);
		// Bytes are printed from index 0 up to the limit rather than from the position, which is
		// why the unwritten 00 appears.
		assertEquals("bb[2]FF 00 ", lastLog(Debug.LOG_TAG_BARCODE_MANAGER_SERVICE));

		// With DEBUG off the byte dump is silenced but DLog(String) still logs under LOG_TAG. The
		// finally block restores the shared static flag.
		Debug.DEBUG = false;
		try {
			int before = ShadowLog.getLogsForTag(Debug.LOG_TAG_BARCODE_MANAGER_SERVICE).size();
			Debug.log("quiet", new byte[] { 1 });
			Debug.DLog("loud");
			assertEquals(before, ShadowLog.getLogsForTag(Debug.LOG_TAG_BARCODE_MANAGER_SERVICE).size());
			assertEquals("loud", lastLog(Debug.LOG_TAG));
		} finally {
			Debug.DEBUG = true;
		}
	}
}
