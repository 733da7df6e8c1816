/*
 * Wraps a native printing library: a constructor obtains a native handle, and each public method
 * passes that handle and its arguments to a matching native function, returning the result
 * unchanged.
 */
package com.example.Printsdk;

public class PrintSDK {
    /**
     * Set once by a constructor; release does not change it.
     */
    public final long handle;
    static {
        System.loadLibrary("PrintSDK");
    }

    private native long createNativeObject();
    private native long createNativeHandlePath(int port, int index, int pcb, String path);
    private native byte[] PrintSDK_Device_GetElectric(long handle);
    private native byte[] PrintSDK_Device_PaperControl(long handle, int cmd);
    private native byte[] PrintSDK_Device_SetConfig(long handle, int head_power, int speed, int check);
    private native int PrintSDK_GetElectric(long handle, byte[] electric);
    private native int PrintSDK_GetErrorCode(long handle, int len, byte[] errcode);
    private native byte[] PrintSDK_Print_GetData(long handle);
    private native int PrintSDK_Print_GetDataLen(long handle);
    private native int PrintSDK_Print_Run(long handle);
    private native void Realse(long handle);

    public PrintSDK(){
        this.handle = createNativeObject();
    }

    /**
     * All four arguments go straight to the native factory.
     */
    public PrintSDK(int port, int index, int pcb, String path) {
        this.handle = createNativeHandlePath(port, index, pcb, path);
    }

    public long getHandle() {
        return handle;
    }

    public byte[] getDeviceElectric(){
        return PrintSDK_Device_GetElectric(this.handle);
    }

    public byte[] controlPaper(int cmd){
        return PrintSDK_Device_PaperControl(this.handle, cmd);
    }

    public byte[] setDeviceConfig(int head_power, int speed, int check){
        return PrintSDK_Device_SetConfig(this.handle, head_power, speed, check);
    }

    /**
     * The caller supplies the array, and the native int result is returned as is.
     */
    public int readElectric(byte[] electric){
        return PrintSDK_GetElectric(this.handle, electric);
    }

    public int getErrorCode(int len, byte[] errcode){
        return PrintSDK_GetErrorCode(this.handle, len, errcode);
    }

    public byte[] getPrintData(){
        return PrintSDK_Print_GetData(this.handle);
    }

    public int getPrintDataLen(){
        return PrintSDK_Print_GetDataLen(this.handle);
    }

    public int runPrint(){
        return PrintSDK_Print_Run(this.handle);
    }

    /**
     * The handle field keeps its value afterward, so later calls still pass it to native code.
     */
    public void release(){
        Realse(this.handle);
    }

}
