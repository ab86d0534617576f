package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK: a location that the app may hand in.
 */
public class VLocation {
}
