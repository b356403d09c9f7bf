/*
 * Base class for work submitted through BasePool. run calls the subclass's runTask unless the
 * thread is already interrupted, then reports completion to the TaskManager that BasePool
 * installs, so the task leaves its tracking map. cancelTask asks the same manager to remove and
 * cancel the task. Without a manager, both only run or do nothing.
 */
package com.chat.qsai.foundation.log;

public abstract class ThreadTask implements Runnable {
    TaskManager taskManager;

    @Override
    public final void run() {
        try {
            // Thread.interrupted clears the flag as it reads it. If an interrupt arrives after
            // runTask, completion is not reported; cancellation and destroy both remove the entry
            // themselves.
            if (!Thread.interrupted()) {
                runTask();
                if (!Thread.interrupted() && taskManager != null) {
                    taskManager.runTask(this);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * run task
     */
    public abstract void runTask();

    /**
     * cancel task
     */
    public final void cancelTask() {
        try {
            if (taskManager != null) {
                taskManager.cancelTask(this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * taskManager
     */
    interface TaskManager {
        void runTask(ThreadTask threadTask);

        void cancelTask(ThreadTask threadTask);
    }
}
