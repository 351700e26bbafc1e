/* Part of the backend stand-in (see StubServer): the endpoints of one area of the app. */
package com.elnotro.server;

class MallApi {
    static void register(StubServer s) {
    }
}
