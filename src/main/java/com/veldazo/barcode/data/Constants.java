/*
 * Holds the shared constants of the barcode code as one class of static fields and no logic:
 * integer message, result and state codes, Intent action strings and extra keys, a firmware file
 * path, parameter words, LED colours and trigger modes. Two nested classes group symbology
 * parameter kinds and JSON key names. The nested CommonDataFormat is a plain record whose nine
 * fields line up one-to-one with the JsonTAG keys, so a value read under a key such as
 * "optionInt2" has a matching field, mOptionInt2.
 */
package com.veldazo.barcode.data;

import java.io.File;

public class Constants {
    /**
     * The 1003–1004, 2001–2010 and 3000 message codes do not overlap, so one int can carry any of
     * them and a switch over them stays unambiguous; a new code must keep clear of all three
     * ranges.
     */
    public static final int MSG_BARCODE_DATA = 1003;
    public static final int MSG_BARCODE_CMD_RESULT = 1004;

    /**
     * Zero means success and one means failure, the opposite sense of a boolean cast to int, so
     * compare against these names rather than against true or false.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAIL = 1;

    public static final int MSG_BARCODE_OPEN_FAILED = 3000;

    /**
     * The trigger and symbol-parameter codes run as one unbroken sequence from 2001 to 2010;
     * adding a code in the middle would shift nothing else, because each value is written out.
     */
    public static final int MSG_TRIGGER_PRESS = 2001;
    public static final int MSG_TRIGGER_RELEASE = 2002;
    public static final int MSG_SYMBOL_PARAM_SET_INIT = 2003;
    public static final int MSG_SYMBOL_PARAM_SET = 2004;
    public static final int MSG_SYMBOL_PARAM_SET_SUCCESS = 2005;
    public static final int MSG_SYMBOL_PARAM_SET_FAILED = 2006;
    public static final int MSG_SYMBOL_PARAM_SET_DONE = 2007;
    public static final int MSG_SYMBOL_PARAM_SET_DEFAULT = 2008;
    public static final int MSG_SYMBOL_PARAM_SET_DEFAULT_DONE = 2009;
    public static final int MSG_SYMBOL_PARAM_SET_CUSTOM_DEFAULT = 2010;

    /**
     * These three type codes are 0, 1 and 2, so they can also serve as indexes into a
     * three-element array.
     */
    public static final int TYPE_VERSION = 0;
    public static final int TYPE_MSR = 1;
    public static final int TYPE_BARCODE = 2;

    public static final String EMPTY_VALUE = "";
    /**
     * At -1 this sits below every non-negative code in this class, so it cannot be mistaken for a
     * real type, state or mode value.
     */
    public static final int WRONG_VALUE = -1;

    /**
     * String.split takes a regular expression, and a bare caret is an anchor there, so the escape
     * makes it match the literal character: "12^AB".split(SPLITTER) yields "12" and "AB".
     */
    public static final String SPLITTER = "\\^"; // There is '\' char just before '^' char.

    // actions for internal Intent parameter
    public static final String ACTION_BARCODE_READY = "kr.co.bluebird.android.bbapi.action.BARCODE_READY";
    /**
     * Intent actions are matched by exact string comparison, so every value here must stay
     * character-for-character equal to the string used on the sending or receiving side, whatever
     * the constant's name suggests.
     */
    public static final String ACTION_BARCODE_DO_PASTE = "kr.co.blubird.android.barcodeservice.DO_PASTE";
    public static final String ACTION_BARCODE_DO_INPUT_KEYBOARD = "kr.co.bluebird.android.action.DO_INPUT_KEYBOARD";
    public static final String ACTION_BARCODE_DB_SETTING_COMPLETE = "kr.co.bluebird.android.bbapi.action.BARCODE_DB_SETTING_COMPLETE";
    public static final String ACTION_BARCODE_SERVICE_DIED = "kr.co.bluebird.android.barcodeservice.BARCODE_SERVICE_DIED";
    public static final String ACTION_BARCODE_OPEN_START = "kr.co.bluebird.android.action.BARCODE_OPEN_START";
    public static final String ACTION_BARCODE_OPEN_END = "kr.co.bluebird.android.action.BARCODE_OPEN_END";
    public static final String ACTION_BARCODE_CALLBACK_DEFAULT_PROFILE_SETTING_COMPLETE = "kr.co.bluebird.android.bbapi.action.BARCODE_DEFAULT_PROFILE_SETTING_COMPLETE";
    public static final String ACTION_LOW_BATTERY_FROM_BARCODE = "kr.co.bluebird.android.bbapi.action.BATTERY_LOW_FROM_BARCODE";
    public static final String ACTION_DEFAULT_CAMERAAPP_OPEN = "kr.co.bluebird.android.action.DEFAULT_CAMERAAPP_OPEN";
    public static final String ACTION_DEFAULT_CAMERAAPP_CLOSE = "kr.co.bluebird.android.action.DEFAULT_CAMERAAPP_CLOSE";

    public static final String ACTION_LOW_BATTERY = "kr.co.bluebird.android.action.ACTION_BATTERY_LOW";
    /**
     * These two actions are different strings, so a receiver registered for one does not receive
     * broadcasts sent with the other.
     */
    public static final String ACTION_PERIPHERAL_SETTING_CHANGED = "kr.co.bleubird.android.action.PERIPHERAL_SETTING_CHANGED";
    public static final String ACTION_PERIPHERAL_SETTING_CHANGED2 = "kr.co.bleubird.android.bbapi.action.PERIPHERAL_SETTING_CHANGED";

    public static final String ACTION_BARCODE_REAL_CLOSE = "kr.co.bluebird.android.bbapi.action.BARCODE_REAL_CLOSE";

    public static final String ACTION_BBSETTINGS_START = "kr.co.bluebird.android.bbapi.action.BBSETTINGS_START";
    public static final String ACTION_BBSETTINGS_END = "kr.co.bluebird.android.bbapi.action.BBSETTINGS_END";

    public static final String ACTION_BARCODE_AIMER_CONTROL = "kr.co.bluebird.android.action.BARCODE_AIMER_CONTROL";
    public static final String ACTION_BARCODE_ILLUMINATION_CONTROL = "kr.co.bluebird.android.action.BARCODE_ILLUMINATION_CONTROL";
    public static final String EXTRA_POWER = "EXTRA_POWER";

    public static final String ACTION_BARCODE_SET_PARAMETER = "kr.co.bluebird.android.bbapi.action.BARCODE_SET_PARAMETER";
    public static final String ACTION_BARCODE_GET_PARAMETER = "kr.co.bluebird.android.bbapi.action.BARCODE_GET_PARAMETER";
    public static final String ACTION_BARCODE_CALLBACK_PARAMETER = "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_PARAMETER";
    public static final String ACTION_BARCODE_GET_STATUS2 = "kr.co.bluebird.android.bbapi.action.BARCODE_GET_STATUS";
    public static final String ACTION_BARCODE_CALLBACK_GET_STATUS2 = "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_GET_STATUS";
    public static final String ACTION_BARCODE_CALLBACK_GET_STATUS_FOR_BL = "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_GET_STATUS_FOR_BL";

    public static final String ACTION_BLCONNECTOR_OPEN = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_OPEN";
    public static final String ACTION_BLCONNECTOR_CLOSE = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CLOSE";
    public static final String ACTION_BLCONNECTOR_SET_TRIGGER = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_SET_TRIGGER";
    public static final String ACTION_BLCONNECTOR_SET_DEFAULT_PROFILE = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_SET_DEFAULT_PROFILE";

    public static final String ACTION_BLCONNECTOR_SETTING_CHANGED = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_SETTING_CHANGED";
    public static final String ACTION_BLCONNECTOR_CALLBACK_DECODING_DATA = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_DECODING_DATA";
    public static final String ACTION_BLCONNECTOR_CALLBACK_DECODE_TIMEOUT = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_DECODE_TIMEOUT";
    public static final String ACTION_BLCONNECTOR_CALLBACK_DECODE_END = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_DECODE_END";
    public static final String ACTION_BLCONNECTOR_DIED = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_DIED";
    public static final String ACTION_BLCONNECTOR_SET_PARAMETER = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_SET_PARAMETER";
    public static final String ACTION_BLCONNECTOR_GET_PARAMETER = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_GET_PARAMETER";
    public static final String ACTION_BLCONNECTOR_CALLBACK_PARAMETER = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_PARAMETER";

    /**
     * The constant names say DECODE_CANCELED and DECODE_ERROR while the strings end in
     * CALLBACK_CANCELED and CALLBACK_ERROR; matching uses the strings, so search by value when
     * tracing who sends these.
     */
    public static final String ACTION_BLCONNECTOR_CALLBACK_DECODE_CANCELED = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_CANCELED";
    public static final String ACTION_BLCONNECTOR_CALLBACK_DECODE_ERROR = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_ERROR";

    public static final String ACTION_BLCONNECTOR_CREATE = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CREATE";
    public static final String ACTION_BLCONNECTOR_CALLBACK_SUCCESS = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_SUCCESS";
    public static final String ACTION_BLCONNECTOR_CALLBACK_FAILED = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_FAILED";

    public static final String ACTION_BARCODE_FIRMWARE_UPGRADE = "kr.co.bluebird.android.bbapi.action.BARCODE_FIRMWARE_UPGRADE";
    public static final String ACTION_BARCODE_CALLBACK_FIRMWARE_UPGRADE = "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_FIRMWARE_UPGRADE";

    public static final String ACTION_BLCONNECTOR_CALLBACK_START = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_START";
    public static final String ACTION_BLCONNECTOR_CALLBACK_STOP = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_STOP";
    public static final String ACTION_BARCODE_CALLBACK_REQUEST_SUCCESS_TO_BLCONNECTOR = "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_SUCCESS_TO_BLCONNECTOR";
    public static final String ACTION_BARCODE_FIRMWARE_UPGRADE_TO_BLCONNECTOR = "kr.co.bluebird.android.bbapi.action.BARCODE_FIRMWARE_UPGRADE_TO_BLCONNECTOR";

    public static final String ACTION_POWER_KEY_DOWN = "kr.co.bluebird.android.action.POWER_KEY_DOWN";

    public static final String ACTION_BLCONNECTOR_FORCED_RESTART = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_FORCED_RESTART";

    public static final String ACTION_BLCONNECTOR_CAPTURE_IMAGE = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CAPTURE_IMAGE";
    public static final String ACTION_BLCONNECTOR_CALLBACK_CAPTURE_IMAGE = "kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_CAPTURE_IMAGE";

    /**
     * Despite the field name, the value ends in a class segment, so it is a fully qualified
     * service class name rather than a bare package name.
     */
    public static final String PACKAGE_NAME_BLCONNECTOR = "kr.co.bluebird.android.bbapi.barcodelibconnector.MainService";

    // for Intent extra
    public static final String EXTRA_BARCODE_ENABLE = "EXTRA_BARCODE_ENABLE";
    public static final String EXTRA_BARCODE_BOOT_COMPLETE = "EXTRA_BARCODE_BOOT_COMPLETE";
    public static final String EXTRA_BARCODE_PROFILE_NAME = "EXTRA_BARCODE_PROFILE_NAME";
    public static final String EXTRA_BARCODE_DECODING_DATA = "EXTRA_BARCODE_DECODING_DATA";

    public static final String EXTRA_HANDLE = "EXTRA_HANDLE";

    /**
     * Generic extra keys; they fix no meaning themselves, so each sender and receiver must agree
     * on what a given key carries for a given action.
     */
    public static final String EXTRA_INT_DATA2 = "EXTRA_INT_DATA2";
    public static final String EXTRA_INT_DATA3 = "EXTRA_INT_DATA3";
    public static final String EXTRA_STR_DATA1 = "EXTRA_STR_DATA1";
    public static final String EXTRA_STR_DATA2 = "EXTRA_STR_DATA2";

    // path of the barcode firmware file
    public static final String BARCODE_FIRMWARE_PATH = "system" + File.separator + "etc" + File.separator + "BarcodeFirmware.DAT";

    /**
     * The four STATE codes are consecutive from 0 to 3.
     */
    public static final int STATE_SYMBOLOGY = 0;
    public static final int STATE_FIX_VOLUME = 1;
    public static final int STATE_INFO = 2;
    public static final int STATE_NO_SETTING = 3;
    public static final int MAX_SYMBOLOGY_LEN = 500;

    /**
     * Unlike the fields above, these word constants are not final, so they are not inlined at
     * compile time and any reader sees whatever value the field holds when it is read.
     */
    public static String PARAM_ENABLE = "Enable";
    public static String PARAM_DISABLE = "Disable";
    public static String PARAM_ON = "On";
    public static String PARAM_OFF = "Off";
    public static String PARAM_RIGHT_HANDED = "Right-handed";
    public static String PARAM_LEFT_HANDED = "Left-handed";

    public static String TRIGGER_MODE_ONCE = "Once";
    public static String TRIGGER_MODE_CONTINUOUS = "Continuous";

    /**
     * Three thread modes numbered 0 to 2.
     */
    public static final int THREAD_MODE_INIT = 0;
    public static final int THREAD_MODE_DEFAULT = 1;
    public static final int THREAD_MODE_CURRENT = 2;

    /**
     * Four barcode states numbered 0 to 3.
     */
    public static final int BARCODE_CLOSE = 0;
    public static final int BARCODE_OPEN = 1;
    public static final int BARCODE_TRIGGER_ON = 2;
    public static final int BARCODE_FAKE_CLOSE = 3;

    public static final int TRIGGER_DELAY_TIME = 200;

    /**
     * Colours are packed as 0xRRGGBB with no alpha byte, so red lives in bits 16–23 (0xFF0000 is
     * 16711680) and LED_COLOR_OFF has every channel at zero.
     */
    public static final int LED_COLOR_RED = 0xFF0000;
    public static final int LED_COLOR_GREEN = 0x00FF00;
    public static final int LED_COLOR_BLUE = 0x0000FF;
    public static final int LED_COLOR_OFF = 0x000000;

    /**
     * Four trigger modes numbered 0 to 3.
     */
    public static final int TRIGGER_LEVEL = 0;
    public static final int TRIGGER_PULSE = 1;
    public static final int TRIGGER_EDGE = 2;
    public static final int TRIGGER_AUTOSTAND = 3;

    /**
     * Being negative and not -1, this value differs from WRONG_VALUE and from every non-negative
     * code declared here.
     */
    public static final int CHECK_OPENED_CAMERA = -99;

    /**
     * Two wedge modes, 0 and 1.
     */
    public static final int WEDGE_MODE_KEYBOARD = 0;
    public static final int WEDGE_MODE_CLIPBOARD = 1;

    /**
     * An inner class holding only compile-time constants, reached as Constants.Symbology.X without
     * any instance; inside it, PARAM_ENABLE names the int 2 and shadows the outer String
     * PARAM_ENABLE, so the two must not be confused.
     */
    public class Symbology {
        /**
         * The parameter-kind values skip 3 and 8, so they cannot be used as dense array indexes.
         */
        public static final int PARAM_INPUT_NUM = 0;
        public static final int PARAM_CHOICE = 1;
        public static final int PARAM_ENABLE = 2;
        public static final int PARAM_INPUT_STR = 4;
        public static final int PARAM_INPUT_PATH = 5;
        public static final int PARAM_INPUT_NUM_2 = 6;
        public static final int PARAM_INPUT_NUM_3 = 7;
        public static final int PARAM_REVISION = 9;
    }

    /**
     * Key strings for JSON objects; each one matches, by name, a field of CommonDataFormat below.
     */
    public class JsonTAG {
        public static final String TYPE = "type";
        public static final String NAME = "name";
        public static final String VALUE = "value";
        public static final String OPTION_INT_1 = "optionInt1";
        public static final String OPTION_INT_2 = "optionInt2";
        public static final String OPTION_INT_3 = "optionInt3";
        public static final String OPTION_INT_4 = "optionInt4";
        public static final String OPTION_STR_1 = "optionStr1";
        public static final String OPTION_STR_2 = "optionStr2";
    }

    /**
     * Declared static so it can be created with new Constants.CommonDataFormat(...) without an
     * enclosing Constants instance, and its public fields can be read and changed freely after
     * construction.
     */
    public static class CommonDataFormat {
        public int mType;
        public String mName;
        public String mValue;
        public int mOptionInt1;
        public int mOptionInt2;
        public int mOptionInt3;
        public int mOptionInt4;
        public String mOptionStr1;
        public String mOptionStr2;

        /**
         * All nine values are assigned by position, so swapping two int arguments or the two
         * option strings compiles without error but stores them in the wrong fields.
         */
        public CommonDataFormat(int type, String name, String value, int optionInt1, int optionInt2, int optionInt3, int optionInt4, String optionStr1, String optionStr2) {
            mType = type;
            mName = name;
            mValue = value;
            mOptionInt1 = optionInt1;
            mOptionInt2 = optionInt2;
            mOptionInt3 = optionInt3;
            mOptionInt4 = optionInt4;
            mOptionStr1 = optionStr1;
            mOptionStr2 = optionStr2;
        }
    }
}
