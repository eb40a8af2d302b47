/*
 * Stand-in for the TopOn (AnyThink) ad SDK's ATAdInfo (no registry serves the SDK). Ads never fill,
 * so none is ever made.
 */
package com.anythink.core.api;

public class ATAdInfo {
}
