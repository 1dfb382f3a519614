package com.veldazo.barcode.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.veldazo.barcode.Barcode;
import com.veldazo.barcode.IBarcodeListener;
import com.veldazo.barcode.data.Constants;
import com.veldazo.barcode.data.CustomDataManager;
import com.veldazo.barcode.driver.UsbSerialPort;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Utility class to read data from the serial port. When run, it continually checks
 * for data and passes decoded barcodes to the {@link IBarcodeListener}.
 * 
 * Additionally, writes can be processed through this class, but the writes will happen synchronously on the calling thread.
 */
public class SerialInputOutputManager implements Runnable {

	private static final String TAG = SerialInputOutputManager.class.getSimpleName();
	private static final boolean DEBUG = true;
	
    public interface Listener {
        /**
         * called when the serial port read has been aborted.
         * @param e Exception that caused the failure.
         */
    	void onRunError(Exception e);

        /**
         * called when the serial port read detects data.
         * @param data Data read from the serial port.
         */
    	void onNewData(final byte[] data);
    }

    NewlandBarcodeCmd mCmd;
	
    /** Defaults. */
    private static final int READ_WAIT_MILLIS = 200;
    /**
     * Size of each buffer. A write that would push queued bytes past 4096 throws
     * BufferOverflowException from put.
     */
    private static final int BUFSIZ = 4096;

    /** The serial port to use. */
    private final UsbSerialPort mDriver;

    /** Internal read buffer. */
    private final ByteBuffer mReadBuffer = ByteBuffer.allocate(BUFSIZ);

    /** Internal write buffer.  Guarded by synchronizing on itself. */
    private final ByteBuffer mWriteBuffer = ByteBuffer.allocate(BUFSIZ);  

    /**
     * STOPPED becomes RUNNING only in run(). RUNNING becomes STOPPING only in stop(). run() always
     * returns to STOPPED on exit.
     */
    private enum State {
        STOPPED,
        RUNNING,
        STOPPING
    }

    protected Handler mHandler;
    private ClipboardManager mClipBoardManager;
    private Context mContext;

    /** mState */
    private State mState = State.STOPPED;
    
    private IBarcodeListener mListener;
    

    public SerialInputOutputManager(UsbSerialPort driver) {
    	this(null, driver, null, null);
    }

    /**
     * Setup commands go out in this order, with command programming enabled first. The packed data
     * format chosen here is the frame layout that parseScanDataAndSym reads. On success the
     * handler gets MSG_SYMBOL_PARAM_SET_INIT; if any write fails it gets MSG_BARCODE_OPEN_FAILED
     * and the later commands are skipped. Without a handler no message is sent, and without a
     * context decoded data goes to neither the wedge broadcast nor the clipboard.
     */
    public SerialInputOutputManager(Context context, UsbSerialPort driver, IBarcodeListener listener,  Handler handler) {
    	mContext = context;
    	
        mDriver = driver;
        mListener = listener;
        mHandler = handler;
        mClipBoardManager = context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        
        try {
        	mCmd = new NewlandBarcodeCmd();
        	writeCmd(mCmd.cmdEnableCmdProg());
        	writeCmd(mCmd.cmdDataPacked2());
        	writeCmd(mCmd.cmdSenseMode());
        	writeCmd(mCmd.cmdSenseSensitivity("1"));
        	writeCmd(mCmd.cmdDecodeTimeout("3000"));
        	if (mHandler != null)
        		mHandler.obtainMessage(Constants.MSG_SYMBOL_PARAM_SET_INIT, 0, 0, null).sendToTarget();
        } catch (IOException e) {
        	if (mHandler != null)
        		mHandler.obtainMessage(Constants.MSG_BARCODE_OPEN_FAILED, 0, 0, null).sendToTarget();
			e.printStackTrace();
		}
    }
    
    public synchronized void setListener(final IBarcodeListener listener) {
    	mListener = listener;
    }
    
    public synchronized IBarcodeListener getListener(){
    	return mListener;
    }
    
    
    /**
     * Write data asynchronously.
     * @param data the data to send.
     */
    public void writeAsync(byte[] data) {
        // Only queues the bytes. They are sent by the next writeCmd call, which flushes the whole
        // buffer.
        synchronized (mWriteBuffer) {
        	mWriteBuffer.put(data);
        }
    }

    /**
     * Stops the current loop.
     * Calling this method will cause the current poll to finish as when Run is called.
     */
    public synchronized void stop() {
        // Has an effect only while RUNNING. The loop exits after the read in progress returns,
        // which takes up to READ_WAIT_MILLIS.
        if (getState() == State.RUNNING) {
        	Log.i(TAG, "Stop requested");
            mState = State.STOPPING;
            try {
				writeCmd(mCmd.cmdTriggerOff());
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
    }

    private synchronized State getState() {
        return mState;
    }

    /**
     * The main loop, reading and writing as data is available.
     * A single read/write iteration will timeout after {@value #READ_WAIT_MILLIS} milliseconds.
     */
    @Override
    public void run() {
        // The state is checked and set under one lock, so a second concurrent run() throws instead
        // of starting another loop.
        synchronized (this) {
            if (getState() != State.STOPPED) {
                throw new IllegalStateException("Already running.");
            }
            mState = State.RUNNING;
        }

            Log.i(TAG, "Running ..");
            try {
                while (true) {
                    if (getState() != State.RUNNING) {
                        Log.i(TAG, "Stopping mState=" + getState());
                        break;
                    }
                    step();
                }
            } catch (Exception e) {
                // Any exception from step, such as an IOException from read, ends the loop. It is
                // reported as onFailed(CMD_SET_TRIGGER). The finally block resets the state, so
                // run() can be called again.
                Log.w(TAG, "Run ending due to exception: " + e.getMessage(), e);
                
                IBarcodeListener listener = getListener();
                if(listener != null){
					try {
						listener.onFailed(Barcode.Command.CMD_SET_TRIGGER);
					} catch (Exception ee) {
						Log.w(TAG, "Run onError ending due to exception: " + e.getMessage(), ee);
					}
                }
        } finally {
            synchronized (this) {
                mState = State.STOPPED;
                Log.i(TAG, "Stopped.");
            }
        }
    }

    private void step() throws IOException {
        // Handle incoming data.
        int len = mDriver.read(mReadBuffer.array(), READ_WAIT_MILLIS);
        if (len > 0) {
            Log.d(TAG, "Read data len=" + len);
            
            IBarcodeListener listener = getListener();
            if(listener != null){
				byte[] data = new byte[len];
				mReadBuffer.get(data, 0, len);
				Utils.printReadByte(data, data.length);
				
            	try {
            		// A single byte is a command reply: 0x06 (ACK) gives
            		// onSuccess(CMD_SET_TRIGGER) and 0x15 (NAK) gives onFailed(CMD_SET_TRIGGER).
            		// Any other single byte is only logged.
            		if(len == 1) {
	            		if(data[0] == 0x06) {
	            			listener.onSuccess(Barcode.Command.CMD_SET_TRIGGER);
	            			Log.d(TAG, "MSG_BARCODE_CMD_RESULT = RESULT_OK");
	            		} else if(data[0] == 0x15) {
	            			listener.onFailed(Barcode.Command.CMD_SET_TRIGGER);
	            		} else
	            			Log.d(TAG, "MSG_BARCODE_CMD_RESULT = RESULT_FAIL");
            		} else if(len > 1){
            			parseScanDataAndSym(data, listener);
            		}
            	} catch (Exception e) {
                    Log.w(TAG, "Run step ending due to exception: " + e.getMessage(), e);
                }
            } else {
				// Without a listener, replies are dropped and frames go only to the wedge and
				// clipboard output.
				byte[] data = new byte[len];
				mReadBuffer.get(data, 0, len);
				Utils.printReadByte(data, data.length);
				
				try {
					if(len > 1){
            			parseScanDataAndSym(data);
            		}
				} catch (Exception e) {
                    Log.w(TAG, "Run step ending due to exception: " + e.getMessage(), e);
                }
            }        
        	// get() moved the position to len. Without this reset, the next copy would start at
        	// len instead of 0.
        	mReadBuffer.clear();
        }
    }


    /**
     * Broadcasts the text to the keyboard-input action in the extra "EXTRA_STR_BODY".
     */
    private void sendBCWedgeData(String BcData){
        Intent intent = new Intent();
        intent.setAction("kr.co.bluebird.android.action.DO_INPUT_KEYBOARD");
        intent.putExtra("EXTRA_STR_BODY", BcData);
        mContext.sendBroadcast(intent);
    }
    
    
    /**
     * write command to module
     */
    public void writeCmd(byte[] data) throws IOException{
        // Handle outgoing data.
        byte[] outBuff = null;
        int len = 0;
        // The buffer is drained and cleared under the lock before the write. Concurrent callers
        // therefore never send the same queued bytes twice.
        synchronized (mWriteBuffer) {
        	mWriteBuffer.put(data);
        	len = mWriteBuffer.position();
        	if(len > 0) {
        		outBuff = new byte[len];
        		mWriteBuffer.rewind();
        		mWriteBuffer.get(outBuff, 0, len);
        		mWriteBuffer.clear(); 
        	}
        }
        
        if (outBuff != null) {
        	Utils.printWriteByte(data, data.length);
        	Log.d(TAG, "Writing data len=" + len);
            mDriver.write(outBuff, READ_WAIT_MILLIS);
        }
    }
    
    
	/**
	 * Frame layout: bytes 2 and 3 hold a big-endian length that counts the symbol byte plus the
	 * data, byte 5 is the symbology id, and the data starts at byte 6. For example, length bytes
	 * 0x00 0x0B give 11, so 10 data bytes are read from index 6.
	 */
	public final int START_DATA_IDX = 6;
    public final int START_LEN_IDX = 2;
    public final int END_LEN_IDX = 3;
    public final int SYMBOL_IDX = 5;
    public final int DATA_BYTE_PACKED2_FIXPACKET_CNT = 5;
	public void parseScanDataAndSym(byte[] data, IBarcodeListener listener){
		// data len
		byte[] arrayDecodeLen = new byte[2];
		arrayDecodeLen[0] = data[START_LEN_IDX];
		arrayDecodeLen[1] = data[END_LEN_IDX];
		
		int decodeLen = getDataFrom2Bytes(arrayDecodeLen);		
		decodeLen = decodeLen -1;	// symbol data(1byte) remove
		
		// check decode length
		if(decodeLen <=0 || decodeLen > data.length - START_DATA_IDX){
			return; 
		}
		
		// decode Data
		byte[] arrayDecData = new byte[decodeLen];
		System.arraycopy(data, START_DATA_IDX, arrayDecData, 0, decodeLen);

		 // return symbol id 		
		 int symbol = data[SYMBOL_IDX] & 0x00FF;
		 
		 // Decoded with the platform default charset.
		 String decodedData = new String(arrayDecData);
		 if(DEBUG) Log.d(TAG, "#1::decode data: " + decodedData + " ,decode Len: " + decodeLen + " ,symbol: " + symbol);
		 
		//prefix, suffix
		String strPrefix = CustomDataManager.getInstance().getPrefixStr();
		String strSuffix = CustomDataManager.getInstance().getSuffixStr();
		if(DEBUG) Log.i(TAG, "strPrefix: " + strPrefix + " ,strSuffix: " + strSuffix);
		
		int prefixLen = 0; int suffixLen = 0;
		if(!(strPrefix ==null || strPrefix.equals("")))
			prefixLen = strPrefix.length(); 
		if(!(strSuffix ==null || strSuffix.equals("")))
			suffixLen = strSuffix.length();
		
		if(DEBUG) Log.i(TAG, "prefixLen: " + prefixLen + " ,suffixLen: " + suffixLen);
		decodedData = strPrefix + decodedData + strSuffix;
		// From here on this length is only logged.
		decodeLen = prefixLen + decodeLen + suffixLen;
		if(DEBUG) Log.d(TAG, "#2::decode data: " + decodedData + " ,decode Len: " + decodeLen + " ,symbol: " + symbol);
		
		try {
			// The listener is called first. A RemoteException from it skips the wedge broadcast
			// and the clipboard copy.
			listener.onBarcodeData(symbol, decodedData);
			
			//Broadcast
			if(mContext != null && CustomDataManager.getInstance().getWedgeMode(mContext) == 1) {
				if(DEBUG) Log.i(TAG, "send dataWedge bc data!");
				sendBCWedgeData(decodedData);
				
				ClipData scnData = ClipData.newPlainText("Result", decodedData);
				mClipBoardManager.setPrimaryClip(scnData);
			} 

		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Same parsing as the listener variant, but the result goes only to the wedge broadcast and
	 * clipboard.
	 */
	public void parseScanDataAndSym(byte[] data){
		// data len
		byte[] arrayDecodeLen = new byte[2];
		arrayDecodeLen[0] = data[START_LEN_IDX];
		arrayDecodeLen[1] = data[END_LEN_IDX];
		
		int decodeLen = getDataFrom2Bytes(arrayDecodeLen);		
		decodeLen = decodeLen -1;	// symbol data(1byte) remove
		
		// check decode length
		if(decodeLen <=0 || decodeLen > data.length - START_DATA_IDX){
			return; 
		}
		
		// decode Data
		byte[] arrayDecData = new byte[decodeLen];
		System.arraycopy(data, START_DATA_IDX, arrayDecData, 0, decodeLen);

		 // return symbol id 		
		 int symbol = data[SYMBOL_IDX] & 0x00FF;
		 
		 String decodedData = new String(arrayDecData);
		 if(DEBUG) Log.d(TAG, "#1::decode data: " + decodedData + " ,decode Len: " + decodeLen + " ,symbol: " + symbol);
		 
		//prefix, suffix
		String strPrefix = CustomDataManager.getInstance().getPrefixStr();
		String strSuffix = CustomDataManager.getInstance().getSuffixStr();
		if(DEBUG) Log.i(TAG, "strPrefix: " + strPrefix + " ,strSuffix: " + strSuffix);
		
		int prefixLen = 0; int suffixLen = 0;
		if(!(strPrefix ==null || strPrefix.equals("")))
			prefixLen = strPrefix.length(); 
		if(!(strSuffix ==null || strSuffix.equals("")))
			suffixLen = strSuffix.length();
		
		if(DEBUG) Log.i(TAG, "prefixLen: " + prefixLen + " ,suffixLen: " + suffixLen);
		decodedData = strPrefix + decodedData + strSuffix;
		decodeLen = prefixLen + decodeLen + suffixLen;
		if(DEBUG) Log.d(TAG, "#2::decode data: " + decodedData + " ,decode Len: " + decodeLen + " ,symbol: " + symbol);
		
			
			//Broadcast
			if(mContext != null && CustomDataManager.getInstance().getWedgeMode(mContext) == 1) {
				if(DEBUG) Log.i(TAG, "send dataWedge bc data!");
				sendBCWedgeData(decodedData);
				
				ClipData scnData = ClipData.newPlainText("Result", decodedData);
				mClipBoardManager.setPrimaryClip(scnData);
			} 

	}
	
	/*
	 *  2이진 바이트값을 int 값으로 변경
	 *  값 비교를 위해 16진법으로 변환후 int값으로 변환 
	 */
	public int getDataFrom2Bytes(byte[] data){
		if(data !=null && data.length >0){
	        StringBuilder sb = new StringBuilder();
	        for (int i = 0; i < data.length; i++) {
	            sb.append(String.format("%02X", data[i]));
	        }
	        
	        if(DEBUG) Log.d(TAG, "#get len from 2byte : " + sb.toString());
	        return Integer.parseInt(sb.toString(), 16);
		}
		return 0;
	}
    
    /*
     * COMMAND ************************************************************************ COMMAND **
     */
	public void triggerOn(int userTimeout){
		try {
			writeCmd(mCmd.cmdTriggerOn(userTimeout));
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#triggerOn IOException" + e);
		}
	}
    
	public void triggerOff(){
		try {
			writeCmd(mCmd.cmdTriggerOff());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#triggerOff IOException" + e);
		}
	}
	
    //cmd_beep
	public void beep(boolean enable){ 
		try {
			writeCmd(mCmd.cmdBeep(enable));
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#cmdBeep IOException" + e);
		}
	}

	public void aimDefault(){
		try {
			writeCmd(mCmd.cmdAimDefault());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#aimDefault IOException" + e);
		}
	}
	
	public void aimAON(){
		try {
			writeCmd(mCmd.cmdAimAON());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#aimAON IOException" + e);
		}
	}
	
	public void aimAOFF(){
		try {
			writeCmd(mCmd.cmdAimAOFF());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#aimAOFF IOException" + e);
		}
	}
	
	public void aimSenseMode(){
		try {
			writeCmd(mCmd.cmdAimSenseMode());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#aimSenseMode IOException" + e);
		}
	}
	
	public void lightDefault(){
		try {
			writeCmd(mCmd.cmdLightDefault());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#lightDefault IOException" + e);
		}
	}
	
	public void lightAON(){
		try {
			writeCmd(mCmd.cmdLightAON());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#lightAON IOException" + e);
		}
	}
	
	public void lightAOFF(){
		try {
			writeCmd(mCmd.cmdLightAOFF());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#lightAOFF IOException" + e);
		}
	}
	public void lightWS(){
		try {
			writeCmd(mCmd.cmdLightWS());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#lightWS IOException" + e);
		}
	}
	
	
	public void codeId(boolean enable){
		try {
			writeCmd(mCmd.cmdCodeId(enable));
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#codeId IOException" + e);
		}
	}
	
    public void enableCmdDefaultNLS(){
		try {
			writeCmd(mCmd.CmdDefaultNLS());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#enableCmdDefaultNLS IOException" + e);
		}
	}
    
    public void enableCmd(){
		try {
			writeCmd(mCmd.cmdEnableCmdProg());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#enableCmd IOException" + e);
		}
	}
    
    public void disableCmd(){
		try {
			writeCmd(mCmd.cmdDisableCmdProg());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#disableCmd IOException" + e);
		}
	}
    
    public void enableCmdDefaultAll(){
		try {
			writeCmd(mCmd.cmdDefaultAll());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#enableCmdDefaultAll IOException" + e);
		}
	}
    
    public void enableDataPacked2(){
		try {
			writeCmd(mCmd.cmdDataPacked2());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#enableDataPacked2 IOException" + e);
		}
	}
    
    public void enableDataUnPacked(){
		try {
			writeCmd(mCmd.cmdDataUnPacked());
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#enableDataUnPacked IOException" + e);
		}
	}
    
    public void setDecodeTimeout(String strVal){
		try {
			writeCmd(mCmd.cmdDecodeTimeout(strVal));
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#setDecodeTimeout IOException" + e);
		}
	}
    
    public void enableCentralAreaDecoding(boolean enable){
		try {
			writeCmd(mCmd.cmdCentralAreaDecoding(enable));
		} catch (IOException e) {
			if(DEBUG) Log.e(TAG, "#enableCentralAreaDecoding IOException" + e);
		}
	}
}
