/*
 * Turns raw bytes, or an image file on disk, into a Bitmap. getimage decodes the file twice: first
 * only to read its size, then for real with a sample size chosen from that size.
 */
package com.zd.wisetrade.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * 字节数组转Bitmap (the captcha image); null when the bytes are not an image.
     */
    public static Bitmap getBitmapFromByte(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 按比例压缩图片: the file is decoded at a sample size that keeps it near 480x800.
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 只读尺寸
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        float ww = 480f;
        float hh = 800f;
        int be = 1;
        // Only the longer side is measured. For example, 1920x1080 gives be = (int)(1920/480) = 4,
        // so the image is decoded at about 480x270. An image within 480x800 keeps be = 1.
        if (w > h && w > ww) {
            be = (int) (w / ww);
        } else if (w <= h && h > hh) {
            be = (int) (h / hh);
        }
        options.inSampleSize = Math.max(be, 1);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(srcPath, options);
    }
}
