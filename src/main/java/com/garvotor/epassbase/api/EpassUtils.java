/*
 * Builds a device fingerprint and offers small helpers for stored login and key data, all through
 * the one shared instance that get() returns. getDeviceID joins the IMEI, RAM size, external
 * storage size, model, hardware name and processor count into one string. When their stored flags
 * are set, it also adds the Android ID, the su check result and a persisted random number. It then
 * hashes that string into a name-based UUID and logs each collected value along the way.
 * parseJwtToInfo reads a stored JWT, decodes its middle segment and maps that JSON to
 * JwtDecodeData.
 */
package com.garvotor.epassbase.api;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.bean.JwtDecodeData;
import com.garvotor.epassbase.log.LogUtil;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassbase.util.RandomUtil;
import com.garvotor.epassbase.util.auth.V2SignUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.UUID;

public class EpassUtils {

    /**
     * The class has no fields besides this instance, so sharing it needs no locking.
     */
    public static final EpassUtils eaccount = new EpassUtils();

    public static EpassUtils get() {
        return eaccount;
    }

    public void clearUserInfo(Context context) {
        SPUtils.clearUserInfo(context);
    }

    //获取设备唯一标识
    public String getDeviceID(Context context) {
        // These log calls run the su check, the IMEI, RAM and storage helpers a second time, and
        // getRandomNumber here creates and stores the random number even when the reinstall flag
        // is off.
        LogUtil.getInstance().d("是否su：" + checkSuFile());
        ContentResolver cr = context.getContentResolver();
        String androidId = Settings.System.getString(cr, "android_id");
        LogUtil.getInstance().d("唯一标识：" + androidId);
        LogUtil.getInstance().d("判断是否重装的随机码：" + getRandomNumber(context));
        LogUtil.getInstance().d("手机Ram：" + getTotalRam(context));
        LogUtil.getInstance().d("手机SD存储：" + getSDTotalSize() / 1024 / 1024);
        LogUtil.getInstance().d("手机型号：" + Build.MODEL);
        LogUtil.getInstance().d("手机IMEI：" + getIMEI(context));
        LogUtil.getInstance().d("手机CPU：" + Build.HARDWARE);
        LogUtil.getInstance().d("手机CPU核心数：" + Runtime.getRuntime().availableProcessors());
        LogUtil.getInstance().d("手机手机屏幕信息：" + getDisplayInfo(context));

        // Each flag defaults to false, so with nothing stored the Android ID, su result and random
        // number all add empty strings to the fingerprint.
        boolean bmMark = (boolean) SPUtils.get(context, "bambooclound_is_check_bm", false);
        boolean rootMark = (boolean) SPUtils.get(context, "bambooclound_is_check_root", false);
        boolean reMark = (boolean) SPUtils.get(context, "bambooclound_is_check_reinstall", false);
        String finalAndroidId = "";
        if (bmMark) {
            LogUtil.getInstance().d("已检测是否刷机");
            finalAndroidId = androidId;
        }
        String rootResult = "";
        if (rootMark) {
            LogUtil.getInstance().d("已检测是否越狱");
            rootResult = checkSuFile() + "";
        }

        String randomNumber = "";
        if (reMark) {
            LogUtil.getInstance().d("已检测是否重装");
            randomNumber = getRandomNumber(context);
        }

        // Parts are joined with no separators, in this fixed order; changing any part or the order
        // changes the UUID produced for every device.
        String getDeviceId = getIMEI(context) + finalAndroidId + rootResult +
                randomNumber + getTotalRam(context) + getSDTotalSize() + Build.MODEL + Build.HARDWARE + Runtime.getRuntime().availableProcessors();

        // nameUUIDFromBytes makes a type 3 UUID from the MD5 of the bytes, so the same input
        // string always gives the same ID.
        UUID deviceUuid = UUID.nameUUIDFromBytes(getDeviceId.getBytes());
        LogUtil.getInstance().d("最后的设备指纹为：" + deviceUuid.toString());
        return deviceUuid.toString();
    }

    //获取手机IMEI
    private String getIMEI(Context context) {
        // Any failure, such as a missing permission or a null telephony service, leaves the empty
        // string so the fingerprint can still be built.
        String ret = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ret = tm.getDeviceId();
            if (ret == null) {
                ret = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    //获取手机SD存储空间
    private long getSDTotalSize() {
        long SDTotalSize = 0;
        // Returns 0 when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().toString();
            SDTotalSize = getTotalSize(path);
        }
        return SDTotalSize;
    }

    private long getTotalSize(String path) {
        StatFs stat = new StatFs(path);

        // Both values are widened to long before the multiply, so large totals do not overflow
        // int; for example 4096-byte blocks times 7,812,500 blocks gives 32,000,000,000 bytes.
        stat.restat(path);
        // 获取SDCard上每个block的size
        long blockSize = stat.getBlockSize();
        // 获取SDCard上Block的总数
        long blockCount = stat.getBlockCount();
        // 计算SDCard总容量大小（字节）

        return blockCount * blockSize;
    }

    public static String getTotalRam(Context context) {
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            // Takes the second whitespace-separated token of the first line of /proc/meminfo,
            // which is the MemTotal value in kB; a read failure leaves firstLine null.
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstLine != null) {
            // The kB value is divided by 1024*1024 and rounded up: 3,891,404 kB / 1,048,576 ≈
            // 3.71, so ceil gives 4 and the method returns "4GB"; if the read failed, totalRam
            // stays 0 and the result is "0GB".
            totalRam = (int) Math.ceil(Float.valueOf(Float.valueOf(firstLine) / (1024 * 1024)).doubleValue());
        }
        return totalRam + "GB";
    }

    /**
     * Its result only appears in getDeviceID's log output and is not part of the hashed string.
     */
    private String getDisplayInfo(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Pixels divided by dots per inch give each side in inches, and the diagonal follows by
        // Pythagoras: 1080/400 = 2.7 and 1920/400 = 4.8, so sqrt(7.29 + 23.04) ≈ 5.51 and the
        // result is "1080-1920-5.51…".
        float x = dm.widthPixels / dm.xdpi;
        float y = dm.heightPixels / dm.ydpi;
        // 屏幕尺寸
        float screenInches = (float) Math.sqrt(x * x + y * y);
        LogUtil.getInstance().d("物理分辨率：w:" + dm.widthPixels + "," + "h:" + dm.heightPixels);
        LogUtil.getInstance().d("屏幕尺寸:" + screenInches);
        return dm.widthPixels + "-" + dm.heightPixels + "-" + screenInches;
    }

    private boolean checkSuFile() {
        Process process = null;
        try {
            // Runs "which su" and treats any output line as su being present; any error, including
            // a missing which binary, yields false, and the finally block ends the process either
            // way.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private String getRandomNumber(Context context) {
        // The number is made once and stored, so later calls return the same value until the
        // stored entry is removed.
        String randomNumber = (String) SPUtils.get(context, "bambooclound_app_random_number", "");
        if ("".equals(randomNumber)) {
            randomNumber = RandomUtil.getNumRandomString(10);
            SPUtils.put(context, "bambooclound_app_random_number", randomNumber);
        }
        return randomNumber;
    }

    public String getRandomString(int length) {
        return RandomUtil.getNumRandomString(length);
    }

    public String encryt(String data, String key) {
        return V2SignUtil.encryt(data, key);
    }

    @Nullable
    public JwtDecodeData parseJwtToInfo(Context context) {
        // An empty stored token counts as not logged in: a short toast is shown and null is
        // returned, so callers must handle null.
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if ("".equals(jwt)) {
            Toast.makeText(context, "当前内部无JWT数据，未登录", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Index 1 is the JWT payload between the first two dots; a token without a dot makes
        // split[1] throw. Replacing '-' and '_' turns base64url into the standard Base64 alphabet
        // before decoding.
        String[] split = jwt.split("\\.");
        String claim = new String(Base64.decode(split[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT));
        return JSON.parseObject(claim, JwtDecodeData.class);
    }


}
