package com.vivo.mobilead.video;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for the vivo ad SDK: a video ad request; AdParams.Builder builds it.
 */
public class VideoAdParams extends AdParams {
}
