/*
 * Checks that PrintSDK's command builders emit ESC, a letter and their arguments, that reply
 * readers return -1 on short arrays, and that a print job puts a header before the file's bytes.
 */
package com.example.Printsdk;

import static org.junit.Assert.*;

import java.nio.file.Files;
import org.junit.Test;

public class PrintSDKTest {
    /**
     * JUnit 4 builds a new test-class instance for each test method, so each test gets a fresh p.
     */
    private final PrintSDK p = new PrintSDK();

    @Test
    public void commands() {
        assertNotEquals(0, p.getHandle());
        assertArrayEquals(new byte[] {27, 'E'}, p.getDeviceElectric());
        assertArrayEquals(new byte[] {27, 'P', 1}, p.controlPaper(1));
        assertArrayEquals(new byte[] {27, 'C', 4, 5, 6}, p.setDeviceConfig(4, 5, 6));
        p.release();
    }

    @Test
    public void replies() {
        assertEquals(200, p.readElectric(new byte[] {0, 0, (byte) 200}));
        assertEquals(-1, p.readElectric(new byte[] {0, 0}));
        assertEquals(7, p.getErrorCode(3, new byte[] {0, 0, 7, 9}));
        assertEquals(-1, p.getErrorCode(2, new byte[] {0, 0, 7}));
    }

    @Test
    public void print() throws Exception {
        var f = Files.write(Files.createTempFile("print", ""), "hi".getBytes());
        var q = new PrintSDK(1, 2, 3, f.toString());
        assertEquals(0, q.runPrint());
        // The length of 7 is 2 command bytes, 3 arguments and the 2 bytes of "hi".
        assertArrayEquals(new byte[] {27, 'D', 1, 2, 3, 'h', 'i'}, q.getPrintData());
        assertEquals(7, q.getPrintDataLen());
        // p came from the no-argument constructor and has no file, so runPrint returns -1.
        assertEquals(-1, p.runPrint());
        q.release();
    }
}
