/*
 * Shows the main Compose screen edge to edge by enabling edge-to-edge drawing before setting
 * MainContent.main as the content.
 */
package io.github.garladex.oplusstreamvolumebypass;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ComposeHost;
import unnamed.EdgeToEdgeHelper;
import unnamed.MainContent;

public final class MainActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        ComposeHost.setComposeContent(this, MainContent.main);
    }
}
