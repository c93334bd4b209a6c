/*
 * Handler for retryWhen that decides, per upstream error, whether to resubscribe. Only
 * IOExceptions are retried, after a delay that grows with each attempt and at most maxRetry times.
 * Any other error, or an IOException after the budget is spent, ends the stream with an error.
 */
package app.request;

import app.util.LogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>,
    Observable<?>> {

    private int maxRetry; //最大重试次数
    /**
     * Kept on the instance and never reset, so reusing one instance across requests shares a
     * single retry budget.
     */
    private int retryCount;    //当前已重试次数
    private int delayMillis;    //重试延迟

    public RetryWithDelay(int maxRetry) {
        this.maxRetry = maxRetry;
        retryCount = 0;
        delayMillis = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
        return observable
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {

                        LogUtils.logErrorWithTag("RetryWhenDelay", "发生异常 = " + throwable.toString());

                        if ((throwable instanceof IOException)) {
                            LogUtils.logErrorWithTag("RetryWhenDelay", "属于网络异常，需重试");

                            // With maxRetry of 0, every IOException is retried immediately and
                            // without limit. A negative value fails on the first error.
                            if (maxRetry == 0) {//为0时不限次数，立即重试
                                return Observable.just(1);
                            }

                            if (retryCount < maxRetry) { // 出现网络异常，则最多重试maxRetry次
                                // 记录重试次数
                                retryCount++;
                                LogUtils.logErrorWithTag("RetryWhenDelay", "重试次数 = " + retryCount);
                                // 重试间隔设置时长增长
                                delayMillis = retryCount * 500 + 500;
                                LogUtils.logErrorWithTag("RetryWhenDelay", "等待时间 =" + delayMillis);
                                // 延迟delayMillis后，发送1个数据 = 重新执行请求
                                return Observable.just(1).delay(delayMillis, TimeUnit.MILLISECONDS);
                            }
                            // 如果超出重试次数也抛出错误
                            return Observable.error(new Throwable("重试次数已超过设置次数 = " + retryCount + "，即 不再重试;" + throwable));

                        } else {
                            LogUtils.logErrorWithTag("RetryWhenDelay", "发生了非网络异常（非I/O异常）");
                            // Returning an error from the handler ends the stream with that same
                            // error, so no retry happens.
                            return Observable.error(throwable);
                        }
                    }
                });
    }
}
