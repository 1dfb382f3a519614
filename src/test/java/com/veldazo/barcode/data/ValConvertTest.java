/*
 * Checks ValConvert's symbology and mode tables, which map numbers each way between origin and
 * user-defined values.
 */
package com.veldazo.barcode.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValConvertTest {
	private final ValConvert mConvert = ValConvert.getInstance();

	@Test
	public void symbologyTables() {
		assertEquals(3, mConvert.getOriginSymbol(5));
		assertEquals(83, mConvert.getOriginSymbol(6));
		// Unknown numbers give UNDEFINED_VALUE in origin lookups but come back unchanged from
		// user-defined ones, as 999 shows.
		assertEquals(ValConvert.UNDEFINED_VALUE, mConvert.getOriginSymbol(0));
		assertEquals(ValConvert.UNDEFINED_VALUE, mConvert.getOriginSymbol(200));
		assertEquals(8, mConvert.getUserDefineSymbol(1));
		assertEquals(1, mConvert.getUserDefineSymbol(8));
		assertEquals(999, mConvert.getUserDefineSymbol(999));
	}

	@Test
	public void modeTables() {
		assertEquals(136, mConvert.getOriginValMode(502));
		assertEquals(315, mConvert.getOriginValMode(550));
		assertEquals(ValConvert.UNDEFINED_VALUE, mConvert.getOriginValMode(504));
		assertEquals(502, mConvert.getUserDefineValMode(136));
		// User value 550 maps to origin 315, yet 315 maps back to 554.
		assertEquals(554, mConvert.getUserDefineValMode(315));
		assertEquals(999, mConvert.getUserDefineValMode(999));
	}
}
