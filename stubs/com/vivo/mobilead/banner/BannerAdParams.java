package com.vivo.mobilead.banner;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ad SDK: a banner ad request; AdParams.Builder builds it.
 */
public class BannerAdParams extends AdParams {
}
