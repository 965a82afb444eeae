// Stand-in for the upload SDK's UploadOptions (com.alibaba.sdk.android.media.upload): the folder
// and the name (alias) an upload is stored under.
package com.alibaba.sdk.android.media.upload;

public class UploadOptions {
    private final String dir;
    private final String aliases;

    private UploadOptions(Builder builder) {
        dir = builder.dir;
        aliases = builder.aliases;
    }

    public String getDir() {
        return dir;
    }

    /** The stored file's name; null keeps the file's own name. */
    public String getAliases() {
        return aliases;
    }

    public static class Builder {
        private String dir;
        private String aliases;

        public Builder dir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder aliases(String aliases) {
            this.aliases = aliases;
            return this;
        }

        public UploadOptions build() {
            return new UploadOptions(this);
        }
    }
}
