package com.vivo.mobilead.nativead;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ad SDK: a native ad request; AdParams.Builder builds it.
 */
public class NativeAdParams extends AdParams {
}
