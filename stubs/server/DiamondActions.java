// Part of the stand-in server (StandInServer): the actions of the app's diamond screens.
package server;

class DiamondActions {

    static void register(StandInServer server) {
    }
}
