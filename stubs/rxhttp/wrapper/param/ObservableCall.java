// Stand-in for the RxHttp library: the Observable a request returns, with the as(converter) step its callers use.
package rxhttp.wrapper.param;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;

/**
 * 请求结果的 Observable，可用 {@link #as} 转换（如 RxLife.asOnMain）。
 */
public class ObservableCall<T> extends Observable<T> {

    private final Observable<T> source;

    ObservableCall(Observable<T> source) {
        this.source = source;
    }

    /**
     * 用 converter 转换本 Observable，等同 RxJava3 的 to(converter)。
     */
    public <R> R as(ObservableConverter<T, ? extends R> converter) {
        return converter.apply(this);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
