/*
 * Computes each app's storage size on a background thread by calling the package manager's
 * getPackageSizeInfo method through reflection. The constructor resolves that method once.
 * fillAsync attaches a FutureTask to each eligible AppInfo, then a single thread runs those tasks
 * in list order, so callers read a size through an entry's sizeTask. Each task invokes the method
 * with a stats observer and waits until the observer has stored the summed size.
 */
package com.galratec.appsuninstaller.fetcher;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import com.galratec.appsuninstaller.AppInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public class AppSizeFetcher {
    final PackageManager pm;
    final Method getPackageSizeInfo;

    public AppSizeFetcher(PackageManager pm) {
        this.pm = pm;
        Class pmClass = pm.getClass();
        Method method = null;
        try {
            // The lookup finds the public method wherever pm's runtime class inherits it from. If it
            // fails, the field stays null and fillAsync does nothing.
            method = pmClass.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        this.getPackageSizeInfo = method;
    }

    /**
     * When run, this method will fill apps' sizes
     *
     * @param appListInfo list of AppInfo entries to fill
     */
    public void fillAsync(List appListInfo) {
        // Without the reflected method no tasks are created and every entry's sizeTask is left as
        // it was.
        if (getPackageSizeInfo == null) {
            return;
        }

        // creating list of sizeTasks
        for (Object o : appListInfo) {
            AppInfo app = (AppInfo) o;
            // Entries with category above 1 get no new task here; the thread later runs any entry
            // whose sizeTask is non-null.
            if (app.category > 1) continue;
            // All tasks exist before the thread starts, so a caller can call get on any entry
            // right after fillAsync returns and block until the thread reaches it.
            app.sizeTask = new FutureTask(new SizeCallable(app.info.packageName));
        }

        // run iterator async
        Thread thread = new Thread() {
            public void run()
            {
                try {
                    Iterator iterator = appListInfo.iterator();
                    while (iterator.hasNext()) {
                        AppInfo app = (AppInfo) iterator.next();
                        if (app.sizeTask != null) {
                            // The task runs on this thread, and each call waits for its observer,
                            // so apps are measured one at a time. FutureTask.run records failures
                            // from the callable, and call returns null on error, so a failed size
                            // shows as a null result.
                            app.sizeTask.run();
                        }
                    }
                } catch (Throwable t) {
                    // Reached only by a throw outside the tasks, such as from the iterator or a
                    // cast; cancel(false) makes pending futures report cancellation instead of
                    // leaving get blocked, and finished ones are unaffected.
                    Iterator iterator = appListInfo.iterator();
                    while (iterator.hasNext()) {
                        AppInfo app = (AppInfo) iterator.next();
                        if (app.sizeTask != null) {
                            app.sizeTask.cancel(false);
                        }
                    }
                }
            }
        };
        thread.start();
    }

    class SizeCallable implements Callable<Long> {
        private final String packageName;

        public SizeCallable(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public Long call() {
            // Any failure, including reflection errors, yields null.
            try {
                return perform();
            } catch (Throwable e) {
                // do nothing
            }
            return null;
        }

        private Long perform() throws IllegalAccessException, InvocationTargetException {
            // Shared between the observer callback and the waiting loop; null means no size has
            // been delivered yet.
            final AtomicReference<Long> result = new AtomicReference<Long>(null);
            getPackageSizeInfo.invoke(
                    pm,
                    packageName,
                    new IPackageStatsObserver.Stub() {
                        public void onGetStatsCompleted(PackageStats stats, boolean succeeded)  {
                            // Example: cache 1000 + data 5000 + code 20000 stores 26000 bytes.
                            result.set(stats.cacheSize + stats.dataSize + stats.codeSize);
                        }
                    }
            );
            // spin until the observer delivers the size
            while (true) {
                // Reading through the AtomicReference makes the observer's write visible to this
                // thread.
                Long localResult = result.get();
                if (localResult != null)  {
                    return localResult;
                }
            }
        }
    }
}
