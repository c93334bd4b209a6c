package app.scheduler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

/**
 * Hold static class of schedulers.
 */
public final class AppSchedulers {
    /**
     * These fields are set in declaration order when the class loads. Each supplier reaches its
     * holder only when RxJavaPlugins calls get.
     */
    public static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new AppSchedulers.SingleSupplier());
    public static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new AppSchedulers.ComputationSupplier());
    public static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new AppSchedulers.IoSupplier());
    /**
     * Unlike the other fields, this one is not passed through RxJavaPlugins, here or in its
     * getter.
     */
    public static final Scheduler newThreadScheduler = TrampolineScheduler.instance();
    public static final Scheduler mainScheduler = RxJavaPlugins.initNewThreadScheduler(new AppSchedulers.MainSupplier());

    public static Scheduler getNewThreadScheduler() {
        return newThreadScheduler;
    }

    public static Scheduler getComputationScheduler() {
        // Returns whatever RxJavaPlugins.onComputationScheduler yields for the stored scheduler,
        // not the field itself.
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    public static Scheduler getIoScheduler() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    /**
     * Holder for ComputationScheduler.
     */
    public static final class ComputationHolder {
        /**
         * Created when ComputationHolder is first accessed. The JVM initializes a class once and
         * thread-safely, so there is one instance.
         */
        public static final Scheduler instance = new ComputationScheduler();
    }

    /**
     * Every call to get returns the same holder instance, never a new scheduler.
     */
    public static final class ComputationSupplier implements Supplier<Scheduler> {
        /**
         * Return the singleton ComputationScheduler.
         *
         * @return the singleton ComputationScheduler
         */
        @Override
        public Scheduler get() {
            return AppSchedulers.ComputationHolder.instance;
        }
    }

    public static final class IoHolder {
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class IoSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return AppSchedulers.IoHolder.instance;
        }
    }

    /**
     * Hold for SingleScheduler.
     */
    public static final class SingleHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

    public static final class SingleSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return AppSchedulers.SingleHolder.instance;
        }
    }

    public static final class MainHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }

    public static final class MainSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return AppSchedulers.MainHolder.instance;
        }
    }
}
