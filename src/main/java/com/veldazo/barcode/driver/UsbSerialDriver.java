package com.veldazo.barcode.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

/**
 * Gives access to a USB device and its serial ports.
 */
public interface UsbSerialDriver	{
    /**
     * @return The device.
     */
    public UsbDevice getDevice();

    /**
     * @return All available ports.
     */
    public List<UsbSerialPort> getPorts();
    
    public UsbSerialPort getPort();
    
}
