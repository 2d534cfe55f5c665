// Stand-in for the Crashlytics crash-reporting kit. There is no crash server here.
package com.crashlytics.android;

public class Crashlytics {
}
