package net;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The file writer thread of the saves: the chunk loaders register with it when they have chunks
 * to write, and it asks each in turn to write its next one (isReady) until none has any left.
 * waitUntilIdle blocks until everything queued is written, as saving the world needs.
 */
public class AsyncTaskQueue implements Runnable {
    private static final AsyncTaskQueue INSTANCE = new AsyncTaskQueue();
    private final List<Readiness> tasks = Lists.newArrayList();
    private volatile long queued;
    private volatile long done;
    private volatile boolean waiting;

    private AsyncTaskQueue() {
        Thread thread = new Thread(this, "File IO Thread");
        thread.setPriority(1);
        thread.setDaemon(true);
        thread.start();
    }

    public static AsyncTaskQueue getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        while (true) {
            this.writeAll();
        }
    }

    private void writeAll() {
        for (int i = 0; i < this.tasks.size(); ++i) {
            Readiness task;

            synchronized (this.tasks) {
                if (i >= this.tasks.size()) {
                    break;
                }

                task = this.tasks.get(i);
            }

            boolean more = task.isReady();

            if (!more) {
                synchronized (this.tasks) {
                    this.tasks.remove(i--);
                }

                ++this.done;
            }

            sleepQuietly(this.waiting ? 0L : 10L);
        }

        if (this.tasks.isEmpty()) {
            sleepQuietly(25L);
        }
    }

    /** Queues a writer that has something to write; it stays queued until it reports nothing left. */
    public void register(Readiness task) {
        synchronized (this.tasks) {
            if (!this.tasks.contains(task)) {
                ++this.queued;
                this.tasks.add(task);
            }
        }
    }

    /** Blocks until all queued writers have written everything. */
    public void waitUntilIdle() throws InterruptedException {
        this.waiting = true;

        while (this.queued != this.done) {
            Thread.sleep(10L);
        }

        this.waiting = false;
    }

    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
