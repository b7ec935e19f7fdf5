/*
 * Wraps the platform CountDownTimer with a fixed length and ignores both its tick and its finish
 * callbacks, so on its own it only runs and can be stopped.
 */
package qrcode;

import android.os.CountDownTimer;

/**
 * Countdown of a shown payment QR code's validity, one minute in one-second ticks.
 */
public class QrcodeTimer extends CountDownTimer {

    public QrcodeTimer() {
        super(60 * 1000L, 1000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }

    /** Stops the countdown; harmless when it is not running. */
    public void stop() {
        cancel();
    }
}
