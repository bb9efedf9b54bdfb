package com.applovin.mediation;

/** Stand-in for an ad SDK's error. */
public interface MaxError {
}
