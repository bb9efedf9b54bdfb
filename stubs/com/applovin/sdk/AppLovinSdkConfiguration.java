package com.applovin.sdk;

/** Stand-in for an ad SDK's configuration, handed to the initialisation listener. */
public class AppLovinSdkConfiguration {
}
