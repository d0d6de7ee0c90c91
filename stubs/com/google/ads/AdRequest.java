package com.google.ads;

/**
 * Stand-in for the ad SDK's request: it asks for nothing.
 */
public class AdRequest {
}
