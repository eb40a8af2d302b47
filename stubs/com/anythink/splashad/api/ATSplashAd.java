/*
 * Stand-in for the TopOn (AnyThink) ad SDK's ATSplashAd (no registry serves the SDK). Ads never
 * fill; the project only names the type.
 */
package com.anythink.splashad.api;

public class ATSplashAd {
}
