/*
 * Stand-in for the pre-AndroidX support library's android.support.v4.view.animation.FastOutSlowInInterpolator
 * (com.android.support:interpolator), which Maven Central does not serve. SmartRefreshLayout's
 * MaterialHeader 2.1.0 creates one; like Jetifier's mapping, it is androidx.interpolator's class.
 */
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
