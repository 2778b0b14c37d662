// Part of the stand-in server (StandInServer): the actions of the app's list screens.
package server;

class ListActions {

    static void register(StandInServer server) {
    }
}
