// The start: plays the actions in -Dactions.
package io.github.garladex.oplusstreamvolumebypass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.*;
import io.github.garladex.oplusstreamvolumebypass.log.DenialLogService;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import unnamed.ServiceHelper;

/**
 * Drives the app through a script of actions and returns a dump of the top screen's texts after
 * each step; run reads the script from the file named by the actions property.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Collects every TextView depth-first in child order; Switch and Button are TextViews, so they
     * are listed too.
     */
    static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static String play(List<String> actions) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A stack whose top is the visible screen, starting with the main activity already set up.
        Deque<Activity> screens = new ArrayDeque<>(List.of(Robolectric.setupActivity(MainActivity.class)));
        ServiceController<DenialLogService> service = null;
        StringBuilder shown = new StringBuilder();
        // Step 0 is the implied start, so a full run gives one more dump than there are actions;
        // it stops early once back pops the last screen.
        for (int step = 0; step <= actions.size() && !screens.isEmpty(); step++) {
            String action = step == 0 ? "start" : actions.get(step - 1);
            // A tap clicks the first view whose text equals the rest of the action; a tap with no
            // match does nothing.
            for (TextView view : texts(screens.peek().getWindow().getDecorView(), new ArrayList<>())) {
                if (action.equals("tap " + view.getText())) {
                    view.performClick();
                    break;
                }
            }
            if (action.equals("back")) {
                screens.pop().finish();
            } else if (action.equals("xposed")) {
                ServiceHelper.deliver(new Binder());
            }
            // Each step polls at least once; a wait keeps polling for its milliseconds, so wait
            // 1000 gives about 20 rounds of 50 ms.
            long end = System.currentTimeMillis() + (action.startsWith("wait ") ? Long.parseLong(action.substring(5)) : 0);
            do {
                // Robolectric only records started activities, so each is built here from its
                // intent's class name and pushed.
                for (Intent intent; (intent = app.getNextStartedActivity()) != null; ) {
                    screens.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
                }
                for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
                    // The first intent creates the service; later ones reach the same instance,
                    // with the step as start id.
                    service = (service == null ? Robolectric.buildService(DenialLogService.class, intent).create() : service.withIntent(intent)).startCommand(0, step);
                }
                // A service that stopped itself is destroyed so the next start creates a new one.
                if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
                    service.destroy();
                    service = null;
                }
                // Runs pending main-looper work, such as redraws posted after state changes, then
                // sleeps so background coroutines can progress.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            } while (System.currentTimeMillis() < end);
            shown.append("== ").append(action).append('\n');
            for (TextView view : screens.isEmpty() ? List.<TextView>of() : texts(screens.peek().getWindow().getDecorView(), new ArrayList<>())) {
                // A Switch gets its state appended as [on] or [off].
                shown.append(view.getText()).append(view instanceof Switch ? ((Switch) view).isChecked() ? " [on]\n" : " [off]\n" : "\n");
            }
        }
        if (service != null) {
            service.destroy();
        }
        return shown.toString();
    }

    @Test
    public void run() throws Exception {
        System.out.print(play(Files.readAllLines(Paths.get(System.getProperty("actions")))));
    }
}
