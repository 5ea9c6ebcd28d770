/*
 * Shows the denial log screen in Compose, drawn edge to edge. onCreate builds an ActivityContent
 * holding this activity, fences so that field is visible, and wraps it in a ComposableContent
 * given to the Compose host.
 */
package io.github.garladex.oplusstreamvolumebypass.log;

import android.os.Bundle;

import java.lang.invoke.VarHandle;

import unnamed.ActivityContent;
import unnamed.BaseActivity;
import unnamed.ComposableContent;
import unnamed.ComposeHost;
import unnamed.EdgeToEdgeHelper;

public final class DenialLogActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ActivityContent activityContent = new ActivityContent(1);
        activityContent.activity = this;
        VarHandle.storeStoreFence();
        ComposeHost.setComposeContent(this, new ComposableContent(-149553370, true, activityContent));
    }
}
