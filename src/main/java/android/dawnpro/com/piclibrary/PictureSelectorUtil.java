package android.dawnpro.com.piclibrary;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 描述：选择的工具类
 */
public class PictureSelectorUtil {

    /**
     * 拍照后，取原图
     */
    public static void camera(Activity activity) {
        // Request code 188 must match the caller's onActivityResult check.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(188);
    }

    /**
     * 拍照后，取原图
     */
    public static void camera(Fragment fragment) {
        // Same as the Activity version, but the result is delivered to the fragment's
        // onActivityResult.
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .forResult(188);
    }

    /**
     * 单选模式选择
     *
     * @param activity 此对象
     */
    public static void pickFromGallery(Activity activity, int max, int min) {
        // Both counts are clamped to 1..9, then max is raised to min if needed. For example, max=0
        // and min=12 give max=1 and min=9, so max ends as 9.
        max = max <= 0 ? 1 : max;
        if (max > 9) {
            max = 9;
        }
        min = min <= 0 ? 1 : min;
        if (min > 9) {
            min = 9;
        }
        if (max < min) {
            max = min;
        }
        // Request code 2770 must match the caller's onActivityResult check. Picked images are
        // cropped to a 1:1 ratio, and crop quality is 90.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)// 最大图片选择数量
                .minSelectNum(min)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5F)// glide 加载图片大小 0~1之间
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .withAspectRatio(1, 1)// int 裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(true)//裁剪预览边缘是否模糊。
                .cropCompressQuality(90)// 裁剪后图片质量
                .minimumCompressSize(100)// kb 小于100kb的图片不压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(2770);//结果回调onActivityResult code
    }

    /**
     * 单选模式选择
     *
     * @param fragment 此对象
     */
    public static void pickFromGallery(Fragment fragment, int max, int min) {
        // Same clamping as the Activity version: each count lies in 1..9 and max is never below
        // min.
        max = max <= 0 ? 1 : max;
        if (max > 9) {
            max = 9;
        }
        min = min <= 0 ? 1 : min;
        if (min > 9) {
            min = 9;
        }
        if (max < min) {
            max = min;
        }
        // Results go to the fragment with request code 2770.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(max)// 最大图片选择数量
                .minSelectNum(min)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5F)// glide 加载图片大小 0~1之间
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .withAspectRatio(1, 1)// int 裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(true)//裁剪预览边缘是否模糊。
                .cropCompressQuality(90)// 裁剪后图片质量
                .minimumCompressSize(100)// kb 小于100kb的图片不压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(2770);//结果回调onActivityResult code
    }

}
