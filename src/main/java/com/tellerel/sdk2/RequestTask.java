/*
 * Wraps AsyncTask so one callback sees each phase, with prepare and result on the main thread and
 * onBackground on a worker, all tagged with the task's id.
 */
package com.tellerel.sdk2;

import android.os.AsyncTask;

/** Runs a TaskCallback's onBackground on a worker thread and hands its result to the main thread. */
public class RequestTask extends AsyncTask<Object, Object, Object> {

    public interface TaskCallback {
        void onPrepare(int taskId, Object param);
        void onProgress(int taskId, Object... values);
        Object onBackground(int taskId, Object param);
        void onResult(int taskId, Object result);
        void onCancelled(int taskId);
    }

    private static int lastId;
    /**
     * Ids count up from 1 across all tasks in the process; each instance takes the next one when
     * it is constructed.
     */
    private final int taskId = ++lastId;
    private TaskCallback callback;

    /**
     * Must be called before execute, since every phase calls callback without a null check.
     */
    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPrepare(taskId, null);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return callback.onBackground(taskId, params.length > 0 ? params[0] : null);
    }

    @Override
    protected void onPostExecute(Object result) {
        callback.onResult(taskId, result);
    }

    @Override
    protected void onCancelled() {
        callback.onCancelled(taskId);
    }
}
