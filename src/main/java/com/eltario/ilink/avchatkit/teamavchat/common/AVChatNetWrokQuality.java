/*
 * Turns engine network statistics into UI text, icons and toasts. initNetWorkQuality takes the
 * worse of the uplink and downlink levels and sets a matching icon and label on the given views.
 * The format helpers build fixed Chinese labels for delay, packet loss and memory use.
 * isNetWorkConnection shows a toast and uses toString to name the connection type.
 */
package com.eltario.ilink.avchatkit.teamavchat.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.ilink.avchatkit.R;
import com.netease.lava.nertc.impl.RtcConnectionType;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;

public class AVChatNetWrokQuality {
    /**
     * The context, stats and both views must be non-null, since each is dereferenced without a
     * check.
     */
    public static void initNetWorkQuality(Context context , NERtcNetworkQualityInfo stats, ImageView imageView,
                                   TextView textView) {

        // 取上下行中较差的网络质量
        int worstNetWork = stats.upStatus > stats.downStatus ? stats.upStatus : stats.downStatus;

        // These defaults remain only when the level is not 0 to 6, giving the "very_well" text
        // with the "better" icon, which differs from case 1's "great" icon.
        String networkDes = context.getString(R.string.very_well);
        int speed = R.mipmap.icon_signal_better;


        // Example: upStatus 2 and downStatus 4 give 4, so the label is very_bad with the weak
        // icon. Levels 4 and 5 share one result, while 0 and 6 both say no network but use
        // different icons.
        switch (worstNetWork) {
            case 0:
                networkDes = context.getString(R.string.no_network);
                speed = R.mipmap.icon_signal_unknown;
                break;
            case 1:
                networkDes = context.getString(R.string.very_well);
                speed = R.mipmap.icon_signal_great;
                break;
            case 2:
                networkDes = context.getString(R.string.well);
                speed = R.mipmap.icon_signal_better;
                break;
            case 3:
                networkDes = context.getString(R.string.not_so_well);
                speed = R.mipmap.icon_signal_good;
                break;
            case 4:
                networkDes = context.getString(R.string.very_bad);
                speed = R.mipmap.icon_signal_weak;
                break;
            case 5:
                networkDes = context.getString(R.string.very_bad);
                speed = R.mipmap.icon_signal_weak;
                break;
            case 6:
                networkDes = context.getString(R.string.no_network);
                speed = R.mipmap.icon_signal_bad;
                break;
            default:
                break;
        }
        // 显示网络质量
        imageView.setImageDrawable(context.getResources().getDrawable(speed));
        // The label is the network_state string with the description appended directly after it.
        textView.setText(context.getString(R.string.network_state) + networkDes);


    }

    /**
     * Each formatter appends its unit before formatting, so 120 becomes "上行时延:120ms".
     */
    public static String formatQulityupRttMenu(long upRttMenu) {
        return String.format("上行时延:%s", upRttMenu + "ms");
    }

    public static String formatQulitytxVideoPacketLossRateMenu(int lossRate) {
        return String.format("上行丢包率:%s", lossRate + "%");
    }




    public static String formatQulitydownRttMenu(long downRttMenu) {
        return String.format("下行时延:%s", downRttMenu + "ms");
    }

    public static String formatQulityrxVideoPacketLossRateMenu(int lossRate) {
        return String.format("下行丢包率:%s", lossRate + "%");
    }
    public static String formatQulitymemoryAppUsageRatioMenu(int UsageRate) {
        return String.format("当前内存占用率:%s", UsageRate + "%");
    }

    /**
     * 检查当前网络状态并弹出提示
     *
     * @return 有网络/无网络
     */
    public static boolean isNetWorkConnection(Context context,int networkType) {
        boolean result = true;
        String netState = "";
        // Only CONNECTION_NONE counts as offline. Any other type, even an unrecognized one,
        // returns true.
        if (networkType == RtcConnectionType.CONNECTION_NONE) {
            result = false;
            netState = "当前网络状态不佳";
        } else {
            netState = "当前网络类型为" + toString(networkType);
        }
        // A toast is shown on both branches, so every call is visible to the user.
        ToastUtils.showToast(context, netState, Toast.LENGTH_SHORT);
        return result;
    }
    /**
     * This is a static overload taking an int, not an override of Object.toString. A value
     * matching no listed constant yields "Unknown:" plus the number, for example "Unknown:99".
     */
    public static String toString(int type) {
        String text = "Unknown:" + type;
        if (type == RtcConnectionType.CONNECTION_ETHERNET) {
            text = "ETHERNET";
        } else if (type == RtcConnectionType.CONNECTION_WIFI) {
            text = "WIFI";
        } else if (type == RtcConnectionType.CONNECTION_4G) {
            text = "4G";
        } else if (type == RtcConnectionType.CONNECTION_3G) {
            text = "3G";
        } else if (type == RtcConnectionType.CONNECTION_2G) {
            text = "2G";
        } else if (type == RtcConnectionType.CONNECTION_BLUETOOTH) {
            text = "BLUETOOTH";
        } else if (type == RtcConnectionType.CONNECTION_NONE) {
            text = "NONE";
        } else if (type == RtcConnectionType.CONNECTION_UNKNOWN_CELLULAR) {
            text = "UNKNOWN_CELLULAR";
        } else if (type == RtcConnectionType.CONNECTION_VPN) {
            text = "VPN";
        }
        return text;
    }

}
