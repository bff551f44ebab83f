package com.zoho.zohopulse.commonUtils.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import java.lang.reflect.Field;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The scanner hands a scanned QR code back to its caller as SCAN_RESULT; closed by its close image it returns
 * cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanQrCodeTest {
    static final int SCAN = 9;
    static final String CODE = "https://connect.acme.test/invite/QR-4711";

    ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    @Test
    public void scanAQrCode() throws Exception {
        Activity home = SignedIn.home();

        ScannerActivity scanner = open(home);
        AppStart.screenshot(scanner, "scanner");
        assertTrue(scanner.getBinding().barcodeView.getViewFinder() instanceof ConnectQRCodeViewFinder);
        // the camera (a device) sees a QR code: the frame decoded as the scanner's decoder thread does, and its result
        // handed to the scanner view the way that thread hands it on
        Result seen = decode(qrImage(CODE));
        BarcodeView camera = scanner.getBinding().barcodeView.getBarcodeView();
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        Message.obtain((Handler) handler.get(camera), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(seen, null)).sendToTarget();
        AppStart.settleUntil(2000, scanner::isFinishing);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(CODE, shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));

        // a second scan, closed by its close image
        ScannerActivity second = open(home);
        second.getBinding().imageView.performClick();
        AppStart.settleUntil(2000, second::isFinishing);
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
        assertNull(shadowOf(second).getResultIntent());
    }

    /** Starts the scanner as a caller does (for its result) and lets it come up. */
    static ScannerActivity open(Activity home) throws Exception {
        home.startActivityForResult(new Intent(home, ScannerActivity.class), SCAN);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, started).setup().get();
        AppStart.settle(300);
        return scanner;
    }

    /** A picture of a QR code holding the text (black modules on white, with its quiet zone). */
    static Bitmap qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.MARGIN, 4));
        Bitmap image = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return image;
    }

    /** Reads the QR code in the picture as zxing does. */
    static Result decode(Bitmap image) throws Exception {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
    }
}
