// Each job of the app under Robolectric.
package io.github.garladex.oplusstreamvolumebypass;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import io.github.garladex.oplusstreamvolumebypass.log.DenialLogService;
import java.io.File;
import java.time.Year;
import java.util.List;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import unnamed.*;

/**
 * Tests run under Robolectric, so every test sees a freshly created App and its store.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The first line is a manager denial whose pid comes from the line's PID 100, the second a
     * service denial with pid=9 in its message, and the third has another tag and must be dropped.
     */
    static final String[] LOG = {"01-02 03:04:05.678  100  101 D AudioManagerExtImpl: setVolume: DENIED pkg=com.a",
        "01-02 03:04:06.000  200  201 W AudioServiceExtImpl: adjust deny package=com.b pid=9", "01-02 03:04:07.000  300  301 D Other: denied"};

    /**
     * Reads the store's current value directly rather than through a screen.
     */
    static DenialSettings settings() {
        return (DenialSettings) App.store.stateView.flow.getValue();
    }

    @Test
    public void screensFollowTheSwitchAndTheCollectedLog() throws Exception {
        // The test expects the file named by DEVICE_LOG to feed the collector; its lines must give
        // two entries, and deleting it later must end in the root failure text.
        FilesKt.writeText(new File(System.getenv("DEVICE_LOG")), String.join("\n", LOG), Charsets.UTF_8);
        // Opens the log screen before any binding, binds the xposed service, switches the log on,
        // waits a second for one read, then checks the log screen while collecting and after
        // switching off.
        String shown = Start.play(List.of("tap Show denial log", "back", "xposed", "tap Denial log", "wait 1000", "tap Show denial log", "back", "tap Denial log", "tap Show denial log"));
        // Before binding, the module reads as not active with the switch off, and the empty log
        // screen shows Stopped and the empty notice.
        assertTrue(shown, shown.startsWith("== start\nModule not active\nDenial log [off]\nShow denial log\n== tap Show denial log\nStopped\nNo denials logged\n"));
        assertTrue(shown, shown.contains("== wait 1000\nModule active\nDenial log [on]\n"));
        // Newest first: the service entry at 03:04:06 precedes the manager entry at 03:04:05,
        // whose pid 100 comes from the line itself.
        assertTrue(shown, shown.contains("Collecting\nSERVICE adjust\ncom.b pid 9 " + Year.now() + "-01-02 03:04:06\nMANAGER setVolume\ncom.a pid 100 "));
        // After switching off, the screen shows Stopped but keeps the collected entries.
        assertTrue(shown, shown.contains("== tap Show denial log\nStopped\nSERVICE"));
        assertTrue(new File(System.getenv("DEVICE_LOG")).delete());
        // With the file gone, switching on must leave the switch off again with the failure text
        // under it.
        shown = Start.play(List.of("tap Denial log", "wait 1000"));
        assertTrue(shown, shown.endsWith("Denial log [off]\nRoot access or logcat failed\nShow denial log\n"));
        // A service started afresh at this point must stop itself.
        assertTrue(shadowOf(Robolectric.buildService(DenialLogService.class).create().startCommand(0, 1).get()).isStoppedBySelf());
    }

    @Test
    public void parserKeepsOnlyDenialsOfTheTwoTags() {
        // Removing the key=value pairs leaves package and pid null, since a service line has no
        // PID fallback; the timestamp is taken from the full line so the entries compare equal.
        assertEquals(new DenialEntry("adjust", null, null, LogType.SERVICE, LogParser.parse(LOG[1]).timestamp), LogParser.parse(LOG[1].replaceAll(" \\w+=\\S+", "")));
        // Each must be dropped: another tag, a manager line without deny wording, and a line not
        // in threadtime format.
        for (String line : new String[] {LOG[2], LOG[0].replace("DENIED", "allowed"), "su: permission denied"}) {
            assertNull(line, LogParser.parse(line));
        }
    }

    @Test
    public void storeMergesOnceNewestFirstAndRestoresOnlyKnownTypes() {
        // a is older than b, so the saved order must be b, then a.
        DenialEntry a = new DenialEntry("a", null, null, LogType.MANAGER, 1), b = new DenialEntry("b", "p", 7, LogType.SERVICE, 2);
        App.store.setEnabled(true);
        App.store.merge(List.of(a, b));
        // Merging a again must not add a second copy.
        App.store.merge(List.of(a));
        // Prepends a row of unknown type X to the saved JSON; restoring must skip it.
        FilesKt.writeText(App.store.file, FilesKt.readText(App.store.file, Charsets.UTF_8).replaceFirst("\\[", "[{\"type\":\"X\",\"key\":\"x\",\"timestamp\":3},"), Charsets.UTF_8);
        // Rerunning onCreate restores from preferences and the file: enabled must survive and only
        // b, a remain.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(settings().enabled);
        assertEquals(List.of(b, a), settings().entries);
        // An unparsable file must restore as an empty list instead of failing.
        FilesKt.writeText(App.store.file, "[", Charsets.UTF_8);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(List.of(), settings().entries);
    }

    @Test
    public void pendingServicesAreLinkedAtStartAndADeadOneIsCleared() throws Exception {
        // linkToDeath throws while dead is set and otherwise keeps the recipient, so the test can
        // call binderDied itself.
        class Remote extends Binder {
            boolean dead;
            DeathRecipient recipient;

            @Override
            public void linkToDeath(DeathRecipient recipient, int flags) {
                if (dead) {
                    throw new IllegalStateException("gone");
                }
                this.recipient = recipient;
            }
        }
        Remote gone = new Remote(), live = new Remote();
        gone.dead = true;
        // With no listener and the state cleared, both binders wait in pending; onCreate must link
        // the live one, drop the dead one and empty the queue.
        ServiceHelper.listener = null;
        App.xposedService.compareAndSet(App.xposedServiceState.flow.getValue(), null);
        ServiceHelper.deliver(gone);
        ServiceHelper.deliver(live);
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(ServiceHelper.pending.isEmpty());
        assertSame(live, ((BinderHolder) ((BoundService) App.xposedServiceState.flow.getValue()).raw).binder);
        // Firing the kept recipient must clear the bound service state.
        live.recipient.binderDied();
        assertNull(App.xposedServiceState.flow.getValue());
    }

    @Test
    public void boundsPassOnlyInRangeIndicesOnAndReturnEach() {
        Bounds bounds = new Bounds(2, 3);
        IndexOps.row = IndexOps.column = null;
        // The four out-of-range results must sum to 5, and the last term adds 0 only while row and
        // column are the same reference, here both still null.
        assertEquals(5, bounds.checkRow(-1) + bounds.checkRow(3) + bounds.checkCol(-1) + bounds.checkCol(4) + (IndexOps.row == IndexOps.column ? 0 : 9));
        // An in-range call returns its index and records a three-int array.
        assertEquals(2, bounds.checkRow(2));
        assertArrayEquals(new int[] {2, 3, 2}, IndexOps.row);
        assertEquals(0, bounds.checkCol(0));
        assertArrayEquals(new int[] {0, 2, 0}, IndexOps.column);
    }

    @Test
    public void dispatcherHandsItsFieldsToPerform() {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.timestamp = 5;
        dispatcher.scale = 1.5f;
        dispatcher.splitCount = 2;
        dispatcher.speed = 0.5f;
        CallContext context = new CallContext(null, null);
        // apply must hand a null target, the four fields in declaration order, the context and a
        // fixed text to Actions.perform, then return the unit value.
        assertSame(UnitResult.INSTANCE, dispatcher.apply(context, null));
        assertArrayEquals(new Object[] {null, 5L, 1.5f, 2, 0.5f, context, "391"}, Actions.handed);
    }
}
