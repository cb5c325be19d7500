/*
 * Wraps the platform FingerprintManager. newInstance fetches the service from an Activity,
 * isSupported and hasFingerprintSet report hardware and enrolment, and verify starts one
 * authentication whose outcomes are mapped onto FingerVerifyCallback. hasFingerprintSet and verify
 * call manager without a null check, so they need isSupported to have returned true first.
 */
package auth;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * 系统指纹识别（FingerprintManager）的封装
 */
public class FingerVerifier {

    /**
     * Null when the device offers no fingerprint service.
     */
    private final FingerprintManager manager;

    private FingerVerifier(Activity activity) {
        manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static FingerVerifier newInstance(Activity activity) {
        return new FingerVerifier(activity);
    }

    public boolean isSupported() {
        return manager != null && manager.isHardwareDetected();
    }

    public boolean hasFingerprintSet() {
        return manager.hasEnrolledFingerprints();
    }

    /**
     * 开始识别：识别成功 onSuccess，不匹配 retryFingerAuth（可再按），取消 onCancel，其它错误 onError
     */
    public void verify(final FingerVerifyCallback callback) {
        // No CryptoObject, flags 0 and a null Handler, so callbacks arrive on the main looper; the
        // CancellationSignal is created here and not stored anywhere.
        manager.authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                // A non-matching finger does not end the session: the sensor keeps listening, so
                // retryFingerAuth can fire several times before a final result.
                callback.retryFingerAuth();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancellation by the system and cancellation by the user both become onCancel.
                // Lockout and every other error code go to onError with the system's message text.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(errorCode, String.valueOf(errString));
                }
            }
        }, null);
    }

    /**
     * 识别结果。两代回调的名字不同：onSuccess/onError/retryFingerAuth 与
     * onSwitchAuthType/onAuthError/onRetry 同义，只需实现其中一组。
     */
    public interface FingerVerifyCallback {
        /**
         * verify never calls this method; it exists only for implementations to offer a password
         * path themselves.
         */
        void onUsePassword();

        void onCancel();

        /**
         * Only onUsePassword and onCancel are abstract. Each of the three methods here forwards to
         * its older-named twin, and those twins do nothing, so a pair whose two names are both
         * left alone silently ignores that outcome.
         */
        default void onSuccess() {
            onSwitchAuthType();
        }

        default void onError(int errorCode, String msg) {
            onAuthError(errorCode, msg);
        }

        default void retryFingerAuth() {
            onRetry();
        }

        default void onSwitchAuthType() {
        }

        default void onAuthError(int errorCode, String errorMessage) {
        }

        default void onRetry() {
        }
    }
}
