// Part of the stand-in server (StandInServer): the actions of the app's jewellery screens.
package server;

class JewelleryActions {

    static void register(StandInServer server) {
    }
}
