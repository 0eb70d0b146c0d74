/*
 * Application subclass that adds no behavior beyond Android's default Application.
 */
package com.selvirix.yangtuoke.shortvideo;

import android.app.Application;

public class ExampleApplication extends Application {
}
