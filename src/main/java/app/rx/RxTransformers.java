/*
 * Builds a transformer for compose. subscribeOn moves the subscription and upstream work to the io
 * pool, and observeOn delivers results on the main thread so observers may touch views. The other
 * two methods return the same transformer under other names.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for network calls: work on the io scheduler, results on the main thread.
 */
public class RxTransformers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // A new transformer is made on each call; it holds no state, so one instance may be
        // shared.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same as {@link #applySchedulers()}.
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return applySchedulers();
    }

    /**
     * Same as {@link #applySchedulers()}.
     */
    public static <T> ObservableTransformer<T, T> transformer() {
        return applySchedulers();
    }
}
