/*
 * Robolectric tests of ScannerActivity. Frames of a 200 by 200 luminance plane are pushed into its
 * CodeScannerView, and the main looper is idled after each. The tests check that a blank frame
 * keeps the activity open. They also check that a frame holding a QR code finishes it with
 * RESULT_OK and the text in "scannedCode". Cancel must finish it with RESULT_CANCELED and no
 * result intent.
 */
package com.example.boletosexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    /**
     * Width and height in pixels of both the QR code and the frame, so the code fills the whole
     * frame.
     */
    private static final int SIZE = 200;
    private ScannerActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ScannerActivity.class).setup().get();
    }

    /** A camera frame's luminance: white, with the QR code of the text drawn black on it. */
    private static byte[] frame(String text) throws Exception {
        byte[] luminance = new byte[SIZE * SIZE];
        // 255 is white; each dark module of the code is then set to 0, black.
        java.util.Arrays.fill(luminance, (byte) 255);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    if (code.get(x, y)) {
                        // The plane is stored row by row, so pixel (x, y) sits at y * SIZE + x;
                        // for x = 3 and y = 2 that is index 403.
                        luminance[y * SIZE + x] = 0;
                    }
                }
            }
        }
        return luminance;
    }

    private void show(byte[] frame) {
        ((CodeScannerView) activity.findViewById(R.id.scanner_view)).previewFrame(frame, SIZE, SIZE);
        // The decoded result is posted to the main looper, so idling it delivers the result before
        // the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void decodedCodeIsReturned() throws Exception {
        // A blank frame holds no code, so the activity must stay open.
        show(frame(null));
        assertFalse(activity.isFinishing());
        show(frame("BX-102-0001"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("BX-102-0001", shadowOf(activity).getResultIntent().getStringExtra("scannedCode"));
    }

    @Test
    public void cancelReturnsNoCode() {
        activity.findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
