package app.scheduler;

import app.reactive.ReactiveScheduler;
import app.reactive.functions.ValueProvider;
import app.reactive.hooks.SchedulerHooks;

import io.reactivex.rxjava3.internal.schedulers.b_2;
import io.reactivex.rxjava3.internal.schedulers.d_2;
import io.reactivex.rxjava3.internal.schedulers.e_2;
import io.reactivex.rxjava3.internal.schedulers.m_2;
import io.reactivex.rxjava3.internal.schedulers.n_2;

/**
 * Hold static class of schedulers.
 */
public final class AppSchedulers {
    /**
     * These fields are set in declaration order when the class loads. Each supplier reaches its
     * holder only when SchedulerHooks calls get.
     */
    public static final ReactiveScheduler singleScheduler = SchedulerHooks.initSingleScheduler(new AppSchedulers.SingleSupplier());
    public static final ReactiveScheduler computationScheduler = SchedulerHooks.initComputationScheduler(new AppSchedulers.ComputationSupplier());
    public static final ReactiveScheduler ioScheduler = SchedulerHooks.initIoScheduler(new AppSchedulers.IoSupplier());
    /**
     * Unlike the other fields, this one is not passed through SchedulerHooks, here or in its
     * getter.
     */
    public static final ReactiveScheduler newThreadScheduler = n_2.h();
    public static final ReactiveScheduler mainScheduler = SchedulerHooks.initMainScheduler(new AppSchedulers.MainSupplier());

    public static ReactiveScheduler getNewThreadScheduler() {
        return newThreadScheduler;
    }

    public static ReactiveScheduler getComputationScheduler() {
        // Returns whatever SchedulerHooks.onComputationScheduler yields for the stored scheduler,
        // not the field itself.
        return SchedulerHooks.onComputationScheduler(computationScheduler);
    }

    public static ReactiveScheduler getIoScheduler() {
        return SchedulerHooks.onIoScheduler(ioScheduler);
    }

    /**
     * Holder for ComputationScheduler.
     */
    public static final class ComputationHolder {
        /**
         * Created when ComputationHolder is first accessed. The JVM initializes a class once and
         * thread-safely, so there is one instance.
         */
        public static final ReactiveScheduler instance = new b_2();
    }

    /**
     * Every call to get returns the same holder instance, never a new scheduler.
     */
    public static final class ComputationSupplier implements ValueProvider<ReactiveScheduler> {
        /**
         * Return the singleton ComputationScheduler.
         *
         * @return the singleton ComputationScheduler
         */
        @Override
        public ReactiveScheduler get() {
            return AppSchedulers.ComputationHolder.instance;
        }
    }

    public static final class IoHolder {
        public static final ReactiveScheduler instance = new d_2();
    }

    public static final class IoSupplier implements ValueProvider<ReactiveScheduler> {
        @Override
        public ReactiveScheduler get() {
            return AppSchedulers.IoHolder.instance;
        }
    }

    /**
     * Hold for SingleScheduler.
     */
    public static final class SingleHolder {
        public static final ReactiveScheduler instance = new m_2();
    }

    public static final class SingleSupplier implements ValueProvider<ReactiveScheduler> {
        @Override
        public ReactiveScheduler get() {
            return AppSchedulers.SingleHolder.instance;
        }
    }

    public static final class MainHolder {
        public static final ReactiveScheduler instance = new e_2();
    }

    public static final class MainSupplier implements ValueProvider<ReactiveScheduler> {
        @Override
        public ReactiveScheduler get() {
            return AppSchedulers.MainHolder.instance;
        }
    }
}
