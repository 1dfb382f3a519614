/*
 * Plays the scan beep through one shared SoundPool. getInstance keeps the first caller's context
 * for all later calls. barcodeBeep plays only while the sound mode is on. destroy releases the
 * pool and clears the shared instance.
 */
package com.veldazo.barcode.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

public class SoundManager {
	private static final String TAG = SoundManager.class.getSimpleName();
	private static final boolean DEBUG = true;
	
	private boolean mSoundStatus  = true;
	private SoundPool mSoundPool;
	/**
	 * Sample id returned by SoundPool.load. The value 0 means no sample is loaded, and barcodeBeep
	 * then loads it again.
	 */
	private int mBarcodeBeep = 0;
	
	private static SoundManager mSoundManager = null;
	
	private Context mContext = null;
	
	public static SoundManager getInstance(Context context) { 
	    if (mSoundManager == null) { 
	    	mSoundManager = new SoundManager(context); 
	    } 
	    return mSoundManager; 
	} 
	
	
	private SoundManager(Context context)
    {
		mContext = context;
        mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // beep sound resource id
        mBarcodeBeep = mSoundPool.load(context, 17825795, 1);
    }
	
	public void setSoundMode(boolean mode) {
		mSoundStatus = mode;
	}
	
	public boolean getSoundMode() {
		return mSoundStatus;
	}
	
	/**
	 * Leaves mSoundPool null, so barcodeBeep must not be called on this instance after this. The
	 * next getInstance makes a new one.
	 */
	public void destroy() {
		if(mBarcodeBeep != -1) {
			mSoundPool.unload(mBarcodeBeep);
		}
		mSoundPool.release();			
		mSoundPool = null;
		mSoundManager = null;
	}
	
	/**
	 * Returns the stream id from SoundPool.play, which is 0 if playback fails, or -1 when sound is
	 * off. Loading is asynchronous, so a play right after a reload may not sound.
	 */
	public int barcodeBeep() {
		if(mBarcodeBeep == 0) {
			if(DEBUG) Log.d(TAG, "reload SoundPool");
			mBarcodeBeep = mSoundPool.load(mContext, 17825795, 1);
		}
		if (getSoundMode()){
			if(DEBUG) Log.d(TAG, "beep play");
			return mSoundPool.play(mBarcodeBeep, 1, 1, 10, 0, 1);
		}
		else{
			if(DEBUG) Log.d(TAG, "beep don't play");
			return -1;
		}
		
	}
	
}
