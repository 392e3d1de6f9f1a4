/*
 * Launcher activity that puts one of two scan-module fragments into a single container. Each tab
 * tap builds a new fragment and replaces whatever is shown.
 */
package com.rennelia.scanmaste;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dranemex.module.scanocr.mvp.ui.fragment.ScanOcrMainFragment;
import com.dranemex.module.scanocr.mvp.ui.fragment.ScanOcrMgMaterFragment;

/**
 * Launcher: shows the scan module's home, and my documents through the second tab.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main_activity);
        // A new instance on every tap, and no back stack, so switching tabs drops the earlier
        // fragment's state.
        findViewById(R.id.home_main_tab_home).setOnClickListener(v -> show(new ScanOcrMainFragment()));
        findViewById(R.id.home_main_tab_documents).setOnClickListener(v -> show(new ScanOcrMgMaterFragment()));
        // After recreation the FragmentManager brings back the shown fragment itself; adding one
        // here as well would stack a second home fragment.
        if (savedInstanceState == null) {
            show(new ScanOcrMainFragment());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.home_main_container, fragment).commit();
    }
}
