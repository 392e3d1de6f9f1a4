/* Stands in for RxLifecycle2's RxAppCompatActivity in AndroidX form (none of its lifecycle binding is used here). */
package com.trello.rxlifecycle2.components.support;

import androidx.appcompat.app.AppCompatActivity;

public abstract class RxAppCompatActivity extends AppCompatActivity {
}
