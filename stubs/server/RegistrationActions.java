// Part of the stand-in server (StandInServer): the actions of the app's registration screens.
package server;

class RegistrationActions {

    static void register(StandInServer server) {
    }
}
