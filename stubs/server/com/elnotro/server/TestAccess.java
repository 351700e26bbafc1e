/* Part of the backend stand-in (see StubServer): what the tests use to set up users directly. */
package com.elnotro.server;

import java.util.Map;

public final class TestAccess {
    private TestAccess() {
    }

    public static Map<String, Object> newUser(StubServer s) {
        return CoreApi.newUser(s.store);
    }

    public static Map<String, Object> login(Map<String, Object> u) {
        return CoreApi.login(u);
    }
}
