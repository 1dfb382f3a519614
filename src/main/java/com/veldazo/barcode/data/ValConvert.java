/*
 * Translates barcode symbology codes and check-digit mode codes between two numbering schemes,
 * using four separate switch tables: one per direction for each kind of code. getOriginSymbol and
 * getOriginValMode return UNDEFINED_VALUE for any input that has no case. getUserDefineSymbol and
 * getUserDefineValMode return an unmatched input unchanged. No method reads or writes instance
 * state, so each result depends only on the argument and the calls can be made in any order;
 * getInstance only supplies a shared object to call them on.
 */
package com.veldazo.barcode.data;

/**
 * Besides the lazily created shared instance and the sentinel constant, the class holds nothing.
 * Every lookup is a pure function of its int argument, so the same object can serve all callers.
 */
public class ValConvert {
	
    /**
     * Stays null until the first getInstance call creates the object; every later call returns
     * that same object.
     */
    private static ValConvert mInstance = null;
    /**
     * Returned by getOriginSymbol and getOriginValMode when the input has no case. No case in any
     * table yields -1, so a result of -1 always means the input was not found.
     */
    public final static int UNDEFINED_VALUE     = -1;

    
    /**
     * Creates the instance on the first call and returns the stored one on each later call.
     * Because the class keeps no state, any instance gives the same answers.
     */
    public static ValConvert getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new ValConvert();
        }
        return mInstance;
    }
    
    /**
     * Looks up a symbology number and returns its code in the other scheme. Every input from 1
     * through 113 has a case, as do 134, 135 and 137. Anything else (0, negatives, 114 to 133, 136
     * and values above 137) returns -1; for example, 13 yields 10 while 120 yields -1. The mapping
     * is not one-to-one, since 86 and 105 both yield 344.
     */
    public int getOriginSymbol(int value)
    {
        // Preset so that an input matching no case leaves the switch still holding -1.
        int new_value = UNDEFINED_VALUE;
        
        // There is no default branch, so only an exact match to one of the case values changes the
        // result.
        switch(value)
        {

        // Each case assigns its value and breaks. Without the break, a matched input would fall
        // into the next case and return that case's value instead.
        case 1:                                                        // UPCA
            new_value = 1;
            break;
        case 2:                                                        // UPCE
            new_value = 2;
            break;
        // Inputs 1, 2 and 4 map to themselves, but 3 and 5 do not: 3 yields 12 and 5 yields 3. The
        // two schemes therefore differ even at their lowest values, and no input can be assumed to
        // pass through.
        case 3:                                                        // UPCE1
            new_value = 12;
            break;
        case 4:                                                        // EAN8
            new_value = 4;
            break;
        case 5:                                                        // EAN13
            new_value = 3;
            break;
        case 6:                                                        // EAN128
            new_value = 83;
            break;
        // Input 7 has no label, but the code still maps it, to 16; no other case in this method
        // yields 16.
        case 7:
            new_value = 16;
            break;
        // Yields 0. This is a real result, distinct from UNDEFINED_VALUE, so callers must test for
        // -1 specifically and must not treat 0 as "not found".
        case 8:                                                        // Interleaved 2 of 5
            new_value = 0;
            break;
        case 9:                                                        // Standard 2 of 5
            new_value = 9;
            break;
        case 10:                                                    // Code 32
            new_value = 8;
            break;
        case 11:                                                    // Code 39
            new_value = 6;
            break;
        case 12:                                                    // Code 93
            new_value = 7;
            break;
        case 13:                                                    // Code 128
            new_value = 10;
            break;
        case 14:                                                    // 2D+
            new_value = 11;
            break;
        case 15:                                                    // CIP
            new_value = 338;
            break;
        case 16:                                                    // Codabar
            new_value = 15;
            break;
        case 17:                                                    // MSI
            new_value = 84;
            break;
        case 18:                                                    // Chinsese 2 of 5
            new_value = 341;
            break;
        // Cases 19 and 74 carry similar labels yet yield 618 and 339. The result is chosen by the
        // input number alone; the labels play no part in the lookup.
        case 19:                                                    // Matrix 2 of 5
            new_value = 618;
            break;
        case 20:                                                    // MicroPDF123
            new_value = 292;
            break;
        case 21:                                                    // Datamatrix
            new_value = 294;
            break;
        case 22:                                                    // Aztec
            new_value = 574;
            break;
        case 23:                                                    // NEC 2 of 5
            new_value = 227;
            break;
        case 24:                                                    // MicroPDF417
            new_value = 293;
            break;
        case 25:                                                    // EAN13+2
            new_value = 13;
            break;
        case 26:                                                    // EAN13+5
            new_value = 5;
            break;
        case 27:                                                    // EAN14
            new_value = 592;
            break;
        // Cases 28 and 31 carry similar labels but yield 291 and 290, so the two inputs are not
        // interchangeable.
        case 28:                                                    // QRcode
            new_value = 291;
            break;
        case 29:                                                    // Korea 3 of 5
            new_value = 91;
            break;
        case 30:                                                    // Toothpaste
            new_value = 408;
            break;
        case 31:                                                    // QR Code
            new_value = 290;
            break;
        case 32:                                                    // Trioptic 3 of 9
            new_value = 326;
            break;
        // Cases 33 and 73 carry the same label but yield 581 and 51; only the input number decides
        // which one applies.
        case 33:                                                    // CCC
            new_value = 581;
            break;
        case 34:                                                    // UPCE ACE add-on to UPCE
            new_value = 89;
            break;
        case 35:                                                    // UPCA ACE add-on to UPCA
            new_value = 90;
            break;
        case 36:                                                    // UPCA+2
            new_value = 34;
            break;
        case 37:                                                    // UPCE+2
            new_value = 40;
            break;
        case 38:                                                    // UPCA+5
            new_value = 35;
            break;
        case 39:                                                    // UPCE+5
            new_value = 41;
            break;
        case 40:                                                    // Composite UPC+EAN-128
            new_value = 36;                                            
            break;
        case 41:                                                    // Composite UPC-128
            new_value = 42;
            break;
        case 42:                                                    // Composite EAN-128
            new_value = 39;
            break;
        case 43:                                                    // HanXin
            new_value = 617;
            break;
        case 44:                                                    // Maxicode
            new_value = 576;
            break;
        case 45:                                                    // industrial 2 of 5
            new_value = 80;
            break;
        case 46:                                                    // micro QR
            new_value = 672;
            break;
        case 47:                                                    // GS1
            new_value = 18;
            break;
        case 48:                                                    // PDF417
            new_value = 19;
            break;
        case 49:                                                    // Grid Matrix
            new_value = 48;
            break;
        case 50:                                                    // Korean Postal Authority Code
            new_value = 43;
            break;
        case 51:                                                    // RSS
            new_value = 17;
            break;
        case 52:                                                    // DM31
            new_value = 26;
            break;
        case 53:                                                    // DM32
            new_value = 27;
            break;
        case 54:                                                    // RM31
            new_value = 209;
            break;
        case 55:                                                    // RM32
            new_value = 210;
            break;
        case 56:                                                    // Composite CC
            new_value = 123;
            break;
        case 57:                                                    // CCA
            new_value = 22;
            break;
        case 58:                                                    // CCB
            new_value = 23;
            break;
        case 59:                                                    // EANUCC Emulation
            new_value = 49;
            break;
        case 60:                                                    // Code 11
            new_value = 44;
            break;
        case 61:                                                    // CCC Emulation 128
            new_value = 24;
            break;
        case 62:                                                    // CCC Emulation 128 HX
            new_value = 25;
            break;
        case 63:                                                     // CCCC Emulation HX
            new_value = 54;
            break;
        case 64:                                                     // CCCC Emulation DM
            new_value = 55;
            break;
        case 65:                                                     // CCA Emulation 128
            new_value = 28;
            break;
        case 66:                                                     // CCA Emulation 98
            new_value = 29;
            break;
        case 67:                                                     // Composite CC HX
            new_value = 52;
            break;
        case 68:                                                     // Composite CC DM
            new_value = 47;
            break;
        case 69:                                                     // CCB Emulation 128
            new_value = 30;
            break;
        case 70:                                                     // CCB Emulation 98
            new_value = 31;
            break;
        case 71:                                                     // CCB Emulation HX
            new_value = 50;
            break;
        case 72:                                                     // CCB Emulation DM
            new_value = 46;
            break;
        case 73:                                                     // CCC 
            new_value = 51;
            break;
        case 74:                                                    // matrix 2 of 5
            new_value = 339;
            break;
        // Cases 75 and 96 carry near-identical labels but yield 728 and 37, and the labels on 90
        // and 97 likewise lead to 21 and 38.
        case 75:                                                    //ISBN13+2
            new_value = 728;
            break;
        case 76:                                                    //Kor Posta
            new_value = 577;
            break;
        case 77:                                                    //Japan Posta
            new_value = 578;
            break;
        case 78:                                                    //micropdf417 HX
            new_value = 223;
            break;
        case 79:                                                    // Data bar Stacked
            new_value = 619;
            break;
        case 80:                                                    // Data bar Stacked Omni
            new_value = 620;
            break;
        case 81:                                                    // Data bar Limited
            new_value = 621;
            break;            
        case 82:                                                    // Data bar Expanded
            new_value = 622;
            break;
        case 83:                                                    // Data bar Expanded Stacked
            new_value = 623;
            break;
        case 84:                                                    // UPCA + GS1
            new_value = 342;
            break;
        case 85:                                                    // UPCE + GS1
            new_value = 371;
            break;
        case 86:                                                    // ISBN13 + GS1
            new_value = 344;
            break;
        case 87:                                                    // Data bar Limited CC
            new_value = 588;
            break;    
        case 88:                                                    // Data bar Expanded Stacked CC
            new_value = 537;
            break;    
        case 89:                                                    // UCC EAN128 Random Weight(Composite CC)
            new_value = 20;
            break;    
        case 90:                                                    // ISBN13 + 5
            new_value = 21;
            break;    
        case 91:                                                    // UPCA + Ext(ISSN13)
            new_value = 95;
            break;    
        case 92:                                                    // Data bar Expaned CC
            new_value = 587;
            break;
        case 93:                                                    // Telepen
            new_value = 77;
            break;
        case 94:                                                    // Matrix Inverse 2 Of 5
            new_value = 381;
            break;
        case 95:                                                    // ISSN13
            new_value = 730;
            break;
        case 96:                                                    // ISBN13 + 2
            new_value = 37;
            break;
        case 97:                                                    // ISBN13 + 5
            new_value = 38;
            break;
        case 98:                                                    // KMA
            new_value = 86;
            break;
        case 99:                                                    // Plessey
            new_value = 82;
            break;
        case 100:                                                   // Composite UPCA + GS1DB
            new_value = 397;
            break;
        case 101:                                                   // Composite UPCE + GS1DB
            new_value = 340;
            break;
        case 102:                                                   // IATA 2 OF 5
            new_value = 427;
            break;
        case 103:                                                   // Code ISBN
            new_value = 586;
            break;
        case 104:                                                   // Code 35
            new_value = 611;
            break;
        // Yields the same 344 as case 86. A result of 344 therefore cannot show which of the two
        // inputs produced it, and reversing this table cannot be done from the result alone.
        case 105:                                                   // ISBN13 + GS1DB
            new_value = 344;
            break;
        case 106:                                                   // Databar Limited 3.5
            new_value = 589;
            break;
        case 107:                                                   // Tri-Optic code 39
            new_value = 78;
            break;
        case 108:                                                   // Coupon Code
            new_value = 718;
            break;
        case 109:                                                   // Plessey UK
        	new_value = 96;
            break;
        case 110:                                                   // Code 93i
        	new_value = 231;
            break;
        case 111:                                                   // Japan Posta(Korean Posta Emulation)
        	new_value = 579;
            break;
        case 112:                                                   // Composite Matrix 2 of 5 - UPCA
            new_value = 580;
            break;
        case 113:                                                   // Composite Matrix 2 of 5 - UPCE
            new_value = 573;
            break;
        // The case values jump from 113 to 134 here, so every input from 114 to 133 has no case
        // and returns -1. This case and the next produce the largest results in the table, 1167
        // and 1168.
        case 134:                                                   // Composite Databar Expanded w/ regular UPC
            new_value = 1167;
            break;
        case 135:                                                   // Databar Limited Code 39
            new_value = 1168;
            break;
        // 137 has a case but 136 does not, so getOriginSymbol(136) returns -1 while
        // getOriginSymbol(137) returns 14.
        case 137:
        	new_value = 14;
        	break;                     
        }        
        // Returns either the matched code or the untouched -1. Out-of-range ints are handled the
        // same way, with no exception.
        return new_value;
    }
    
    /**
     * Maps symbology codes in the other direction, but as an independent table rather than the
     * inverse of getOriginSymbol: getOriginSymbol(1) is 1, whereas getUserDefineSymbol(1) is 8. An
     * input with no case is returned unchanged, so 42 gives 42, and 0 and negative values also
     * pass straight through.
     */
    public int getUserDefineSymbol(int value)    {

        // Starting from the input rather than from UNDEFINED_VALUE is what makes unmatched values
        // pass through. As a result this method returns -1 only when given -1, because no case
        // yields it.
        int new_value = value;
        
        // The cases are not in numeric order, for example 72 follows 8. The order has no effect,
        // because a switch matches by value; what matters is that no value is listed twice.
        switch(value)
        {
        case 1:                                         // ALL
            new_value = 8;
            break;
        case 2:                                         // Codabar
            new_value = 12;
            break;
        case 3:                                         // Code39
            new_value = 10;
            break;
        case 4:                                          // Code128
            new_value = 26;
            break;
        case 5:                                          // USPS China
            new_value = 136;
            break;
        case 6:                                          // Code32
            new_value = 11;
            break;
        case 7:                                          // Concatenate
            new_value = 9;
            break;
        case 8:                                          // Intelive 2 of 5
            new_value = 1;
            break;
        // Several inputs collapse onto one result: 8, 72, 87, 103 and 136 all yield 1. The result
        // alone therefore cannot recover which input was given.
        case 72:                                          // I2 of 5(byte)
            new_value = 1;
            break;
        case 9:                                          // Standard 2 of 5
            new_value = 2;
            break;
        case 73:                                          // S2 of 5(byte)
            new_value = 2;
            break;
        case 10:                                        // EAN
            new_value = 4;
            break;
        case 74:                                        // EAN8(byte)
            new_value = 4;
            break;
        case 83:                                        // EAN128(byte)
            new_value = 4;
            break;
        case 11:                                        // EAN8/13
            new_value = 5;
            break;
        case 75:                                        // EAN13(byte)
            new_value = 5;
            break;
        // Input 82 has no label; it yields 5, the same as inputs 11, 75, 98 and 139.
        case 82:
            new_value = 5;
            break;
        case 12:                                        // Matrix 2 of 5
            new_value = 13;
            break;
        case 85:                                        // Matrix 2 of 5(byte)
            new_value = 74;
            break;
        case 13:                                        // Code 93 mode
            new_value = 114;
            break;
        // An explicit identity case. With the pass-through default, input 14 would return 14 even
        // without it.
        case 14:                                        // MPQR code
            new_value = 14;
            break;
        case 15:                                        // UPC (including Supplement)
            new_value = 137;
            break;
        case 81:
            new_value = 137;
            break;
        case 16:                                        // UPCA
            new_value = 3;
            break;
        case 80:                                        // UPCA(byte)
            new_value = 3;
            break;
        case 17:                                        // MSI
            new_value = 16;
            break;
        case 18:                                        // GS1-DataBar
            new_value = 123;
            break;
        // A mapped result can coincide with an unmapped input. 19 yields 51, and 51 has no case,
        // so it passes through as 51; two different inputs thus give the same output.
        case 19:                                        // Matrix 2 of 5 Test
            new_value = 51;
            break;
        case 20:                                        // Micro PDF417
            new_value = 138;
            break;
        case 21:                                        // Data Matrix
            new_value = 25;
            break;
        case 22:                                        // Aztec code
            new_value = 6;
            break;
        case 23:                                        // QR code
            new_value = 95;
            break;
        // Yields 12, as case 2 does, while input 12 itself maps to 13. Applying the method twice
        // is therefore not stable: 24 gives 12 on the first call and 13 on the second.
        case 24:                                        // PDF417
            new_value = 12;
            break;
        case 25:                                        // EAN 128 and QR code composite
            new_value = 17;
            break;
        case 26:                                        // UCC/EAN128 and DataMatrix composite
            // Inputs 26, 29, 40 and 154 all yield 23, while 28 and 41 yield 24. Cases that carry
            // the same label, 26 and 41, land on different results.
            new_value = 23;
            break;
        case 27:                                        // GS1 8 character Data Bar
            new_value = 20;
            break;
        case 28:                                           // UCC/EAN128 and MicroPDF417 composite
            new_value = 24;
            break;
        case 29:                                           // UCC/EAN128 and DataBar composite
            new_value = 23;
            break;            
        case 30:                                           // US toothpaste
            new_value = 34;
            break;
        case 31:                                           // Japan toothpaste
            new_value = 35;
            break;
        case 32:                                           // GS1 Databar
            new_value = 119;
            break;
        case 33:                                           // US Postnet
            new_value = 76;
            break;
        case 34:                                           // Korea Post
            new_value = 31;
            break;
        case 35:                                           // French Post
            new_value = 28;
            break;
        case 36:                                           // Composite MacroPDF417 and EAN
            new_value = 32;
            break;
        case 37:                                           //Aztec Runes
            new_value = 21;
            break;
        case 38:                                           //Code 93 mi
            new_value = 116;
            break;
        case 39:                                           // DM/PDF composite
            new_value = 29;
            break;
        case 40:                                           // UCC/EAN128 and QR code composite
            new_value = 23;
            break;
        case 41:                                           // UCC/EAN128 and DataMatrix composite
            new_value = 24;
            break;
        case 44:                                            // GS1 Databar Limited
            new_value = 113;
            break;            
        case 45:                                            // Soft AIM Display
            new_value = 22;
            break;
        case 46:                                            // SoftAIM option #1
            new_value = 22;
            break;
        case 48:                                            // Composite PDF Bar in Regular UPC
            new_value = 139;
            break;
        // Input 86 has no label; it yields 139, as do 48, 102 and 180.
        case 86:
            new_value = 139;
            break;
        case 49:                                            // Matrix 2 Of 5
            new_value = 74;
            break;
        case 50:                                            // True 2-D
            new_value = 101;
            break;
        // Input 84 has no label; it yields 101, the same as 50 and 100.
        case 84:
            new_value = 101;
            break;
        case 52:                                            // DataBar Stacked Expanded.
            new_value = 27;
            break;
        case 53:                                            // DataBar Stacked Limited.
            new_value = 104;
            break; 
        case 54:                                            // CIP
            new_value = 43;
            break;
        case 55:                                            // DataBar Stacked Omni.
            new_value = 140;
            break;
        case 56:                                            // DataBar Limited
            new_value = 141;
            break;
        case 57:                                            // USPS FIM
            new_value = 19;
            break;
        case 87:                                            // UPCA add-2          
            new_value = 1;
            break;
        case 88:                                            // UPCE add-2      
            new_value = 2;
            break;
        case 89:                                            // UPCE (Including Supplement)
            new_value = 137;
            break;                    
        case 90:                                            // EAN13 (for BR)
            new_value = 85;
            break; 
        case 97:                                            // UPCE UPCE (Including Supplement)
            new_value = 137;
            break;
        case 98:                                           // EAN 13 for(GS1)
            new_value = 5;
            break;
        case 99:                                           // EAN 8 for(GS1)
            new_value = 4;
            break; 
        case 100:                                          // True 2D for (QR)
            new_value = 101;
            break; 
        // Inputs 49, 85 and 101 all yield 74, while 12 yields 13 even though its label resembles
        // theirs.
        case 101:                                           // Matrix 2 of 5[GS1]
            new_value = 74;
            break;      
        case 102:                                           // Composite [UPC]
            new_value = 139;
            break;
        case 103:                                           // UPCA add-2(byte)
            new_value = 1;
            break;
        case 104:                                           // UPCE add-2(byte)
            new_value = 2;
            break;
        case 105:                                           // Composite [EAN]
            new_value = 142;
            break; 
        case 114:                                           // Code 128 Hub
            new_value = 30;
            break;
        case 115:                                           // Code 128 No Hub
            new_value = 33;
            break;  
        case 136:                                           // UPCA (byte)
            new_value = 1;
            break;
        case 137:                                            // UPCE (byte)
            new_value = 2;
            break;
        case 138:                                            // EAN8 (byte)
            new_value = 4;
            break;
        case 139:                                            // EAN13 (byte)
            new_value = 5;
            break;
        case 144:                                        // GS1-DataBar Stacked(byte)
            new_value = 104;
            break;
        case 154:                                        // EAN128 has illegal Fixed Length Normal
            new_value = 23;
            break;
        case 180:                                        // Composite(Update&Batch) , BH Only : Not real value
            new_value = 139;
            break;
        // Although its label marks it as unused, 183 is still matched: it returns 134 instead of
        // passing through unchanged.
        case 183:                                       // Not In Use
            new_value = 134;
            break;
        }
        // Returns either the mapped code or the original argument. This method never reports an
        // unknown input, so callers cannot tell an unmapped value from a mapped one that happens
        // to be equal.
        return new_value;
    }    
    
    
    /**
     * Converts a mode code, with inputs between 502 and 560, into the other scheme. Only the
     * sixteen listed values have cases; anything else returns -1. This includes 504, which
     * getUserDefineValMode produces from 138.
     */
    public int getOriginValMode(int value)
    {
        // Preset so that unmatched mode codes return -1, the same convention getOriginSymbol uses.
        int new_value = UNDEFINED_VALUE;

        switch(value)
        {
        case 502:                                        // UPCA-Mod0
            new_value = 136;
            break;
        case 505:                                        // UPCE0-Mod0
            new_value = 306;
            break;
        case 506:                                        // UPCE 0-Mod1
            new_value = 298;
            break;
        case 508:                                        // UPCE 0-convert to UPCA0
            new_value = 137;
            break;
        case 548:                                        // EAN8-Mod0
            new_value = 402;
            break;
            
        // Cases 549 to 557 run consecutively, but their results do not: 549 yields 301, 550 yields
        // 315 and 551 yields 302.
        case 549:                                        // UPCE1-Mod1
            new_value = 301;
            break;
        case 550:                                        // UPCE1-Mod0
            new_value = 315;
            break;
        case 551:                                        // UPCE1 convert to UPCA1
            new_value = 302;
            break;
        case 552:                                        // UPCE1 convert to UPCA 0 
            new_value = 304;
            break;
        case 553:                                        // UPCA1-Mod1
            new_value = 303;
            break;
        // Shares the result 315 with case 550. getUserDefineValMode(315) can name only one of the
        // two inputs, and it returns 554, so 550 comes back as 554 on a round trip.
        case 554:                                        // UPCA1-Mod0
            new_value = 315;
            break;
        case 555:                                        // UPCA0-Mod1
            new_value = 316;
            break;
        case 556:                                        // UPCA0-Mod0
            new_value = 317;
            break;
        case 557:                                        // UPCA0-Mod1
            new_value = 318;
            break;
        case 559:                                        // UPCE0 for C8 Mod 0
            new_value = 300;
            break;
        case 560:                                        // UPCE1 for C8 Mod 0
            new_value = 361;
            break;            
        }
        // Returns the matched code, or -1 for any value not in the list. Negative and very large
        // ints simply fall through.
        return new_value;
    }
         
    
    
    /**
     * Maps mode codes back in the other direction and, like getUserDefineSymbol, returns any
     * unmatched input unchanged. For most entries it undoes getOriginValMode: 502 gives 136 there,
     * and 136 gives 502 here. It is not a complete inverse. Both 550 and 554 give 315 there, and
     * 315 comes back here only as 554. 138 gives 504 here, which getOriginValMode does not map.
     */
    public int getUserDefineValMode(int value)
    {
        // Seeding new_value with the input provides the pass-through default. An unmapped code
        // such as 500 comes back as 500, never as UNDEFINED_VALUE.
        int new_value = value;
        
        switch(value)
        {
        // Every case here except 138 reverses one case of getOriginValMode. If a code is changed
        // in one switch without the other, the round trip from getOriginValMode back through this
        // method no longer returns the starting value.
        case 136:                                    //UPCA-MOD0
            new_value = 502;
            break;
        case 137:                                    //UPCE 0-convert to UPCA0
            new_value = 508;
            break;
        // 138 has no source in getOriginValMode, and its result, 504, has no case there, so
        // getOriginValMode(getUserDefineValMode(138)) returns -1.
        case 138:                                    //EAN13-Mod0
            new_value = 504;
            break;
        case 298:                                    //UPCE0-Mod1
            new_value = 506;
            break;
        case 300:                                    //UPCE0 Mod 0 for C8
            new_value = 559;
            break;
        case 301:                                    //UPCE1-Mod1
            new_value = 549;
            break;
        case 302:                                    //UPCE1 convert to UPCA1
            new_value = 551;
            break;
        case 303:                                    //UPCA1-Mod1
            new_value = 553;
            break;
        case 304:                                    //UPCE1 convert to UPCA0
            new_value = 552;
            break;
        case 306:                                    //UPCE0-Mod0
            new_value = 505;
            break;
        case 315:                                    //UPCE1-Mod0 / UPCA1-Mod0 / UPCA0-Mod0 / UPCA0-Mod1(-1)
            new_value = 554;
            break;
        case 316:                                    //UPCA0-Mod1
            new_value = 555;
            break;
        case 317:                                    //UPCA0-Mod0
            new_value = 556;
            break;
        case 318:                                    //UPCA0-Mod1
            new_value = 557;
            break;
        case 361:                                    //UPCE1 Mod 0 for C8
            new_value = 560;
            break;
        case 402:                                    //EAN8-Mod0
            new_value = 548;
            break;
        }
        // Returns either the mapped 500-range code or the argument unchanged; in this method, too,
        // there is no signal for "not found".
        return new_value;
    }    
 
    
}
