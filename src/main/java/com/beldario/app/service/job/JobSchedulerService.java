/*
 * Runs scheduled background work as the platform's JobService. Each time the scheduler starts the
 * job, it asks the JobManager singleton to start its work and then cancel the scheduled job,
 * logging every lifecycle callback along the way.
 */
package com.beldario.app.service.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

import lib.shared.app.service.job.JobManager;
import app.util.LogUtils;

/**
 * Description：JobSchedulerService
 */

public class JobSchedulerService extends JobService {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug(JobSchedulerService.class.getSimpleName(), "----onCreate----");
    }

    @Override
    public void onDestroy() {
        LogUtils.debug(JobSchedulerService.class.getSimpleName(), "----onDestroy----");
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        LogUtils.debug(JobSchedulerService.class.getSimpleName(), "----onStartJob----");
        JobManager.getInstance(this).startJob();
        JobManager.getInstance(this).cancelJob();
        // Returning false tells the scheduler the job is already finished when this method
        // returns, so it releases the job without waiting for jobFinished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        LogUtils.debug(JobSchedulerService.class.getSimpleName(), "----onStopJob----");
        // Returning false asks the scheduler not to reschedule a job that it stopped early.
        return false;
    }
}
