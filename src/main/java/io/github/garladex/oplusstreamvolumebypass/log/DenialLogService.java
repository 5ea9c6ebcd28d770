/*
 * Foreground service that collects audio denial entries from logcat through root and reports its
 * status through App.store. onStartCommand either handles the stop action, stops at once when
 * logging is disabled in the store, or enters the foreground and launches a LogCollector coroutine
 * unless one is already active. readLogcat runs a one-shot su logcat dump and parses its lines
 * with LogParser. logcatProcess holds the running dump so stopCollecting can kill it. fail and
 * stopCollecting update the store's flags, and onDestroy stops collection and cancels the
 * service's scope.
 */
package io.github.garladex.oplusstreamvolumebypass.log;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Icon;
import android.os.IBinder;

import io.github.garladex.oplusstreamvolumebypass.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.text.Charsets;

import unnamed.ContextUtils;
import unnamed.Coroutines;
import unnamed.DenialEntry;
import unnamed.DenialSettings;
import unnamed.IoScheduler;
import unnamed.JobHandle;
import unnamed.LineSource;
import unnamed.LogCollector;
import unnamed.LogJob;
import unnamed.LogParser;
import unnamed.RootJob;
import unnamed.ScopeFactory;
import unnamed.Sequences;
import unnamed.ServiceScope;
import unnamed.StateUtils;
import unnamed.Strings;

public final class DenialLogService extends Service {
    /**
     * Handle of the running collector coroutine; onStartCommand checks it so repeated start
     * commands do not launch a second collector.
     */
    public LogJob collectJob;
    /**
     * Non-null only while readLogcat is dumping, so stopCollecting can destroy a dump in progress.
     */
    public Process logcatProcess;
    public final ServiceScope scope;

    public DenialLogService() {
        RootJob rootJob = new RootJob(null);
        // The scope pairs a fresh root job with the IO scheduler, so the collector runs off the
        // main thread and is cancelled together with the scope in onDestroy.
        scope = ScopeFactory.create(ContextUtils.plus(rootJob, IoScheduler.instance));
    }

    /** Dumps the recent audio log through root and parses it; null when the dump fails. */
    public final ArrayList readLogcat() {
        Process process;
        try {
            // -d dumps and exits instead of following, -t 2000 keeps only the last 2000 lines, and
            // -s silences every tag except the two listed at debug level; stderr is merged, so su
            // or logcat error text is also read and handed to the parser.
            process = new ProcessBuilder("su", "-c",
                    "/system/bin/logcat -d -v threadtime -t 2000 -s AudioManagerExtImpl:D AudioServiceExtImpl:D")
                    .redirectErrorStream(true).start();
        } catch (Throwable e) {
            return null;
        }
        logcatProcess = process;
        try {
            ArrayList list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), Charsets.UTF_8), 8192)) {
                LineSource source = new LineSource(0);
                source.reader = reader;
                VarHandle.storeStoreFence();
                // Reads lines until the reader is exhausted; lines the parser does not recognise
                // come back as null and are dropped.
                for (Iterator iterator = Sequences.once(source).iterator(); iterator.hasNext();) {
                    String line = (String) iterator.next();
                    DenialEntry entry = LogParser.parse(line);
                    if (entry != null) {
                        list.add(entry);
                    }
                }
            }
            // The wait starts only after the output is fully read; a process still running after 8
            // seconds is killed and its partial list is discarded.
            if (!process.waitFor(8L, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                return null;
            }
            // A non-zero exit counts as failure only when nothing was parsed: an exit code of 1
            // with three parsed entries still returns those three.
            if (process.exitValue() != 0 && list.isEmpty()) {
                return null;
            }
            return list;
        } catch (Throwable e) {
            return null;
        } finally {
            // Cleared on every path, so stopCollecting does not act on a process already handled
            // here.
            logcatProcess = null;
        }
    }

    /**
     * Turns logging off, clears the collecting flag, records the message as the store's error and
     * stops the service.
     */
    public final void fail(String message) {
        StateUtils.requireStore().setEnabled(false);
        StateUtils.requireStore().setCollecting(false);
        StateUtils.requireStore().setError(message);
        stopSelf();
    }

    public final void stopCollecting() {
        // The coroutine is cancelled before the process is killed; either one may be null when
        // nothing is running, and both fields are reset.
        JobHandle job = collectJob;
        if (job != null) {
            job.cancel(null);
        }
        collectJob = null;
        Process process = logcatProcess;
        if (process != null) {
            process.destroyForcibly();
        }
        logcatProcess = null;
        StateUtils.requireStore().setCollecting(false);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // The channel is created on every service creation; creating a channel whose id already
        // exists updates it instead of adding another.
        NotificationChannel channel = new NotificationChannel("denial_log", getString(R.string.denial_log_channel_name), NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(getString(R.string.denial_log_channel_description));
        channel.setShowBadge(false);
        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public final void onDestroy() {
        stopCollecting();
        ScopeFactory.cancel(scope, null);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The stop action sent by the notification button turns logging off, ends collection and
        // stops the service; a null intent counts as no action.
        if (Strings.areEqual(intent != null ? intent.getAction() : null, "io.github.garladex.oplusstreamvolumebypass.action.STOP_DENIAL_LOG")) {
            StateUtils.requireStore().setEnabled(false);
            stopCollecting();
            stopSelf();
            return START_NOT_STICKY;
        }
        // When the store says logging is disabled there is nothing to collect, so the service
        // stops without entering the foreground.
        if (!((DenialSettings) StateUtils.requireStore().stateView.flow.getValue()).enabled) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Tapping the notification opens DenialLogActivity, and the action button sends the stop
        // action back to this service; request codes 0 and 1 keep the two pending intents apart.
        PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, DenialLogActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent service = PendingIntent.getService(this, 1, new Intent(this, DenialLogService.class).setAction("io.github.garladex.oplusstreamvolumebypass.action.STOP_DENIAL_LOG"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder onlyAlertOnce = new Notification.Builder(this, "denial_log").setSmallIcon(R.drawable.ic_notification).setContentTitle(getString(R.string.denial_log_notification_title)).setContentText(getString(R.string.denial_log_notification_text)).setContentIntent(activity).setOngoing(true).setOnlyAlertOnce(true);
        onlyAlertOnce.setShowWhen(false);
        Notification notification = onlyAlertOnce.setCategory("service").setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE).addAction(new Notification.Action.Builder(Icon.createWithResource(this, R.drawable.ic_notification), getString(R.string.denial_log_stop), service).build()).build();
        try {
            // If entering the foreground throws, its message, or a fallback string when it has
            // none, becomes the store error through fail.
            startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } catch (Throwable th) {
            String message = th.getMessage();
            if (message == null) {
                message = getString(R.string.denial_log_start_failed);
            }
            fail(message);
            return START_NOT_STICKY;
        }
        JobHandle job = collectJob;
        // A start command while the collector is still active only re-posts the notification and
        // keeps the existing job.
        if (job != null && job.isActive()) {
            return START_STICKY;
        }
        LogCollector collector = new LogCollector(this, null, 13);
        collectJob = Coroutines.launch(this.scope, null, collector, 3);
        return START_STICKY;
    }
}
