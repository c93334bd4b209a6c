/*
 * Builds one periodic JobInfo under a fixed id and hands it to the system JobScheduler. Cancelling
 * uses the same id, and scheduling again under that id replaces the earlier job instead of adding
 * a second one. The shared instance keeps only the application context.
 */
package lib.shared.app.service.job;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.beldario.app.service.job.JobSchedulerService;

/**
 * Schedules and cancels the app's one periodic job, which JobSchedulerService runs.
 */
public class JobManager {

    public static final int JOB_ID = 1001;
    /**
     * Fifteen minutes, 900,000 ms, which is also the shortest period the platform accepts for
     * periodic jobs.
     */
    public static final long PERIOD_MILLIS = 15 * 60 * 1000L;

    public static JobManager instance;

    public final Context context;

    public JobManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized JobManager getInstance(Context context) {
        if (instance == null) {
            instance = new JobManager(context);
        }
        return instance;
    }

    public void startJob() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a scheduler service, neither method does anything.
        if (scheduler == null) {
            return;
        }
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, JobSchedulerService.class))
                .setPeriodic(PERIOD_MILLIS)
                .build();
        scheduler.schedule(jobInfo);
    }

    public void cancelJob() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(JOB_ID);
        }
    }
}
