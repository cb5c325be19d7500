/*
 * Wraps FingerprintManagerCompat. It checks for hardware and enrolled fingers, starts a scan with
 * a new CancellationSignal, and cancels it through that signal. Only the latest signal is kept, so
 * a second authenticate call replaces the reference to the first.
 */
package com.eltario.base.ilink.activity.lock.fingerprint;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * 系统指纹识别：是否录入了指纹，以及发起一次指纹验证。验证不带密钥（CryptoObject 为空），调用方给的 keyName 不用。
 */
public class FingerprintHelper {
    private final FingerprintManagerCompat manager;
    private CancellationSignal cancellationSignal;

    public FingerprintHelper(Context context, String keyName) {
        this.manager = FingerprintManagerCompat.from(context);
    }

    /** 设备有指纹硬件且已录入指纹 */
    public boolean hasEnrolledFingerprints() {
        // With no hardware detected, the short-circuit skips the enrollment query.
        return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public void authenticate(FingerprintManagerCompat.AuthenticationCallback callback) {
        cancellationSignal = new CancellationSignal();
        // Runs with flags 0 and no handler. The callback gets the result.
        manager.authenticate(null, 0, cancellationSignal, callback, null);
    }

    public void cancel() {
        if (cancellationSignal != null) {
            // The reference is cleared, so a second cancel does nothing.
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
