package com.vivo.mobilead.unified.base;

/**
 * Stand-in for the vivo ad SDK: an ad request, for the position it names. The banner, video and native params take
 * this Builder.
 */
public class AdParams {
    protected String positionId;
    protected String gameId;

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setGameId(String gameId) {
            params.gameId = gameId;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
