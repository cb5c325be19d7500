/*
 * Encodes text as a 500x500 QR code with ZXing, turns the BitMatrix into black and white ARGB
 * pixels, and sets the resulting bitmap on an ImageView.
 */
package android.dawnpro.com.scanlibrary.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class MakeQR {
    /**
     * Side of both the encoded matrix and the bitmap, in pixels, so the pixel array holds 500*500
     * = 250000 entries.
     */
    private static final int QR_SIZE = 500;

    /**
     * Encodes content (UTF-8) as a black-on-white QR code and shows it in imageView.
     */
    public static void createQRcodeImage(String content, ImageView imageView) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // Without this hint, non-ASCII text such as Chinese may be encoded in ZXing's default
            // charset and scan back wrongly.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A quiet zone of one module, narrower than ZXing's default, lets the code fill more
            // of the image.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Row-major layout: pixel (x, y) goes to index y*500+x, so (3, 2) lands at
                    // 1003; BitMatrix.get takes x first.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // When encoding fails, for example because the content is too long for a QR code, the
            // ImageView keeps whatever image it had.
            e.printStackTrace();
        }
    }
}
