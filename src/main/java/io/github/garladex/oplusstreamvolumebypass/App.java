/*
 * Builds the process-wide denial log store when the application starts and hands over any Xposed
 * service connections that arrived earlier. onCreate ties the store to the "denial_log"
 * preferences and to denial_log.json in the app's files directory. It restores the saved entries
 * in sorted order and wraps the initial settings in an observable state before assigning
 * App.store, which stays null until then. It then sets itself as the ServiceHelper listener under
 * the pending set's lock. Each pending service gets a death watcher on its binder and is offered
 * as the current xposedService.
 */
package io.github.garladex.oplusstreamvolumebypass;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.invoke.VarHandle;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BinderHolder;
import unnamed.BoundService;
import unnamed.CollectionUtils;
import unnamed.DeathWatcher;
import unnamed.DenialEntry;
import unnamed.DenialLogStore;
import unnamed.DenialSettings;
import unnamed.EmptyLists;
import unnamed.EntryComparator;
import unnamed.LogType;
import unnamed.MutableEntryList;
import unnamed.MutableStateHolder;
import unnamed.ServiceHelper;
import unnamed.ServiceListener;
import unnamed.StateUtils;
import unnamed.StateView;
import unnamed.TextUtils;

public final class App extends Application implements ServiceListener {
    public static DenialLogStore store;
    /**
     * Starts as null and is filled here only through compareAndSet from null, so when several
     * services are pending only the first one that links successfully is kept.
     */
    public static final MutableStateHolder xposedService = StateUtils.wrapNullableValue(null);
    /**
     * Read-only view over xposedService for code that observes the connection.
     */
    public static final StateView xposedServiceState = new StateView(App.xposedService);

    @Override
    public final void onCreate() {
        super.onCreate();
        DenialLogStore denialLogStore = new DenialLogStore(0);
        Context context = getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("denial_log", Context.MODE_PRIVATE);
        denialLogStore.prefs = preferences;
        File file = new File(context.getFilesDir(), "denial_log.json");
        denialLogStore.file = file;
        denialLogStore.lock = new Object();
        // Logging stays off when the flag was never saved.
        boolean enabled = preferences.getBoolean("enabled", false);
        List entries = EmptyLists.EMPTY;
        // Restore the saved entries; an unreadable or damaged file leaves the list empty.
        if (file.isFile()) {
            try {
                String text;
                // try-with-resources closes the reader even when reading throws; any failure falls
                // to the outer catch and leaves the entries empty.
                try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), Charsets.UTF_8)) {
                    text = TextUtils.readText(reader);
                }
                JSONArray array = new JSONArray(text);
                MutableEntryList list = StateUtils.newMutableList();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    // optJSONObject gives null for elements that are not objects, so only those
                    // elements are skipped rather than the whole load failing.
                    JSONObject object = array.optJSONObject(i);
                    if (object == null) {
                        continue;
                    }
                    // Entries with an unknown type are skipped.
                    LogType type;
                    try {
                        // A missing "type" or a name that is not a LogType constant throws here
                        // and maps to null.
                        type = LogType.valueOf(object.getString("type"));
                    } catch (Throwable t) {
                        type = null;
                    }
                    if (type == null) {
                        continue;
                    }
                    // "key" and "timestamp" are required: getString and getLong throw when they
                    // are missing, and the outer catch then discards every entry, not just this
                    // one.
                    String key = object.getString("key");
                    // An absent field and an explicit JSON null both give a null package or pid.
                    String packageName = object.isNull("package") ? null : object.getString("package");
                    Integer pid = object.isNull("pid") ? null : Integer.valueOf(object.getInt("pid"));
                    long timestamp = object.getLong("timestamp");
                    list.add(new DenialEntry(key, packageName, pid, type, timestamp));
                }
                // The parsed entries are sorted with the comparator and become the restored list.
                entries = CollectionUtils.toList(
                        CollectionUtils.sortedWith(StateUtils.buildList(list), new EntryComparator(8)));
            } catch (Throwable t) {
                entries = EmptyLists.EMPTY;
            }
        }
        // Initial settings carry the saved enabled flag, false for the two other flags, the
        // restored entries and a null last field.
        MutableStateHolder state = StateUtils.wrapNullableValue(new DenialSettings(enabled, false, false, entries, null));
        denialLogStore.state = state;
        denialLogStore.stateView = new StateView(state);
        // The fence makes the fields written above visible to other threads before the static
        // reference to the store is published.
        VarHandle.storeStoreFence();
        App.store = denialLogStore;
        // Register as listener and deliver the services that connected before the app started.
        HashSet pending = ServiceHelper.pending;
        // Setting the listener and draining the queue both happen under the pending set's lock, so
        // they cannot interleave with other code that locks the same set.
        synchronized (pending) {
            ServiceHelper.listener = this;
            if (!pending.isEmpty()) {
                Iterator iterator = pending.iterator();
                while (iterator.hasNext()) {
                    try {
                        BoundService service = (BoundService) iterator.next();
                        IBinder binder = ((BinderHolder) service.raw).binder;
                        DeathWatcher watcher = new DeathWatcher(0);
                        watcher.service = service;
                        // Publishes the watcher's service field before the binder can call the
                        // watcher from another thread.
                        VarHandle.storeStoreFence();
                        // linkToDeath throws when the remote process is already gone; the catch
                        // then logs the error and drops that service from the set.
                        binder.linkToDeath(watcher, 0);
                        App.xposedService.compareAndSet(null, service);
                    } catch (Throwable t) {
                        Log.e("XposedServiceHelper", "registerListener", t);
                        iterator.remove();
                    }
                }
                // Every queued service has been handled at this point, whether it was delivered or
                // dropped.
                ServiceHelper.pending.clear();
            }
        }
    }

    @Override
    public final void onServiceBind(BoundService service) {
        App.xposedService.compareAndSet(null, service);
    }

    @Override
    public final void onServiceDied(BoundService service) {
        App.xposedService.compareAndSet(service, null);
    }
}
