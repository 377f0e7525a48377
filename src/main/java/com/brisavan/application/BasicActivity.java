/*
 * Common base for the app's screens; it adds nothing to Activity.
 */
package com.brisavan.application;

import android.app.Activity;

public class BasicActivity extends Activity{
}
