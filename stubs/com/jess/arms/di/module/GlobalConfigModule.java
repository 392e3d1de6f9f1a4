/* Stands in for MVPArms's GlobalConfigModule: what the ConfigModules set for the app component. */
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;

public final class GlobalConfigModule {
    private final GlobalHttpHandler httpHandler;

    private GlobalConfigModule(GlobalHttpHandler httpHandler) {
        this.httpHandler = httpHandler;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The HTTP handler a ConfigModule set, or null. */
    public GlobalHttpHandler httpHandler() {
        return httpHandler;
    }

    /** Builder; globalHttpHandler sets the global HTTP handler. */
    public static final class Builder {
        private GlobalHttpHandler httpHandler;

        /**
         * Only the HTTP handler is kept; MVPArms's builder also sets the base URL, image strategy
         * and error listener.
         */
        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.httpHandler = handler;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(httpHandler);
        }
    }
}
