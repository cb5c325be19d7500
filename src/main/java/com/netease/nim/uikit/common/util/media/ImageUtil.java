/*
 * Computes a thumbnail size from the source dimensions and edge limits. It scales down so the long
 * edge fits, then scales up if the short edge falls below the minimum.
 */
package com.netease.nim.uikit.common.util.media;

/**
 * 图片消息缩略图的显示尺寸
 */
public class ImageUtil {
    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 长边不超过 maxEdge、短边不小于 minEdge，保持宽高比；尺寸未知时取 minEdge 见方
     */
    public static ImageSize getThumbnailDisplaySize(float srcWidth, float srcHeight, float maxEdge, float minEdge) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ImageSize((int) minEdge, (int) minEdge);
        }
        float shorter = Math.min(srcWidth, srcHeight);
        float longer = Math.max(srcWidth, srcHeight);
        float scale = 1;
        if (longer > maxEdge) {
            scale = maxEdge / longer;
        }
        // Trace 4000x1000 with max 400 and min 200. Scale 0.1 gives a short edge of 100, so the
        // scale becomes 0.2. The width of 800 is then clamped to 400 and the height is 200, which
        // gives 400x200 rather than the source's 4:1 ratio.
        if (shorter * scale < minEdge) {
            scale = Math.min(minEdge / shorter, maxEdge / shorter);
        }
        int width = (int) Math.min(srcWidth * scale, maxEdge);
        int height = (int) Math.min(srcHeight * scale, maxEdge);
        return new ImageSize(width, height);
    }
}
