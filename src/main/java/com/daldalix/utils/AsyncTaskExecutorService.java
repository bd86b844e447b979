package com.daldalix.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A background job on a single worker thread: onPreExecute on the calling thread, doInBackground
 * with the one parameter on the worker, then onPostExecute with its result on the main thread.
 */
public abstract class AsyncTaskExecutorService<Params, Progress, Result> {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params param);

    public void onPostExecute(Result result) {
    }

    public void execute() {
        execute(null);
    }

    public void execute(Params param) {
        onPreExecute();
        executor.execute(() -> {
            Result result = doInBackground(param);
            mainHandler.post(() -> onPostExecute(result));
            executor.shutdown();
        });
    }
}
