/*
 * Holds static helpers for byte and image work: percent-encoding a string, reading a whole file
 * into memory, trimming transparent margins off a Bitmap, and writing a Bitmap out as PNG bytes.
 * The methods are independent and none keeps state.
 */
package com.eltario.baseabilitysdk.utils.fileutils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.BitSet;

public class ImageUtil {
	/**
	 * Null content returns null. Otherwise each byte is kept, turned into '+' for a space when
	 * blankAsPlus is set, or written as a %XX escape.
	 */
	public static String urlencode(final String content,
			final Charset charset, final BitSet safeChars,
			final boolean blankAsPlus) {
		if (content == null) {
			return null;
		}
		final StringBuilder buf = new StringBuilder();
		// Encoding works on charset bytes, not chars, so a character with a multi-byte encoding
		// becomes several escapes: in UTF-8, é is C3 A9 and yields %C3%A9.
		final ByteBuffer bb = charset.encode(content);
		while (bb.hasRemaining()) {
			// Masking with 0xff turns the signed byte into 0..255, the range used both to index
			// safeChars and to build the hex digits.
			final int b = bb.get() & 0xff;
			// The safe set is checked first, so if bit 32 is set, a space stays literal even when
			// blankAsPlus is true.
			if (safeChars.get(b)) {
				buf.append((char) b);
			} else if (blankAsPlus && b == ' ') {
				buf.append('+');
			} else {
				buf.append("%");
				// Each escape is % plus two uppercase hex digits, high nibble first: byte 0x2F
				// gives %2F.
				char hex1 = Character.toUpperCase(Character.forDigit(
						(b >> 4) & 0xF, 16));
				char hex2 = Character.toUpperCase(Character.forDigit(b & 0xF,
						16));
				buf.append(hex1);
				buf.append(hex2);
			}
		}
		return buf.toString();
	}

	/*
	 * 读取本地图片转Byte数组
	 * 
	 * */
	public static byte[] encodeBase64FileToByteArray(File file) throws Exception {
		// No Base64 step happens here. The method copies the raw file bytes into memory in 16 KB
		// chunks. Exceptions are caught and printed, so a missing file yields an empty array and a
		// read error partway through yields the bytes read so far.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			InputStream inputStream = new FileInputStream(file);
			if (inputStream != null) {
				BufferedInputStream bis = null;

				bis = new BufferedInputStream(inputStream);
	            byte[] buffer = new byte[16384];
	            int len = 0;
	            while(true) {
	                len = bis.read(buffer);
	                if (len == -1) {
	                    break;//当等于 -1 说明数据已经读完
	                }
	                if(len>0){
	                    baos.write(buffer, 0, len);
	                }
	            }

	            bis.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	/**
	 * Crops away fully transparent margins. Four passes move the left, top, right and bottom edges
	 * inward for as long as a whole column or row has every pixel equal to Color.TRANSPARENT (0).
	 * A pixel with alpha 0 but nonzero color bits still counts as content. Example: a 10x10 bitmap
	 * with content only in columns 3..6 and rows 2..7 gives left 3, top 2, right 6 and bottom 7,
	 * so the crop is 4 wide and 6 high.
	 */
	public static Bitmap cutImage(Bitmap bitmap) {
		int left = 0, top = 0, right = bitmap.getWidth() - 1, bottom = bitmap
				.getHeight() - 1;
		int pixel;

		int mHeight = bitmap.getHeight();
		int mWidth = bitmap.getWidth();

		go_out1: for (int x = 0; x < bitmap.getWidth(); x++) {
			// Starting at 0, which equals Color.TRANSPARENT, the column counts as empty unless the
			// inner loop finds a nonzero pixel.
			pixel = 0;
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
					pixel = bitmap.getPixel(x, y);
					break;
				}
			}
			if (pixel != Color.TRANSPARENT)
				break go_out1;
			left = x + 1;
		}

		go_out2: for (int y = 0; y < bitmap.getHeight(); y++) {
			pixel = 0;
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
					pixel = bitmap.getPixel(x, y);
					break;
				}
			}
			if (pixel != Color.TRANSPARENT)
				break go_out2;
			top = y + 1;
		}

		// The right and bottom passes scan from the far edge inward and set the bound one line
		// inside the last empty line they pass.
		go_out3: for (int x = bitmap.getWidth() - 1; x >= 0; x--) {
			pixel = 0;
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
					pixel = bitmap.getPixel(x, y);
					break;
				}
			}
			if (pixel != Color.TRANSPARENT)
				break go_out3;
			right = x - 1;
		}

		go_out4: for (int y = bitmap.getHeight() - 1; y >= 0; y--) {
			pixel = 0;
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
					pixel = bitmap.getPixel(x, y);
					break;
				}
			}
			if (pixel != Color.TRANSPARENT)
				break go_out4;
			bottom = y - 1;
		}

		mHeight = bottom - top + 1;
		mWidth = right - left + 1;
		// An all-transparent bitmap drives left to the width and right to -1, so the width goes
		// negative and the original bitmap is returned uncropped.
		if (mWidth <= 0 || mHeight <= 0) {
			return bitmap;
		}

		// The input bitmap is not recycled here, so the caller still owns it.
		bitmap = Bitmap.createBitmap(bitmap, left, top, mWidth, mHeight);
		return bitmap;
	}

	/**
	 * 将Bitmap转成byte数组
	 * @param bmp
	 * @param needRecycle
	 * @return
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect, and transparency is kept.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling comes only after compress, because a recycled bitmap can no longer be
		// compressed. When needRecycle is true, the caller must not use bmp afterward.
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
