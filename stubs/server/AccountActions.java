// Part of the stand-in server (StandInServer): the actions of the app's account screens.
package server;

class AccountActions {

    static void register(StandInServer server) {
    }
}
