package com.mirinix.hynet.permission6;

/**
 * The runtime permissions one Acp.request asks for.
 */
public class AcpOptions {

    private final String[] mPermissions;

    private AcpOptions(String[] permissions) {
        mPermissions = permissions;
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(mPermissions);
        }
    }
}
