/*
 * Provides one shared transformer that subscribes on the IO scheduler and delivers results on the
 * Android main thread. ioToMainTransformer returns that same instance, typed for the caller.
 */
package app.request;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return IO_TO_MAIN;
    }

    /**
     * The raw type lets a single instance serve every element type. The unchecked conversion
     * happens in ioToMainTransformer.
     */
    public static final ObservableTransformer IO_TO_MAIN =
            observable -> RxSchedulers.applySchedulers(observable);

    public static ObservableSource applySchedulers(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
