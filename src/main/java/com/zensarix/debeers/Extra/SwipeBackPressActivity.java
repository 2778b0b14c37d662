package com.zensarix.debeers.Extra;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities that close on back press like any AppCompatActivity.
 */
public class SwipeBackPressActivity extends AppCompatActivity {
}
