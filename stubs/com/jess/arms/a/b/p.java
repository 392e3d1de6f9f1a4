/* Stands in for MVPArms's GlobalConfigModule (obfuscated name): what the ConfigModules set for the app component. */
package com.jess.arms.a.b;

public final class p {
    private final com.jess.arms.b.b_2 httpHandler;

    private p(com.jess.arms.b.b_2 httpHandler) {
        this.httpHandler = httpHandler;
    }

    public static b_2 builder() {
        return new b_2();
    }

    /** The HTTP handler a ConfigModule set, or null. */
    public com.jess.arms.b.b_2 httpHandler() {
        return httpHandler;
    }

    /** Builder (obfuscated name); t sets the global HTTP handler. */
    public static final class b_2 {
        private com.jess.arms.b.b_2 httpHandler;

        public b_2 t(com.jess.arms.b.b_2 handler) {
            this.httpHandler = handler;
            return this;
        }

        public p build() {
            return new p(httpHandler);
        }
    }
}
